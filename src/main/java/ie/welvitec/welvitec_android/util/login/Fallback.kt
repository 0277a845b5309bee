/*
 * Lists fallback options, each holding its string form in type.
 */
package ie.welvitec.welvitec_android.util.login

enum class Fallback(val type: String) {
    PHONECALL("PhoneCall"),
    NONE("None")
}
