/*
 * Lists the saved delivery addresses and lets the user pick one as the delivery target. The add
 * button opens the address search screen instead. Picking a row asks the host activity to load
 * restaurants for that address if it is a MainActivity, stores the address id as the target in the
 * shared view model, then closes this screen. The row that is the current target gets the marker.
 */
package ie.welvitec.welvitec_android.fragment.address_entry.change_delivery_address

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import ie.welvitec.welvitec_android.MainActivity
import ie.welvitec.welvitec_android.R
import ie.welvitec.welvitec_android.adapter.BaseRecyclerAdapter
import ie.welvitec.welvitec_android.fragment.BaseFragment
import ie.welvitec.welvitec_android.fragment.address_entry.search_delivery_address.SearchDeliveryAddressFragment
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel
import ie.welvitec.welvitec_android.util.RxUtils
import ie.welvitec.welvitec_android.view_model.DeliveryAddressViewModel
import kotlinx.android.synthetic.main.fragment_change_target_delivery_address.*

class ChangeTargetDeliveryAddressFragment : BaseFragment() {

    companion object {
        fun newInstance(): ChangeTargetDeliveryAddressFragment {
            return ChangeTargetDeliveryAddressFragment()
        }
    }

    override fun getLayoutResourceId(): Int = R.layout.fragment_change_target_delivery_address

    override fun initActions(savedInstanceState: Bundle?) {
        RxUtils.click(btnAddNewDeliveryAddress) {
            mNavigationHandler.openFragment(SearchDeliveryAddressFragment.newInstance())
        }
        initAddressList()
    }

    private fun initAddressList() {
        // The view model is scoped to the activity, not to this fragment, so the address list and
        // target id are shared with any screen that gets it from the same activity. The non-null
        // assertion throws if the fragment is not attached.
        val deliveryAddressViewModel: DeliveryAddressViewModel = ViewModelProviders.of(activity!!).get<DeliveryAddressViewModel>(
            DeliveryAddressViewModel::class.java)
        val addressList = deliveryAddressViewModel.getAddressList()
        rvAddressList.layoutManager = LinearLayoutManager(context)
        // The same addressList instance backs both the adapter and the click handler, so a tapped
        // position indexes the list that is on screen. The last argument is the current target's
        // id, or null when no target address is set.
        rvAddressList.adapter = ChangeDeliveryAddressAdapter(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val deliveryAddress: DeliveryAddressServerModel = addressList[position]

                val currentActivity = activity
                if (currentActivity is MainActivity) {
                    currentActivity.loadRestaurantsByAddress(
                        deliveryAddress
                    )
                }


                deliveryAddressViewModel.setTargetDeliveryAddressId(deliveryAddress.deliveryLocationId)

                mNavigationHandler.closeFragment(this@ChangeTargetDeliveryAddressFragment)
            }

            override fun onItemLongClick(position: Int) {}
        }, addressList, deliveryAddressViewModel.targetDeliveryAddress?.deliveryLocationId)
    }

    override fun onResume() {
        super.onResume()
        setTitle(R.string.Change_delivery_address)
    }
}
