/*
 * Declares the commands a presenter sends to the delivery address search screen, and tells Moxy's
 * view state how to keep each one for views that attach later.
 */
package ie.welvitec.welvitec_android.fragment.address_entry.search_delivery_address

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel
import ie.welvitec.welvitec_android.model.net.place.Place
import ie.welvitec.welvitec_android.presentation.view.BaseMvpVeiw

interface SearchDeliveryAddressView : BaseMvpVeiw {

    /**
     * Only the newest result list is kept, so a recreated screen shows the last search again.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun onSearchAddressSuccess(addressList: List<Place>)

    /**
     * Not stored, so errors reach only views attached right now.
     */
    @StateStrategyType(SkipStrategy::class)
    fun onSearchAddressFailed(throwable: Throwable)

    /**
     * Also not stored: opening details happens at most once, and only on an attached view.
     */
    @StateStrategyType(SkipStrategy::class)
    fun openDeliveryAddressDetails(deliveryAddress: DeliveryAddressServerModel)
}
