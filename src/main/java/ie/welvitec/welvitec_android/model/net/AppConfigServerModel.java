/*
 * Holds the configuration the app receives from its server and returns it through getters. Gson
 * fills it by matching field names, plus a few @SerializedName keys. Most getters return a field
 * as it is. Several work out an answer instead: getLanguages filters by the supported-language
 * list, the token getters return de-duplicated copies, and the address-layout checks combine an
 * integer layout code with whether a postcode label was sent. The delivery zone arrives as WKT
 * text and is parsed lazily, once into a list of points and once into a polygon used for
 * containment tests; each result is cached after its first successful parse. equals, hashCode,
 * toString and the static copy method each list fields by hand, so a new field has to be added to
 * each of them where it belongs.
 */
package ie.welvitec.welvitec_android.model.net;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.ConfigPhoneNumberModel;
import ie.welvitec.welvitec_android.util.LanguageSelectHelper;
import ie.welvitec.welvitec_android.util.PolygonWktUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

@SuppressWarnings("UnusedDeclaration")
public class AppConfigServerModel {

    /**
     * Public and set to 1, so a new instance reports Category 1 unless the JSON or a direct
     * assignment replaces it. It is the first int that equals compares.
     */
    public int Category = 1;

    /**
     * One text per sharing channel plus a generic one. These are plain pass-through strings, null
     * when the server omits them.
     */
    private String ShareMessageEmailSubject;
    private String ShareMessageEmailMessage;
    private String ShareMessageSmsMessage;
    private String ShareMessageWhatsAppMessage;
    private String ShareMessageFacebookMessage;
    private String ShareMessageTwitterMessage;
    private String ShareMessageGenericMessage;

    private Boolean DisplayDeliveryRestaurantListScreen;
    private Boolean DisplayPickupRestaurantListScreen;

    private Integer ContactFormType;
    private String ContactPhoneNumber;

    private Boolean DisplayBumpSideMenuItem;
    private Boolean DisplayFreeCokeSideMenuItem;
    private String AppStoreUrl;
    private String PlayStoreUrl;
    private String IntercomToken;
    private String IntercomAppId;
    private Boolean DisplayCuisineTypeListAndRestaurantSearchBar;
    private Boolean DisplayUserRestaurantRatings;
    /**
     * The four boundary values are boxed Floats, so each can be null on its own and callers must
     * check before unboxing. Float.equals, used in equals, compares bit patterns, so 0.0f and
     * -0.0f count as different.
     */
    private Float MapBoundryMaxLongitude;
    private Float MapBoundryMinLongitude;
    private Float MapBoundryMaxLatitude;
    private Float MapBoundryMinLatitude;
    private String MixpanelToken;
    private Boolean TipsEnabled;
    private ConfigPhoneNumberModel PhoneNumberConfig;
    /**
     * Defaults to Collections.emptySet(), which is immutable. Adding to the set returned by
     * getFeatures throws UnsupportedOperationException unless the JSON or setFeatures has replaced
     * it.
     */
    private Set<String> Features = Collections.emptySet();

    private Integer ComplianceType;

    /**
     * Stored as lists, as they arrive, but exposed as sets by getGoogleAnalyticsTokens and
     * getFacebookTokens. Duplicates stay in these lists and are removed only in the copies those
     * getters return.
     */
    private ArrayList<String> GoogleAnalyticsTokens;
    private ArrayList<String> FacebookTokens;
    private String GoogleMapsApiKeyAndroid;

    private String PostCodeInputLabel;

    /**
     * The raw server list, which can include ids the app does not support. Read it through
     * getLanguages to get only the supported ones. equals and hashCode use this raw list.
     */
    private ArrayList<Language> Languages;

    private EnterPhoneNumberScreenTermsMessage EnterPhoneNumberScreenTermsMessage;

    private List<HamburgerMenuItem> HamburgerMenuItems;

    /**
     * DeliveryZoneWkt is the source text. DeliveryZonePoints is filled from it lazily by
     * getDeliveryZonePoints, or carried over from another instance by copy.
     */
    private String DeliveryZoneWkt;
    private List<LatLng> DeliveryZonePoints;

    private Boolean PickupEnabled;
    private Boolean DeliveryEnabled;
    private Boolean DineInEnabled;

    private String KioskNameScreenImage;

    /**
     * Mapped from the ForceUpdate key despite the lower-case field name. copy carries it over.
     */
    @SerializedName("ForceUpdate")
    private ForceUpdate forceUpdate;

    private String AppCookiePolicyUrl;
    private String PrivacyPolicyUrl;
    private String TermsAndConditionsUrl;
    private String WelvitecPrivacyUrl;

    /**
     * Zero when the key is missing. Layout 0 is the code isNewAddressLayoutIreland accepts
     * unconditionally, so a config without this key reports the new address layout.
     */
    @SerializedName("DeliveryAddressLayout")
    private int deliveryAddressLayout;

    /**
     * Zero when absent. isNewAddressEntry returns true for every value except 1 and 2, so 0 counts
     * as true.
     */
    @SerializedName("AddressEntryType")
    private int addressEntryType;

    /**
     * Builds a new list on each call, keeping only languages whose id is in
     * LanguageSelectHelper.SUPPORTED_LANGUAGES, in server order. For example, entries a, b, c with
     * only a and c supported give [a, c]. A null Languages field yields an empty list, never null.
     * Editing the result does not change the stored list.
     */
    public ArrayList<Language> getLanguages() {
        ArrayList<Language> supportedLanguages = new ArrayList<>();
        if(Languages != null) {
            for (Language language : Languages) {
                if (LanguageSelectHelper.SUPPORTED_LANGUAGES.contains(language.getLangageId())) {
                    supportedLanguages.add(language);
                }
            }
        }
        return supportedLanguages;
    }

    /**
     * Null when the server omits the key, and that null is what makes isGDPRCompliance fall back
     * to the local feature flag.
     */
    public Integer getComplianceType() {
        return ComplianceType;
    }

    public void setComplianceType(Integer complianceType) {
        ComplianceType = complianceType;
    }

    public ConfigPhoneNumberModel getPhoneNumberConfig() {
        return PhoneNumberConfig;
    }

    public void setPhoneNumberConfig(ConfigPhoneNumberModel phoneNumberConfig) {
        PhoneNumberConfig = phoneNumberConfig;
    }

    public String getShareMessageEmailSubject() {
        return ShareMessageEmailSubject;
    }

    public void setShareMessageEmailSubject(String ShareMessageEmailSubject) {
        this.ShareMessageEmailSubject = ShareMessageEmailSubject;
    }

    /**
     * Like the other boxed flag getters, this returns the value as stored, so unboxing a missing
     * flag throws NullPointerException. isTipsEnabled is the only flag getter here that guards
     * against null.
     */
    public Boolean getDisplayPickupRestaurantListScreen() {
        return this.DisplayPickupRestaurantListScreen;
    }

    public void setDisplayPickupRestaurantListScreen(Boolean DisplayPickupRestaurantListScreen) {
        this.DisplayPickupRestaurantListScreen = DisplayPickupRestaurantListScreen;
    }

    public String getShareMessageEmailMessage() {
        return ShareMessageEmailMessage;
    }

    public void setShareMessageEmailMessage(String ShareMessageEmailMessage) {
        this.ShareMessageEmailMessage = ShareMessageEmailMessage;
    }

    public String getShareMessageSmsMessage() {
        return ShareMessageSmsMessage;
    }

    public void setShareMessageSmsMessage(String ShareMessageSmsMessage) {
        this.ShareMessageSmsMessage = ShareMessageSmsMessage;
    }

    public String getShareMessageWhatsAppMessage() {
        return ShareMessageWhatsAppMessage;
    }

    public void setShareMessageWhatsAppMessage(String ShareMessageWhatsAppMessage) {
        this.ShareMessageWhatsAppMessage = ShareMessageWhatsAppMessage;
    }

    public String getShareMessageFacebookMessage() {
        return ShareMessageFacebookMessage;
    }

    public void setShareMessageFacebookMessage(String ShareMessageFacebookMessage) {
        this.ShareMessageFacebookMessage = ShareMessageFacebookMessage;
    }

    /**
     * Returns the live set, not a copy. With the default empty set, any add throws.
     */
    public Set<String> getFeatures() {
        return Features;
    }

    /**
     * Returns this so calls can be chained. The given set is stored as it is, including null,
     * which getFeatures will then return.
     */
    public AppConfigServerModel setFeatures(Set<String> features) {
        Features = features;
        return this;
    }

    /**
     * A ComplianceType from the server takes priority: the result is true only when it equals the
     * GDPR value in AppSettings.CookieManagement. Only when ComplianceType is null does the answer
     * come from the local GDPR feature flag in AppSettings. So any other server value turns the
     * check off even when that flag is on.
     */
    public boolean isGDPRCompliance() {
        return (getComplianceType() != null) ? AppSettings.CookieManagement.GDPR_COMPLIANCE.getValue().equals(getComplianceType()) :
                AppSettings.IsEnabled(AppSettings.Feature.GDPR);
    }

    public String getShareMessageTwitterMessage() {
        return ShareMessageTwitterMessage;
    }

    public void setShareMessageTwitterMessage(String ShareMessageTwitterMessage) {
        this.ShareMessageTwitterMessage = ShareMessageTwitterMessage;
    }

    public String getShareMessageGenericMessage() {
        return ShareMessageGenericMessage;
    }

    public void setShareMessageGenericMessage(String ShareMessageGenericMessage) {
        this.ShareMessageGenericMessage = ShareMessageGenericMessage;
    }

    public Boolean getDisplayDeliveryRestaurantListScreen() {
        return this.DisplayDeliveryRestaurantListScreen;
    }

    public void setDisplayDeliveryRestaurantListScreen(Boolean DisplayDeliveryRestaurantListScreen) {
        this.DisplayDeliveryRestaurantListScreen = DisplayDeliveryRestaurantListScreen;
    }

    public Integer getContactFormType() {
        return ContactFormType;
    }

    public void setContactFormType(Integer ContactFormType) {
        this.ContactFormType = ContactFormType;
    }

    public String getContactPhoneNumber() {
        return ContactPhoneNumber;
    }

    public void setContactPhoneNumber(String ContactPhoneNumber) {
        this.ContactPhoneNumber = ContactPhoneNumber;
    }

    public Boolean getDisplayBumpSideMenuItem() {
        return DisplayBumpSideMenuItem;
    }

    public void setDisplayBumpSideMenuItem(Boolean DisplayBumpSideMenuItem) {
        this.DisplayBumpSideMenuItem = DisplayBumpSideMenuItem;
    }

    public Boolean getDisplayFreeCokeSideMenuItem() {
        return DisplayFreeCokeSideMenuItem;
    }

    public void setDisplayFreeCokeSideMenuItem(Boolean DisplayFreeCokeSideMenuItem) {
        this.DisplayFreeCokeSideMenuItem = DisplayFreeCokeSideMenuItem;
    }

    public String getAppStoreUrl() {
        return AppStoreUrl;
    }

    public String getPlayStoreUrl() {
        return PlayStoreUrl;
    }

    public void setAppStoreUrl(String AppStoreUrl) {
        this.AppStoreUrl = AppStoreUrl;
    }

    public Boolean getDeliveryEnabled() {
        return DeliveryEnabled;
    }

    public void setDeliveryEnabled(Boolean DeliveryEnabled) {
        this.DeliveryEnabled = DeliveryEnabled;
    }

    public Boolean getPickupEnabled() {
        return PickupEnabled;
    }

    public void setPickupEnabled(Boolean pickupEnabled) {
        PickupEnabled = pickupEnabled;
    }

    public Boolean getDineInEnabled() {
        return DineInEnabled;
    }

    public void setDineInEnabled(Boolean dineInEnabled) {
        DineInEnabled = dineInEnabled;
    }

    public Boolean getDisplayCuisineTypeListAndRestaurantSearchBar() {
        return DisplayCuisineTypeListAndRestaurantSearchBar;
    }

    public void setDisplayCuisineTypeListAndRestaurantSearchBar(Boolean DisplayCuisineTypeListAndRestaurantSearchBar) {
        this.DisplayCuisineTypeListAndRestaurantSearchBar = DisplayCuisineTypeListAndRestaurantSearchBar;
    }

    public Boolean getDisplayUserRestaurantRatings() {
        return DisplayUserRestaurantRatings;
    }

    public void setDisplayUserRestaurantRatings(Boolean DisplayUserRestaurantRatings) {
        this.DisplayUserRestaurantRatings = DisplayUserRestaurantRatings;
    }

    public String getMixpanelToken() {
        return MixpanelToken;
    }

    public void setMixpanelToken(String mixpanelToken) {
        MixpanelToken = mixpanelToken;
    }

    public String getIntercomToken() {
        return IntercomToken;
    }

    public void setIntercomToken(String intercomToken) {
        IntercomToken = intercomToken;
    }

    public String getIntercomAppId() {
        return IntercomAppId;
    }

    public void setIntercomAppId(String intercomAppId) {
        IntercomAppId = intercomAppId;
    }

    /* This method returns the copy of the existing tokens in case any changes are done via the method! */
    public Set<String> getGoogleAnalyticsTokens() {
        // The HashSet drops duplicates and does not keep server order, so two identical tokens
        // become one and iteration order can differ from the JSON. A null list gives an empty set.
        Set<String> googleAnalyticsTokens = new HashSet<>();
        if(GoogleAnalyticsTokens != null) {
            googleAnalyticsTokens.addAll(GoogleAnalyticsTokens);
        }
        return googleAnalyticsTokens;
    }

    /**
     * Always replaces the list with a fresh one. A null argument therefore clears the tokens to an
     * empty list rather than keeping the old ones or leaving null. The new list follows the given
     * set's iteration order.
     */
    public void setGoogleAnalyticsTokens(Set<String> googleAnalyticsTokens) {
        GoogleAnalyticsTokens = new ArrayList<>();
        if(googleAnalyticsTokens == null) {
            return;
        }

        GoogleAnalyticsTokens.addAll(googleAnalyticsTokens);
    }

    /**
     * Unlike getGoogleAnalyticsTokens, this returns the backing list itself, creating and storing
     * an empty one if needed. Edits through it change this object, and also any instance from copy
     * that shares the same list.
     */
    public ArrayList<String> getGoogleAnalyticsTokensList() {
        if(GoogleAnalyticsTokens == null) {
            GoogleAnalyticsTokens = new ArrayList<>();
        }
        return GoogleAnalyticsTokens;
    }

    /* This method returns the copy of the existing tokens in case any changes are done via the method! */
    public Set<String> getFacebookTokens() {
        // Works like the analytics version: duplicates collapse, order is not kept, and a null
        // list gives an empty set.
        Set<String> facebookTokens = new HashSet<>();
        if(FacebookTokens != null) {
            facebookTokens.addAll(FacebookTokens);
        }
        return facebookTokens;
    }

    public int getAddressEntryType() {
        return addressEntryType;
    }

    /**
     * Mirrors setGoogleAnalyticsTokens: the old list is dropped, and null leaves an empty list
     * rather than null.
     */
    public void setFacebookTokens(Set<String> facebookTokens) {
        FacebookTokens = new ArrayList<>();
        if(facebookTokens == null) {
            return;
        }

        FacebookTokens.addAll(facebookTokens);
    }

    /**
     * Reads the stored list, not the set copy, so "first" means first in server order. With no
     * list or an empty one, the result is an empty string, never null.
     */
    public String getFacebookFirstToken() {
        return (FacebookTokens != null && FacebookTokens.size() > 0) ? FacebookTokens.get(0) : "";
    }

    public Float getMapBoundryMaxLongitude() {
        return MapBoundryMaxLongitude;
    }

    /**
     * Unboxes behind a null guard, so a missing TipsEnabled reads as false instead of throwing.
     */
    public boolean isTipsEnabled() {
        return TipsEnabled != null ? TipsEnabled : false;
    }

    public void setMapBoundryMaxLongitude(Float mapBoundryMaxLongitude) {
        MapBoundryMaxLongitude = mapBoundryMaxLongitude;
    }

    public Float getMapBoundryMinLongitude() {
        return MapBoundryMinLongitude;
    }

    public void setMapBoundryMinLongitude(Float mapBoundryMinLongitude) {
        MapBoundryMinLongitude = mapBoundryMinLongitude;
    }

    public Float getMapBoundryMaxLatitude() {
        return MapBoundryMaxLatitude;
    }

    public void setMapBoundryMaxLatitude(Float mapBoundryMaxLatitude) {
        MapBoundryMaxLatitude = mapBoundryMaxLatitude;
    }

    public Float getMapBoundryMinLatitude() {
        return MapBoundryMinLatitude;
    }

    public void setMapBoundryMinLatitude(Float mapBoundryMinLatitude) {
        MapBoundryMinLatitude = mapBoundryMinLatitude;
    }

    /**
     * Returns the GoogleMapsApiKeyAndroid field; the getter name drops the suffix.
     */
    public String getGoogleMapsApiKey() {
        return GoogleMapsApiKeyAndroid;
    }

    public String getPostCodeInputLabel() {
        return PostCodeInputLabel;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so this is true only when the server
     * sent a non-empty label. Three of the layout checks below depend on it.
     */
    public boolean shouldShowZipCodeFieldOnDeliveryScreen() {
        return !TextUtils.isEmpty(PostCodeInputLabel);
    }

    /**
     * Only codes 1 and 2 give false. Code 0, which is the default when the key is missing, and any
     * other code such as 5 give true.
     */
    public boolean isNewAddressEntry() {
        return addressEntryType != 1 && addressEntryType != 2;
    }

    /**
     * True only for layout code 2 together with a non-empty postcode label.
     */
    public boolean isNewAddressLayoutUSA() {
        return deliveryAddressLayout == 2 && shouldShowZipCodeFieldOnDeliveryScreen();
    }

    /**
     * Layout 0 plus a non-empty label. Whenever this is true, isNewAddressLayoutIreland is true as
     * well, since both check for 0.
     */
    public boolean isNewAddressLayoutUK() {
        return deliveryAddressLayout == 0 && shouldShowZipCodeFieldOnDeliveryScreen();
    }

    /**
     * Ignores the postcode label, so layout 0 matches whether or not a label was sent.
     */
    public boolean isNewAddressLayoutIreland() {
        return deliveryAddressLayout == 0;
    }

    /**
     * True only for layout code 1 together with a non-empty postcode label.
     */
    public boolean isNewAddressLayoutSpGerNeth() {
        return deliveryAddressLayout == 1 && shouldShowZipCodeFieldOnDeliveryScreen();
    }

    /**
     * Layout 0 always gives true through the Ireland check. Layouts 1 and 2 give true only with a
     * non-empty postcode label. Any other code, such as 3, gives false. For example, with layout 2
     * and a null label, the USA check fails on the label and the other checks fail on the code, so
     * the result is false.
     */
    public boolean isNewAddressLayout() {
        return isNewAddressLayoutUSA() || isNewAddressLayoutUK() || isNewAddressLayoutIreland() || isNewAddressLayoutSpGerNeth();
    }

    public EnterPhoneNumberScreenTermsMessage getEnterPhoneNumberScreenTermsMessage() {
        return EnterPhoneNumberScreenTermsMessage;
    }

    /**
     * Returns the stored list itself, which is null when the key was absent.
     */
    public List<HamburgerMenuItem> getHamburgerMenuItems() {
        return HamburgerMenuItems;
    }

    public String getDeliveryZoneWkt() {
        return DeliveryZoneWkt;
    }

    /**
     * Parses DeliveryZoneWkt into points on the first call and caches them. A null WKT skips
     * parsing and returns whatever DeliveryZonePoints already holds, usually null. A parse failure
     * is logged and returns null without caching anything, so every later call parses and logs
     * again.
     */
    public List<LatLng> getDeliveryZonePoints() {
        if(DeliveryZoneWkt != null && DeliveryZonePoints == null) {
            try {
                // The parsed list is stored directly, and later calls return this same list, so
                // changes made to it persist.
                DeliveryZonePoints = PolygonWktUtils.parseDeliveryZoneWKT(DeliveryZoneWkt);
            } catch (IllegalArgumentException e) {
                Timber.e(e, "faulty DeliveryZoneWkt");
                return null;
            }
        }
        return DeliveryZonePoints;
    }

    public String getKioskNameScreenImage() {
        return KioskNameScreenImage;
    }

    /**
     * Cached polygon shared by getMultipolygon and isOutsideDeliveryZone. equals and hashCode
     * include it, but copy does not assign it, so a copy builds its own on first use.
     */
    private PolygonWktUtils.Multipolygon mMultipolygon;

    /**
     * Builds the polygon from DeliveryZoneWkt lazily and keeps it. If the constructor throws
     * IllegalArgumentException, the method returns null with no log entry and caches nothing, so
     * construction is tried again on every call.
     */
    private PolygonWktUtils.Multipolygon getMultipolygon() {
        if (mMultipolygon == null) {
            try {
                mMultipolygon = new PolygonWktUtils.Multipolygon(DeliveryZoneWkt);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return mMultipolygon;
    }

    /**
     * When no polygon can be built, the method returns false, treating every point as inside the
     * zone. With a valid polygon, the result is the negation of contains.
     */
    public boolean isOutsideDeliveryZone(LatLng latLng) {
        if (getMultipolygon() == null) return false;
        // getMultipolygon runs twice here, but the second call returns the instance cached by the
        // first.
        return !getMultipolygon().contains(latLng);
    }

    public ForceUpdate getForceUpdate() {
        return forceUpdate;
    }

    public String getAppCookiePolicyUrl() {
        return AppCookiePolicyUrl;
    }

    public void setAppCookiePolicyUrl(String appCookiePolicyUrl) {
        AppCookiePolicyUrl = appCookiePolicyUrl;
    }

    public String getPrivacyPolicyUrl() {
        return PrivacyPolicyUrl;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        PrivacyPolicyUrl = privacyPolicyUrl;
    }

    public String getTermsAndConditionsUrl() {
        return TermsAndConditionsUrl;
    }

    public void setTermsAndConditionsUrl(String termsAndConditionsUrl) {
        TermsAndConditionsUrl = termsAndConditionsUrl;
    }

    public String getWelvitecPrivacyUrl() {
        return WelvitecPrivacyUrl;
    }

    public void setWelvitecPrivacyUrl(String welvitecPrivacyUrl) {
        WelvitecPrivacyUrl = welvitecPrivacyUrl;
    }

    @Override
    public String toString() {
        // Concatenates the listed fields in declaration order, quoting String values. Null fields
        // print as null, and the token and key fields appear in full in the output.
        return "AppConfigServerModel{" +
                "Category=" + Category +
                ", ShareMessageEmailSubject='" + ShareMessageEmailSubject + '\'' +
                ", ShareMessageEmailMessage='" + ShareMessageEmailMessage + '\'' +
                ", ShareMessageSmsMessage='" + ShareMessageSmsMessage + '\'' +
                ", ShareMessageWhatsAppMessage='" + ShareMessageWhatsAppMessage + '\'' +
                ", ShareMessageFacebookMessage='" + ShareMessageFacebookMessage + '\'' +
                ", ShareMessageTwitterMessage='" + ShareMessageTwitterMessage + '\'' +
                ", ShareMessageGenericMessage='" + ShareMessageGenericMessage + '\'' +
                ", DisplayDeliveryRestaurantListScreen=" + DisplayDeliveryRestaurantListScreen +
                ", DisplayPickupRestaurantListScreen=" + DisplayPickupRestaurantListScreen +
                ", ContactFormType=" + ContactFormType +
                ", ContactPhoneNumber='" + ContactPhoneNumber + '\'' +
                ", DisplayBumpSideMenuItem=" + DisplayBumpSideMenuItem +
                ", DisplayFreeCokeSideMenuItem=" + DisplayFreeCokeSideMenuItem +
                ", AppStoreUrl='" + AppStoreUrl + '\'' +
                ", MapBoundryMaxLongitude=" + MapBoundryMaxLongitude +
                ", MapBoundryMinLongitude=" + MapBoundryMinLongitude +
                ", MapBoundryMaxLatitude=" + MapBoundryMaxLatitude +
                ", MapBoundryMinLatitude=" + MapBoundryMinLatitude +
                ", DisplayCuisineTypeListAndRestaurantSearchBar=" + DisplayCuisineTypeListAndRestaurantSearchBar +
                ", DisplayUserRestaurantRatings=" + DisplayUserRestaurantRatings +
                ", MixpanelToken='" + MixpanelToken + '\'' +
                ", IntercomToken='" + IntercomToken + '\'' +
                ", IntercomAppId='" + IntercomAppId + '\'' +
                ", PhoneNumberConfig=" + PhoneNumberConfig +
                ", Features=" + Features +
                ", GoogleAnalyticsTokens=" + GoogleAnalyticsTokens +
                ", FacebookTokens=" + FacebookTokens +
                ", PostCodeInputLabel='" + PostCodeInputLabel + '\'' +
                ", EnterPhoneNumberScreenTermsMessage=" + EnterPhoneNumberScreenTermsMessage +
                ", HamburgerMenuItems=" + HamburgerMenuItems +
                ", DeliveryZoneWkt='" + DeliveryZoneWkt + '\'' +
                ", DeliveryZonePoints=" + DeliveryZonePoints +
                ", PickupEnabled=" + PickupEnabled +
                ", DeliveryEnabled=" + DeliveryEnabled +
                ", DineInEnabled=" + DineInEnabled +
                ", AppCookiePolicyUrl=" + AppCookiePolicyUrl +
                '}';
    }

    @Override
    public int hashCode() {
        // Guava's Objects.hashCode hashes its arguments as an array, so order matters and null
        // entries are allowed. It covers the same fields that equals compares, which keeps equal
        // objects on equal hashes. A field added to one method must be added to the other.
        return Objects.hashCode(Category,
                ShareMessageEmailSubject,
                ShareMessageEmailMessage,
                ShareMessageSmsMessage,
                ShareMessageWhatsAppMessage,
                ShareMessageFacebookMessage,
                ShareMessageTwitterMessage,
                ShareMessageGenericMessage,
                DisplayDeliveryRestaurantListScreen,
                DisplayPickupRestaurantListScreen,
                ContactFormType,
                ContactPhoneNumber,
                DisplayBumpSideMenuItem,
                DisplayFreeCokeSideMenuItem,
                AppStoreUrl,
                MapBoundryMaxLongitude,
                MapBoundryMinLongitude,
                MapBoundryMaxLatitude,
                MapBoundryMinLatitude,
                DisplayCuisineTypeListAndRestaurantSearchBar,
                DisplayUserRestaurantRatings,
                MixpanelToken,
                IntercomToken,
                IntercomAppId,
                addressEntryType,
                PhoneNumberConfig,
                Features,
                GoogleAnalyticsTokens,
                FacebookTokens,
                PostCodeInputLabel,
                EnterPhoneNumberScreenTermsMessage,
                HamburgerMenuItems,
                KioskNameScreenImage,
                GoogleMapsApiKeyAndroid,
                Languages,
                DeliveryZoneWkt,
                DeliveryZonePoints,
                PickupEnabled,
                DeliveryEnabled,
                DineInEnabled,
                mMultipolygon,
                deliveryAddressLayout);
    }

    @Override
    public boolean equals(Object o) {
        // Returns at once for the same reference, before any field comparison.
        if (this == o) return true;
        // getClass rather than instanceof means an instance of a subclass never equals an
        // AppConfigServerModel, and the reverse holds too.
        if (o == null || getClass() != o.getClass()) return false;

        AppConfigServerModel that = (AppConfigServerModel) o;

        // The three int fields are compared first, so a mismatch there returns false before any
        // object comparison. Fields not checked in this method do not affect equality.
        if (Category != that.Category) return false;
        if (addressEntryType != that.addressEntryType) return false;
        if (deliveryAddressLayout != that.deliveryAddressLayout) return false;
        // Each check follows one pattern. If this side is non-null, it delegates to that value's
        // equals; otherwise it requires the other side to be null too. For example, "x" against
        // null calls "x".equals(null) and returns false, and null against null passes.
        if (ShareMessageEmailSubject != null ? !ShareMessageEmailSubject.equals(that.ShareMessageEmailSubject) : that.ShareMessageEmailSubject != null)
            return false;
        if (ShareMessageEmailMessage != null ? !ShareMessageEmailMessage.equals(that.ShareMessageEmailMessage) : that.ShareMessageEmailMessage != null)
            return false;
        if (ShareMessageSmsMessage != null ? !ShareMessageSmsMessage.equals(that.ShareMessageSmsMessage) : that.ShareMessageSmsMessage != null)
            return false;
        if (ShareMessageWhatsAppMessage != null ? !ShareMessageWhatsAppMessage.equals(that.ShareMessageWhatsAppMessage) : that.ShareMessageWhatsAppMessage != null)
            return false;
        if (ShareMessageFacebookMessage != null ? !ShareMessageFacebookMessage.equals(that.ShareMessageFacebookMessage) : that.ShareMessageFacebookMessage != null)
            return false;
        if (ShareMessageTwitterMessage != null ? !ShareMessageTwitterMessage.equals(that.ShareMessageTwitterMessage) : that.ShareMessageTwitterMessage != null)
            return false;
        if (ShareMessageGenericMessage != null ? !ShareMessageGenericMessage.equals(that.ShareMessageGenericMessage) : that.ShareMessageGenericMessage != null)
            return false;
        if (DisplayDeliveryRestaurantListScreen != null ? !DisplayDeliveryRestaurantListScreen.equals(that.DisplayDeliveryRestaurantListScreen) : that.DisplayDeliveryRestaurantListScreen != null)
            return false;
        if (DisplayPickupRestaurantListScreen != null ? !DisplayPickupRestaurantListScreen.equals(that.DisplayPickupRestaurantListScreen) : that.DisplayPickupRestaurantListScreen != null)
            return false;
        if (ContactFormType != null ? !ContactFormType.equals(that.ContactFormType) : that.ContactFormType != null)
            return false;
        if (ContactPhoneNumber != null ? !ContactPhoneNumber.equals(that.ContactPhoneNumber) : that.ContactPhoneNumber != null)
            return false;
        if (DisplayBumpSideMenuItem != null ? !DisplayBumpSideMenuItem.equals(that.DisplayBumpSideMenuItem) : that.DisplayBumpSideMenuItem != null)
            return false;
        if (DisplayFreeCokeSideMenuItem != null ? !DisplayFreeCokeSideMenuItem.equals(that.DisplayFreeCokeSideMenuItem) : that.DisplayFreeCokeSideMenuItem != null)
            return false;
        if (AppStoreUrl != null ? !AppStoreUrl.equals(that.AppStoreUrl) : that.AppStoreUrl != null)
            return false;
        if (MapBoundryMaxLongitude != null ? !MapBoundryMaxLongitude.equals(that.MapBoundryMaxLongitude) : that.MapBoundryMaxLongitude != null)
            return false;
        if (MapBoundryMinLongitude != null ? !MapBoundryMinLongitude.equals(that.MapBoundryMinLongitude) : that.MapBoundryMinLongitude != null)
            return false;
        if (MapBoundryMaxLatitude != null ? !MapBoundryMaxLatitude.equals(that.MapBoundryMaxLatitude) : that.MapBoundryMaxLatitude != null)
            return false;
        if (MapBoundryMinLatitude != null ? !MapBoundryMinLatitude.equals(that.MapBoundryMinLatitude) : that.MapBoundryMinLatitude != null)
            return false;
        if (DisplayCuisineTypeListAndRestaurantSearchBar != null ? !DisplayCuisineTypeListAndRestaurantSearchBar.equals(that.DisplayCuisineTypeListAndRestaurantSearchBar) : that.DisplayCuisineTypeListAndRestaurantSearchBar != null)
            return false;
        if (DisplayUserRestaurantRatings != null ? !DisplayUserRestaurantRatings.equals(that.DisplayUserRestaurantRatings) : that.DisplayUserRestaurantRatings != null)
            return false;
        if (MixpanelToken != null ? !MixpanelToken.equals(that.MixpanelToken) : that.MixpanelToken != null)
            return false;
        if (IntercomToken != null ? !IntercomToken.equals(that.IntercomToken) : that.IntercomToken != null)
            return false;
        if (IntercomAppId != null ? !IntercomAppId.equals(that.IntercomAppId) : that.IntercomAppId != null)
            return false;
        if (PhoneNumberConfig != null ? !PhoneNumberConfig.equals(that.PhoneNumberConfig) : that.PhoneNumberConfig != null)
            return false;
        // Features uses Set.equals, which ignores order. The token lists use List.equals, so the
        // same tokens in a different order make two objects unequal.
        if (Features != null ? !Features.equals(that.Features) : that.Features != null)
            return false;
        if (GoogleAnalyticsTokens != null ? !GoogleAnalyticsTokens.equals(that.GoogleAnalyticsTokens) : that.GoogleAnalyticsTokens != null)
            return false;
        if (FacebookTokens != null ? !FacebookTokens.equals(that.FacebookTokens) : that.FacebookTokens != null)
            return false;
        if (PostCodeInputLabel != null ? !PostCodeInputLabel.equals(that.PostCodeInputLabel) : that.PostCodeInputLabel != null)
            return false;
        if (EnterPhoneNumberScreenTermsMessage != null ? !EnterPhoneNumberScreenTermsMessage.equals(that.EnterPhoneNumberScreenTermsMessage) : that.EnterPhoneNumberScreenTermsMessage != null)
            return false;
        if (HamburgerMenuItems != null ? !HamburgerMenuItems.equals(that.HamburgerMenuItems) : that.HamburgerMenuItems != null)
            return false;
        if (KioskNameScreenImage != null ? !KioskNameScreenImage.equals(that.KioskNameScreenImage) : that.KioskNameScreenImage != null)
            return false;
        if (GoogleMapsApiKeyAndroid != null ? !GoogleMapsApiKeyAndroid.equals(that.GoogleMapsApiKeyAndroid) : that.GoogleMapsApiKeyAndroid != null)
            return false;
        // Compares the raw Languages list, unsupported entries included, not the filtered result
        // of getLanguages.
        if (Languages != null ? !Languages.equals(that.Languages) : that.Languages != null)
            return false;
        if (DeliveryZoneWkt != null ? !DeliveryZoneWkt.equals(that.DeliveryZoneWkt) : that.DeliveryZoneWkt != null)
            return false;
        if (DeliveryZonePoints != null ? !DeliveryZonePoints.equals(that.DeliveryZonePoints) : that.DeliveryZonePoints != null)
            return false;
        if (PickupEnabled != null ? !PickupEnabled.equals(that.PickupEnabled) : that.PickupEnabled != null)
            return false;
        if (DeliveryEnabled != null ? !DeliveryEnabled.equals(that.DeliveryEnabled) : that.DeliveryEnabled != null)
            return false;
        if (DineInEnabled != null ? !DineInEnabled.equals(that.DineInEnabled) : that.DineInEnabled != null)
            return false;
        // This final check decides the result, using the polygon type's own equals.
        return mMultipolygon != null ? mMultipolygon.equals(that.mMultipolygon) : that.mMultipolygon == null;

    }

    /**
     * Makes a shallow copy: each field is assigned by reference. The token lists, Features,
     * Languages, HamburgerMenuItems, DeliveryZonePoints and the nested objects are therefore
     * shared between the two instances. A change through one, such as
     * getGoogleAnalyticsTokensList().add, shows up in the other.
     */
    public static AppConfigServerModel copy(AppConfigServerModel appConfigServerModelCopy) {
        AppConfigServerModel appConfigServerModel = new AppConfigServerModel();

        appConfigServerModel.Category = appConfigServerModelCopy.Category;
        appConfigServerModel.ShareMessageEmailSubject = appConfigServerModelCopy.ShareMessageEmailSubject;
        appConfigServerModel.ShareMessageEmailMessage = appConfigServerModelCopy.ShareMessageEmailMessage;
        appConfigServerModel.ShareMessageSmsMessage = appConfigServerModelCopy.ShareMessageSmsMessage;
        appConfigServerModel.ShareMessageWhatsAppMessage = appConfigServerModelCopy.ShareMessageWhatsAppMessage;
        appConfigServerModel.ShareMessageFacebookMessage = appConfigServerModelCopy.ShareMessageFacebookMessage;
        appConfigServerModel.ShareMessageTwitterMessage = appConfigServerModelCopy.ShareMessageTwitterMessage;
        appConfigServerModel.ShareMessageGenericMessage = appConfigServerModelCopy.ShareMessageGenericMessage;
        appConfigServerModel.DisplayDeliveryRestaurantListScreen = appConfigServerModelCopy.DisplayDeliveryRestaurantListScreen;
        appConfigServerModel.DisplayPickupRestaurantListScreen = appConfigServerModelCopy.DisplayPickupRestaurantListScreen;
        appConfigServerModel.ContactFormType = appConfigServerModelCopy.ContactFormType;
        appConfigServerModel.ContactPhoneNumber = appConfigServerModelCopy.ContactPhoneNumber;
        appConfigServerModel.DisplayBumpSideMenuItem = appConfigServerModelCopy.DisplayBumpSideMenuItem;
        appConfigServerModel.DisplayFreeCokeSideMenuItem = appConfigServerModelCopy.DisplayFreeCokeSideMenuItem;
        appConfigServerModel.AppStoreUrl = appConfigServerModelCopy.AppStoreUrl;
        appConfigServerModel.MapBoundryMaxLongitude = appConfigServerModelCopy.MapBoundryMaxLongitude;
        appConfigServerModel.MapBoundryMinLongitude = appConfigServerModelCopy.MapBoundryMinLongitude;
        appConfigServerModel.MapBoundryMaxLatitude = appConfigServerModelCopy.MapBoundryMaxLatitude;
        appConfigServerModel.MapBoundryMinLatitude = appConfigServerModelCopy.MapBoundryMinLatitude;
        appConfigServerModel.DisplayCuisineTypeListAndRestaurantSearchBar = appConfigServerModelCopy.DisplayCuisineTypeListAndRestaurantSearchBar;
        appConfigServerModel.DisplayUserRestaurantRatings = appConfigServerModelCopy.DisplayUserRestaurantRatings;
        appConfigServerModel.MixpanelToken = appConfigServerModelCopy.MixpanelToken;
        appConfigServerModel.IntercomToken = appConfigServerModelCopy.IntercomToken;
        appConfigServerModel.IntercomAppId = appConfigServerModelCopy.IntercomAppId;
        appConfigServerModel.PhoneNumberConfig = appConfigServerModelCopy.PhoneNumberConfig;
        appConfigServerModel.Features = appConfigServerModelCopy.Features;
        appConfigServerModel.GoogleAnalyticsTokens = appConfigServerModelCopy.GoogleAnalyticsTokens;
        appConfigServerModel.FacebookTokens = appConfigServerModelCopy.FacebookTokens;
        appConfigServerModel.PostCodeInputLabel = appConfigServerModelCopy.PostCodeInputLabel;
        appConfigServerModel.EnterPhoneNumberScreenTermsMessage = appConfigServerModelCopy.EnterPhoneNumberScreenTermsMessage;
        appConfigServerModel.HamburgerMenuItems = appConfigServerModelCopy.HamburgerMenuItems;
        appConfigServerModel.KioskNameScreenImage = appConfigServerModelCopy.KioskNameScreenImage;
        appConfigServerModel.addressEntryType = appConfigServerModelCopy.addressEntryType;
        appConfigServerModel.GoogleMapsApiKeyAndroid = appConfigServerModelCopy.GoogleMapsApiKeyAndroid;
        appConfigServerModel.forceUpdate = appConfigServerModelCopy.forceUpdate;
        appConfigServerModel.TipsEnabled = appConfigServerModelCopy.TipsEnabled;
        appConfigServerModel.deliveryAddressLayout = appConfigServerModelCopy.deliveryAddressLayout;
        appConfigServerModel.Languages = appConfigServerModelCopy.Languages;
        appConfigServerModel.DeliveryZoneWkt = appConfigServerModelCopy.DeliveryZoneWkt;
        // Because the parsed point list is carried over, the copy's getDeliveryZonePoints returns
        // it without reparsing.
        appConfigServerModel.DeliveryZonePoints = appConfigServerModelCopy.DeliveryZonePoints;
        appConfigServerModel.PickupEnabled = appConfigServerModelCopy.PickupEnabled;
        appConfigServerModel.DeliveryEnabled = appConfigServerModelCopy.DeliveryEnabled;
        appConfigServerModel.DineInEnabled = appConfigServerModelCopy.DineInEnabled;
        appConfigServerModel.AppCookiePolicyUrl = appConfigServerModelCopy.AppCookiePolicyUrl;
        appConfigServerModel.PrivacyPolicyUrl = appConfigServerModelCopy.PrivacyPolicyUrl;
        appConfigServerModel.TermsAndConditionsUrl = appConfigServerModelCopy.TermsAndConditionsUrl;
        appConfigServerModel.WelvitecPrivacyUrl = appConfigServerModelCopy.WelvitecPrivacyUrl;

        return appConfigServerModel;
    }

    /**
     * One language entry from the config, with fields matched to JSON keys by name. The
     * constructor also allows building entries directly. getLanguages checks getLangageId against
     * the supported list.
     */
    public static class Language {

        private String LangageId;
        private String Name;

        public Language(String languageId, String name) {
            this.LangageId = languageId;
            this.Name = name;
        }

        public String getLangageId() {
            return LangageId;
        }

        public String getName() {
            return Name;
        }
    }
}
