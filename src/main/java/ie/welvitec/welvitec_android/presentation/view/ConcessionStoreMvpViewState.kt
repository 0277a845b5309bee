/*
 * Forwards navigation requests for a restaurant, either to its menu or to its concession store
 * list, to the attached views, along with the unauthorized call. Both navigation commands bypass
 * the queue, so they run only on views attached at call time and never fire again when a view
 * reattaches. The unauthorized command is queued until some view has run it once.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import ie.welvitec.welvitec_android.dao.model.ConcessionStore
import ie.welvitec.welvitec_android.dao.model.Restaurant

class `ConcessionStoreMvpView$$State` : MvpViewState<ConcessionStoreMvpView>(), ConcessionStoreMvpView {

    /**
     * If no view is attached, the request is lost, so a caller that still needs the navigation
     * must call again after a view attaches.
     */
    override fun openRestaurantMenu(restaurant: Restaurant) {
        val command = OpenRestaurantMenuCommand(restaurant)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.openRestaurantMenu(restaurant)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Every attached view receives the same ArrayList instance, so a change one view makes to it
     * is seen by the views called after it in this loop.
     */
    override fun openConcessionStoreList(restaurant: Restaurant, concessionStores: ArrayList<ConcessionStore>) {
        val command = OpenConcessionStoreListCommand(restaurant, concessionStores)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.openConcessionStoreList(restaurant, concessionStores)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * This uses the same early return as the navigation methods, but because this strategy queues
     * in beforeApply, skipping afterApply leaves the command waiting for the next view to attach.
     */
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

    inner class OpenConcessionStoreListCommand(val restaurant: Restaurant, val concessionStores: ArrayList<ConcessionStore>) : ViewCommand<ConcessionStoreMvpView>("openConcessionStoreList", SkipStrategy::class.java) {

        override fun apply(view: ConcessionStoreMvpView) {
            view.openConcessionStoreList(restaurant, concessionStores)
        }
    }

    inner class OpenRestaurantMenuCommand(val restaurant: Restaurant) : ViewCommand<ConcessionStoreMvpView>("openRestaurantMenu", SkipStrategy::class.java) {

        override fun apply(view: ConcessionStoreMvpView) {
            view.openRestaurantMenu(restaurant)
        }
    }

    /**
     * This is the only command here whose strategy queues it, and afterApply removes it once it
     * has run.
     */
    inner class OnUnauthorizedCommand : ViewCommand<ConcessionStoreMvpView>("onUnauthorized", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ConcessionStoreMvpView) {
            view.onUnauthorized()
        }
    }

}
