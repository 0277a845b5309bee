/*
 * Runs phone-number sign-in: when the view first attaches, it asks the server to text a code, and
 * the view later submits that code to log in. Both requests run through rxExecutor, and their
 * results or errors go to viewState callbacks. A successful login stores the session cookie, login
 * time and token in appSettings, registers the user with Intercom and requests payment accounts
 * before the view hears of success. A failed login blanks the stored cookie.
 */
package ie.welvitec.welvitec_android.presentation

import android.os.Build
import android.text.TextUtils

import com.arellomobile.mvp.InjectViewState

import ie.welvitec.welvitec_android.model.ServerError
import ie.welvitec.welvitec_android.model.net.PaymentAccountServerModel
import ie.welvitec.welvitec_android.model.net.ResponseServerModel
import ie.welvitec.welvitec_android.model.request.RequestCodeSmsServerModel
import ie.welvitec.welvitec_android.model.request.RequestLoginUsingPhoneNumberServerModel
import ie.welvitec.welvitec_android.presentation.view.UserPhoneNumberMvpView
import ie.welvitec.welvitec_android.service.rest.AccountRestServiceRx
import ie.welvitec.welvitec_android.service.rest.PaymentRestServiceRx
import ie.welvitec.welvitec_android.util.login.Fallback

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration
import io.reactivex.Observable
import io.reactivex.functions.Consumer

import okhttp3.Headers

import org.koin.standalone.inject

import retrofit2.Response

import timber.log.Timber

@InjectViewState
class UserPhoneNumberPresenter(val phoneNumber: String): BasePresenter<UserPhoneNumberMvpView>() {

    /**
     * Both services are resolved lazily from Koin on first use.
     */
    private val mAccountRestServiceRx by inject<AccountRestServiceRx>()
    private val mPaymentRestService by inject<PaymentRestServiceRx>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The first SMS request goes out automatically with no fallback; later calls with another
        // Fallback come from the view.
        sendPhoneNumber(Fallback.NONE)
    }

    fun sendPhoneNumber(fallback: Fallback) {
        val model = buildRequestCodeSmsServerModel(fallback)
        // A reply the server marks unsuccessful is shown with its userMessage; a transport error
        // with no message falls back to the exception's toString.
        rxExecutor.execute<ResponseServerModel<Int>>(mAccountRestServiceRx.requestCodeSms(model),
            Consumer { if (it.isSuccess) viewState.onSendPhoneNumberSuccess(it.data) else viewState.onSendPhoneNumberFailed(it.userMessage) },
            Consumer { viewState.onSendPhoneNumberFailed(it.message ?: it.toString()) })
    }

    fun loginWithSmsCode(request: RequestLoginUsingPhoneNumberServerModel) {
        val apnToken = appSettings.getGCMId()
        // The APN token is set only when the stored GCM id is non-empty; otherwise the request is
        // sent unchanged.
        if (!TextUtils.isEmpty(apnToken)) {
            request.setApnToken(appSettings.getGCMId())
        }
        rxExecutor.execute<Boolean>(mAccountRestServiceRx.loginUsingPhoneNumber(request)
            .flatMap { response -> handleLogin(response) }, Consumer {
            getPaymentListAccount()
            viewState.onLoginWithSmsSuccess()
        }, Consumer {
            // Any failure, including a missing Set-Cookie header, blanks the cookie and resets the
            // login time, so no half-stored session remains.
            appSettings.setCookie("")
            appSettings.setmTimeLogin(System.currentTimeMillis())
            appSettings.save()
            viewState.onLoginWithSmsFailed(it)
        })
    }

    /**
     * Success needs a body, a success flag and a Set-Cookie header; otherwise the chain fails with
     * ServerError, or with a plain Throwable when the body is null, and lands in
     * loginWithSmsCode's failure consumer.
     */
    private fun handleLogin(response: Response<ResponseServerModel<String>>): Observable<Boolean> {
        val responseServerModel = response.body()
        if (responseServerModel != null) {
            if (responseServerModel.isSuccess && response.headers() != null && response.headers()["Set-Cookie"] != null) {
                // Settings are stored as a side effect before the payment-accounts request, and
                // that request's reply is only mapped to true.
                return Observable.just(response)
                    .doOnNext { storeSettings(responseServerModel, it.headers()) }
                    .flatMap { mAccountRestServiceRx.getPaymentAccounts() }
                    .map { true }
            }
            return Observable.error(ServerError(responseServerModel))
        }
        return Observable.error(Throwable("response == null"))
    }

    private fun storeSettings(response: ResponseServerModel<String>, headers: Headers) {
        val appSettings = appSettings
        // only the cookie value itself is kept, its attributes are dropped
        appSettings.setCookie(headers["Set-Cookie"]!!.split(";")[0])
        appSettings.setmTimeLogin(System.currentTimeMillis())
        appSettings.save()
        // The token is stored only when the server returned one, and the settings are saved a
        // second time after it.
        if (response.data != null) {
            appSettings.setmLoginToken(response.data)
            appSettings.save()
        }
        // With account details, the Intercom user is registered by white-label id and the Intercom
        // params are sent to the server; without them, an anonymous Intercom user is registered.
        if (appSettings.userAccountDetail != null) {
            Timber.d("getUserAccountDetail != null, white label userId == %s", appSettings.userAccountDetail.whiteLabelUserId)
            Intercom.client().registerIdentifiedUser(Registration().withUserId("" + appSettings.userAccountDetail.whiteLabelUserId))
            appSettings.updateIntercomParamsOnServer()
        } else {
            Timber.d("getUserAccountDetail == null, user unregistered")
            Intercom.client().registerUnidentifiedUser()
        }
    }

    /**
     * Requests payment accounts after login; the success consumer does nothing with the result.
     */
    private fun getPaymentListAccount() {
        rxExecutor.execute<ResponseServerModel<List<PaymentAccountServerModel>>>(mPaymentRestService.getPaymentAccounts(), Consumer {

        })
    }

    /**
     * Any fallback other than NONE is sent as the PHONECALL type; NONE sends only the phone number
     * and device model.
     */
    private fun buildRequestCodeSmsServerModel(fallback: Fallback): RequestCodeSmsServerModel {
        return if (fallback == Fallback.NONE) {
            RequestCodeSmsServerModel(phoneNumber, Build.MODEL)
        } else {
            RequestCodeSmsServerModel(phoneNumber, Build.MODEL, Fallback.PHONECALL.type)
        }
    }

}
