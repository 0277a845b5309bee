/*
 * Launch screen that runs a fixed startup sequence and then hands over to MainActivity. onCreate
 * starts the location permission check. A grant leads to getLocation, while a refusal or a
 * cancelled rationale goes straight on. Every branch ends in appConfigPresenter.updateAppConfig.
 * The presenter's success callback, or its failure callback when a saved config exists, requests
 * delivery locations for this device near the current location. Either the response or an error
 * then opens MainActivity with extras and finishes this screen, and goingOn lets that request
 * start only once.
 */
package ie.welvitec.welvitec_android

import android.content.Intent
import android.os.Bundle
import com.afollestad.materialdialogs.MaterialDialog
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.gson.Gson
import ie.welvitec.welvitec_android.model.AppSettings
import ie.welvitec.welvitec_android.model.LocationSingleton
import ie.welvitec.welvitec_android.model.net.AppConfigServerModel
import ie.welvitec.welvitec_android.model.net.DataDeliveryServerModel
import ie.welvitec.welvitec_android.presentation.AppConfigPresenter
import ie.welvitec.welvitec_android.presentation.SplashActivityPresenter
import ie.welvitec.welvitec_android.presentation.view.AppConfigMvpView
import ie.welvitec.welvitec_android.presentation.view.SplashActivityMvpView
import ie.welvitec.welvitec_android.rx.JobExecutor
import ie.welvitec.welvitec_android.rx.RxExecutor
import ie.welvitec.welvitec_android.rx.RxExecutorImpl
import ie.welvitec.welvitec_android.service.rest.MapRestServiceRx
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import org.koin.android.ext.android.inject
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils
import timber.log.Timber

/**
 * Launcher screen: asks for the location permission, loads the app config and the saved delivery locations,
 * then opens [MainActivity].
 */
class SplashActivity : BaseActivity(), SplashActivityMvpView, AppConfigMvpView {

    @InjectPresenter
    lateinit var splashActivityPresenter: SplashActivityPresenter

    @InjectPresenter
    lateinit var appConfigPresenter: AppConfigPresenter

    /**
     * Runs the REST call on a JobExecutor and delivers its results on the Android main thread,
     * where the intent can be built and started. onDestroy releases it together with the screen.
     */
    private val rxExecutor: RxExecutor = RxExecutorImpl(
        JobExecutor(),
        AndroidSchedulers.mainThread()
    )
    /**
     * Resolved by Koin on first access, which here is inside loadDeliveryLocations.
     */
    private val mapRestService: MapRestServiceRx by inject()
    private val deviceId: String by inject()
    /**
     * Set by the first loadDeliveryLocations call and never reset, because this screen finishes
     * after opening MainActivity.
     */
    private var goingOn = false

    override val activityLayout: Int
        get() = R.layout.activity_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // PermissionsDispatcher calls getLocation at once if the permission is already held, or
        // after the user grants it. Otherwise it may first show the rationale below.
        SplashActivityPermissionsDispatcher.getLocationWithPermissionCheck(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        rxExecutor.onDestroy()
    }

    /**
     * The location permission is granted: start looking for the location, then go on.
     */
    fun getLocation() {
        // Location lookup starts before the config request, so a position may be ready by the time
        // loadDeliveryLocations reads it.
        LocationSingleton.getInstance().init(this)
        appConfigPresenter.updateAppConfig()
    }

    /**
     * Cannot be dismissed, so the user must choose. OK resumes the system permission request, and
     * Cancel drops it and continues startup without location.
     */
    fun showRationaleForLocation(request: PermissionRequest) {
        MaterialDialog.Builder(this)
            .title(R.string.Turn_on_Location_Services)
            .content(R.string.Please_enable_permissions_for_Location_Services_in_your_settings_to_continue)
            .positiveText(android.R.string.ok)
            .negativeText(android.R.string.cancel)
            .onPositive { _, _ -> request.proceed() }
            .onNegative { _, _ ->
                request.cancel()
                // Only this negative path continues startup from the dialog. The positive path
                // continues from the permission result.
                appConfigPresenter.updateAppConfig()
            }
            .cancelable(false)
            .show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Lets the dispatcher call getLocation on a grant. The check below handles a refusal.
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
        // the app also works without the location: go on when it is refused
        if (!PermissionUtils.verifyPermissions(*grantResults)) {
            appConfigPresenter.updateAppConfig()
        }
    }

    /**
     * The new config itself is not used here. Its arrival only means startup may continue to the
     * delivery request.
     */
    override fun onAppConfigUpdated(appConfig: AppConfigServerModel) {
        loadDeliveryLocations()
    }

    /**
     * With a stored config the app can start; without one the presenter retries every 5 seconds.
     */
    override fun onAppConfigUpdateFailed(throwable: Throwable) {
        // Only a config saved by an earlier run lets startup continue. With none, nothing happens
        // and the screen waits for a later success callback.
        if (AppSettings.getInstance().appConfigServerModel != null) {
            loadDeliveryLocations()
        }
    }

    private fun loadDeliveryLocations() {
        if (goingOn) return // the presenter's retries answer again while the locations load
        goingOn = true
        // Whatever LocationSingleton holds at this moment is sent, with deviceId, as the search
        // position.
        val location = LocationSingleton.getInstance().location
        rxExecutor.execute(
            mapRestService.getDeliveryLocations(deviceId, location.latitude, location.longitude),
            Consumer { response -> openMainActivity(response.data) },
            Consumer { e ->
                Timber.e(e)
                // A failed request is logged and still opens the main screen, just without
                // delivery data, so startup does not stop here.
                openMainActivity(null)
            })
    }

    private fun openMainActivity(deliveryData: DataDeliveryServerModel?) {
        val mainIntent = Intent(this, MainActivity::class.java)
        if (deliveryData != null) {
            if (deliveryData.deliveryLocations != null) {
                // The list travels as a Gson JSON string in the extra.
                mainIntent.putExtra(MainActivity.ARG_LIST_DELIVERY_ADDRESSES, Gson().toJson(deliveryData.deliveryLocations))
            }
            // Comparing with true turns a null flag into false, so both booleans are written
            // whenever delivery data exists.
            mainIntent.putExtra(MainActivity.ARG_SKIP_TO_DELIVERY_RESTAURANTS_SCREEN, deliveryData.skipToDeliveryRestaurantsScreen == true)
            mainIntent.putExtra(MainActivity.ARG_SKIP_PICKUP_RESTAURANTS_SCREEN, deliveryData.skipToPickupRestaurantsScreen == true)
        }
        // a notification or a link that started the app goes on to the main screen
        mainIntent.putExtra(MainActivity.ARG_PUSH_MESSAGE, intent.getStringExtra(MainActivity.ARG_PUSH_MESSAGE))
        mainIntent.putExtra(MainActivity.ARG_LINK_WELVITEC, intent.getStringExtra(MainActivity.ARG_LINK_WELVITEC))
        mainIntent.data = intent.data
        startActivity(mainIntent)
        // Finishing removes this screen from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }
}
