/*
 * Holds the two menu modes, mobile and kiosk, as a nested enum.
 */
package ie.welvitec.welvitec_android.misc;

public abstract class Menus {
    public enum MenuMode {
        MOBILE,
        KIOSK
    }
}
