/*
 * Saves a delivery address on the server and, once the server accepts it, stores it as the current
 * address in app settings before telling the view. Adding keeps the id the server returns, while
 * editing sends the id the address already has. Errors other than unauthorized reach the view.
 */
package ie.welvitec.welvitec_android.presentation

import com.arellomobile.mvp.InjectViewState

import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel
import ie.welvitec.welvitec_android.presentation.view.DeliveryAddressMvpView
import ie.welvitec.welvitec_android.service.rest.MapRestServiceRx

import org.koin.standalone.inject

@InjectViewState
class DeliveryAddressPresenter : BasePresenter<DeliveryAddressMvpView>() {

    private val mapRestService: MapRestServiceRx by inject()

    /**
     * @param autoConfirm - true when the address comes from the search or the map pin: select it at once
     */
    fun addDeliveryLocation(address: DeliveryAddressServerModel, autoConfirm: Boolean) {
        if (autoConfirm) {
            // Only sets the flag: with autoConfirm false the address keeps whatever value it
            // already had.
            address.autoSelectThisLocation = true
        }
        // The address is saved locally only after the server answers, with response.data as its
        // id.
        rxExecutor.execute(
            method = mapRestService.addDeliveryLocation(address),
            onNext = { response ->
                address.deliveryLocationId = response.data
                appSettings.currentAddress = address
                appSettings.save()
                viewState.onAddDeliveryAddressSuccess(address)
            },
            onError = { t -> onFailed(t) })
    }

    fun editDeliveryLocation(address: DeliveryAddressServerModel) {
        // A null deliveryLocationId is sent as 0.
        rxExecutor.execute(
            method = mapRestService.updateDeliveryLocation(address.deliveryLocationId ?: 0, address),
            onNext = {
                appSettings.currentAddress = address
                appSettings.save()
                viewState.onAddDeliveryAddressSuccess(address)
            },
            onError = { t -> onFailed(t) })
    }

    private fun onFailed(t: Throwable) {
        if (!isUnauthorized(t)) {
            viewState.onChangeDeliveryAddressFailed(t)
        }
    }
}
