/*
 * Lists the three states a Resource can report through its status field.
 */
package ie.welvitec.welvitec_android.common

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
