/*
 * Wraps one Location, and as a data class compares equal whenever the coordinates match.
 */
package ie.welvitec.welvitec_android.model.net.place

data class Geometry(val location: Location)
