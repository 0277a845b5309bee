/*
 * Process-wide event logger. Callers build named events with string parameters, and logEvent
 * writes them to Timber only when SharedPreferenceManager reports that user events may be logged.
 * The init methods only store their tokens, and the referrer call only logs the intent's data.
 */
package ie.welvitec.welvitec_android.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Analytics facade of the app: the user events go to the log, and only when the user allowed the performance data
 * (the analytics services themselves are not part of this build)
 */
public class WelvitecEventTracker {

    /**
     * Created lazily by getInstance, which is synchronized so that concurrent first calls share
     * one instance.
     */
    private static WelvitecEventTracker INSTANCE;

    private String mFacebookToken;
    private ArrayList<String> mGoogleAnalyticsTokens = new ArrayList<>();

    private WelvitecEventTracker() {
    }

    public static synchronized WelvitecEventTracker getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new WelvitecEventTracker();
        }
        return INSTANCE;
    }

    public void registerGoogleConversionsReferrer(Activity activity, Intent intent) {
        Timber.d("conversions referrer %s", intent.getData());
    }

    public void initFacebookAnalytics(Application application, Context context, String token) {
        mFacebookToken = token;
    }

    public void initGoogleAnalytics(Context context, ArrayList<String> tokens) {
        // A null list is replaced with an empty one, so the field stays non-null.
        mGoogleAnalyticsTokens = tokens == null ? new ArrayList<>() : tokens;
    }

    public void logEvent(String eventName, Map<String, String> params) {
        // Checked on every event, so a change to the user's choice takes effect from the next
        // call.
        if (!SharedPreferenceManager.getInstance().canLogUserEvents()) {
            return;
        }
        Timber.i("event %s %s", eventName, params);
    }

    public void logEventAddedToBasket(String restaurantId, String type, String category, String itemName) {
        // Null values are kept as map entries, since HashMap allows them.
        Map<String, String> params = new HashMap<>(4);
        params.put("restaurant_id", restaurantId);
        params.put("type", type);
        params.put("category", category);
        params.put("item_name", itemName);
        logEvent("Added To Basket", params);
    }

    public void logFBPurchaseEvent(double total, String currency) {
        Map<String, String> params = new HashMap<>(2);
        // String.valueOf gives Java's double text, so 12.5 stays 12.5 and 10 becomes 10.0.
        params.put("total", String.valueOf(total));
        params.put("currency", currency);
        logEvent("Purchase", params);
    }

    public void logGoogleAnalyticsPurchaseEvent(String orderId, double total, double deliveryFee, String currency) {
        logEvent("Purchase", purchaseParams(orderId, total, deliveryFee, currency));
    }

    public void logGoogleAnalyticPurchaseAdditionalEvent(String orderId, String typeName, String typeCode, double total, String currency) {
        // The delivery fee is fixed at 0, so it is sent as 0.0. The type name also forms the event
        // name, so typeName Tip gives the event Purchase Tip.
        Map<String, String> params = purchaseParams(orderId, total, 0, currency);
        params.put("type_name", typeName);
        params.put("type_code", typeCode);
        logEvent("Purchase " + typeName, params);
    }

    public void logPurchaseCancelled(String orderId, double total, double deliveryFee, String currency) {
        logEvent("Purchase Cancelled", purchaseParams(orderId, total, deliveryFee, currency));
    }

    private Map<String, String> purchaseParams(String orderId, double total, double deliveryFee, String currency) {
        // Shared by the purchase and cancellation events so that all of them carry the same four
        // keys. Callers may add more keys, as the additional purchase event does.
        Map<String, String> params = new HashMap<>(4);
        params.put("order_id", orderId);
        params.put("total", String.valueOf(total));
        params.put("delivery_fee", String.valueOf(deliveryFee));
        params.put("currency", currency);
        return params;
    }
}
