/*
 * Forwards SearchMenuMvpView calls to attached views and queues them for views that attach later.
 * Each method wraps its arguments in a ViewCommand and passes it to mViewCommands.beforeApply.
 * That call runs first, so the command is queued, or not, according to its strategy before
 * anything else happens. If no view is attached the method stops there. Otherwise every view in
 * mViews is called directly and afterApply lets the strategy tidy up. Queued commands are later
 * replayed through their apply methods, so a view that was away still ends up in the expected
 * state.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import ie.welvitec.welvitec_android.dao.model.ConcessionStore
import ie.welvitec.welvitec_android.dao.model.Menu
import ie.welvitec.welvitec_android.dao.model.Restaurant
import ie.welvitec.welvitec_android.dao.model.SectionItem
import ie.welvitec.welvitec_android.misc.RestaurantInfo

/**
 * Presenters call this object instead of the views. mViews and mViewCommands come from
 * MvpViewState and are shared by every method below.
 */
class `SearchMenuMvpView$$State` : MvpViewState<SearchMenuMvpView>(), SearchMenuMvpView {

    /**
     * when menu is loaded
     */
    inner class OnSearchMenuSuccessCommand(val menu: Menu, val restaurantInfo: RestaurantInfo) : ViewCommand<SearchMenuMvpView>("onSearchMenuSuccess", AddToEndSingleStrategy::class.java) {

        /**
         * Replays a stored load onto a view that attaches later. With AddToEndSingleStrategy an
         * earlier command of this kind is dropped when a new one is added. So if two menus load
         * while no view is attached, only the second menu and its restaurantInfo are replayed.
         */
        override fun apply(mvpView: SearchMenuMvpView) {
            mvpView.onSearchMenuSuccess(menu, restaurantInfo)
        }
    }

    override fun onSearchMenuSuccess(menu: Menu, restaurantInfo: RestaurantInfo) {
        val command = OnSearchMenuSuccessCommand(menu, restaurantInfo)
        // Queueing happens before the view check so that a result arriving with no view attached
        // is kept rather than lost.
        mViewCommands.beforeApply(command)

        // Returning here skips both the direct calls and afterApply, leaving whatever beforeApply
        // queued in place for replay on attach.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        // The live arguments go straight to each view instead of through command.apply; both paths
        // make the same call.
        for (view in mViews) {
            view.onSearchMenuSuccess(menu, restaurantInfo)
        }

        // For AddToEndSingleStrategy the command stays queued after delivery, so a view that
        // detaches and comes back sees the loaded menu again.
        mViewCommands.afterApply(command)
    }

    /**
     * when menu can't load
     */
    inner class OnSearchMenuFailedCommand(val throwable: Throwable) : ViewCommand<SearchMenuMvpView>("onSearchMenuFailed", SkipStrategy::class.java) {

        /**
         * Unlike success, failure uses SkipStrategy: it is never queued, so an error reported
         * while no view is attached never reaches a view.
         */
        override fun apply(mvpView: SearchMenuMvpView) {
            mvpView.onSearchMenuFailed(throwable)
        }
    }

    override fun onSearchMenuFailed(throwable: Throwable) {

        val command = OnSearchMenuFailedCommand(throwable)
        mViewCommands.beforeApply(command)

        // With SkipStrategy nothing was stored, so this early return discards the call entirely.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onSearchMenuFailed(throwable)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowSelectItemErrorCommand : ViewCommand<SearchMenuMvpView>("showSelectItemError", SkipStrategy::class.java) {

        /**
         * This and the other SkipStrategy errors below are one-off notices, shown only to views
         * attached at the moment of the call.
         */
        override fun apply(view: SearchMenuMvpView) {
            view.showSelectItemError()
        }
    }

    override fun showSelectItemError() {

        val command = ShowSelectItemErrorCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showSelectItemError()
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowUserOutsideDeliveryZoneErrorCommand : ViewCommand<SearchMenuMvpView>("showUserOutsideDeliveryZoneError", SkipStrategy::class.java) {

        override fun apply(view: SearchMenuMvpView) {
            view.showUserOutsideDeliveryZoneError()
        }
    }

    override fun showUserOutsideDeliveryZoneError() {

        val command = ShowUserOutsideDeliveryZoneErrorCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showUserOutsideDeliveryZoneError()
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowRestaurantClosedErrorCommand : ViewCommand<SearchMenuMvpView>("showRestaurantClosedError", SkipStrategy::class.java) {

        override fun apply(view: SearchMenuMvpView) {
            view.showRestaurantClosedError()
        }
    }

    override fun showRestaurantClosedError() {

        val command = ShowRestaurantClosedErrorCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showRestaurantClosedError()
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowBasketHaveOtherRestaurantErrorCommand(val sectionItem: SectionItem) : ViewCommand<SearchMenuMvpView>("showBasketHaveOtherRestaurantError", SkipStrategy::class.java) {

        /**
         * The rejected sectionItem travels with the call, so the view has the item itself rather
         * than an id.
         */
        override fun apply(view: SearchMenuMvpView) {
            view.showBasketHaveOtherRestaurantError(sectionItem)
        }
    }

    override fun showBasketHaveOtherRestaurantError(sectionItem: SectionItem) {

        val command = ShowBasketHaveOtherRestaurantErrorCommand(sectionItem)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showBasketHaveOtherRestaurantError(sectionItem)
        }

        mViewCommands.afterApply(command)
    }

    inner class OnSimpleDishAddedCommand(val sectionItemId: Long) : ViewCommand<SearchMenuMvpView>("onSimpleDishAdded", SkipStrategy::class.java) {

        /**
         * Only the Long id reaches the view. Being skipped when no view is attached, an add
         * reported during that time is not replayed.
         */
        override fun apply(mvpView: SearchMenuMvpView) {
            mvpView.onSimpleDishAdded(sectionItemId)
        }
    }

    override fun onSimpleDishAdded(sectionItemId: Long) {

        val command = OnSimpleDishAddedCommand(sectionItemId)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onSimpleDishAdded(sectionItemId)
        }

        mViewCommands.afterApply(command)
    }

    inner class OnDishRemovedCommand(val sectionItemId: Long) : ViewCommand<SearchMenuMvpView>("onDishRemoved", SkipStrategy::class.java) {

        /**
         * Same rule as onSimpleDishAdded: a removal reported while no view is attached is dropped,
         * not queued.
         */
        override fun apply(mvpView: SearchMenuMvpView) {
            mvpView.onDishRemoved(sectionItemId)
        }
    }

    override fun onDishRemoved(sectionItemId: Long) {

        val command = OnDishRemovedCommand(sectionItemId)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onDishRemoved(sectionItemId)
        }

        mViewCommands.afterApply(command)
    }

    inner class OpenDishComponentsScreenCommand(val sectionItem: SectionItem, val restaurant: Restaurant) : ViewCommand<SearchMenuMvpView>("openDishComponentsScreen", SkipStrategy::class.java) {

        /**
         * This screen change uses SkipStrategy, so a view re-attaching later does not open the
         * dish components screen a second time.
         */
        override fun apply(mvpView: SearchMenuMvpView) {
            mvpView.openDishComponentsScreen(sectionItem, restaurant)
        }
    }

    override fun openDishComponentsScreen(sectionItem: SectionItem, restaurant: Restaurant) {

        val command = OpenDishComponentsScreenCommand(sectionItem, restaurant)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.openDishComponentsScreen(sectionItem, restaurant)
        }

        mViewCommands.afterApply(command)
    }

    inner class OpenConcessionStoresCommand(val concessionStores: List<ConcessionStore>) : ViewCommand<SearchMenuMvpView>("openConcessionStores", SkipStrategy::class.java) {

        /**
         * The list is handed over as given; an empty list is passed on unchanged.
         */
        override fun apply(mvpView: SearchMenuMvpView) {
            mvpView.openConcessionStores(concessionStores)
        }
    }

    override fun openConcessionStores(concessionStores: List<ConcessionStore>) {

        val command = OpenConcessionStoresCommand(concessionStores)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.openConcessionStores(concessionStores)
        }

        mViewCommands.afterApply(command)
    }

    inner class OnUnauthorizedCommand : ViewCommand<SearchMenuMvpView>("onUnauthorized", OneExecutionStateStrategy::class.java) {

        /**
         * With OneExecutionStateStrategy the command is queued if no view is attached. It is
         * delivered once, then afterApply removes it, so re-attaching does not repeat it.
         */
        override fun apply(mvpView: SearchMenuMvpView) {
            mvpView.onUnauthorized()
        }
    }

    override fun onUnauthorized() {

        val command = OnUnauthorizedCommand()
        mViewCommands.beforeApply(command)

        // Skipping afterApply here keeps a pending onUnauthorized queued until a view attaches and
        // receives it.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onUnauthorized()
        }

        mViewCommands.afterApply(command)
    }
}
