/*
 * Runs two Google Places requests through rxExecutor and reports the results to the view.
 * searchAddress sends the typed query with the current location, a 50 km radius, the app language
 * and the API key, and passes the matching places on. selectPlace fetches the chosen place's
 * details and builds a DeliveryAddressServerModel from them. It fills the address fields one of
 * two ways, depending on the configuration's isNewAddressLayout, and asks the view to open it.
 * Errors from either request go to onSearchAddressFailed.
 */
package ie.welvitec.welvitec_android.fragment.address_entry.search_delivery_address

import com.arellomobile.mvp.InjectViewState

import ie.welvitec.welvitec_android.WelvitecApplication
import ie.welvitec.welvitec_android.model.LocationSingleton
import ie.welvitec.welvitec_android.model.net.CoordinatesServerModel
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel
import ie.welvitec.welvitec_android.model.net.place.Place
import ie.welvitec.welvitec_android.presentation.BasePresenter
import ie.welvitec.welvitec_android.service.rest.GooglePlacesApi
import ie.welvitec.welvitec_android.util.LanguageSelectHelper
import ie.welvitec.welvitec_android.util.Utils

import org.koin.standalone.inject

/**
 * Address search by Google Places: the places matching the text typed, then the details of the place chosen
 */
@InjectViewState
class SearchDeliveryAddressPresenter : BasePresenter<SearchDeliveryAddressView>() {

    companion object {
        /**
         * In meters, so 50,000 is 50 km around the current location.
         */
        private const val SEARCH_RADIUS_METERS = 50000
        /**
         * Detail requests ask only for these two comma-separated fields.
         */
        private const val PLACE_DETAIL_FIELDS = "address_component,geometry"
    }

    private val googlePlacesApi: GooglePlacesApi by inject()

    /**
     * Read on every call, so a configuration loaded later is picked up; without one the key is an
     * empty string.
     */
    private val apiKey: String
        get() = appSettings.appConfigServerModel?.googleMapsApiKey ?: ""

    fun searchAddress(query: String) {
        val location = LocationSingleton.getInstance().getLocation()
        // The location is sent as "latitude,longitude", e.g. "53.35,-6.26", and only the places
        // list inside the response reaches the view.
        rxExecutor.execute(
            method = googlePlacesApi.findPlace(GooglePlacesApi.FIND_PLACE_BASE_URL, query,
                    "${location.latitude},${location.longitude}", SEARCH_RADIUS_METERS,
                    LanguageSelectHelper.getLanguage(WelvitecApplication.getContext()), apiKey),
            onNext = { places -> viewState.onSearchAddressSuccess(places.places) },
            onError = { t -> viewState.onSearchAddressFailed(t) })
    }

    fun selectPlace(place: Place) {
        // Coordinates are set only when the details carry a geometry with a location. Comparing
        // isNewAddressLayout to true treats a missing configuration or flag as false. A failed
        // detail lookup is reported the same way as a failed search.
        rxExecutor.execute(
            method = googlePlacesApi.getPlaceDetail(GooglePlacesApi.GET_DETAILS_BASE_URL, place.id, PLACE_DETAIL_FIELDS, apiKey),
            onNext = { details ->
                val geoAddress = details.result
                val address = DeliveryAddressServerModel()
                geoAddress.geometry?.location?.let { address.coordinates = CoordinatesServerModel(it.lat, it.lng) }
                if (appSettings.appConfigServerModel?.isNewAddressLayout == true) {
                    // This path fills the address from the detail result.
                    Utils.fillDeliveryAddressByNewAddressLayout(geoAddress, address)
                } else {
                    // This path fills the address from the chosen search result, so here the
                    // details contribute only the coordinates.
                    Utils.fillDeliveryAddressByNewAddressEntry(place, address)
                }
                viewState.openDeliveryAddressDetails(address)
            },
            onError = { t -> viewState.onSearchAddressFailed(t) })
    }
}
