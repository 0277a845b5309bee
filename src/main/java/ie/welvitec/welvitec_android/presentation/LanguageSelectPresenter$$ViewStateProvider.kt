/*
 * Moxy view state provider for LanguageSelectPresenter: each getViewState call makes a new
 * LanguageSelectMvpView$$State that holds commands for the view.
 */
package ie.welvitec.welvitec_android.presentation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ie.welvitec.welvitec_android.presentation.view.`LanguageSelectMvpView$$State`

class `LanguageSelectPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        `LanguageSelectMvpView$$State`()
}
