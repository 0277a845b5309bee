/*
 * Holds a latitude and longitude as Doubles, with no range checks on either value.
 */
package ie.welvitec.welvitec_android.model.net.place

data class Location(val lat: Double, val lng: Double)
