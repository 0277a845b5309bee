/*
 * Keeps the latest cuisine type list queued and sends it to the attached views, alongside the
 * unauthorized signal. Each new list drops the earlier queued one, so after lists A and then B, a
 * reattaching view replays only B.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

import ie.welvitec.welvitec_android.dao.model.CuisineType

class `CuisineTypesMvpView$$State` : MvpViewState<CuisineTypesMvpView>(), CuisineTypesMvpView {

    /**
     * The command is queued in beforeApply before the empty check, so a list sent while no view is
     * attached still reaches the next view that attaches.
     */
    override fun onLoadCuisineTypes(cuisineTypes: List<CuisineType>) {
        val command = OnLoadCuisineTypesCommand(cuisineTypes)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onLoadCuisineTypes(cuisineTypes)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Stays queued until some view has run it, after which afterApply removes it.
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

    inner class OnLoadCuisineTypesCommand(val cuisineTypes: List<CuisineType>) : ViewCommand<CuisineTypesMvpView>("onLoadCuisineTypes", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CuisineTypesMvpView) {
            view.onLoadCuisineTypes(cuisineTypes)
        }
    }

    inner class OnUnauthorizedCommand : ViewCommand<CuisineTypesMvpView>("onUnauthorized", OneExecutionStateStrategy::class.java) {

        override fun apply(view: CuisineTypesMvpView) {
            view.onUnauthorized()
        }
    }
}
