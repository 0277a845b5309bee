/*
 * Opens directions to a restaurant when the user confirms a two-button dialog. The negative button
 * only closes the dialog. The positive button closes it, reads the position held by
 * LocationSingleton and the restaurant's coordinates, and passes a maps directions URL to whatever
 * app handles ACTION_VIEW.
 */
package ie.welvitec.welvitec_android.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

import ie.welvitec.welvitec_android.dao.model.RestaurantDetails
import ie.welvitec.welvitec_android.model.LocationSingleton
import ie.welvitec.welvitec_android.util.dialogs.TwoButtonDialogListener

class MenuHeaderViewOpenGoogleMapDirectionsClosure internal constructor(private val restaurantDetails: RestaurantDetails, private val context: Context) : TwoButtonDialogListener {

    override fun onNegativeClick(dialog: DialogInterface) {
        dialog.dismiss()
    }

    override fun onPositiveClick(dialog: DialogInterface) {
        dialog.dismiss()
        val locationSingleton = LocationSingleton.getInstance()
        val locationInLatLng = locationSingleton.locationInLatLng

        // If there is no stored position, or the restaurant has no coordinates, the dialog still
        // closes but nothing is launched.
        if(locationInLatLng == null){
            return
        }

        val fromLat = locationInLatLng.latitude
        val fromLong = locationInLatLng.longitude

        if(restaurantDetails.latitude == null || restaurantDetails.longitude == null){
            return
        }

        val toLat = restaurantDetails.latitude
        val toLong = restaurantDetails.longitude

        // saddr and daddr are each filled as a "lat,long" pair, so the maps page opens with both
        // start and end already set.
        val uri = Uri.parse("http://maps.google.com/maps?f=d&saddr=$fromLat,$fromLong&daddr=$toLat,$toLong")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        context.startActivity(intent)
    }
}
