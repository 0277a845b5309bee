/*
 * Accepts a name only if it is non-null and has at least two characters after trimming, so " a "
 * fails.
 */
package ie.welvitec.welvitec_android.util;

public final class MiscUtils {

    private MiscUtils() {
    }

    public static boolean isUserNameLongEnough(final CharSequence text) {

        return text != null && text.toString().trim().length() >= 2;
    }

}
