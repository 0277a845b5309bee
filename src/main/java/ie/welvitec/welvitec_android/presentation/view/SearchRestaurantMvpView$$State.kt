/*
 * Relays search results, reorder data and the unauthorized signal to every attached view,
 * recording each as a command in MvpViewState's queue. The three calls use different strategies.
 * Search results use AddToEndSingleStrategy, reorder uses SkipStrategy and onUnauthorized uses
 * OneExecutionStateStrategy.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import ie.welvitec.welvitec_android.dao.model.Restaurant

class `SearchRestaurantMvpView$$State` : MvpViewState<SearchRestaurantMvpView>(), SearchRestaurantMvpView {

    override fun onSearchRestaurantsSuccess(restaurants: List<Restaurant>) {
        val command = OnSearchRestaurantsSuccessCommand(restaurants)
        mViewCommands.beforeApply(command)

        // beforeApply has already stored a search result even when no view is attached, so
        // returning here does not lose it. The next view gets it on attach.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onSearchRestaurantsSuccess(restaurants)
        }

        mViewCommands.afterApply(command)
    }

    override fun onReorder(minimumPrice: Double, deliveryFee: Double, currency: String, tipAmount: Double) {
        val command = OnReorderCommand(minimumPrice, deliveryFee, currency, tipAmount)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onReorder(minimumPrice, deliveryFee, currency, tipAmount)
        }

        mViewCommands.afterApply(command)
    }

    override fun onUnauthorized() {
        val command = OnUnauthorizedCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onUnauthorized()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy drops any earlier command with this tag before adding this one. A
     * view attaching after three searches therefore gets only the third result list.
     */
    inner class OnSearchRestaurantsSuccessCommand(val restaurants: List<Restaurant>) : ViewCommand<SearchRestaurantMvpView>("onSearchRestaurantsSuccess", AddToEndSingleStrategy::class.java) {

        override fun apply(view: SearchRestaurantMvpView) {
            view.onSearchRestaurantsSuccess(restaurants)
        }
    }

    /**
     * Carries the four reorder values unchanged. As a Skip command, a reorder issued with no view
     * attached is lost.
     */
    inner class OnReorderCommand(val minimumPrice: Double, val deliveryFee: Double, val currency: String, val tipAmount: Double) : ViewCommand<SearchRestaurantMvpView>("onReorder", SkipStrategy::class.java) {

        override fun apply(view: SearchRestaurantMvpView) {
            view.onReorder(minimumPrice, deliveryFee, currency, tipAmount)
        }
    }

    /**
     * Queued until one view receives it, then removed.
     */
    inner class OnUnauthorizedCommand : ViewCommand<SearchRestaurantMvpView>("onUnauthorized", OneExecutionStateStrategy::class.java) {

        override fun apply(view: SearchRestaurantMvpView) {
            view.onUnauthorized()
        }
    }

}
