/*
 * Shows the screen where the user picks delivery or collect/dine-in, with buttons shaped by the
 * server app config in AppSettings. On setup it picks a background drawable, then fills the
 * activity-scoped delivery address view model from JSON passed in the arguments, but only if that
 * model is still empty. Each onResume rebuilds the collect button, the delivery buttons and the
 * "or" separator, so changes made on the address screens show on return. Delivery opens either the
 * restaurant list or, after asking MainActivity to load restaurants for the address, the menu
 * directly.
 */
package ie.welvitec.welvitec_android.fragment.address_entry

import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ie.welvitec.welvitec_android.MainActivity
import ie.welvitec.welvitec_android.NavigationHandler
import ie.welvitec.welvitec_android.R
import ie.welvitec.welvitec_android.fragment.BaseFragment
import ie.welvitec.welvitec_android.fragment.Workflows
import ie.welvitec.welvitec_android.fragment.address_entry.change_delivery_address.ChangeTargetDeliveryAddressFragment
import ie.welvitec.welvitec_android.fragment.address_entry.search_delivery_address.SearchDeliveryAddressFragment
import ie.welvitec.welvitec_android.fragment.menu.menu.MenuFragment
import ie.welvitec.welvitec_android.fragment.restaurans.RestaurantsFragment
import ie.welvitec.welvitec_android.misc.RestaurantInfoUtils
import ie.welvitec.welvitec_android.model.AppSettings
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel
import ie.welvitec.welvitec_android.util.displayDeliveryRastaurantListScreen
import ie.welvitec.welvitec_android.util.RxUtils
import ie.welvitec.welvitec_android.view_model.CuisineTypeViewModel
import ie.welvitec.welvitec_android.view_model.DeliveryAddressViewModel

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.fragment_pick_restaurant_type.*

class PickRestaurantTypeFragment : BaseFragment() {
    @LayoutRes
    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_pick_restaurant_type
    }

    override fun initActions(savedInstanceState: Bundle?) {
        var bg: Int? = null
        try {
            // getIdentifier returns 0 when no drawable named address_bg exists, so both a null
            // context and a missing drawable fall back to the splash background below.
            bg = context?.resources?.getIdentifier("address_bg", "drawable", context?.packageName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (bg != null && bg != 0) {
            clContainer.setBackgroundResource(bg)
        } else {
            clContainer.setBackgroundResource(R.drawable.back_splash_with_label)
        }

        // get delivery addresses
        val deliveryAddressViewModel = deliveryAddressesViewModel
        // An address list already held by the shared view model takes priority over the JSON in
        // the arguments.
        if (deliveryAddressViewModel.getAddressList().isEmpty()) {
            // The double negative means the JSON is parsed only when arguments exist and contain
            // the key.
            if (!(arguments == null || !arguments!!.containsKey(KEY_DELIVERY_ADDRESSES))) {
                // The TypeToken keeps the generic element type so Gson builds
                // DeliveryAddressServerModel objects rather than generic maps.
                val deliveryAddressListType = object : TypeToken<List<DeliveryAddressServerModel>>() {}.type
                val gson = Gson()
                val addressList = gson.fromJson<List<DeliveryAddressServerModel>>(arguments!!.getString(KEY_DELIVERY_ADDRESSES), deliveryAddressListType)
                // Gson returns null for a null JSON string, which happens when newInstance
                // received null.
                if (addressList != null) {
                    deliveryAddressViewModel.setList(addressList)
                }
            }
        }
    }

    override fun initToolbar(toolbar: Toolbar) {
        super.initToolbar(toolbar)
        // Overlap mode plus a transparent toolbar lets the background image show behind the
        // toolbar.
        mNavigationHandler.setToolbarMode(NavigationHandler.ToolbarMode.OVERLAP)
        mToolbar.setBackgroundResource(android.R.color.transparent)
    }

    private fun updateDeliveryState() {
        // Only an explicit false hides delivery; a missing config or a null flag leaves the
        // delivery button visible.
        if (AppSettings.getInstance().appConfigServerModel?.deliveryEnabled == false) {
            btnDeliver.visibility = View.GONE
            btnChangeAddress.visibility = View.GONE
            return
        } else {
            btnDeliver.visibility = View.VISIBLE
        }

        val address = deliveryAddressesViewModel.targetDeliveryAddress
        // With no target address the main button leads to the address search, and no
        // change-address button is shown.
        if (address == null) {
            btnChangeAddress.visibility = View.GONE
            btnDeliver.text = getString(R.string.Add_address_for_delivery)
            RxUtils.click(btnDeliver, Consumer {
                mNavigationHandler.openFragment(SearchDeliveryAddressFragment.newInstance())
            })
        } else {
            RxUtils.click(btnChangeAddress, Consumer {
                mNavigationHandler.openFragment(ChangeTargetDeliveryAddressFragment.newInstance())
            })
            RxUtils.click(btnDeliver, Consumer {
                openDeliveryFragment(address)
            })
            btnDeliver.text = getString(R.string.Delivery)
            btnChangeAddress.visibility = View.VISIBLE
            // The change-address button shows the current target address as its label.
            btnChangeAddress.text = address.toAddressLine()
        }
    }


    private fun openDeliveryFragment(address: DeliveryAddressServerModel) {
        // Clears the cuisine selection held in the activity's view model before a new delivery
        // flow starts.
        val viewModel = ViewModelProviders.of(activity!!).get(CuisineTypeViewModel::class.java)
        viewModel.liveData.value = null

        val appSettings = AppSettings.getInstance()
        if (appSettings.displayDeliveryRastaurantListScreen()) {
            mNavigationHandler.openFragment(RestaurantsFragment.newInstance(address, 0))
        } else {
            val bundle = Bundle()
            // The menu screen receives the delivery type and the address as JSON in its arguments.
            bundle.putInt("restaurant_type", RestaurantInfoUtils.DELIVERY)

            val gson = Gson()
            bundle.putString("address", gson.toJson(address))

            // Restaurant loading for the address is requested before the menu fragment opens.
            if (activity is MainActivity) {
                (activity as MainActivity).loadRestaurantsByAddress(address)
            }
            mNavigationHandler.openFragment(MenuFragment::class.java, true, bundle)
        }
    }

    override fun onResume() {
        super.onResume()
        updateCollectState()
        updateDeliveryState()
        mToolbar.title = ""

        // if one of the buttons hidden - remove "or/ili" label
        val appConfigServerModel = AppSettings.getInstance().appConfigServerModel
        // Hides the separator when either option is explicitly disabled, e.g. deliveryEnabled true
        // and pickupEnabled false gives GONE.
        llOrContainer.visibility = if (appConfigServerModel?.deliveryEnabled == false || appConfigServerModel?.pickupEnabled == false) View.GONE else View.VISIBLE
    }

    private fun updateCollectState() {
        RxUtils.click(btnCollect, Consumer {
            Workflows.onPickupHere(activity)
        })

        val appConfigServerModel = AppSettings.getInstance().appConfigServerModel
        // With no config the collect button keeps the visibility and text from its layout.
        if(appConfigServerModel != null) {
            // Pickup
            btnCollect.visibility = if (appConfigServerModel.pickupEnabled == false) View.GONE else View.VISIBLE
            // Dine-in
            val dineInEnabled = appConfigServerModel.dineInEnabled == true
            // A null pickup flag counts as false here, yet the button stays visible because it is
            // only hidden on an explicit false.
            val pickupEnabled = appConfigServerModel.pickupEnabled == true
            // Example: dine-in true and pickup true gives Collect_DineIn; dine-in true and pickup
            // null gives Dine_In; dine-in false gives Collect.
            val collectTitle = when {
                dineInEnabled && pickupEnabled -> getString(R.string.Collect_DineIn)
                dineInEnabled && !pickupEnabled -> getString(R.string.Dine_In)
                else -> getString(R.string.Collect)
            }
            btnCollect.text = collectTitle
        }
    }

    // Fetched from the activity's provider on each access, so every fragment of that activity
    // shares one instance; it needs the fragment to be attached.
    private val deliveryAddressesViewModel: DeliveryAddressViewModel
        get() =  ViewModelProviders.of(activity!!).get(DeliveryAddressViewModel::class.java)

    companion object {
        private const val KEY_DELIVERY_ADDRESSES = "delivery_addresses"
        @JvmStatic
        fun newInstance(deliveryAddressesJson: String?): BaseFragment {
            val bundle = Bundle()
            bundle.putString(
                KEY_DELIVERY_ADDRESSES,
                deliveryAddressesJson
            )

            val fragment = PickRestaurantTypeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
