/*
 * Wraps one private preferences file holding the user's data-use choices and the last tip and
 * payment method; the tip and payment method are stored as Gson JSON strings. A single instance is
 * created lazily from the application object and reused. Save methods ignore null inputs, and
 * retrieve methods return null when nothing is stored. The remove methods clear the stored tip and
 * payment data and leave both data-use flags untouched.
 */
package ie.welvitec.welvitec_android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ie.welvitec.welvitec_android.WelvitecApplication;
import ie.welvitec.welvitec_android.dao.model.RestaurantTipItem;
import ie.welvitec.welvitec_android.model.net.PaymentAccountServerModel;

import java.lang.reflect.Type;

public class SharedPreferenceManager {

    private SharedPreferenceManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The field is public, so callers can read or edit the file directly with any key.
     */
    public SharedPreferences preferences;

    private static SharedPreferenceManager INSTANCE = null;

    private static final String PREFERENCES_FILE = "ie_welvitec_preferences";
    private static final String TIP_AMOUNT_KEY = "tip_amount";
    private static final String PAYMENT_METHOD_KEY = "payment_method";
    private static final String FUNCTIONAL_DATA_SELECTED = "functional_data_selected";
    private static final String PERFORMANCE_DATA_SELECTED = "performance_data_selected";
    private static final String DEFAULT_STRING = "";

    public static SharedPreferenceManager getInstance() {

        if (INSTANCE == null) {
            // Built on the first call, which opens the file through the application object.
            INSTANCE = new SharedPreferenceManager(WelvitecApplication.getApplication().getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE));
        }

        return INSTANCE;
    }

    public void saveFunctionalDataSelection(boolean selected){

        preferences.edit().putBoolean(FUNCTIONAL_DATA_SELECTED, selected).apply();
    }

    public boolean getFunctionalDataSelection(){

        return preferences.getBoolean(FUNCTIONAL_DATA_SELECTED, false);
    }

    public void savePerformanceDataSelection(boolean selected){

        preferences.edit().putBoolean(PERFORMANCE_DATA_SELECTED, selected).apply();
    }

    /**
     * Event logging is allowed only when the performance data choice was saved as true; it is
     * false if never saved.
     */
    public boolean canLogUserEvents(){

        return preferences.getBoolean(PERFORMANCE_DATA_SELECTED, false);
    }

    public void saveRestaurantTipItem(RestaurantTipItem item, Gson gson) {

        // A null item or Gson leaves any previously stored tip in place.
        if (item != null && gson != null) {
            System.out.println("Tip --> Saving restaurant tip item: " + item.toString());
            preferences.edit().putString(TIP_AMOUNT_KEY, gson.toJson(item)).apply();
        }
    }

    public RestaurantTipItem retrieveRestaurantTipItem(Gson gson) {

        // A missing key reads as the empty string, which skips parsing and returns null.
        String items = preferences.getString(TIP_AMOUNT_KEY, "");
        RestaurantTipItem item = null;

        Type listType = new TypeToken<RestaurantTipItem>(){}.getType();

        if (!items.equals("") && gson != null) {
            item = gson.fromJson(items, listType);
            System.out.println("Tip --> Retrieving restaurant tip item: " + item.toString());
        }

        return item;
    }

    public void savePaymentMethod(PaymentAccountServerModel paymentMethod, Gson gson) {

        if (paymentMethod != null && gson != null) {
            System.out.println("PaymentMethod --> Saving payment method: " + paymentMethod.toString());
            preferences.edit().putString(PAYMENT_METHOD_KEY, gson.toJson(paymentMethod)).apply();
        }
    }

    public PaymentAccountServerModel retrievePaymentMethod(Gson gson) {

        String items = preferences.getString(PAYMENT_METHOD_KEY, "");
        PaymentAccountServerModel paymentMethod = null;

        Type listType = new TypeToken<PaymentAccountServerModel>(){}.getType();

        // As with the tip, no stored value or a null Gson returns null.
        if (!items.equals("") && gson != null) {
            paymentMethod = gson.fromJson(items, listType);
            System.out.println("PaymentMethod --> Retrieving payment method: " + paymentMethod.toString());
        }

        return paymentMethod;
    }

    public void removeStoredPaymentMethod() {
        preferences.edit().remove(PAYMENT_METHOD_KEY).apply();
    }

    public void removeStoredRestaurantTipItem() {
        preferences.edit().remove(TIP_AMOUNT_KEY).apply();
    }

    /**
     * Clears only the tip and the payment method; the data-use choices survive.
     */
    public void removeStoredSharedPreferencesData() {
        removeStoredRestaurantTipItem();
        removeStoredPaymentMethod();
    }
}
