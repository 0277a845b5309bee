/*
 * Relays RestaurantsMvpView results to every attached view through MvpViewState's command queue.
 * The restaurant list and menu results use SkipStrategy and reach only the views attached when the
 * presenter calls them. onUnauthorized uses OneExecutionStateStrategy and waits in the queue until
 * a view receives it once.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import ie.welvitec.welvitec_android.dao.model.Menu
import ie.welvitec.welvitec_android.dao.model.Restaurant

class `RestaurantsMvpView$$State` : MvpViewState<RestaurantsMvpView>(), RestaurantsMvpView {

    override fun onLoadRestaurantsSuccess(restaurants: List<Restaurant>) {
        val command = OnLoadRestaurantsSuccessCommand(restaurants)
        mViewCommands.beforeApply(command)

        // With no attached view the restaurant list is dropped here, because a Skip command is
        // never stored for later views.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onLoadRestaurantsSuccess(restaurants)
        }

        mViewCommands.afterApply(command)
    }

    override fun onLoadMenuSuccess(menu: Menu) {
        val command = OnLoadMenuSuccessCommand(menu)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onLoadMenuSuccess(menu)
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
     * Keeps the caller's List reference rather than a copy, so each view receives the same list
     * object.
     */
    inner class OnLoadRestaurantsSuccessCommand(val restaurants: List<Restaurant>) : ViewCommand<RestaurantsMvpView>("onLoadRestaurantsSuccess", SkipStrategy::class.java) {

        override fun apply(view: RestaurantsMvpView) {
            view.onLoadRestaurantsSuccess(restaurants)
        }
    }

    inner class OnLoadMenuSuccessCommand(val menu: Menu) : ViewCommand<RestaurantsMvpView>("onLoadMenuSuccess", SkipStrategy::class.java) {

        override fun apply(view: RestaurantsMvpView) {
            view.onLoadMenuSuccess(menu)
        }
    }

    /**
     * Held in the queue until a view receives it. After that, afterApply removes it so a later
     * attach does not repeat it.
     */
    inner class OnUnauthorizedCommand : ViewCommand<RestaurantsMvpView>("onUnauthorized", OneExecutionStateStrategy::class.java) {

        override fun apply(view: RestaurantsMvpView) {
            view.onUnauthorized()
        }
    }

}
