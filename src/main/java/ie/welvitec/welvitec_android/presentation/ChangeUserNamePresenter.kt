/*
 * Renames the user's customer name: the cached account detail is edited at once, then a PUT
 * request runs through rxExecutor. On a successful response, a doOnNext step writes the name again
 * and calls updateIntercomParamsOnServer("name"). The view is then told of success or given a
 * ServerError, and thrown errors reach it unless isUnauthorized holds.
 */
package ie.welvitec.welvitec_android.presentation

import com.arellomobile.mvp.InjectViewState

import ie.welvitec.welvitec_android.model.AppSettings
import ie.welvitec.welvitec_android.model.ServerError
import ie.welvitec.welvitec_android.model.net.AccountDetailServerModel
import ie.welvitec.welvitec_android.model.net.ResponseServerModel
import ie.welvitec.welvitec_android.model.request.PutStringServerModel
import ie.welvitec.welvitec_android.presentation.view.ChangeUserNameMvpView
import ie.welvitec.welvitec_android.service.rest.AccountRestServiceRx

import io.reactivex.functions.Consumer

import org.koin.core.parameter.emptyParameterDefinition

@InjectViewState
class ChangeUserNamePresenter
    : BasePresenter<ChangeUserNameMvpView>() {
    private val mAccountRestService: AccountRestServiceRx by lazy { AccountRestServiceInjector(this, "", emptyParameterDefinition()).invoke() }
    private val mAppSettings: AppSettings by lazy { AppSettingsInjector(this, "", emptyParameterDefinition()).invoke() }

    // The cached name is set before the server answers, so it holds newName even if the request
    // then fails.
    fun changeUserName(newName: String) {
        if (mAppSettings.userAccountDetail != null) {
            val userAccountDetail: AccountDetailServerModel = mAppSettings.userAccountDetail
            userAccountDetail.customerName = newName
        }
        // doOnNext runs ahead of the result consumer below, so the cached data is updated before
        // the view hears of success.
        rxExecutor.execute<ResponseServerModel<Void>>(mAccountRestService.putCustomerName(PutStringServerModel.CustomerName(newName)).doOnNext(object: Consumer<ResponseServerModel<Void>> {
            override fun accept(model: ResponseServerModel<Void>) {
                if (model.isSuccess) {
                    val userAccountDetail: AccountDetailServerModel = appSettings.userAccountDetail
                    userAccountDetail.customerName = newName
                    appSettings.updateIntercomParamsOnServer("name")
                }
            }
        }
        ), object: Consumer<ResponseServerModel<Void>> {
            override
            fun accept(model: ResponseServerModel<Void>) {
                // A response that arrives normally but has isSuccess false is wrapped in a
                // ServerError for the view.
                if (model.isSuccess) {
                    viewState.onChangeUserNameSuccess()
                }
                else {
                    viewState.onChangeUserNameFailed(ServerError(model))
                }
            }
        }
        , object: Consumer<Throwable> {
            override
            fun accept(t: Throwable) {
                // When isUnauthorized is true for an error, it is dropped here and the view gets
                // no failure callback.
                if (!isUnauthorized(t)) {
                    viewState.onChangeUserNameFailed(t)
                }
            }
        }
        )
    }
}
