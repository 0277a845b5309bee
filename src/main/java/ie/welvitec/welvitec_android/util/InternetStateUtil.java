/*
 * Answers whether the device currently has a connected active network, using ConnectivityManager.
 */
package ie.welvitec.welvitec_android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class InternetStateUtil {
    private InternetStateUtil() {
    }

    public static boolean hasNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service counts as offline.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the result is null. A network that exists but is not yet
        // connected is not counted.
        return networkInfo != null && networkInfo.isConnected();
    }
}
