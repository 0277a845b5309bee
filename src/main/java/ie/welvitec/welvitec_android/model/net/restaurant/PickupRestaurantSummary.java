/*
 * Holds one pickup restaurant summary as Gson reads it from a server response, with field names
 * matching the JSON keys unless a SerializedName annotation gives the key. Most fields have plain
 * getters and setters. toLocalModel then copies every field into a new Restaurant, converts the
 * cuisine list and tips settings into their local types, and marks the result as a pickup
 * restaurant. Each call builds fresh objects and leaves this instance unchanged.
 */
package ie.welvitec.welvitec_android.model.net.restaurant;

import com.google.gson.annotations.SerializedName;

import ie.welvitec.welvitec_android.dao.model.CuisineType;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.dao.model.RestaurantTipItem;
import ie.welvitec.welvitec_android.dao.model.RestaurantTipsConfig;

import java.util.ArrayList;
import java.util.List;

public class PickupRestaurantSummary {

    private Long VirtualRestaurantId;

    /**
     * toLocalModel uses this value twice: once as the physical restaurant id and once as the
     * Restaurant's own id.
     */
    private Long PhysicalRestaurantId;

    private String VirtualRestaurantName;

    private String PhysicalRestaurantName;

    private Double DistanceKm;

    private Long MenuVersionNumber;

    private Boolean IsOpen;

    private String MenuId;

    private Boolean SkipToThisPhysicalRestaurant;

    private String IsoCurrency;

    private Boolean RequireCustomerName;

    private String VersionGuid;

    private String MenuUrl;

    private Double GeneralRating;

    private Integer GeneralRatingCount;

    private Double UserRating;

    private Integer UserRatingCount;

    /**
     * toLocalModel loops over this list with no null check. The empty default covers a payload
     * that omits the key, but setting it to null would make that loop throw.
     */
    private List<CuisineTypeServerModel> CuisineTypes = new ArrayList<>();

    /**
     * This is a primitive, so it reads as false when the key is missing, unlike the nullable
     * Boolean flags above.
     */
    @SerializedName("HasConcessionStore")
    private boolean hasConcessionStore;

    public String getIsoCurrency() {
        return IsoCurrency;
    }

    public Long getVirtualRestaurantId() {
        return VirtualRestaurantId;
    }

    public void setVirtualRestaurantId(Long virtualRestaurantId) {
        VirtualRestaurantId = virtualRestaurantId;
    }

    public Long getPhysicalRestaurantId() {
        return PhysicalRestaurantId;
    }

    public void setPhysicalRestaurantId(Long physicalRestaurantId) {
        PhysicalRestaurantId = physicalRestaurantId;
    }

    public String getMenuId() {
        return MenuId;
    }

    /**
     * This getter reads IanaTimeZone, which is declared further down. It returns null when the
     * server sent no time zone.
     */
    public String getTimeZoneCode() {
        return IanaTimeZone;
    }

    public String getVirtualRestaurantName() {
        return VirtualRestaurantName;
    }

    public void setVirtualRestaurantName(String virtualRestaurantName) {
        VirtualRestaurantName = virtualRestaurantName;
    }

    public String getPhysicalRestaurantName() {
        return PhysicalRestaurantName;
    }

    public void setPhysicalRestaurantName(String physicalRestaurantName) {
        PhysicalRestaurantName = physicalRestaurantName;
    }

    public Double getDistanceKm() {
        return DistanceKm;
    }

    public void setDistanceKm(Double distanceKm) {
        DistanceKm = distanceKm;
    }

    public Long getMenuVersionNumber() {
        return MenuVersionNumber;
    }

    public void setMenuVersionNumber(Long menuVersionNumber) {
        MenuVersionNumber = menuVersionNumber;
    }

    public Boolean getIsOpen() {
        return IsOpen;
    }

    public void setIsOpen(Boolean isOpen) {
        IsOpen = isOpen;
    }

    public Boolean getSkipToThisPhysicalRestaurant() {
        return SkipToThisPhysicalRestaurant;
    }

    public void setSkipToThisPhysicalRestaurant(Boolean skipToThisPhysicalRestaurant) {
        SkipToThisPhysicalRestaurant = skipToThisPhysicalRestaurant;
    }

    public Double getGeneralRating() {
        return GeneralRating;
    }

    public void setGeneralRating(Double generalRating) {
        GeneralRating = generalRating;
    }

    public Integer getGeneralRatingCount() {
        return GeneralRatingCount;
    }

    public void setGeneralRatingCount(Integer generalRatingCount) {
        GeneralRatingCount = generalRatingCount;
    }

    public Double getUserRating() {
        return UserRating;
    }

    public void setUserRating(Double userRating) {
        UserRating = userRating;
    }

    public Integer getUserRatingCount() {
        return UserRatingCount;
    }

    public void setUserRatingCount(Integer userRatingCount) {
        UserRatingCount = userRatingCount;
    }

    public List<CuisineTypeServerModel> getCuisineTypes() {
        return CuisineTypes;
    }

    public void setCuisineTypes(List<CuisineTypeServerModel> cuisineTypes) {
        CuisineTypes = cuisineTypes;
    }

    public Boolean getRequireCustomerName() {
        return RequireCustomerName;
    }

    public String getVersionGuid() {
        return VersionGuid;
    }

    public String getMenuUrl() {
        return MenuUrl;
    }

    public void setMenuUrl(String menuUrl) {
        this.MenuUrl = menuUrl;
    }

    public boolean isHasConcessionStore() {
        return hasConcessionStore;
    }

    private Integer DisplayOrder;

    public Integer getDisplayOrder() {
        return DisplayOrder;
    }

    private String IanaTimeZone;

    /**
     * This may be null. toLocalModel checks for that before reading the tips settings.
     */
    @SerializedName("TipsConfig")
    private TipsConfigServerModel tipsConfig;

    public TipsConfigServerModel getTipsConfig() {
        return tipsConfig;
    }

    /**
     * Builds a new Restaurant on each call. The only values it derives are the lower-cased names,
     * the converted cuisine and tip lists, and the pickup flag; everything else is copied as
     * received.
     */
    public Restaurant toLocalModel() {
        Restaurant restaurant = new Restaurant();

        restaurant.setId(PhysicalRestaurantId);
        restaurant.setVirtualRestaurantId(VirtualRestaurantId);
        restaurant.setPhysicalRestaurantId(PhysicalRestaurantId);
        restaurant.setVirtualRestaurantName(VirtualRestaurantName);
        // Both names must be non-null here, or toLowerCase throws a NullPointerException. For
        // example, a name of "Pizza Place" is stored normalized as "pizza place".
        restaurant.setVirtualRestaurantNameNormalized(VirtualRestaurantName.toLowerCase());
        restaurant.setPhysicalRestaurantName(PhysicalRestaurantName);
        restaurant.setPhysicalRestaurantNameNormalized(PhysicalRestaurantName.toLowerCase());
        restaurant.setIsoCurrency(IsoCurrency);
        restaurant.setDistanceKm(DistanceKm);
        restaurant.setGeneralRating(GeneralRating);
        restaurant.setGeneralRatingCount(GeneralRatingCount);
        restaurant.setMenuVersionNumber(MenuVersionNumber);
        restaurant.setOpen(IsOpen);
        restaurant.setVersionGuid(VersionGuid);
        restaurant.setMenuId(MenuId);
        restaurant.setMenuUrl(MenuUrl);
        restaurant.setUserRating(UserRating);
        restaurant.setUserRatingCount(UserRatingCount);
        restaurant.setSkipToThisPhysicalRestaurant(SkipToThisPhysicalRestaurant);

        // Build cuisine types
        List<CuisineType> cuisineTypes = new ArrayList<>();
        // Each server cuisine type converts itself, and the local list keeps the server's order.
        for (CuisineTypeServerModel d : CuisineTypes) {
            cuisineTypes.add(d.toLocalModel());
        }
        restaurant.setCuisineTypes(cuisineTypes);

        // The pickup flag is always set to true, because every Restaurant built from this summary
        // is a pickup restaurant.
        restaurant.setIsPickupType(true);
        restaurant.setRequireCustomerName(RequireCustomerName);
        restaurant.setDisplayOrder(getDisplayOrder());
        restaurant.setTimeZoneCode(IanaTimeZone);
        restaurant.setHasConcessionStore(hasConcessionStore);

        // Restaurant Tips
        List<RestaurantTipItem> restaurantTipItems = new ArrayList<>();
        // Only the percentage and flat amount of each tip item are carried over. With no config or
        // no items, the list stays empty.
        if (tipsConfig != null && tipsConfig.getItems() != null) {
            for (TipItemServerModel tipItem : tipsConfig.getItems()) {
                restaurantTipItems.add(new RestaurantTipItem(tipItem.getPercentage(), tipItem.getFlatAmount()));

            }
        }

        // A tips config object is created even when the server sent none, so the Restaurant never
        // gets a null one. In that case the enabled and custom-tip flags keep whatever defaults
        // RestaurantTipsConfig has.
        RestaurantTipsConfig restaurantTipsConfig = new RestaurantTipsConfig();
        if (tipsConfig != null) {
            restaurantTipsConfig.setTipsEnabled(tipsConfig.getTipsEnabled());
            restaurantTipsConfig.setAllowCustomTip(tipsConfig.getAllowCustomTip());
        }
        // The item list is set in every case, even when it is empty.
        restaurantTipsConfig.setItems(restaurantTipItems);

        restaurant.setTipsConfig(restaurantTipsConfig);

        return restaurant;
    }
}
