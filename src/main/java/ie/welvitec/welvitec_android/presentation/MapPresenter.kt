/*
 * Turns the map pin's coordinate into an address and registers delivery locations. Each lookup
 * waits ADDRESS_REQUEST_DELAY_MS before reverse geocoding, and a newer call or cancelUpdateAddress
 * disposes the pending one, so a burst of pin moves yields one request. The first geocoding result
 * fills an Android Address set to the pin's coordinates.
 */
package ie.welvitec.welvitec_android.presentation

import android.location.Address

import com.arellomobile.mvp.InjectViewState

import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel
import ie.welvitec.welvitec_android.presentation.view.MapMvpView
import ie.welvitec.welvitec_android.service.rest.GeoCodingRestServiceRx
import ie.welvitec.welvitec_android.service.rest.MapRestServiceRx
import ie.welvitec.welvitec_android.util.Utils

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.Locale
import java.util.concurrent.TimeUnit

import org.koin.standalone.inject

@InjectViewState
class MapPresenter : BasePresenter<MapMvpView>() {

    companion object {
        private const val ADDRESS_REQUEST_DELAY_MS = 500L
        /**
         * Geocoding result_type filter for street addresses or routes, separated by a pipe.
         */
        private const val GEO_CODE_RESULT_TYPE = "street_address|route"
    }

    private val geoCodingRestService: GeoCodingRestServiceRx by inject()
    private val mapRestService: MapRestServiceRx by inject()

    private var addressDisposable: Disposable? = null

    /**
     * Looks up the address at the map pin; repeated calls while the map moves replace the previous one
     */
    fun getAddressFromCoordinate(latitude: Double, longitude: Double) {
        // Moves at 0, 200 and 400 ms cancel the first two waits, so only the request started at
        // 400 ms runs, at 900 ms.
        cancelUpdateAddress()
        // No result raises an error, so an address that is not found reaches onLoadAddressFailed.
        addressDisposable = rxExecutor.execute(
            method = Observable.timer(ADDRESS_REQUEST_DELAY_MS, TimeUnit.MILLISECONDS)
                .flatMap { geoCodingRestService.getGeoCodeByLocation("$latitude,$longitude", GEO_CODE_RESULT_TYPE) }
                .map { response ->
                    val geoAddress = response.results?.firstOrNull() ?: throw IllegalStateException("address not found")
                    val address = Address(Locale.ENGLISH)
                    address.latitude = latitude
                    address.longitude = longitude
                    Utils.fillDeliveryAddressByNewAddressLayout(geoAddress, address)
                    address
                },
            onNext = { address: Address -> viewState.onLoadAddressSuccess(address) },
            onError = { t -> viewState.onLoadAddressFailed(t) })
    }

    fun cancelUpdateAddress() {
        addressDisposable?.dispose()
        // Cleared so that a second cancel does nothing.
        addressDisposable = null
    }

    fun addDeliveryLocation(address: DeliveryAddressServerModel) {
        rxExecutor.execute(
            method = mapRestService.addDeliveryLocation(address),
            onNext = { response -> viewState.onDeliveryAddressAddSuccess(response) },
            onError = { t ->
                if (!isUnauthorized(t)) {
                    // Lookup errors all go to the view, but unauthorized add errors are left out
                    // here.
                    viewState.onDeliveryAddressAddFailed(t)
                }
            })
    }
}
