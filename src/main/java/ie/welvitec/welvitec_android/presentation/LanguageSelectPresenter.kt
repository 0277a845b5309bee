/*
 * Fills the language list from the stored app config on first attach, and sends a chosen language
 * to the user's account on the server.
 */
package ie.welvitec.welvitec_android.presentation

import com.arellomobile.mvp.InjectViewState

import ie.welvitec.welvitec_android.presentation.view.LanguageSelectMvpView
import ie.welvitec.welvitec_android.service.rest.AccountRestServiceRx

import org.koin.standalone.inject

@InjectViewState
class LanguageSelectPresenter : BasePresenter<LanguageSelectMvpView>() {

    private val mAccountRestService: AccountRestServiceRx by inject()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // With no config loaded the list is empty.
        viewState.initLanguageList(appSettings.appConfigServerModel?.languages ?: ArrayList())
    }

    /**
     * Keep the user's language on the server as well when logged in
     */
    fun changeLanguage(langId: String) {
        // No cookie means no request is sent. The answer is ignored, and errors only go through
        // isUnauthorized.
        if (appSettings.cookie.isNullOrEmpty()) {
            return
        }
        rxExecutor.execute(
            method = mAccountRestService.putAccountLanguage(langId, ""),
            onNext = { },
            onError = { t -> isUnauthorized(t) })
    }
}
