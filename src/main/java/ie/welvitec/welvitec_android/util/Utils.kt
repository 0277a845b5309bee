/*
 * Helpers that turn outside address data into delivery address fields and open the phone dialer.
 * The two fillDeliveryAddressByNewAddressLayout overloads walk the geocoded address components in
 * list order and match each one by its type tag. They join route names into a street string and
 * copy the number, town and postal code into the target; one overload writes to the server model
 * and the other to an android.location.Address. fillDeliveryAddressByNewAddressEntry instead
 * splits a place description and assigns its parts by position. Every fill method changes the
 * object passed in and returns nothing.
 */
package ie.welvitec.welvitec_android.util

import android.content.Context
import android.content.Intent
import android.location.Address
import android.net.Uri
import android.text.TextUtils

import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel
import ie.welvitec.welvitec_android.model.net.geo.GeoAddress
import ie.welvitec.welvitec_android.model.net.place.Place

class Utils {
    companion object {
        @JvmStatic
        fun startCallFromPhoneNumber(context: Context, phoneNumber: String) {
            // An empty number returns early, so no activity is started.
            if (TextUtils.isEmpty(phoneNumber)) {
                return
            }

            // ACTION_DIAL opens the dialer with the number filled in from the tel: URI but does
            // not place the call itself.
            val callIntent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:${phoneNumber}")
            }
            context.startActivity(callIntent)
        }

        fun fillDeliveryAddressByNewAddressLayout(
            geoAddress: GeoAddress,
            newDeliveryAddress: DeliveryAddressServerModel
        ) {

            val streetBuilder = StringBuilder()

            val addressComponent = geoAddress.addressComponents
            if (addressComponent != null) {
                // The when takes only the first branch that matches, so a component tagged with
                // several types fills a single field.
                for (component in addressComponent) {
                    when {
                        component.types.contains("street_number") -> {
                            if (streetBuilder.length > 0) {
                                streetBuilder.append(" ")
                            }
                            // The street number goes into building, not into the street text.
                            newDeliveryAddress.building = component.longName
                        }
                        // Route names are joined with single spaces, so routes "Main" and "Street"
                        // give "Main Street".
                        component.types.contains("route") -> {
                            if (streetBuilder.length > 0) {
                                streetBuilder.append(" ")
                            }
                            streetBuilder.append(component.longName)
                        }
                        // Locality always overwrites town. Sublocality fills town only while town
                        // is still null or empty, so with sublocality "Ranelagh" listed before
                        // locality "Dublin" the result is "Dublin".
                        component.types.contains("locality") -> newDeliveryAddress.town =
                            component.longName
                        component.types.contains("sublocality_level_1") && newDeliveryAddress.town.isNullOrEmpty() -> {
                            newDeliveryAddress.town = component.longName
                        }
                        component.types.contains("postal_code") -> {
                            newDeliveryAddress.postCode = component.longName
                        }
                    }
                }
            }
            // Street is always assigned, even when components are null or no route matched, which
            // leaves it empty.
            newDeliveryAddress.street = streetBuilder.toString()
        }

        /**
         * Does the same walk for an Android Address: number into subThoroughfare, town into
         * subAdminArea and street into thoroughfare.
         */
        fun fillDeliveryAddressByNewAddressLayout(geoAddress: GeoAddress, newDeliveryAddress: Address) {
            val streetBuilder = StringBuilder()

            val addressComponent = geoAddress.addressComponents
            if (addressComponent != null) {
                for (component in addressComponent) {
                    when {
                        component.types.contains("street_number") -> {
                            if (streetBuilder.length > 0) {
                                streetBuilder.append(" ")
                            }
                            newDeliveryAddress.subThoroughfare = component.longName
                        }
                        component.types.contains("route") -> {
                            if (streetBuilder.length > 0) {
                                streetBuilder.append(" ")
                            }
                            streetBuilder.append(component.longName)
                        }
                        component.types.contains("locality") -> newDeliveryAddress.subAdminArea =
                            component.longName

                        component.types.contains("sublocality_level_1") && newDeliveryAddress.subAdminArea.isNullOrEmpty() -> {
                            newDeliveryAddress.subAdminArea = component.longName
                        }
                        component.types.contains("postal_code") -> {
                            newDeliveryAddress.postalCode = component.longName
                        }
                        // Only this overload maps postal_town, and it maps it to adminArea.
                        component.types.contains("postal_town") -> {
                            newDeliveryAddress.adminArea = component.longName
                        }
                    }
                }
            }
            newDeliveryAddress.thoroughfare = streetBuilder.toString()
        }

        fun fillDeliveryAddressByNewAddressEntry(
            place: Place,
            newDeliveryAddress: DeliveryAddressServerModel
        ) {
            // Parts are taken from the front. For "12, Main St, Dublin, Ireland" there are 4
            // parts, giving building "12", street "Main St" and town "Dublin", and the rest is
            // ignored. With more than 10 parts nothing is set, and fields that are not assigned
            // keep their earlier values.
            val components = place.description.split(", ")
            val length = components.size
            if (length == 1) {
                newDeliveryAddress.town = components[0]
            }
            else if (length == 2) {
                newDeliveryAddress.street = components[0]
                newDeliveryAddress.town = components[1]
            }
            else if (3 <= length && 10 >= length) {
                newDeliveryAddress.building = components[0]
                newDeliveryAddress.street = components[1]
                newDeliveryAddress.town = components[2]
            }
        }
    }
}
