/*
 * Address search screen: typed text goes to the presenter, matching places fill the list, and
 * tapping one leads to the address details. The places list is shared with the adapter and
 * refilled in place, so click positions index it. Selecting a place asks the presenter for its
 * details. The presenter then calls openDeliveryAddressDetails, which hands over to Workflows. A
 * failed search or detail lookup empties the list, and a separate button opens manual address
 * entry instead.
 */
package ie.welvitec.welvitec_android.fragment.address_entry.search_delivery_address

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import ie.welvitec.welvitec_android.R
import ie.welvitec.welvitec_android.adapter.BaseRecyclerAdapter
import ie.welvitec.welvitec_android.fragment.BaseFragment
import ie.welvitec.welvitec_android.fragment.Workflows
import ie.welvitec.welvitec_android.fragment.address_entry.delivery_address_manually.DeliveryAddressManuallyFragment
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel
import ie.welvitec.welvitec_android.model.net.place.Place
import ie.welvitec.welvitec_android.util.RxUtils
import ie.welvitec.welvitec_android.util.setRxTextChangeListener
import kotlinx.android.synthetic.main.fragment_search_delivery_address.*

class SearchDeliveryAddressFragment : BaseFragment(), SearchDeliveryAddressView {

    // Set by Moxy through the presenter binder.
    @InjectPresenter
    lateinit var presenter: SearchDeliveryAddressPresenter

    // The same instance is passed to the adapter, so it is cleared and refilled, never replaced.
    private val places = ArrayList<Place>()

    companion object {
        fun newInstance(): SearchDeliveryAddressFragment {
            return SearchDeliveryAddressFragment()
        }
    }

    override fun getLayoutResourceId(): Int = R.layout.fragment_search_delivery_address

    override fun initActions(savedInstanceState: Bundle?) {
        rvPlaces.layoutManager = LinearLayoutManager(context)
        rvPlaces.adapter = DeliveryAddressAdapter(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The adapter position indexes places directly.
                presenter.selectPlace(places[position])
            }

            override fun onItemLongClick(position: Int) {}
        }, places)

        etSearchAddress.setRxTextChangeListener { presenter.searchAddress(it) }

        RxUtils.click(btnEnterAddressManually) {
            mNavigationHandler.openFragment(DeliveryAddressManuallyFragment.newInstance())
        }
    }

    override fun onSearchAddressSuccess(addressList: List<Place>) {
        places.clear()
        places.addAll(addressList)
        rvPlaces.adapter?.notifyDataSetChanged()
    }

    override fun onSearchAddressFailed(throwable: Throwable) {
        // Failures appear as an empty result with no message.
        onSearchAddressSuccess(emptyList())
    }

    override fun openDeliveryAddressDetails(deliveryAddress: DeliveryAddressServerModel) {
        Workflows.openDeliveryAddressDetails(mNavigationHandler, deliveryAddress)
    }

    override fun onResume() {
        super.onResume()
        // The title is set again on each resume.
        setTitle(R.string.Address)
    }
}
