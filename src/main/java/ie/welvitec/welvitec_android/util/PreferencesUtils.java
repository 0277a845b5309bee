/*
 * Stores and reads one boolean flag, whether the app runs in delivery mode, in a private
 * preferences file.
 */
package ie.welvitec.welvitec_android.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {

    public static final String PREFERENCES_NAME = "welvitec_prefs";
    public static final String IS_DELIVERY = "is_delivery";

    public static void saveIsDelivery(Context context, boolean isDeliveryApp) {

        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(IS_DELIVERY, isDeliveryApp);
        // apply writes to disk asynchronously, but restoreIsDelivery sees the in-memory value at
        // once.
        editor.apply();
    }

    public static boolean restoreIsDelivery(Context context) {

        SharedPreferences settings = context.getSharedPreferences(PREFERENCES_NAME,Context.MODE_PRIVATE);

        // Returns false until saveIsDelivery has been called.
        return settings.getBoolean(IS_DELIVERY, false);
    }
}
