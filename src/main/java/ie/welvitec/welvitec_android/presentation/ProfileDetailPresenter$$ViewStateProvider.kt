/*
 * Supplies the presenter with a new ProfileDetailMvpView$$State, the view state through which it
 * reaches its views.
 */
package ie.welvitec.welvitec_android.presentation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ie.welvitec.welvitec_android.presentation.view.`ProfileDetailMvpView$$State`

class `ProfileDetailPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        `ProfileDetailMvpView$$State`()
}
