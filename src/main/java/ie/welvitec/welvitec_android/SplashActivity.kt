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
import ie.welvitec.welvitec_android.presentation.SplashActivityPresenter
import ie.welvitec.welvitec_android.presentation.view.SplashActivityMvpView
import ie.welvitec.welvitec_android.rx.JobExecutor
import ie.welvitec.welvitec_android.rx.RxExecutor
import ie.welvitec.welvitec_android.rx.RxExecutorImpl
import ie.welvitec.welvitec_android.service.rest.MapRestServiceRx
import ie.welvitec.welvitec_android.service.rest.SharingRestServiceRx
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import org.koin.android.ext.android.inject
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Launcher screen: asks for the location permission, loads the app config and the saved delivery locations,
 * then opens [MainActivity].
 */
class SplashActivity : BaseActivity(), SplashActivityMvpView {

    @InjectPresenter
    lateinit var splashActivityPresenter: SplashActivityPresenter

    private val rxExecutor: RxExecutor = RxExecutorImpl(
        JobExecutor(),
        AndroidSchedulers.mainThread()
    )
    private val sharingRestService: SharingRestServiceRx by inject()
    private val mapRestService: MapRestServiceRx by inject()
    private val deviceId: String by inject()

    override val activityLayout: Int
        get() = R.layout.activity_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        LocationSingleton.getInstance().init(this)
        loadAppConfig()
    }

    fun showRationaleForLocation(request: PermissionRequest) {
        MaterialDialog.Builder(this)
            .title(R.string.Turn_on_Location_Services)
            .content(R.string.Please_enable_permissions_for_Location_Services_in_your_settings_to_continue)
            .positiveText(android.R.string.ok)
            .negativeText(android.R.string.cancel)
            .onPositive { _, _ -> request.proceed() }
            .onNegative { _, _ ->
                request.cancel()
                loadAppConfig()
            }
            .cancelable(false)
            .show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
        // the app also works without the location: go on when it is refused
        if (!PermissionUtils.verifyPermissions(*grantResults)) {
            loadAppConfig()
        }
    }

    private fun loadAppConfig() {
        rxExecutor.execute(
            sharingRestService.getAppConfig(),
            Consumer { response ->
                val data = response.data
                if (data != null) {
                    saveConfig(data)
                    loadDeliveryLocations()
                } else {
                    onAppConfigLoadFailed()
                }
            },
            Consumer { e ->
                Timber.e(e)
                onAppConfigLoadFailed()
            })
    }

    private fun saveConfig(data: AppConfigServerModel) {
        synchronized(AppSettings.restaurantsWasLoadedLock) {
            val appSettings = AppSettings.getInstance()
            appSettings.setContactFormById(data.contactFormType)
            appSettings.appConfigServerModel = data
            appSettings.save()
        }
    }

    /**
     * With a stored config the app can start; without one it retries every 5 seconds.
     */
    private fun onAppConfigLoadFailed() {
        if (AppSettings.getInstance().appConfigServerModel != null) {
            loadDeliveryLocations()
        } else {
            rxExecutor.execute(
                Observable.timer(5, TimeUnit.SECONDS),
                Consumer { loadAppConfig() })
        }
    }

    private fun loadDeliveryLocations() {
        val location = LocationSingleton.getInstance().location
        rxExecutor.execute(
            mapRestService.getDeliveryLocations(deviceId, location.latitude, location.longitude),
            Consumer { response -> openMainActivity(response.data) },
            Consumer { e ->
                Timber.e(e)
                openMainActivity(null)
            })
    }

    private fun openMainActivity(deliveryData: DataDeliveryServerModel?) {
        val mainIntent = Intent(this, MainActivity::class.java)
        if (deliveryData != null) {
            if (deliveryData.deliveryLocations != null) {
                mainIntent.putExtra(MainActivity.ARG_LIST_DELIVERY_ADDRESSES, Gson().toJson(deliveryData.deliveryLocations))
            }
            mainIntent.putExtra(MainActivity.ARG_SKIP_TO_DELIVERY_RESTAURANTS_SCREEN, deliveryData.skipToDeliveryRestaurantsScreen == true)
            mainIntent.putExtra(MainActivity.ARG_SKIP_PICKUP_RESTAURANTS_SCREEN, deliveryData.skipToPickupRestaurantsScreen == true)
        }
        // a notification or a link that started the app goes on to the main screen
        mainIntent.putExtra(MainActivity.ARG_PUSH_MESSAGE, intent.getStringExtra(MainActivity.ARG_PUSH_MESSAGE))
        mainIntent.putExtra(MainActivity.ARG_LINK_WELVITEC, intent.getStringExtra(MainActivity.ARG_LINK_WELVITEC))
        mainIntent.data = intent.data
        startActivity(mainIntent)
        finish()
    }
}
