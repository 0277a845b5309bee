/*
 * Gson wrapper whose result field holds one place's details as a GeoAddress.
 */
package ie.welvitec.welvitec_android.model.net.place

import ie.welvitec.welvitec_android.model.net.geo.GeoAddress

data class PlaceDetails(val result: GeoAddress)
