/*
 * Runs app-wide checks for the main screen. onStop and onResume measure time spent away to report
 * a stale state, and onResume also empties a basket left unchanged too long. It also stores the
 * phone number config the server gives for a location and records the user's consent answer.
 */
package ie.welvitec.welvitec_android.presentation

import com.arellomobile.mvp.InjectViewState

import ie.welvitec.welvitec_android.Constants
import ie.welvitec.welvitec_android.model.AppSettings
import ie.welvitec.welvitec_android.presentation.view.MainActivityMvpView
import ie.welvitec.welvitec_android.service.rest.AccountRestServiceRx

import java.util.concurrent.TimeUnit

import org.koin.standalone.inject

@InjectViewState
class MainActivityPresenter : BasePresenter<MainActivityMvpView>() {

    private val mAccountRestService: AccountRestServiceRx by inject()

    /**
     * 0 means no stop has been recorded; onResume resets it so each stop is judged once.
     */
    private var mTimeStopped: Long = 0

    fun onStop() {
        mTimeStopped = System.currentTimeMillis()
    }

    fun onResume() {
        val now = System.currentTimeMillis()
        // Skips the first resume after start; an absence longer than STATE_TO_LONG_INTERVAL_MS
        // triggers onStateTooLong.
        if (mTimeStopped != 0L && now - mTimeStopped > Constants.STATE_TO_LONG_INTERVAL_MS) {
            viewState.onStateTooLong()
        }
        mTimeStopped = 0

        // clear the basket when it was not changed for too long
        val lastTimeChangingBasket = appSettings.lastTimeChangingBasket
        // Skipped when no basket change was ever recorded or the basket is empty. The limit is
        // MAX_HOURS_DIFFERENCE_FOR_CLEARING_BASKET hours, converted to milliseconds.
        if (lastTimeChangingBasket != 0L && !basket.isEmpty
            && now - lastTimeChangingBasket > TimeUnit.HOURS.toMillis(AppSettings.MAX_HOURS_DIFFERENCE_FOR_CLEARING_BASKET)) {
            basket.clearBasket()
            basket.saveBasket()
            viewState.onTimeForClearBasketChecked()
        }
    }

    fun formatPhoneNumber(latitude: Double, longitude: Double) {
        rxExecutor.execute(
            method = mAccountRestService.getFormatPhoneNumber(latitude, longitude),
            onNext = { response ->
                val appConfig = appSettings.appConfigServerModel
                if (response.data != null && appConfig != null) {
                    // Dropped when no app config is loaded.
                    appConfig.phoneNumberConfig = response.data
                    appSettings.save()
                }
            },
            onError = { t -> isUnauthorized(t) })
    }

    fun confirmConsent() {
        rxExecutor.execute(
            method = mAccountRestService.confirmConsent(""),
            onNext = { onConsentAnswered() },
            onError = { t -> isUnauthorized(t) })
    }

    fun denyConsent() {
        rxExecutor.execute(
            method = mAccountRestService.denyConsent(""),
            onNext = { onConsentAnswered() },
            onError = { t -> isUnauthorized(t) })
    }

    private fun onConsentAnswered() {
        // Either answer clears the request flag. With no account detail nothing changes, but
        // settings are still saved.
        appSettings.userAccountDetail?.consentRequest?.isRequestConsent = false
        appSettings.save()
    }
}
