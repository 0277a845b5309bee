/*
 * Gives Moxy a new SearchDeliveryAddressView$$State to act as the view state, the object through
 * which the presenter's viewState calls reach the view.
 */
package ie.welvitec.welvitec_android.fragment.address_entry.search_delivery_address

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `SearchDeliveryAddressPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        `SearchDeliveryAddressView$$State`()
}
