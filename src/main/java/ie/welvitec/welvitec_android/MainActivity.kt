/*
 * Hosts the app's main screen. It acts as the view for several presenters, sizes a loading logo,
 * starts the support-chat and analytics libraries, and reacts to connectivity, location and
 * app-config events. Lifecycle callbacks drive most of the work: onCreate sets up the logo,
 * Intercom, Mixpanel and the push-message dialog, and onResume refreshes locale, restaurants and
 * app config and registers for location callbacks that onPause removes. Location errors share the
 * single mErrorDialog slot, and the no-internet overlay shares mAnimationDrawable. Several
 * presenter callbacks fall back to openDefaultFragment, and delivery locations pass through an
 * activity-scoped DeliveryAddressViewModel that updateDeliveryLocations primes and
 * onDeliveryLocationLoadSuccess fills.
 */
package ie.welvitec.welvitec_android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.PresenterType
import com.mixpanel.android.mpmetrics.MixpanelAPI
import ie.welvitec.welvitec_android.dao.model.CuisineType
import ie.welvitec.welvitec_android.dao.model.Menu
import ie.welvitec.welvitec_android.dao.model.Restaurant
import ie.welvitec.welvitec_android.developer_options.DeveloperOptionsActivity
import ie.welvitec.welvitec_android.dialogs.consent.ConsentDialog
import ie.welvitec.welvitec_android.fragment.BasketFragment
import ie.welvitec.welvitec_android.fragment.SubmitOrderFragment
import ie.welvitec.welvitec_android.fragment.Workflows
import ie.welvitec.welvitec_android.fragment.menu.menu.MenuFragment
import ie.welvitec.welvitec_android.fragment.profile.EmailRequestMode
import ie.welvitec.welvitec_android.fragment.profile.SpecialOffersPopUp
import ie.welvitec.welvitec_android.gdpr.AboutMyDataActivity
import ie.welvitec.welvitec_android.model.AppSettings
import ie.welvitec.welvitec_android.model.LocationSingleton
import ie.welvitec.welvitec_android.model.net.AccountDetailServerModel
import ie.welvitec.welvitec_android.model.net.AppConfigServerModel
import ie.welvitec.welvitec_android.model.net.DataDeliveryServerModel
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel
import ie.welvitec.welvitec_android.model.net.ResponseServerModel
import ie.welvitec.welvitec_android.presentation.AppConfigPresenter
import ie.welvitec.welvitec_android.presentation.CuisineTypesPresenter
import ie.welvitec.welvitec_android.presentation.GetDeliveryLocationPresenter
import ie.welvitec.welvitec_android.presentation.LogOutPresenter
import ie.welvitec.welvitec_android.presentation.MainActivityPresenter
import ie.welvitec.welvitec_android.presentation.ProfileDetailPresenter
import ie.welvitec.welvitec_android.presentation.RestaurantsPresenter
import ie.welvitec.welvitec_android.presentation.view.AppConfigMvpView
import ie.welvitec.welvitec_android.presentation.view.CuisineTypesMvpView
import ie.welvitec.welvitec_android.presentation.view.GetDeliveryLocationMvpView
import ie.welvitec.welvitec_android.presentation.view.LogOutMvpView
import ie.welvitec.welvitec_android.presentation.view.MainActivityMvpView
import ie.welvitec.welvitec_android.presentation.view.ProfileDetailMvpView
import ie.welvitec.welvitec_android.presentation.view.RestaurantsMvpView
import ie.welvitec.welvitec_android.util.DeveloperGestureListener
import ie.welvitec.welvitec_android.util.WelvitecEventTracker
import ie.welvitec.welvitec_android.util.ForceUpdateHelper
import ie.welvitec.welvitec_android.util.LanguageSelectHelper
import ie.welvitec.welvitec_android.view_model.CuisineTypeViewModel
import ie.welvitec.welvitec_android.view_model.DeliveryAddressViewModel
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.push.IntercomPushClient
import java.lang.ref.WeakReference
import timber.log.Timber

class MainActivity() :
    BaseFragmentDrawerNavigatorActivity(),
    LocationSingleton.FlipLocationListener,
    AppConfigMvpView,
    RestaurantsMvpView,
    ProfileDetailMvpView,
    LogOutMvpView,
    MainActivityMvpView,
    CuisineTypesMvpView,
    GetDeliveryLocationMvpView {

    @InjectPresenter
    lateinit var mMainActivityPresenter: MainActivityPresenter

    @InjectPresenter
    lateinit var deliveryLocationPresenter: GetDeliveryLocationPresenter

    /**
     * Set once the first location fix after a resume has been used for phone-number formatting.
     * onResume clears it, so each resume formats again on the next fix.
     */
    private var flagConfigNumberLoaded = false

    @InjectPresenter
    lateinit var appConfigPresenter: AppConfigPresenter

    /**
     * A weak presenter with a fixed tag: views injecting the same tag can share this instance, and
     * the MVP library drops it once no such view remains.
     */
    @field:[InjectPresenter(tag = "cuisine_types_presenter", type = PresenterType.WEAK)]
    lateinit var mCuisineTypesPresenter: CuisineTypesPresenter

    @field:[InjectPresenter(tag = "restaurant_presenter", type = PresenterType.WEAK)]
    lateinit var mRestaurantsPresenter: RestaurantsPresenter

    @InjectPresenter
    lateinit var mProfileDetailsPresenter: ProfileDetailPresenter

    @InjectPresenter
    lateinit var mLogOutPresenter: LogOutPresenter

    /**
     * Holds the one location-related error dialog at a time. Each show method dismisses the old
     * dialog before replacing it, and hideErrorLocationServices dismisses it without clearing the
     * reference.
     */
    private var mErrorDialog: MaterialDialog? = null
    /**
     * The logo animation of the no-internet overlay. It is set when the overlay is shown and
     * nulled when the overlay is hidden.
     */
    private var mAnimationDrawable: AnimationDrawable? = null

    /**
     * Receives every touch through dispatchTouchEvent. A recognised two-finger double tap opens
     * developer options for a result, which onActivityResult handles.
     */
    private val developerGestureListener: DeveloperGestureListener =
        object : DeveloperGestureListener(DEVELOPER_TOUCH_COUNT) {
            override fun onTwoFingerDoubleTap() {
                startActivityForResult(Intent(this@MainActivity, DeveloperOptionsActivity::class.java), Constants.REQUEST_APPLY_DEV_OPTIONS)
            }
        }
    private var mixpanel: MixpanelAPI? = null

    override val activityLayout: Int
        get() = R.layout.activity_main

    override fun onLogOut() {
        updateMainNavigationMenu()
    }

    /**
     * Reads the Intercom credentials from the cached app config, passing null token and app id
     * when the config is null. Any exception from initialization or push registration is logged
     * and swallowed, so activity creation continues.
     */
    private fun initIntercom() {
        try {
            val appSettings = AppSettings.getInstance()
            val appConfig = appSettings.appConfigServerModel
            Intercom.initialize(
                application,
                appConfig?.intercomToken,
                appConfig?.intercomAppId
            )
            // Push registration happens only with a non-null, non-empty stored gcmId. Otherwise
            // Intercom runs without a push token.
            if (appSettings.gcmId != null && appSettings.gcmId!!.isNotEmpty()) {
                val pushClient = IntercomPushClient()
                pushClient.sendTokenToIntercom(application, appSettings.gcmId)
                Intercom.client().handlePushMessage()
            }
        } catch (e: Exception) {
            Timber.e("Swallowing error when initializing Intercom")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fixes the logo size and position before anything else can show or animate it.
        buildSizeAndPositionAnimationLogo()
        setToolbarMode(NavigationHandler.ToolbarMode.OVERLAP)
        initIntercom()
        mixpanel = initMixpanel(this)
        // Only intents that carry a data URI are reported as conversion referrers.
        if (intent.data != null) {
            WelvitecEventTracker.getInstance()
                .registerGoogleConversionsReferrer(this, this.intent)
        }
        // Covers a push message delivered in the launching intent. Later intents arrive through
        // onNewIntent instead.
        showPushNotificationInDialog(intent)
        // From here on the restaurants presenter follows this activity's lifecycle events.
        lifecycle.addObserver(mRestaurantsPresenter)
        // A null bundle means a fresh start rather than a recreation, so the remember-me log-out
        // runs only on a real launch.
        if (savedInstanceState == null) {
            logOutIfRememberMeCheckIsOFF()
        }
    }

    /**
     * Logs out when a session cookie is stored but the functional-data preference is false. It is
     * called from onCreate on fresh starts and from onDestroy when the activity is finishing.
     */
    private fun logOutIfRememberMeCheckIsOFF() {
        val rememberMeChecked = appConfigPresenter.preferences.functionalDataSelection;

        if (AppSettings.getInstance().cookie.isNotEmpty() && !rememberMeChecked) {
            println("Logging user out...")
            mLogOutPresenter.logOut(this)
        }
    }

    /**
     * An absent or empty extra shows nothing. TextUtils.isEmpty rules out null before the non-null
     * assertion on the message.
     */
    private fun showPushNotificationInDialog(intent: Intent) {
        val message = intent.getStringExtra(ARG_PUSH_MESSAGE)
        if (!TextUtils.isEmpty(message)) {
            MaterialDialog.Builder(this)
                    .title(R.string.app_name)
                    .content(message!!)
                    .positiveText(R.string.OK)
                    .show()
        }
    }

    /**
     * Builds square layout params from the display width. For example, a factor of 0.5 on a
     * 1080-pixel-wide display gives a 540 by 540 pixel logo.
     */
    private fun buildSizeAndPositionAnimationLogo() {
        val windowManager = this
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val width = outMetrics.widthPixels.toFloat()
        // the logo is a square half the screen width
        val logoWidth = (width * AppSettings.PART_OF_SCREEN_FOR_SIZE_ANIMATION_LOGO).toInt()
        val params = RelativeLayout.LayoutParams(logoWidth, logoWidth)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        // The BELOW rule only works if noConnection is a sibling of animatedLogo inside the same
        // RelativeLayout.
        params.addRule(RelativeLayout.BELOW, R.id.noConnection)
        val animatedLogo = findViewById<ImageView>(R.id.animatedLogo)
        animatedLogo.layoutParams = params
    }

    /**
     * Every resume reapplies the locale, refreshes restaurants and marks the activity alive. It
     * saves those flags, then registers this activity for location callbacks.
     */
    override fun onResume() {
        super.onResume()
        LanguageSelectHelper.forceSetLocale(this)
        mMainActivityPresenter.onResume()
        mRestaurantsPresenter.updateRestaurantsList()

        // mark MainActivity as alive
        AppSettings.getInstance().setMainActivityDestroyed(false)
        AppSettings.getInstance().setMainActivityPaused(false)
        AppSettings.getInstance().save()
        val singleton = LocationSingleton.getInstance()
        singleton.addLocationListener(this)
        // Permission is checked before the location service. Only when both pass is an open error
        // dialog dismissed.
        if (!singleton.isPermissionEnabled) {
            showErrorPermissionsLocationServices()
        } else if (!singleton.isLocationServiceEnabled) {
            showErrorLocationServices()
        } else {
            hideErrorLocationServices()
        }

        // The result arrives in onAppConfigUpdated, which runs the force-update check.
        appConfigPresenter.updateAppConfig()
        // Cleared after the config request, so the next location fix formats the phone number
        // again.
        this.flagConfigNumberLoaded = false

    }

    /**
     * Reached here from onStateTooLong, onUnauthorized and onTimeForClearBasketChecked. It clears
     * the cuisine filter, reloads profile and cuisine types, blanks the logo background, and opens
     * the root fragment chain.
     */
    override fun openDefaultFragment() {
        resetCuisineFilter()
        setToolbarMode(NavigationHandler.ToolbarMode.OVERLAP)
        updateProfileDetails()
        mCuisineTypesPresenter.loadCuisineTypes()
        val animatedLogo = findViewById<ImageView>(R.id.animatedLogo)
        animatedLogo.setBackgroundResource(R.drawable.empty_view)
        Workflows.openRootFragmentWithChain(this)
    }

    private fun resetCuisineFilter() {
        // The view model is scoped to this activity, so fragments that obtain it from this
        // activity see the same null value.
        ViewModelProviders.of(this).get(CuisineTypeViewModel::class.java).getLiveData().value = null
    }

    fun updateProfileDetails() {
        mProfileDetailsPresenter.updateProfileDetails(this)
    }

    /**
     * Up to three prompts can appear from one success: the consent dialog, the special-offers
     * pop-up and, under GDPR compliance, the data screen. None of them rules out the others.
     */
    override fun onUpdateProfileSuccess(account: AccountDetailServerModel, appConfigServerModel: AppConfigServerModel) {
        val consentRequestSettings = account.consentRequest
        if (consentRequestSettings.isRequestConsent) {
            ConsentDialog.show(this, this, mMainActivityPresenter, consentRequestSettings)
        }
        setUpSpecialOfferMessage(account)
        if (AppSettings.getInstance().appConfigServerModel.isGDPRCompliance) {
            showAboutMyDataScreenIfRequired(account)
        }
    }

    private fun setUpSpecialOfferMessage(server: AccountDetailServerModel) {
        val emailRequestMode: Int? = server.emailRequestMode
        // The pop-up appears only when the mode equals REQUEST or REQUIRE. A null mode shows
        // nothing.
        if (emailRequestMode != null && emailRequestMode == EmailRequestMode.REQUEST || emailRequestMode != null && emailRequestMode == EmailRequestMode.REQUIRE) {
            // The weak references let this activity and its lifecycle be collected even while the
            // pop-up still exists.
            val popUP = SpecialOffersPopUp(WeakReference(this), WeakReference(lifecycle))
            popUP.create(emailRequestMode, mProfileDetailsPresenter).show()
        }
    }

    private fun showAboutMyDataScreenIfRequired(serverModel: AccountDetailServerModel) {
        // The extra tells the data screen it was started from the profile screen.
        if (serverModel.isMustShowWelvitecDataSharingMessage) {
            val aboutMyDataActivity = Intent(this, AboutMyDataActivity::class.java)
            aboutMyDataActivity.putExtra(AboutMyDataActivity.EXTRA_SCREEN_STARTED_FROM, AboutMyDataActivity.PROFILE_SCREEN)
            startActivity(aboutMyDataActivity)
        }
    }

    fun loadRestaurantsByAddress(address: DeliveryAddressServerModel) {
        // The address is set before the refresh, so the list loads for that address.
        mRestaurantsPresenter.setAddress(address)
        mRestaurantsPresenter.updateRestaurantsList()
    }

    override fun onStop() {
        super.onStop()
        mMainActivityPresenter.onStop()
    }

    override fun onDestroy() {
        // Skipped on configuration changes, so rotating the screen does not trigger the
        // remember-me log-out.
        if (!isChangingConfigurations) {
            logOutIfRememberMeCheckIsOFF()
        }
        super.onDestroy()
        // Sends queued analytics events, and then the activity is flagged as destroyed.
        mixpanel?.flush()

        // mark MainActivity as dead
        AppSettings.getInstance().setMainActivityDestroyed(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes AppSettings whenever state is saved, including the paused flag that onPause sets
        // but does not save itself.
        AppSettings.getInstance().save()
    }

    override fun onPause() {
        super.onPause()

        // mark MainActivity as paused
        AppSettings.getInstance().setMainActivityPaused(true)
        // Pairs with addLocationListener in onResume, so location callbacks reach only a resumed
        // activity.
        LocationSingleton.getInstance().deleteListener(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Passes if either the push-message extra or the link extra is non-empty. With only a link
        // present, the call shows nothing, because the dialog needs a message.
        if (!(TextUtils.isEmpty(intent.getStringExtra(ARG_PUSH_MESSAGE))
                        && TextUtils.isEmpty(intent.getStringExtra(ARG_LINK_WELVITEC)))) {
            showPushNotificationInDialog(intent)
        }
    }

    /**
     * On reconnect the restaurants refresh. The offline overlay is hidden only when location
     * services are on; otherwise the location dialog appears and the overlay stays.
     */
    override fun onInternetConnected() {
        mRestaurantsPresenter.updateRestaurantsList()
        val singleton = LocationSingleton.getInstance()
        if (singleton.isLocationServiceEnabled) {
            hideErrorConnectionScreen()
        } else {
            showErrorLocationServices()
        }
    }

    override fun onInternetDisconnected() {
        showErrorInternetConnectionScreen(R.string.No_Internet_Connection)
    }

    /**
     * Switches the logo background to logo_animation and starts it. The cast requires that
     * resource to inflate as an AnimationDrawable.
     */
    private fun showErrorInternetConnectionScreen(text: Int) {
        val animatedLogo = findViewById<ImageView>(R.id.animatedLogo)
        animatedLogo.setBackgroundResource(R.drawable.logo_animation)
        run {
            val animatedLogo1 = findViewById<ImageView>(R.id.animatedLogo)
            mAnimationDrawable = animatedLogo1.background as AnimationDrawable
        }
        val view = findViewById<View>(R.id.groupDisabledInternet)
        view.visibility = View.VISIBLE
        val textView = findViewById<TextView>(R.id.noConnection)
        textView.setText(text)
        mAnimationDrawable?.start()
    }

    private fun showErrorLocationServices() {

        // The dialog is suppressed when addressEntryType is 1 or 2, and also when
        // isLocationRequired is false.
        if (AppSettings.getInstance().appConfigServerModel.addressEntryType != 2 &&
                AppSettings.getInstance().appConfigServerModel.addressEntryType != 1) {
            if (!isLocationRequired) return
            if (mErrorDialog != null) mErrorDialog!!.dismiss()
            // autoDismiss(false) and cancelable(false) keep the dialog up after Open Settings is
            // tapped and against back or outside taps. Only the dismiss calls in this class remove
            // it.
            mErrorDialog = MaterialDialog.Builder(this)
                    .title(R.string.Turn_on_Location_Services)
                    .content(getString(R.string.Please_enable_Location_Services_in_your_settings_to_continue,
                            getString(R.string.app_name)))
                    .positiveText(R.string.Open_Settings)
                    .onPositive { _, _ -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
                    .autoDismiss(false)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .show()
        }

    }

    /**
     * Unlike the services dialog, this one ignores addressEntryType. Its button opens location
     * settings through Workflows.
     */
    private fun showErrorPermissionsLocationServices() {
        if (!isLocationRequired) return
        if (mErrorDialog != null) mErrorDialog!!.dismiss()
        mErrorDialog = MaterialDialog.Builder(this)
                .title(R.string.Turn_on_Location_Services)
                .content(R.string.Please_enable_permissions_for_Location_Services_in_your_settings_to_continue)
                .positiveText(R.string.Open_Settings)
                .onPositive { _, _ -> Workflows.openLocationSettings(this) }
                .autoDismiss(false)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .show()
    }

    private fun hideErrorLocationServices() {
        if (mErrorDialog != null) {
            mErrorDialog!!.dismiss()
        }
    }

    /**
     * Stops the animation before dropping the reference, and resets the background to empty_view
     * so the frames no longer show.
     */
    private fun hideErrorConnectionScreen() {
        val groupDisabledInternet = findViewById<View>(R.id.groupDisabledInternet)
        groupDisabledInternet.visibility = View.GONE
        mAnimationDrawable?.stop()
        val animatedLogo = findViewById<ImageView>(R.id.animatedLogo)
        animatedLogo.setBackgroundResource(R.drawable.empty_view)
        mAnimationDrawable = null
    }

    /**
     * Back does nothing while the last fragment tag starts with the SubmitOrderFragment class
     * name. Otherwise an open drawer is closed before normal back handling.
     */
    override fun onBackPressed() {
        val LAST_TAG = lastOpenedFragmentTag
        val SUBMIT_ORDER_FRAGMENT = SubmitOrderFragment::class.java.simpleName
        if (LAST_TAG.startsWith(SUBMIT_ORDER_FRAGMENT)) {
            return
        }
        if (isDrawerOpen) {
            closeDrawer()
        } else {
            super.onBackPressed()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A touch consumed by the developer gesture listener is not passed on, because the ||
        // stops before super.dispatchTouchEvent.
        return developerGestureListener.onTouchEvent(ev) || super.dispatchTouchEvent(ev)
    }

    override fun onLocationChanged(location: Location) {
        // Only the first fix after each resume is used to format the phone number from its
        // coordinates.
        if(!this.flagConfigNumberLoaded) {
            this.mMainActivityPresenter.formatPhoneNumber(location.latitude, location.longitude)
            this.flagConfigNumberLoaded = true
        }
    }

    override fun onLocationConnectFailed(error: LocationSingleton.Error) {
        // Client-connection failures and unavailable location share the services dialog. Missing
        // permissions get the permission dialog, and any other error is ignored.
        when (error) {
            LocationSingleton.Error.ERROR_GOOGLE_CLIENT_CONNECTION_FAILED, LocationSingleton.Error.ERROR_LOCATION_NOT_AVAILABLE -> showErrorLocationServices()
            LocationSingleton.Error.ERROR_LOCATION_PERMITS_NOT_INCLUDED -> showErrorPermissionsLocationServices()
            else -> {}
        }
    }

    override fun onLocationConnectResumed() {
        hideErrorLocationServices()
    }

    override fun onAppConfigUpdated(appConfig: AppConfigServerModel) {
        ForceUpdateHelper.checkUpdateNeed(this, appConfig)
    }

    override fun onAppConfigUpdateFailed(throwable: Throwable) {
    }

    override fun onLoadMenuSuccess(menu: Menu) {

    }

    override fun onLoadRestaurantsSuccess(restaurants: List<Restaurant>) {

    }

    override fun onLoadCuisineTypes(cuisineTypes: List<CuisineType>) {

    }

    override fun onStateTooLong() {
        openDefaultFragment()
    }

    /**
     * Refreshes restaurants, then returns to the root if the last screen was submit-order or
     * basket. The lookup below uses the tag read before that reset, and a visible MenuFragment
     * under it reloads its menu.
     */
    override fun onTimeForClearBasketChecked() {
        mRestaurantsPresenter.updateRestaurantsList()
        val LAST_TAG = lastOpenedFragmentTag
        val SUBMIT_ORDER_FRAGMENT = SubmitOrderFragment::class.java.simpleName
        if (LAST_TAG.startsWith(SUBMIT_ORDER_FRAGMENT)) {
            openDefaultFragment()
        } else {
            val BASKET_FRAGMENT = BasketFragment::class.java.simpleName
            if (LAST_TAG.startsWith(BASKET_FRAGMENT)) {
                openDefaultFragment()
            }
        }
        val fragment = supportFragmentManager.findFragmentByTag(LAST_TAG)
        if (fragment is MenuFragment) {
            if (fragment.isVisible()) {
                fragment.getMenu()
            }
        }
    }

    override fun onUnauthorized() {
        // The back stack is cleared first so the root fragment does not open on top of earlier
        // screens. The drawer menu is rebuilt afterwards.
        clearBackStack()
        openDefaultFragment()
        updateMainNavigationMenu()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successful return from developer options finishes the activity and ends the process.
        // Because of that, super is reached only for other results.
        if (requestCode == Constants.REQUEST_APPLY_DEV_OPTIONS && resultCode == Activity.RESULT_OK) {
            finish()
            System.exit(0)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Stores the target id in the activity-scoped view model before the request, so it is already
     * present when the list arrives. The request uses the current coordinates from
     * LocationSingleton.
     */
    fun updateDeliveryLocations(targetDeliveryLocationId: Int?) {
        val chooseAddressViewModel: DeliveryAddressViewModel =
                ViewModelProviders.of(this).get(DeliveryAddressViewModel::class.java)

        chooseAddressViewModel.setTargetDeliveryAddressId(targetDeliveryLocationId)
        val looper = LocationSingleton.getInstance()
        val latitude: Double = looper.getLocation().latitude
        val longitude: Double = looper.getLocation().longitude

        deliveryLocationPresenter.getDeliveryLocation(latitude, longitude)
    }

    override fun onDeliveryLocationLoadFailed(throwable: Throwable) {
    }

    /**
     * Fills the same view model instance that updateDeliveryLocations primed. The non-null
     * assertion requires the response to carry data.
     */
    override fun onDeliveryLocationLoadSuccess(response: ResponseServerModel<DataDeliveryServerModel>) {
        val chooseAddressViewModel: DeliveryAddressViewModel =
                ViewModelProviders.of(this).get(DeliveryAddressViewModel::class.java)

        chooseAddressViewModel.setAddressList(response.data!!.deliveryLocations)
    }

    companion object {
        const val REQUEST_CODE_CONTACTS = 3

        /**
         * Intent extra keys. The push message is read in onCreate and onNewIntent; the link is
         * checked only in onNewIntent.
         */
        const val ARG_LINK_WELVITEC = "linkWelvitec"
        const val ARG_PUSH_MESSAGE = "pushMessage"
        const val ARG_LIST_DELIVERY_ADDRESSES = "listDeliveryAddresses"
        const val ARG_SKIP_PICKUP_RESTAURANTS_SCREEN = "skipPickupRestaurantScreen"
        const val ARG_SKIP_TO_DELIVERY_RESTAURANTS_SCREEN = "skipDeliveryRestaurantScreen"

        private const val DEVELOPER_TOUCH_COUNT = 5

        private const val HOST_LOGIN = "login"

        /**
         * Takes the token from the cached app config and falls back to an empty token when the
         * config or its token is null.
         */
        fun initMixpanel(context: Context): MixpanelAPI {
            val aSettings = AppSettings.getInstance()

            val token: String = if(aSettings.appConfigServerModel != null && aSettings.appConfigServerModel!!.mixpanelToken != null )  {
                aSettings.appConfigServerModel!!.mixpanelToken!!
            } else {
                ""
            }

            return MixpanelAPI.getInstance(context, token)
        }
    }
}
