/*
 * Holds option values for the backend server, the wlid value, app configuration, location and
 * screen skipping, starting from defaultOptions. The server choice is three flags that each setter
 * switches together, and getServerUrl turns them into one URL. Configuration and coordinates are
 * read lazily from the AppSettings and LocationSingleton instances the first time they are
 * requested while unset; that value is then stored and returned on later calls.
 */
package ie.welvitec.welvitec_android.model;

import android.text.TextUtils;

import ie.welvitec.welvitec_android.model.net.AppConfigServerModel;

public class DeveloperOptions {
    private static final String serverUrlDev = "http://dev-team.ordering.example";
    private static final String serverUrlProd = "https://api.ordering.example/";

    private String serverUrlCustom;
    private boolean serverProdEnable;
    private boolean serverDevEnable;
    private boolean serverCustomEnable;

    private int wlidCustom;
    private boolean wlidDefaultEnable;

    private boolean configurationDefaultEnable;

    private boolean customLocationEnable;
    private double latitude;
    private double longitude;

    private boolean skipToDeliveryRestaurantsScreen;
    private boolean skipToPickupRestaurantsScreen;

    private AppConfigServerModel customAppConfig;

    /**
     * The constructor is private, so instances come from defaultOptions. A bare instance would
     * have all server flags false, and getServerUrl would then return the dev URL.
     */
    private DeveloperOptions() {
    }

    /**
     * Selects the production server and turns both default flags on. wlidCustom, the location
     * fields and the skip flags keep their zero or false values.
     */
    public static DeveloperOptions defaultOptions(){
        DeveloperOptions developerOptions = new DeveloperOptions();
        developerOptions.setServerProdEnable();
        developerOptions.setWlidDefaultEnable(true);
        developerOptions.setConfigurationDefaultEnable(true);
        return developerOptions;
    }

    /**
     * The custom URL wins only when its flag is set and the text is non-empty. Example: after
     * setServerCustomEnable with serverUrlCustom set to "", serverProdEnable is false, so the dev
     * URL is returned rather than the production one.
     */
    public String getServerUrl(){
        if (serverCustomEnable && !TextUtils.isEmpty(serverUrlCustom))
            return serverUrlCustom;
        else if (serverProdEnable)
            return serverUrlProd;
        else
            return serverUrlDev;
    }

    public String getServerUrlCustom() {
        return serverUrlCustom == null ? "http://" : serverUrlCustom;
    }

    public void setServerUrlCustom(String serverUrlCustom) {
        this.serverUrlCustom = serverUrlCustom;
    }

    public boolean isServerProdEnable() {
        return serverProdEnable;
    }

    /**
     * This setter and the two below each set one server flag and clear the other two, so after any
     * of them exactly one flag is true.
     */
    public void setServerProdEnable() {
        this.serverCustomEnable = false;
        this.serverDevEnable = false;
        this.serverProdEnable = true;
    }

    public boolean isServerDevEnable() {
        return serverDevEnable;
    }

    public void setServerDevEnable() {
        this.serverCustomEnable = false;
        this.serverDevEnable = true;
        this.serverProdEnable = false;
    }

    public boolean isServerCustomEnable() {
        return serverCustomEnable;
    }

    public void setServerCustomEnable() {
        this.serverCustomEnable = true;
        this.serverDevEnable = false;
        this.serverProdEnable = false;
    }

    public int getWlidCustom() {
        return wlidCustom;
    }

    public void setWlidCustom(int wlidCustom) {
        this.wlidCustom = wlidCustom;
    }

    public boolean isWlidDefaultEnable() {
        return wlidDefaultEnable;
    }

    public void setWlidDefaultEnable(boolean wlidDefaultEnable) {
        this.wlidDefaultEnable = wlidDefaultEnable;
    }

    public boolean isConfigurationDefaultEnable() {
        return configurationDefaultEnable;
    }

    public void setConfigurationDefaultEnable(boolean configurationDefaultEnable) {
        this.configurationDefaultEnable = configurationDefaultEnable;
    }

    public AppConfigServerModel getCustomAppConfig() {
        // A null result from AppSettings is not cached, so the lookup repeats on the next call.
        // Calling setCustomAppConfig(null) brings the fallback back.
        if (customAppConfig == null)
            customAppConfig = AppSettings.getInstance().getAppConfigServerModel();
        return customAppConfig;
    }

    public void setCustomAppConfig(AppConfigServerModel customAppConfig) {
        this.customAppConfig = customAppConfig;
    }

    public boolean isSkipToDeliveryRestaurantsScreen() {
        return skipToDeliveryRestaurantsScreen;
    }

    public void setSkipToDeliveryRestaurantsScreen(boolean skipToDeliveryRestaurantsScreen) {
        this.skipToDeliveryRestaurantsScreen = skipToDeliveryRestaurantsScreen;
    }

    public boolean isSkipToPickupRestaurantsScreen() {
        return skipToPickupRestaurantsScreen;
    }

    public void setSkipToPickupRestaurantsScreen(boolean skipToPickupRestaurantsScreen) {
        this.skipToPickupRestaurantsScreen = skipToPickupRestaurantsScreen;
    }

    public boolean isCustomLocationEnable() {
        return customLocationEnable;
    }

    public void setCustomLocationEnable(boolean customLocationEnable) {
        this.customLocationEnable = customLocationEnable;
    }

    public double getLatitude() {
        // Zero marks the latitude as unset. A latitude explicitly set to 0.0 is therefore replaced
        // by the current location when read. Once fetched, the value is kept, so later location
        // changes are not seen.
        if(latitude == 0){
            latitude = LocationSingleton.getInstance().getLocation().getLatitude();
        }
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        // Uses the same zero check as getLatitude but on its own. The two coordinates can
        // therefore be taken from the location at different times.
        if(longitude == 0){
            longitude = LocationSingleton.getInstance().getLocation().getLongitude();
        }
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * This getter and getServerUrlProd expose the fixed URLs that getServerUrl chooses between.
     */
    public String getServerUrlDev() {
        return serverUrlDev;
    }

    public String getServerUrlProd() {
        return serverUrlProd;
    }
}
