/*
 * Picks the first screen the app shows, and the screen that follows a pickup or address choice,
 * from the server app config in AppSettings, the build's menu mode and the launching intent's
 * extras. Each path builds a Bundle under string keys such as restaurant_type, address,
 * deliveryAddress, listDeliveryAddresses and currentDeliveryId, with address models serialized by
 * Gson, then hands it to MainActivity or a NavigationHandler to open one root fragment or a chain
 * of fragments. The root-opening methods check addressEntryType first and send values 1 and 2 to
 * PickRestaurantTypeFragment; otherwise delivery, pickup and dine-in flags choose between map,
 * restaurant list and menu. Before a menu is opened directly, loadRestaurantsByAddress is called
 * with the same address that goes into the bundle, whenever the activity is a MainActivity.
 * Several paths also store the chosen address as the current address in AppSettings.
 */
package ie.welvitec.welvitec_android.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import ie.welvitec.welvitec_android.BuildConfig
import ie.welvitec.welvitec_android.MainActivity
import ie.welvitec.welvitec_android.NavigationHandler
import ie.welvitec.welvitec_android.fragment.address_entry.PickRestaurantTypeFragment
import ie.welvitec.welvitec_android.fragment.deliveryAdresses.DeliveryAddressFragment
import ie.welvitec.welvitec_android.fragment.menu.menu.MenuFragment
import ie.welvitec.welvitec_android.fragment.restaurans.RestaurantsFragment
import ie.welvitec.welvitec_android.gdpr.UserDataManagementActivity
import ie.welvitec.welvitec_android.misc.DeliveryAddressUtils
import ie.welvitec.welvitec_android.misc.Menus
import ie.welvitec.welvitec_android.misc.RestaurantInfoUtils
import ie.welvitec.welvitec_android.model.AppSettings
import ie.welvitec.welvitec_android.model.LocationSingleton
import ie.welvitec.welvitec_android.model.net.CoordinatesServerModel
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel
import ie.welvitec.welvitec_android.util.EventTrackerUtils
import ie.welvitec.welvitec_android.util.PreferencesUtils
import ie.welvitec.welvitec_android.util.RestaurantRxUtils
import ie.welvitec.welvitec_android.util.appSettings
import ie.welvitec.welvitec_android.util.displayPickupRestaurantListScreen
import ie.welvitec.welvitec_android.view_model.CuisineTypeViewModel
import ie.welvitec.welvitec_android.view_model.DeliveryAddressViewModel

class Workflows {
    companion object {

        /**
         * Opens the menu for a kiosk customer with an empty pickup address.
         */
        @JvmStatic
        fun ShowKioskMenu(customerName: String, navigationHandler: NavigationHandler) {
            // This one newly constructed address, with no fields set, is both serialized into the
            // bundle and passed to loadRestaurantsByAddress, so the menu and the restaurant load
            // work from the same address.
            val address = DeliveryAddressServerModel()
            val mBundle = Bundle()
            // restaurant_type PICKUP is fixed here rather than guessed from the address, because
            // the empty address has no coordinates to guess from.
            mBundle.putInt(
                "restaurant_type",
                RestaurantInfoUtils.PICKUP
            )
            mBundle.putString("address", Gson().toJson(address))

            mBundle.putString(
                "customerName",
                customerName
            )

            (navigationHandler as? MainActivity)?.loadRestaurantsByAddress(address)
            // Restaurants are loaded just above only when the handler is a MainActivity; for any
            // other handler that step is skipped, but the menu is still opened with the bundle.
            navigationHandler.openFragment(MenuFragment::class.java, true, mBundle)
        }

        /**
         * mainActivity: MainActivity from where to launch the UI request.
         * activity: the current Activity, may be null.
         * address: DeliveryAddressServerModel | null. If it has a delivery location id, the map
         * is opened with that id.
         */
        @JvmStatic
        fun openRootScreen(
            mainActivity: MainActivity,
            navigationHandler: NavigationHandler,
            activity: Activity?,
            address: DeliveryAddressServerModel?,
        ) {
            // Config is read from the AppSettings singleton on every call, so a config change
            // between calls can send the user down a different branch.
            val appConfigServerModel = AppSettings.getInstance().appConfigServerModel
            val addressEntryType = appConfigServerModel.addressEntryType

            // Values 1 and 2 both lead to PickRestaurantTypeFragment; any other value, including
            // ones not handled anywhere, falls through to the delivery checks.
            if (addressEntryType == 1
                || addressEntryType == 2
            ) {
                // clean existen root fragments
                mainActivity.clearBackStack()
                // Passes the raw JSON string from the launching intent's listDeliveryAddresses
                // extra; getStringExtra returns null when the extra is absent, so the fragment may
                // get null.
                val pickRestaurantTypeFragment = PickRestaurantTypeFragment.newInstance(
                    mainActivity.intent.getStringExtra("listDeliveryAddresses")
                )
                mainActivity.openFragment(pickRestaurantTypeFragment)
            } else if (appConfigServerModel.deliveryEnabled != null && appConfigServerModel.deliveryEnabled == false) {
                // enter immediate in restaurants preview then based on settings enter directly in full menu
                val deliveryAddressSkipScreen = DeliveryAddressServerModel()
                // This branch runs only when deliveryEnabled is explicitly false; null counts as
                // enabled and leads to the map. The address gets nothing but coordinates, copied
                // from the last known location in AppSettings.
                val coordinates = CoordinatesServerModel()
                coordinates.latitude = (AppSettings.getInstance().lastLocation.latitude)
                coordinates.longitude = (AppSettings.getInstance().lastLocation.longitude)
                deliveryAddressSkipScreen.coordinates = (coordinates)
                val argBundle = Bundle()
                val settings = appSettings()

                // The list-or-menu choice comes from the appSettings() extension rather than
                // reading the config field directly as the other methods do.
                if (settings.displayPickupRestaurantListScreen()) {
                    // Restaurants preview
                    argBundle.putString(
                        "deliveryAddress",
                        Gson().toJson(deliveryAddressSkipScreen)
                    )
                    // RestaurantsFragment reads the address under the deliveryAddress key, while
                    // the menu branch below uses address plus restaurant_type; each key must match
                    // what its fragment reads.
                    navigationHandler.openRootFragment(RestaurantsFragment::class.java, argBundle)
                } else {
                    // guessOrderType derives the order type from the coordinates-only address
                    // instead of fixing it to PICKUP.
                    val restaurantType = DeliveryAddressUtils.guessOrderType(deliveryAddressSkipScreen)
                    argBundle.putInt("restaurant_type", restaurantType)
                    val deliveryAddress = deliveryAddressSkipScreen
                    argBundle.putString("address", Gson().toJson(deliveryAddress))
                    (activity as? MainActivity)?.loadRestaurantsByAddress(deliveryAddress)
                    // Menu preview
                    navigationHandler.openRootFragment(MenuFragment::class.java, argBundle)
                }
            } else {
                // all other flows map selection
                val mBundle = Bundle()
                // currentDeliveryId goes in only when both the address and its id are non-null; a
                // null address opens the map with an empty bundle.
                if (address?.deliveryLocationId != null) {
                    mBundle.putInt("currentDeliveryId", address.deliveryLocationId!!)
                }
                navigationHandler.openRootFragment(MapFragment::class.java, mBundle)
            }
        }

        /**
         * mainActivity: MainActivity from where to launch the UI request.
         * Opens the start screen according to the app config, then shows the cookie management
         * screen if needed.
         */
        fun openRootFragmentWithChain(mainActivity: MainActivity) {
            // Kiosk builds ignore the app config entirely, and the early return also skips the
            // cookie management check at the end of the method.
            if (BuildConfig.MENU_MODE == Menus.MenuMode.KIOSK) {
                // kiosk: ask the customer's name, then the menu
                return mainActivity.openRootFragment(KioskEnterNameFragment::class.java, null)
            }
            val appConfigServerModel = AppSettings.getInstance().appConfigServerModel
            val addressEntryType = appConfigServerModel.addressEntryType
            // The cookie check sits only in the else branch, so a first start with
            // addressEntryType 1 or 2 never triggers UserDataManagementActivity from here.
            if (addressEntryType == 1
                || addressEntryType == 2
            ) {
                // clean existen root fragments

                mainActivity.clearBackStack()

                val pickRestaurantTypeFragment = PickRestaurantTypeFragment.newInstance(
                    mainActivity.intent.getStringExtra("listDeliveryAddresses")
                )

                mainActivity.openFragment(pickRestaurantTypeFragment)
            } else {
                // Delivery counts as disabled only when the flag is explicitly false; null leaves
                // it enabled.
                val isDeliveryDisabled = appConfigServerModel.deliveryEnabled != null
                        && appConfigServerModel.deliveryEnabled == false
                // Both flags are nullable; == true treats null as off, so at least one must be
                // explicitly true.
                val hasPickupOrDineIn = appConfigServerModel.pickupEnabled == true || appConfigServerModel.dineInEnabled == true

                // Branch order matters. Example: deliveryEnabled false and pickupEnabled true
                // gives the pickup menu; deliveryEnabled null, a GPS fix outside the zone and
                // dineInEnabled true gives the collection screen; deliveryEnabled false with
                // neither pickup nor dine-in gives the default fragment.
                if (isDeliveryDisabled && hasPickupOrDineIn) { // go right to pickup/ dineIn screen
                    goRightToThePickupMenu(mainActivity)
                } else if (LocationSingleton.getInstance().isGPSLocationExist
                    && appConfigServerModel.isOutsideDeliveryZone(
                        LocationSingleton.getInstance().locationInLatLng
                    ) && hasPickupOrDineIn
                ) {
                    // Reached only when a GPS fix exists, that location lies outside the delivery
                    // zone and pickup or dine-in is on.
                    goRightToTheCollectionScreen(mainActivity)
                } else {
                    // Also the fallback when there is no GPS fix, or the fix is inside the
                    // delivery zone.
                    goToDefaultFragment(mainActivity)
                }
                // Check if we have to show cookie management screen, if so get in there
                showCookieManagementScreenIfNeeded(mainActivity)
            }
        }

        /**
         * Runs after the root fragment is opened, so UserDataManagementActivity starts on top of
         * it. Both conditions must hold: the first-start flag in AppSettings and the config's
         * isGDPRCompliance flag.
         */
        private fun showCookieManagementScreenIfNeeded(mainActivity: MainActivity) {
            if (AppSettings.getInstance().isApplicationFirstStart) {
                // if its first start of the application, check if we have to display cookie management screen
                val appConfigServerModel =
                    AppSettings.getInstance().appConfigServerModel
                if (appConfigServerModel.isGDPRCompliance) {
                    mainActivity.startActivity(
                        Intent(
                            mainActivity,
                            UserDataManagementActivity::class.java
                        )
                    )
                }
            }
        }

        /**
         * mainActivity: MainActivity from where to launch the RootFragment.
         * Opens the delivery or pickup chain when the intent asks to skip the restaurant list
         * screen, otherwise the map screen.
         */
        private fun goToDefaultFragment(mainActivity: MainActivity) {
            // If the activity has no intent, the method opens nothing at all, not even the map.
            val intent = mainActivity.intent

            if (intent != null) {
                val appConfigServerModel = AppSettings.getInstance().appConfigServerModel

                // The TypeToken-style closure class supplies the generic List type to Gson; a
                // missing extra gives a null string, for which Gson's fromJson returns null, hence
                // the nullable list.
                val listAddress: List<DeliveryAddressServerModel>? = Gson().fromJson(
                    intent.getStringExtra("listDeliveryAddresses"),
                    WorkflowsCompanionGoToDefaultFragmentAddressServerModelsClosure().type
                )

                // find auto selected address inside list
                val autoSelectedAddress = if (listAddress != null) {
                    // Takes the first address whose autoSelectThisLocation is exactly true; a null
                    // flag counts as not selected, and later matches are ignored.
                    listAddress
                        .firstOrNull { deliveryAddress: DeliveryAddressServerModel -> deliveryAddress.autoSelectThisLocation == true }
                } else {
                    null // Default value if listAddress is `null`
                }

                // Only an auto-selected address that also has coordinates can start the delivery
                // chain; otherwise the pickup checks below decide.
                if (autoSelectedAddress?.coordinates != null) {
                    // Unlike the checks in openRootFragmentWithChain, delivery is active here
                    // unless the flag is explicitly false, so null counts as active.
                    val isDeliveryActive = appConfigServerModel.deliveryEnabled != false
                    val isDisplayDeliveryListActive =
                        appConfigServerModel.displayDeliveryRestaurantListScreen == true
                    val isSkipDeliveryListScreen =
                        intent.getBooleanExtra("skipDeliveryRestaurantScreen", false)

                    // All three must hold. Example: deliveryEnabled null,
                    // displayDeliveryRestaurantListScreen true and the
                    // skipDeliveryRestaurantScreen extra true opens Map then Restaurants; if any
                    // one fails, control falls through to the pickup checks.
                    if (isDeliveryActive && isDisplayDeliveryListActive && isSkipDeliveryListScreen) {
                        val listFragmentClass =
                            listOf<Class<out BaseFragment>>(
                                MapFragment::class.java,
                                RestaurantsFragment::class.java
                            )
                        val argBundle = Bundle()
                        argBundle.putInt(
                            "restaurant_type",
                            RestaurantInfoUtils.DELIVERY
                        )
                        argBundle.putString(
                            "deliveryAddress",
                            Gson().toJson(autoSelectedAddress)
                        )
                        argBundle.putString(
                            "listDeliveryAddresses",
                            intent.getStringExtra("listDeliveryAddresses")
                        )
                        // The auto-selected address must carry a deliveryLocationId; a null id
                        // throws here before anything opens.
                        argBundle.putInt(
                            "currentDeliveryId",
                            autoSelectedAddress.deliveryLocationId!!
                        )
                        // Stored as the current address before the chain opens, so the fragments
                        // in the chain can read it from AppSettings.
                        AppSettings.getInstance()
                            .currentAddress = autoSelectedAddress // set this as the current address
                        // Returning here keeps the pickup branch below from opening a second
                        // chain.
                        return mainActivity.openFragmentsChain(
                            listFragmentClass,
                            true,
                            argBundle
                        )
                    }
                }
                // Pickup counts as enabled when either pickup or dine-in is explicitly true.
                val isPickupEnabled = appConfigServerModel?.pickupEnabled == true
                        || appConfigServerModel?.dineInEnabled == true
                val isDisplayPickupListActive =
                    appConfigServerModel?.displayPickupRestaurantListScreen == true
                val isSkipPickupListScreen = intent.getBooleanExtra(
                    "skipPickupRestaurantScreen",
                    false
                )

                // if pickup is enabled and the pickup restaurant screen is skipped
                if (isPickupEnabled && isDisplayPickupListActive
                    && isSkipPickupListScreen
                ) {
                    val listFragmentClass =
                        listOf<Class<out BaseFragment>>(
                            MapFragment::class.java,
                            RestaurantsFragment::class.java
                        )
                    // bundle
                    val address = RestaurantRxUtils.makeFakeEmptyDeliveryAddress()
                    // The address from makeFakeEmptyDeliveryAddress becomes the current address
                    // and is serialized under deliveryAddress, alongside restaurant_type PICKUP.
                    AppSettings.getInstance().setCurrentAddress(address)
                    val argBundle = Bundle()
                    argBundle.putInt(
                        "restaurant_type",
                        RestaurantInfoUtils.PICKUP
                    )
                    argBundle.putString("deliveryAddress", Gson().toJson(address))
                    argBundle.putString(
                        "listDeliveryAddresses",
                        intent.getStringExtra("listDeliveryAddresses")
                    )

                    // The same Map-then-Restaurants chain as the delivery branch, but with a
                    // pickup bundle and no currentDeliveryId.
                    mainActivity.openFragmentsChain(listFragmentClass, true, argBundle)
                } else {
                    // else fallback original bundle loading screen
                    val argBundle = Bundle()
                    argBundle.putString(
                        "listDeliveryAddresses",
                        intent.getStringExtra("listDeliveryAddresses")
                    )
                    // Fallback when neither skip path applies, including when the intent carries
                    // no skip extras; the key is spelled as it is and must match the map's reading
                    // side.
                    argBundle.putBoolean("animateMapFirtsOpen", true)
                    mainActivity.openRootFragment(MapFragment::class.java, argBundle)
                }
            }
        }

        /**
         * mainActivity: MainActivity from where to launch the RootFragment.
         * Opens the pickup restaurant list or menu on top of the map, with an empty address.
         */
        private fun goRightToTheCollectionScreen(mainActivity: MainActivity) {
            // The map is passed as the chain list beside the root class, unlike
            // goRightToThePickupMenu, which opens a single root fragment.
            val appConfigServerModel = AppSettings.getInstance().appConfigServerModel
            // prepare the chain of fragment to create
            val listFragmentClass = listOf<Class<out BaseFragment>>(MapFragment::class.java)
            // bundle
            val address = RestaurantRxUtils.makeFakeEmptyDeliveryAddress()
            val argBundle = Bundle()
            // Both address keys are set so that RestaurantsFragment (deliveryAddress) and
            // MenuFragment (address) each find the address, whichever one opens.
            argBundle.putString("deliveryAddress", Gson().toJson(address))
            argBundle.putString("address", Gson().toJson(address))
            argBundle.putInt(
                "restaurant_type",
                RestaurantInfoUtils.PICKUP
            )
            // The current address is set here, which goRightToThePickupMenu does not do.
            AppSettings.getInstance().currentAddress = address
            // A null flag counts as false and leads to the menu branch.
            if (appConfigServerModel?.displayPickupRestaurantListScreen == true) {
                // Display the restaurant list
                mainActivity.openRootFragmentsChain(
                    RestaurantsFragment::class.java,
                    listFragmentClass,
                    true,
                    argBundle
                )
            } else {
                // Display the menu
                mainActivity.loadRestaurantsByAddress(address)
                // The restaurant load just above runs only on the menu path; the restaurant list
                // branch does not call it here.
                mainActivity.openRootFragmentsChain(
                    MenuFragment::class.java,
                    listFragmentClass,
                    true,
                    argBundle
                )
            }
        }

        /**
         * mainActivity: MainActivity from where to launch the RootFragment.
         * go right to the pickup/ dineIn restaurant list or menu.
         */
        private fun goRightToThePickupMenu(mainActivity: MainActivity) {
            // The AppSettings current address is left unchanged on this path.
            val appConfigServerModel = AppSettings.getInstance().appConfigServerModel
            val address = RestaurantRxUtils.makeFakeEmptyDeliveryAddress()
            val argBundle = Bundle()
            argBundle.putString("deliveryAddress", Gson().toJson(address))
            argBundle.putString("address", Gson().toJson(address))
            argBundle.putInt(
                "restaurant_type",
                RestaurantInfoUtils.PICKUP
            )
            // A null or false flag goes straight to the menu.
            if (appConfigServerModel?.displayPickupRestaurantListScreen == true) {
                // Display the pickup restaurant list
                mainActivity.openRootFragment(RestaurantsFragment::class.java, argBundle)
            } else {
                // go directly to the menu
                mainActivity.loadRestaurantsByAddress(address)
                // loadRestaurantsByAddress runs first with the same address serialized in the
                // bundle.
                mainActivity.openRootFragment(MenuFragment::class.java, argBundle)
            }
        }

        /**
         * User clicked on Pickup button.
         * activity
         */
        fun onPickupHere(activity: FragmentActivity?) {
            // With no activity nothing happens: no event is logged and no preference is saved.
            if (activity == null) {
                return
            }
            // The collection event is logged before anything else, so it is recorded even if no
            // screen opens later.
            EventTrackerUtils.logCollectionSelected()
            val deliveryAddress = DeliveryAddressServerModel()
            // Coordinates come from LocationSingleton's location and are copied into a new
            // CoordinatesServerModel.
            val coordinates = LocationSingleton.getInstance().location
            deliveryAddress.coordinates =
                CoordinatesServerModel(coordinates.latitude, coordinates.longitude)
            // The current address is set before either screen opens, so both branches see it.
            appSettings().currentAddress = deliveryAddress

            if (appSettings().displayPickupRestaurantListScreen()) {
                // Restaurant pickup screen
                resetCuisineFilter(activity)
                // Only a NavigationHandler can open the list; for any other activity no screen
                // opens, but the delivery preference below is still saved.
                if (activity is NavigationHandler) {
                    activity.openFragment(
                        RestaurantsFragment.newInstance(
                            deliveryAddress,
                            RestaurantInfoUtils.PICKUP
                        )
                    )
                }
            } else {
                // Menu pickup screen
                openMenuRestaurantFragment(activity, deliveryAddress)
            }
            // Runs after either branch, even when neither opened a fragment.
            PreferencesUtils.saveIsDelivery(activity, false)
        }

        private fun openMenuRestaurantFragment(
            activity: Activity,
            deliveryAddress: DeliveryAddressServerModel,
        ) {
            // The order type is derived from the address, which on this path holds only
            // coordinates.
            val restaurantType = DeliveryAddressUtils.guessOrderType(deliveryAddress)
            val argBundle = Bundle()
            argBundle.putInt("restaurant_type", restaurantType)
            argBundle.putString("address", Gson().toJson(deliveryAddress))
            // For an activity that is not a MainActivity, nothing loads and nothing opens.
            if (activity is MainActivity) {
                activity.loadRestaurantsByAddress(deliveryAddress)
                activity.openFragment(MenuFragment::class.java, true, argBundle)
            }
        }

        private fun resetCuisineFilter(activity: FragmentActivity) {
            // ViewModelProviders.of(activity) scopes the ViewModel to the activity, so fragments
            // that ask for it through the same activity share this instance and its filter.
            val vm = ViewModelProviders.of(activity).get(
                CuisineTypeViewModel::class.java
            )

            val liveData = vm.liveData
            // Setting value directly follows LiveData's setValue rule, so this must run on the
            // main thread.
            liveData.value = null
        }

        fun openDeliveryAddressDetails(
            navigationHandler: NavigationHandler,
            deliveryAddress: DeliveryAddressServerModel
        ) {
            // Flags the screen to create a new address and auto-confirm it, with the pin placed at
            // the address's own latLng.
            val mBundle = Bundle()
            mBundle.putString("deliveryAddress", Gson().toJson(deliveryAddress))
            mBundle.putBoolean("create_new_address", true)
            mBundle.putBoolean(
                "auto_confirm_address",
                true
            )
            mBundle.putDouble(
                "pin_latitude",
                (deliveryAddress.latLng.latitude)
            ) // set the location
            mBundle.putDouble(
                "pin_longitude",
                (deliveryAddress.latLng.longitude)
            ) // set the location
            navigationHandler.openFragment(DeliveryAddressFragment::class.java, true, mBundle)
        }

        @JvmStatic
        fun openRootWithDeliveryAddress(
            mainActivity: MainActivity?,
            address: DeliveryAddressServerModel?,
        ) {
            // A null address or activity returns silently without opening anything.
            if (address == null) {
                return
            }
            if (mainActivity == null) {
                return
            }
            val appConfigServerModel = AppSettings.getInstance().appConfigServerModel
            val addressEntryType = appConfigServerModel.addressEntryType
            if (addressEntryType == 1
                || addressEntryType == 2
            ) {
                // The ViewModel is activity-scoped, and the target id is set before the fragment
                // is created, so the fragment can find it in the shared ViewModel.
                val deliveryViewModel = ViewModelProviders.of(mainActivity)
                    .get(DeliveryAddressViewModel::class.java)
                deliveryViewModel.setTargetDeliveryAddressId(address.deliveryLocationId)

                // open root fragment with specific address data
                val pickRestaurantTypeFragment =
                    PickRestaurantTypeFragment.newInstance(null)
                // Unlike openRootScreen, this branch does not clear the back stack and passes null
                // instead of the intent's address list.
                mainActivity.openRootFragment(pickRestaurantTypeFragment)
            } else {
                val mBundle = Bundle()
                // The map gets currentDeliveryId only when the address has an id.
                if (address.deliveryLocationId != null) {
                    mBundle.putInt(
                        "currentDeliveryId",
                        address.deliveryLocationId!!
                    )
                }
                mainActivity.openRootFragment(MapFragment::class.java, mBundle)
            }
        }

        @JvmStatic
        fun openRootFragment(mainActivity: MainActivity?) {
            // A null activity returns silently.
            if (mainActivity == null) {
                return
            }
            val appConfigServerModel = AppSettings.getInstance().appConfigServerModel
            val addressEntryType = appConfigServerModel.addressEntryType
            if (addressEntryType == 1
                || addressEntryType == 2
            ) {
                val pickRestaurantTypeFragment =
                    PickRestaurantTypeFragment.newInstance(null)
                mainActivity.openRootFragment(pickRestaurantTypeFragment)
            } else {
                // The map is created with no arguments here, so no currentDeliveryId or address
                // list reaches it.
                mainActivity.openRootFragment(MapFragment())
            }
        }

        /**
         * Open Settings for the application to be changed.
         * @param context: Activity
         */
        @JvmStatic
        fun openLocationSettings(context: Activity) {
            //Open the specific App Info page:
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // ACTION_APPLICATION_DETAILS_SETTINGS needs a package: URI naming the app; this opens
            // the system App Info page for this app's own package.
            intent.data = Uri.parse("package:" + context.applicationContext.packageName)
            context.startActivity(intent)
        }
    }
}
