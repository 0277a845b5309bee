/*
 * Fetches the app configuration from the sharing REST service and keeps retrying until a response
 * with data arrives. A successful response is stored in appSettings and persisted. It is then
 * pushed to the view and used to start Google and Facebook analytics with the tokens it carries. A
 * failed request and a response without data are handled alike: each schedules another
 * updateAppConfig after a fixed delay and reports the failure to the view, so the fetch repeats
 * for as long as the server keeps failing.
 */
package ie.welvitec.welvitec_android.presentation

import com.arellomobile.mvp.InjectViewState

import ie.welvitec.welvitec_android.Constants
import ie.welvitec.welvitec_android.WelvitecApplication
import ie.welvitec.welvitec_android.model.AppSettings
import ie.welvitec.welvitec_android.model.net.AppConfigServerModel
import ie.welvitec.welvitec_android.model.net.ResponseServerModel
import ie.welvitec.welvitec_android.presentation.view.AppConfigMvpView
import ie.welvitec.welvitec_android.service.rest.SharingRestServiceRx
import ie.welvitec.welvitec_android.util.WelvitecEventTracker

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import org.koin.standalone.inject

import timber.log.Timber

@InjectViewState
class AppConfigPresenter : BasePresenter<AppConfigMvpView>() {

    private val sharingRestService: SharingRestServiceRx by inject()

    /**
     * Each call issues one request, and every retry re-enters here through
     * updateAppConfigAfterDelay.
     */
    fun updateAppConfig() {
        rxExecutor.execute(
                sharingRestService.getAppConfig(),
                Consumer { appConfigResponse ->
                    saveConfig(appConfigResponse)
                    // Both analytics calls run even when saveConfig found no data, which is why
                    // each init method checks for a stored config before using it.
                    initGoogleAnalytics()
                    initFacebookAnalytics()
                },
                Consumer { e ->
                    updateAppConfigAfterDelay()
                    viewState.onAppConfigUpdateFailed(e)
                })
    }

    private fun saveConfig(responseServerModel: ResponseServerModel<AppConfigServerModel>) {
        val data = responseServerModel.data
        if (data != null) {
            // Holding AppSettings.restaurantsWasLoadedLock makes the contact form update, config
            // write, save and view callback one step with respect to any other code synchronizing
            // on the same lock.
            synchronized(AppSettings.restaurantsWasLoadedLock) {
                appSettings.setContactFormById(data.contactFormType)
                appSettings.appConfigServerModel = data
                appSettings.save()
                viewState.onAppConfigUpdated(data)
            }
        } else {
            // A response with no data is treated like a network error: a retry is scheduled and
            // the view is told the update failed.
            updateAppConfigAfterDelay()
            viewState.onAppConfigUpdateFailed(Exception("app config == null"))
        }
    }

    private fun updateAppConfigAfterDelay() {
        // Observable.timer emits once after UPDATE_APP_CONFIG_PERIOD seconds; the emitted value is
        // ignored and only triggers a fresh request.
        rxExecutor.execute(
                Observable.timer(Constants.UPDATE_APP_CONFIG_PERIOD, TimeUnit.SECONDS),
                Consumer { aLong -> updateAppConfig() })
    }

    private fun initFacebookAnalytics() {
        if (appSettings.appConfigServerModel == null) {
            Timber.e("trying to init facebook analytics before config was set")
            return
        }
        WelvitecEventTracker.getInstance().initFacebookAnalytics(
                WelvitecApplication.getApplication(),
                WelvitecApplication.getContext(),
                appSettings.appConfigServerModel.facebookFirstToken)
    }

    private fun initGoogleAnalytics() {
        val settings = AppSettings.getInstance()
        if (settings.appConfigServerModel == null) {
            Timber.e("trying to init google analytics before config was set")
            return
        }
        WelvitecEventTracker.getInstance().initGoogleAnalytics(
                WelvitecApplication.getContext(),
                settings.appConfigServerModel.googleAnalyticsTokensList)
    }
}
