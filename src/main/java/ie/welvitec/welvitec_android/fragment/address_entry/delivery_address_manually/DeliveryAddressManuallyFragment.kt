/*
 * Lets the user pick a delivery point by panning a map: the point under the map centre becomes the
 * address coordinates. The map loads asynchronously, so googleMap is null until onMapReady runs
 * and the Next button does nothing before then. On the first ready callback the camera is moved to
 * the location held by LocationSingleton. Next builds an address holding only latitude and
 * longitude and passes it to the address details workflow.
 */
package ie.welvitec.welvitec_android.fragment.address_entry.delivery_address_manually

import android.os.Bundle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import ie.welvitec.welvitec_android.R
import ie.welvitec.welvitec_android.fragment.BaseFragment
import ie.welvitec.welvitec_android.fragment.Workflows
import ie.welvitec.welvitec_android.model.LocationSingleton
import ie.welvitec.welvitec_android.model.net.CoordinatesServerModel
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel
import ie.welvitec.welvitec_android.util.RxUtils
import kotlinx.android.synthetic.main.fragment_delivery_address_manually.*

class DeliveryAddressManuallyFragment : BaseFragment(), OnMapReadyCallback {

    // Set only in onMapReady. It stays null if the map never loads.
    private var googleMap: GoogleMap? = null
    // This is a field of the fragment instance, not of its view. If the view is rebuilt, the new
    // map keeps its default camera instead of jumping back to the stored location.
    private var firstOpen: Boolean = true

    override fun getLayoutResourceId(): Int = R.layout.fragment_delivery_address_manually

    override fun initActions(savedInstanceState: Bundle?) {
        val supportMapFragment: SupportMapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // The callback comes later on the main thread. initActions returns before the map is
        // ready.
        supportMapFragment.getMapAsync(this)

        RxUtils.click(btnNext) { onNext() }
    }


    private fun onNext() {
        // The camera target is the point at the centre of the map, which is where the user panned
        // to. It is null-safe for the case where the map is not ready yet.
        val target: LatLng? = googleMap?.cameraPosition?.target
        if (target != null) {
            // Only the coordinates are filled in. All other address fields keep their defaults and
            // are left for the details screen to collect.
            val deliveryAddress: DeliveryAddressServerModel = DeliveryAddressServerModel()
            val coord: CoordinatesServerModel = CoordinatesServerModel()
            coord.latitude = target.latitude
            coord.longitude = target.longitude
            deliveryAddress.coordinates = coord
            Workflows.openDeliveryAddressDetails(mNavigationHandler, deliveryAddress)

        }

    }

    companion object {
        fun newInstance(): DeliveryAddressManuallyFragment {
            return DeliveryAddressManuallyFragment()
        }
    }

    override fun onMapReady(map: GoogleMap) {
        val settings: UiSettings = map.uiSettings
        settings.isCompassEnabled = false
        // With rotation and the compass turned off the map stays north-up, because the camera set
        // below never sets a bearing.
        settings.isRotateGesturesEnabled = false
        this.googleMap = map

        // Only center on the user's location the first time the map is shown
        if (firstOpen) {
            zoomToSerLocation(map)
            firstOpen = false
        }
    }

    private fun zoomToSerLocation(googleMap: GoogleMap) {

        val cameraPosition: CameraPosition.Builder = CameraPosition.Builder()
        val locationSingleton: LocationSingleton = LocationSingleton.getInstance()
        googleMap.animateCamera(
            CameraUpdateFactory.newCameraPosition(
                cameraPosition.target(locationSingleton.getLocationInLatLng()).zoom(18f).build()
            )
        )
    }

    override fun onResume() {
        super.onResume()
        setTitle(R.string.Address)
    }
}
