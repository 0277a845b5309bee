/*
 * Asks the server for this device's delivery locations near a coordinate and passes the whole
 * response to the view; errors other than unauthorized go to the view as well.
 */
package ie.welvitec.welvitec_android.presentation

import com.arellomobile.mvp.InjectViewState

import ie.welvitec.welvitec_android.presentation.view.GetDeliveryLocationMvpView
import ie.welvitec.welvitec_android.service.rest.MapRestServiceRx

import org.koin.standalone.inject

@InjectViewState
class GetDeliveryLocationPresenter : BasePresenter<GetDeliveryLocationMvpView>() {

    private val mapRestService: MapRestServiceRx by inject()
    /**
     * The device id comes from Koin as a String binding and is sent with each request.
     */
    private val deviceId: String by inject()

    fun getDeliveryLocation(latitude: Double, longitude: Double) {
        rxExecutor.execute(
            method = mapRestService.getDeliveryLocations(deviceId, latitude, longitude),
            onNext = { response -> viewState.onDeliveryLocationLoadSuccess(response) },
            onError = { t ->
                if (!isUnauthorized(t)) {
                    viewState.onDeliveryLocationLoadFailed(t)
                }
            })
    }
}
