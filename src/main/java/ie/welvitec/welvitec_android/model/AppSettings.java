/*
 * Holds process-wide app settings in one lazily created instance, mirrors part of them to a
 * private SharedPreferences file and derives feature flags, map limits, wording and Intercom
 * attributes from the cached server config. init must run before restore or save, because both
 * build the preference file name from mContext. restore loads the persisted fields and the config
 * JSON, then computes mapBounds from the config. save writes them back, recomputes the bounds and
 * marks the first start as done. Developer options can override the config returned by
 * getAppConfigServerModel and the white-label id, but IsEnabled, getChefNoteHint and convertString
 * read the stored config field directly.
 */
package ie.welvitec.welvitec_android.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.model.net.AccountDetailServerModel;
import ie.welvitec.welvitec_android.model.net.AppConfigServerModel;
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

/**
 * Application settings
 */
public class AppSettings {
    public static final String NUMBER_FORMAT = "#00";
    public static final String IRELAND_NUMBER_START_FORMAT = "08";
    public static final String INTERNATIONAL_NUMBER_START_FORMAT = "+353";
    public static final long MAX_HOURS_DIFFERENCE_FOR_CLEARING_BASKET = 12;
    public static final int USER_ZOOM_MAP = 18;
    public static final int DEFAULT_ZOOM_MAP = 14;
    public static final float PART_OF_SCREEN_FOR_SIZE_ANIMATION_LOGO = 0.5f;
    public static final int STEP_COUNT_LOAD_RESTAURANT = 100;
    /**
     * Declared final without an initializer, so the static block below must assign it; it is the
     * fallback position used by getLastLocation when no real location has been set.
     */
    public static final Location DUBLIN_LOCATION_STUB ;
    public static final String INTERCOM_EMAIL = "email";
    public static final String INTERCOM_PHONE = "phone";
    public static final String INTERCOM_NAME = "name";
    public static final String INTERCOM_WELVITEC_ID = "welvitecUserId";
    public static final String INTERCOM_WLID = "whiteLabelId";
    public static final String ARG_ISO_CURRENCY_CODE_KEY = "arg.iso.currency.code";

    static {
        // The provider string only labels this synthetic Location; only the coordinates set next
        // are read, by getLastLocation.
        DUBLIN_LOCATION_STUB = new Location("DUBLIN_STUB");
        DUBLIN_LOCATION_STUB.setLongitude(-6.248268);
        DUBLIN_LOCATION_STUB.setLatitude(53.348069);
    }

    /**
     * Created on first getInstance call; every static helper goes through that accessor, so they
     * all share this one object.
     */
    private static AppSettings INSTANCE;
    private int mAppVersion;
    private DeveloperOptions mDeveloperOptions;
    private String mGCMId;
    private String mDeviceId;
    private String mCookie;
    private String mLoginToken;
    private long mTimeLogin;
    private LatLng mLastLocation;
    private String mUserLocale;
    private boolean mIsBackstackNavToRestaurantList = false;
    private AccountDetailServerModel mUserAccountDetail;
    private AppConfigServerModel mAppConfigServerModel;
    /**
     * Starts at DEFAULT_ZOOM_MAP (14) and is changed only through setCurrentZoomMap; it is not
     * persisted by save.
     */
    private float mCurrentZoomMap = DEFAULT_ZOOM_MAP;
    private DeliveryAddressServerModel mCurrentAddress;
    private long mLastTimeChangingBasket;
    private ContactForm mContactForm;
    /**
     * Stays null until a config has been restored or saved, and while null isWithinAppBoundary
     * returns false for every position.
     */
    private LatLngBounds mapBounds;
    protected Context mContext;
    private long mTimeForUpdateDetails = 0;
    private boolean mMainActivityDestroyed;
    private boolean mMainActivityPaused;
    /**
     * Read from a key prefixed with the package name; save always writes false there, so only the
     * first restore before any save sees true.
     */
    private boolean applicationFirstStart;
    private boolean restaurantsWasLoaded;
    /**
     * Public and static so callers outside this instance can synchronize on it; it guards only
     * restaurantsWasLoaded.
     */
    public static final Object restaurantsWasLoadedLock = new Object();

    public boolean isBackstackNavToRestaurantList() {
        return mIsBackstackNavToRestaurantList;
    }

    public void setBackstackNavToRestaurantList(boolean mIsBackstackNavToRestaurantList) {
        this.mIsBackstackNavToRestaurantList = mIsBackstackNavToRestaurantList;
    }

    /**
     * Double-checked creation: the unsynchronized null test skips locking once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from
     * creating two instances.
     */
    public static AppSettings getInstance() {
        if (INSTANCE == null) {
            synchronized (AppSettings.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppSettings();
                }
            }
        }
        return INSTANCE;
    }

    private AppSettings() {
    }

    public void setUserLocale(String locale) {
        this.mUserLocale = locale;
    }

    public String getUserLocale() {
        return this.mUserLocale;
    }



    /**
     * Matches the feature's server name, such as "enable-gdpr-cookies" for GDPR, against the
     * stored config's feature list; with no config loaded every feature reports disabled.
     */
    public static boolean IsEnabled(Feature feature){
        AppSettings instance = getInstance();
        return instance.mAppConfigServerModel != null && instance.mAppConfigServerModel.getFeatures().contains(feature.toString());
    }

    /**
     * Delegates to the instance check, so it returns false until bounds have been computed from a
     * config.
     */
    public static boolean IsWithinAppBoundary(LatLng location){
        AppSettings instance = getInstance();
        return instance.isWithinAppBoundary(location);
    }


    /**
     * Stores the context first, since restore and save both need it to open preferences, then
     * loads persisted values at once.
     */
    public void init(Context context) {
        mContext = context;
        restore();
    }

    /**
     * Picks one of three resource strings by the config's Category index, so Category 1 gives
     * basket_footer_titles1; with no config the first string is returned.
     */
    public String getChefNoteHint(Context context) {
        List<String> categories = Arrays.asList(context.getResources().getString(R.string.basket_footer_titles0),
                                            context.getResources().getString(R.string.basket_footer_titles1),
                                            context.getResources().getString(R.string.basket_footer_titles2));
        String hint = "";
        if (mAppConfigServerModel == null) {
            return categories.get(0);
        }
        try {
            hint = categories.get(mAppConfigServerModel.Category);
        }catch (IndexOutOfBoundsException iobe){
            Timber.e(iobe, "Unexpected category value: " + mAppConfigServerModel.Category +". Using default value.");
            hint = categories.get(0);
        }
        return hint;
    }

    public DeveloperOptions getDeveloperOptions() {
        return mDeveloperOptions;
    }

    public void setDeveloperOptions(DeveloperOptions options) {
        this.mDeveloperOptions = options;
    }

    public long getTimeForUpdateDetails() {
        return mTimeForUpdateDetails;
    }

    public void setTimeForUpdateDetails(long mTimeForUpdateDetails) {
        this.mTimeForUpdateDetails = mTimeForUpdateDetails;
    }

    /**
     * Reads each persisted field with its default: version -1, empty cookie and token, login time
     * 0, the device language as locale, and both activity flags true.
     */
    public void restore() {
        String applicationName = mContext.getApplicationContext().getPackageName();
        SharedPreferences sharedPreferences = mContext
                .getSharedPreferences(applicationName + Param.PREF_NAME, Context.MODE_PRIVATE);

        mGCMId = sharedPreferences.getString(Param.GCM_ID, null);
        mAppVersion = sharedPreferences.getInt(Param.APP_VERSION, -1);
        mCookie = sharedPreferences.getString(Param.LOGIN_COOKIE, "");
        mTimeLogin = sharedPreferences.getLong(Param.TIME_LOGIN, 0);
        mLoginToken = sharedPreferences.getString(Param.LOGIN_TOKEN, "");
        mUserLocale = sharedPreferences.getString(Param.USER_LOCALE, Locale.getDefault().getLanguage());
        // The device id is read from the system settings on every restore and is never written by
        // save.
        mDeviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        restaurantsWasLoaded = sharedPreferences.getBoolean(Param.LOADED_FIRST_RESTAURANTS, false);
        mMainActivityDestroyed = sharedPreferences.getBoolean(Param.MAIN_ACTIVITY_STOPPED, true);
        mMainActivityPaused = sharedPreferences.getBoolean(Param.MAIN_ACTIVITY_PAUSED, true);
        applicationFirstStart = sharedPreferences.getBoolean(mContext.getPackageName() + Param.APPLICATION_FIRST_START, true);
        mLastTimeChangingBasket = sharedPreferences.getLong(Param.TIME_CHANGIG_BASKET, 0);
        String options = sharedPreferences.getString(Param.KEY_DEVELOPER_OPTIONS, "");
        // Empty stored JSON means no options were ever saved or save found none, so defaults are
        // built instead of parsing.
        if (!TextUtils.isEmpty(options)) {
            mDeveloperOptions = new Gson().fromJson(options, DeveloperOptions.class);
        } else {
            mDeveloperOptions = DeveloperOptions.defaultOptions();
        }

        Gson gson = new Gson();
        String config = sharedPreferences.getString(Param.CONFIG_KEY, "");
        // Bounds can only be computed when a config exists, because
        // updateAllowedMapTerritoryBounds reads its four boundary values.
        if (!TextUtils.isEmpty(config)) {
            mAppConfigServerModel = gson.fromJson(config, AppConfigServerModel.class);
            updateAllowedMapTerritoryBounds();
        }else{
            // With no stored config the contact form falls back to NONE; when a config is present
            // this method leaves the contact form as it was.
            setContactFormById(0);
        }
    }

    public long getLastTimeChangingBasket() {
        return mLastTimeChangingBasket;
    }

    public void setLastTimeChangingBasket(long lastTimeChangingBasket) {
        this.mLastTimeChangingBasket = lastTimeChangingBasket;
    }

    public String getmLoginToken() {
        return mLoginToken;
    }

    public void setmLoginToken(String mLoginToken) {
        this.mLoginToken = mLoginToken;
    }

    public float getmCurrentZoomMap() {
        return mCurrentZoomMap;
    }

    public void setCurrentZoomMap(float mCurrentZoomMap) {
        this.mCurrentZoomMap = mCurrentZoomMap;
    }

    /**
     * Writes the same keys restore reads, plus CONFIG_EXIST; apply commits asynchronously, so the
     * call returns before the file is written.
     */
    public void save() {
        String applicationName = mContext.getApplicationContext().getPackageName();
        SharedPreferences sharedPreferences = mContext
                .getSharedPreferences(applicationName + Param.PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editPref = sharedPreferences.edit();
        editPref.putString(Param.GCM_ID, mGCMId);
        editPref.putInt(Param.APP_VERSION, mAppVersion);
        editPref.putString(Param.LOGIN_COOKIE, mCookie);
        editPref.putLong(Param.TIME_LOGIN, mTimeLogin);
        editPref.putString(Param.LOGIN_TOKEN, mLoginToken);
        editPref.putString(Param.USER_LOCALE, mUserLocale);
        editPref.putBoolean(Param.LOADED_FIRST_RESTAURANTS, restaurantsWasLoaded);
        editPref.putBoolean(Param.MAIN_ACTIVITY_STOPPED, mMainActivityDestroyed);
        editPref.putBoolean(Param.MAIN_ACTIVITY_PAUSED, mMainActivityPaused);
        // Hardcoded false rather than the field, so the first-start flag read by restore turns
        // false once any save has run.
        editPref.putBoolean(mContext.getPackageName() + Param.APPLICATION_FIRST_START, false);
        editPref.putLong(Param.TIME_CHANGIG_BASKET, mLastTimeChangingBasket);
        if (mDeveloperOptions != null) {
            editPref.putString(Param.KEY_DEVELOPER_OPTIONS, new Gson().toJson(mDeveloperOptions));
        } else {
            // An empty string makes the next restore fall back to default options rather than
            // parsing null.
            editPref.putString(Param.KEY_DEVELOPER_OPTIONS, "");
        }
        editPref.putBoolean(Param.CONFIG_EXIST, mAppConfigServerModel != null);
        if (mAppConfigServerModel != null) {
            editPref.putString(Param.CONFIG_KEY, new Gson().toJson(mAppConfigServerModel));
            // Recomputes the bounds here as well, so a config set through setAppConfigServerModel
            // affects isWithinAppBoundary only after save or restore.
            updateAllowedMapTerritoryBounds();
        }
        editPref.apply();
    }

    /**
     * Builds the box from the config's minimum corner as southwest and maximum corner as
     * northeast; each value is narrowed to float, which drops precision. LatLngBounds rejects a
     * southwest latitude above the northeast one.
     */
    private void updateAllowedMapTerritoryBounds(){
        mapBounds = new LatLngBounds(new LatLng(mAppConfigServerModel.getMapBoundryMinLatitude().floatValue(), mAppConfigServerModel.getMapBoundryMinLongitude().floatValue()),
                new LatLng(mAppConfigServerModel.getMapBoundryMaxLatitude().floatValue(), mAppConfigServerModel.getMapBoundryMaxLongitude().floatValue()));

    }

    /**
     * Falls back lazily to the stub coordinates and keeps them, so later calls return that same
     * point until a real location is set.
     */
    public LatLng getLastLocation() {
        if (mLastLocation == null) {
            Timber.w("Set location to Dublin stub");
            mLastLocation = new LatLng(DUBLIN_LOCATION_STUB.getLatitude(), DUBLIN_LOCATION_STUB.getLongitude());
        }
        return mLastLocation;
    }

    /**
     * Null is logged and ignored, so an earlier location, or the stub, stays in place.
     */
    public void setLastLocation(LatLng location) {
        if (location != null) {
            mLastLocation = location;
        } else {
            Timber.w("Trying to set Location to null");
        }
    }

    /**
     * Same rule as the LatLng overload: only the latitude and longitude of a non-null Location are
     * copied.
     */
    public void setLastLocation(Location location) {
        if (location != null)
            mLastLocation = new LatLng(location.getLatitude(), location.getLongitude());
        else {
            Timber.w("Trying to set Location to null");
        }
    }

    public boolean isApplicationFirstStart() {
        return applicationFirstStart;
    }

    public boolean isMainActivityDestroyed() {
        return mMainActivityDestroyed;
    }

    public void setMainActivityDestroyed(boolean flagMainActivityDestroyed) {
        this.mMainActivityDestroyed = flagMainActivityDestroyed;
    }

    public boolean isMainActivityPaused() {
        return mMainActivityPaused;
    }

    public void setMainActivityPaused(boolean mainActivityPaused) {
        this.mMainActivityPaused = mainActivityPaused;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getGCMId() {
        return mGCMId;
    }

    public void setGCMId(String gCMId) {
        this.mGCMId = gCMId;
    }

    public int getAppVersion() {
        return mAppVersion;
    }

    public void setAppVersion(int appVersion) {
        this.mAppVersion = appVersion;
    }

    public String getCookie() {
        return mCookie;
    }

    public void setCookie(String cookie) {
        this.mCookie = cookie;
    }

    public long getmTimeLogin() {
        return mTimeLogin;
    }

    public void setmTimeLogin(long mTimeLogin) {
        this.mTimeLogin = mTimeLogin;
    }

    public AccountDetailServerModel getUserAccountDetail() {
        return mUserAccountDetail;
    }

    public void setUserAccountDetail(AccountDetailServerModel userAccountDetail) {
        this.mUserAccountDetail = userAccountDetail;
    }

    /**
     * The developer override wins only when default configuration is turned off and a custom
     * config is present; otherwise the stored server config is returned, possibly null.
     */
    public AppConfigServerModel getAppConfigServerModel() {
        if (mDeveloperOptions != null && !mDeveloperOptions.isConfigurationDefaultEnable()
                && mDeveloperOptions.getCustomAppConfig() != null) {
            return mDeveloperOptions.getCustomAppConfig();
        }
        return mAppConfigServerModel;
    }

    public void setAppConfigServerModel(AppConfigServerModel appConfig) {
        // Stores appConfig when none is held or it differs by equals; passing null while a config
        // is held replaces it with null.
        if (mAppConfigServerModel == null || !mAppConfigServerModel.equals(appConfig)) {
            this.mAppConfigServerModel = appConfig;
        }
    }

    public ContactForm getContactForm() {
        return mContactForm;
    }

    public void setContactForm(ContactForm contactForm) {
        this.mContactForm = contactForm;
    }

    /**
     * Maps 1 to EMAL, 2 to INTERCOM and 3 to WEBVIEW; null, 0 and every other number give NONE.
     */
    public void setContactFormById(Integer contactForm) {
        if (contactForm == null) {
            mContactForm = ContactForm.NONE;
            return;
        }
        switch (contactForm) {
            case 0:
                mContactForm = ContactForm.NONE;
                break;
            case 1:
                mContactForm = ContactForm.EMAL;
                break;
            case 2:
                mContactForm = ContactForm.INTERCOM;
                break;
            case 3:
                mContactForm = ContactForm.WEBVIEW;
                break;
            default:
                mContactForm = ContactForm.NONE;
                break;
        }
    }

    public DeliveryAddressServerModel getCurrentAddress() {
        return mCurrentAddress;
    }

    public void setCurrentAddress(DeliveryAddressServerModel mCurrentAddress) {
        this.mCurrentAddress = mCurrentAddress;
    }

    /**
     * Reads under the shared lock, so it waits while the three-argument setter below is running
     * its callbacks.
     */
    public boolean isRestaurantsWasLoaded() {
        synchronized (restaurantsWasLoadedLock){
            return restaurantsWasLoaded;
        }
    }

    public void setRestaurantsWasLoaded(boolean restaurantsWasLoaded) {
        synchronized (restaurantsWasLoadedLock){
            this.restaurantsWasLoaded = restaurantsWasLoaded;
        }
    }

    /**
     * Both callbacks run while the lock is held, so a reader cannot observe the flag between
     * beforeRunnable, the write and afterRunnable.
     */
    public void setRestaurantsWasLoaded(boolean restaurantsWasLoaded, Runnable beforeRunnable, Runnable afterRunnable) {
        synchronized (restaurantsWasLoadedLock) {
            if (beforeRunnable != null) beforeRunnable.run();
            this.restaurantsWasLoaded = restaurantsWasLoaded;
            if (afterRunnable != null) afterRunnable.run();
        }
    }


    /**
     * Returns false for a null position or when no config has produced bounds yet; otherwise the
     * result comes from LatLngBounds.contains.
     */
    public boolean isWithinAppBoundary(LatLng pos) {
        if(mapBounds != null && pos != null)
            return mapBounds.contains(pos);
        return false;
    }

    /**
     * Sends all five supported attributes in one update.
     */
    public void updateIntercomParamsOnServer() {
        updateIntercomParamsOnServer(new String[] {INTERCOM_PHONE, INTERCOM_EMAIL, INTERCOM_NAME, INTERCOM_WELVITEC_ID, INTERCOM_WLID});
    }

    /**
     * Maps each requested key to a number, then reads the matching value; unknown keys get -1,
     * which no case handles, so they are skipped. Repeated keys overwrite one map entry. Keys
     * other than the white-label id read getUserAccountDetail(), which must be non-null then.
     */
    public void updateIntercomParamsOnServer(String... args) {

        int keyId;
        Map<String, String> valuesTmp = new HashMap<>();
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case INTERCOM_EMAIL:
                    keyId = 0;
                    break;
                case INTERCOM_PHONE:
                    keyId = 1;
                    break;
                case INTERCOM_NAME:
                    keyId = 2;
                    break;
                case INTERCOM_WELVITEC_ID:
                    keyId = 3;
                    break;
                case INTERCOM_WLID:
                    keyId = 4;
                    break;
                default:
                    keyId = -1;
            }
            switch (keyId) {
                case 0:
                    valuesTmp.put(INTERCOM_EMAIL, getUserAccountDetail().getEmailAddress());
                    Log.i("TAG", "INTERCOM_EMAIL added");
                    break;
                case 1:
                    valuesTmp.put(INTERCOM_PHONE, getUserAccountDetail().getPhoneNumber());
                    Log.i("TAG", "INTERCOM_PHONE added");
                    break;
                case 2:
                    valuesTmp.put(INTERCOM_NAME, getUserAccountDetail().getCustomerName());
                    Log.i("TAG", "INTERCOM_NAME added");
                    break;
                case 3:
                    valuesTmp.put(INTERCOM_WELVITEC_ID, String.valueOf(getUserAccountDetail().getUserId()));
                    Log.i("TAG", "INTERCOM_WELVITEC_ID added");
                    break;
                case 4:
                    valuesTmp.put(INTERCOM_WLID, String.valueOf(getWhiteLabelId()));
                    Log.i("TAG", "INTERCOM_WLID added");
                    break;
            }
        }
        // The update is sent even when no key matched and the map is empty.
        UserAttributes userAttributes = new UserAttributes.Builder()
                .withCustomAttributes(valuesTmp)
                .build();
        Intercom.client().updateUser(userAttributes);
        Log.i("TAG", "INTERCOM params updated");
    }

    /**
     * Chooses the business word by Category: 0 or no config gives restaurantWord, 1 cafeWord, 2
     * storeWord; the template receives word, currency symbol and amount in that order. Any other
     * Category leaves the result empty.
     */
    public String convertString(String totalTemplate, String restaurantWord, String cafeWord, String storeWord, String currencySymbol, Double amount) {
        String result = "";
        if (mAppConfigServerModel==null) {
            result=String.format(totalTemplate, restaurantWord, currencySymbol, amount);
        } else {
            if (mAppConfigServerModel.Category==0) {
                result=String.format(totalTemplate, restaurantWord, currencySymbol, amount);
            } else if (mAppConfigServerModel.Category==1) {
                result=String.format(totalTemplate, cafeWord, currencySymbol, amount);
            } else if (mAppConfigServerModel.Category==2) {
                result=String.format(totalTemplate, storeWord, currencySymbol, amount);
            }
        }
        return result;
    }

    /**
     * Same Category rule as the overload above, with the word as the only format argument; a
     * Category outside 0..2 yields an empty string.
     */
    public String convertString(String pleaseReviewYourBasketTemplate, String restaurantWord, String cafeWord, String storeWord) {
        String result = "";
        if (mAppConfigServerModel==null) {
            result=String.format(pleaseReviewYourBasketTemplate, restaurantWord);
        } else {
            if (mAppConfigServerModel.Category==0) {
                result=String.format(pleaseReviewYourBasketTemplate, restaurantWord);
            } else if (mAppConfigServerModel.Category==1) {
                result=String.format(pleaseReviewYourBasketTemplate, cafeWord);
            } else if (mAppConfigServerModel.Category==2) {
                result=String.format(pleaseReviewYourBasketTemplate, storeWord);
            }
        }
        return result;
    }

    /**
     * A custom id is used only when developer options exist and have the default turned off;
     * otherwise the built-in constant is returned.
     */
    public int getWhiteLabelId() {
        if (mDeveloperOptions != null && !mDeveloperOptions.isWlidDefaultEnable())
            return mDeveloperOptions.getWlidCustom();
        return 10817;
    }

    /**
     * Each constant carries the exact name used in the server config's feature list.
     */
    public enum Feature {
        KIOSK("kiosk"), GDPR("enable-gdpr-cookies");
        private final String serverName;


        Feature(String serverName) {
            this.serverName = serverName;
        }

        /**
         * Returns the server name instead of the constant name, which is what IsEnabled compares
         * against.
         */
        @Override
        public String toString() {
            return serverName;
        }

    }

    /**
     * Preference keys shared by restore and save; both must use the same key for a value to
     * survive a restart.
     */
    public static class Param {
        private final static String KEY_DEVELOPER_OPTIONS = "developer_options";
        public final static String CONFIG_EXIST = "config_exist";
        public final static String GCM_ID = "gcmId";
        public final static String APP_VERSION = "appVersion";
        public final static String LOGIN_COOKIE = "cookie";
        public final static String TIME_LOGIN = "timelogin";
        public final static String LOGIN_TOKEN = "apnToken";
        public final static String APPLICATION_FIRST_START = "applicationFirstStart";
        public final static String CONFIG_KEY = "config_key";
        public final static String USER_LOCALE = "user_locale";
        public static final String MAIN_ACTIVITY_STOPPED = "mainActivityStopped";
        public static final String MAIN_ACTIVITY_PAUSED = "mainActivityPaused";
        public static final String TIME_CHANGIG_BASKET = "timeChangindBasket";
        public static final String LOADED_FIRST_RESTAURANTS = "firstResstaurantsLoaded";
        /**
         * Appended to the package name to form the preferences file name, so both parts must stay
         * stable for saved values to be found.
         */
        public final static String PREF_NAME = AppSettings.class.getName() + "_preference";
    }

    /**
     * The position of each constant matches the number that setContactFormById maps to it.
     */
    public enum ContactForm {
        NONE, EMAL, INTERCOM, WEBVIEW
    }


    /**
     * Pairs each option with a fixed integer code, returned by getValue.
     */
    public enum CookieManagement {
        DEFAULT(0), GDPR_COMPLIANCE(1);
        private final Integer value;


        private CookieManagement(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }


    }
}
