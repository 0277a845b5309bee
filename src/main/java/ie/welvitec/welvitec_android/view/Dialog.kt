/*
 * Empty class with an empty companion object and no members of its own.
 */
package ie.welvitec.welvitec_android.view

class Dialog {
    companion object
}
