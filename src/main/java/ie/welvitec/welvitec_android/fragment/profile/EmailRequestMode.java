/*
 * Integer constants for three levels of asking the user for an email address.
 */
package ie.welvitec.welvitec_android.fragment.profile;

public class EmailRequestMode {
    public final static int DO_NOT_REQUEST = 0;
    public final static int REQUEST = 1; // not required
    public final static int REQUIRE = 2;
}
