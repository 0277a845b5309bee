/*
 * Presenter that sends a contact message to the sharing service and tells the view whether it went
 * through. The service is resolved lazily from Koin, and rxExecutor subscribes to the request and
 * routes responses and errors to separate consumers.
 */
package ie.welvitec.welvitec_android.presentation

import com.arellomobile.mvp.InjectViewState

import ie.welvitec.welvitec_android.model.ServerError
import ie.welvitec.welvitec_android.model.net.ResponseServerModel
import ie.welvitec.welvitec_android.presentation.view.ContactUsMvpView
import ie.welvitec.welvitec_android.service.rest.SharingRestServiceRx

import io.reactivex.functions.Consumer

import org.koin.core.parameter.emptyParameterDefinition

@InjectViewState
class ContactUsPresenter
    : BasePresenter<ContactUsMvpView>() {
    private val mSharingRestServive: SharingRestServiceRx by lazy { SharingRestServiceInjector(this, "", emptyParameterDefinition()).invoke() }

    fun contactUs(email: String, message: String) {
        rxExecutor.execute<ResponseServerModel<Void>>(mSharingRestServive.contactUs(email, message, ""), object: Consumer<ResponseServerModel<Void>> {
            override
            fun accept(model: ResponseServerModel<Void>) {
                // A response can arrive without an exception and still report failure, so
                // isSuccess is checked and a failing response is wrapped in ServerError for the
                // same failure callback.
                if (model.isSuccess) {
                    viewState.onContactUsSuccess()
                }
                else {
                    viewState.onContactUsFailed(ServerError(model))
                }
            }
        }
        , object: Consumer<Throwable> {
            override
            fun accept(t: Throwable) {
                // Errors for which isUnauthorized returns true reach no view callback here.
                if (!isUnauthorized(t)) {
                    viewState.onContactUsFailed(t)
                }
            }
        }
        )
    }
}
