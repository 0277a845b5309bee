/*
 * Holds one restaurant entry from a delivery restaurant listing as Gson reads it from the server,
 * then turns it into the local Restaurant model. Gson fills most fields by matching their exact
 * capitalised names to JSON keys, and fills the two annotated fields from the keys named in their
 * annotations. The getters and setters read and change those raw values, and toLocalModel copies
 * them, together with the converted cuisine types and tip settings, into a new Restaurant. That
 * Restaurant is always marked as a non-pickup restaurant.
 */
package ie.welvitec.welvitec_android.model.net.restaurant;

import com.google.gson.annotations.SerializedName;

import ie.welvitec.welvitec_android.dao.model.CuisineType;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.dao.model.RestaurantTipItem;
import ie.welvitec.welvitec_android.dao.model.RestaurantTipsConfig;

import java.util.ArrayList;
import java.util.List;

public class DeliveryRestaurantSummary {

    /**
     * Primitive, so it stays false when the response omits the key, unlike the boxed fields below,
     * which stay null.
     */
    @SerializedName("HasConcessionStore")
    private boolean hasConcessionStore;

    /**
     * Starts empty so the loop in toLocalModel has a list to walk when the key is absent; setting
     * this to null would make that loop throw.
     */
    private List<CuisineTypeServerModel> CuisineTypes = new ArrayList<>();

    /**
     * Boxed fields stay null when their key is missing, and toLocalModel passes that null through
     * unchanged.
     */
    private Double DistanceKm;

    private String Name;

    private String MenuId;
    private String MenuUrl;

    private Long VirtualRestaurantId;

    private String DeliveryNote;

    private String IsoCurrency;

    private Long MenuVersionNumber;

    private Boolean IsFreeDelivery;
    private Boolean IsOpen;

    private Boolean RequireCustomerName;
    private Integer DisplayOrder;

    private String VersionGuid;

    private Long PhysicalRestaurantId;

    private Double GeneralRating;

    private Boolean UserOutsideDeliveryZone;
    private Boolean SkipToThisVirtualRestaurant;

    private Integer UserRatingCount;

    private Integer GeneralRatingCount;

    private Double UserRating;

    /**
     * May be null when the response has no TipsConfig key; toLocalModel checks for that before
     * reading it.
     */
    @SerializedName("TipsConfig")
    private TipsConfigServerModel tipsConfig;

    private String IanaTimeZone;


    public TipsConfigServerModel getTipsConfig() {
        return tipsConfig;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Long getVirtualRestaurantId() {
        return VirtualRestaurantId;
    }

    public void setVirtualRestaurantId(Long virtualRestaurantId) {
        VirtualRestaurantId = virtualRestaurantId;
    }

    public String getMenuId() {
        return MenuId;
    }

    /**
     * Returns the IANA time zone field under a different name, and toLocalModel stores the same
     * value through setTimeZoneCode.
     */
    public String getTimeZoneCode() {
        return IanaTimeZone;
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

    public Boolean getUserOutsideDeliveryZone() {
        return UserOutsideDeliveryZone;
    }

    public void setUserOutsideDeliveryZone(Boolean userOutsideDeliveryZone) {
        UserOutsideDeliveryZone = userOutsideDeliveryZone;
    }

    public Boolean getIsFreeDelivery() {
        return IsFreeDelivery;
    }

    public void setIsFreeDelivery(Boolean isFreeDelivery) {
        IsFreeDelivery = isFreeDelivery;
    }

    public String getDeliveryNote() {
        return DeliveryNote;
    }

    public void setDeliveryNote(String deliveryNote) {
        DeliveryNote = deliveryNote;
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

    public Double getDistanceKm() {
        return DistanceKm;
    }

    public void setDistanceKm(Double distanceKm) {
        DistanceKm = distanceKm;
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

    public Boolean getSkipToThisVirtualRestaurant() {
        return SkipToThisVirtualRestaurant;
    }

    public void setSkipToThisVirtualRestaurant(Boolean skipToThisVirtualRestaurant) {
        SkipToThisVirtualRestaurant = skipToThisVirtualRestaurant;
    }

    public List<CuisineTypeServerModel> getCuisineTypes() {
        return CuisineTypes;
    }

    public void setCuisineTypes(List<CuisineTypeServerModel> cuisineTypes) {
        CuisineTypes = cuisineTypes;
    }

    public String getIsoCurrency() {
        return IsoCurrency;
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
        MenuUrl = menuUrl;
    }

    public boolean isHasConcessionStore() {
        return hasConcessionStore;
    }

    public Integer getDisplayOrder() {
        return DisplayOrder;
    }

    public Long getPhysicalRestaurantId() {
        return PhysicalRestaurantId;
    }

    public void setPhysicalRestaurantId(Long physicalRestaurantId) {
        PhysicalRestaurantId = physicalRestaurantId;
    }

    /**
     * Builds a fresh Restaurant on each call and leaves this object unchanged. Name must be
     * non-null, because it is lower-cased below.
     */
    public Restaurant toLocalModel() {
        Restaurant output = new Restaurant();

        output.setVirtualRestaurantId(this.VirtualRestaurantId);
        output.setVirtualRestaurantName(this.Name);
        // Stores a lower-cased copy of the name next to the original, so "Pizza Place" becomes
        // "pizza place". It uses the default locale, and a null Name throws a NullPointerException
        // at this point.
        output.setVirtualRestaurantNameNormalized(this.Name.toLowerCase());
        output.setPhysicalRestaurantId(this.getPhysicalRestaurantId());

        output.setIsoCurrency(this.IsoCurrency);

        output.setDeliveryNote(this.DeliveryNote);

        output.setDistanceKm(this.DistanceKm);

        output.setFreeDelivery(this.IsFreeDelivery);

        output.setGeneralRating(this.GeneralRating);

        output.setGeneralRatingCount(this.GeneralRatingCount);

        output.setMenuVersionNumber(this.MenuVersionNumber);

        output.setOpen(this.IsOpen);

        output.setSkipToThisVirtualRestaurant(this.SkipToThisVirtualRestaurant);

        output.setUserOutsideDeliveryZone(this.UserOutsideDeliveryZone);

        output.setUserRating(this.UserRating);

        output.setUserRatingCount(this.UserRatingCount);

        List<CuisineType> cuisineTypes = new ArrayList<CuisineType>();

        // Converts each server cuisine type through its own toLocalModel and keeps the server's
        // order; an empty list gives an empty list.
        for (CuisineTypeServerModel item : this.CuisineTypes) {
            cuisineTypes.add(item.toLocalModel());
        }

        output.setCuisineTypes(cuisineTypes);

        // Hard-coded to false, so every Restaurant built from this summary is treated as a
        // delivery restaurant whatever the response says.
        output.setIsPickupType(false);

        output.setRequireCustomerName(this.RequireCustomerName);

        output.setDisplayOrder(this.getDisplayOrder());

        output.setTimeZoneCode(this.IanaTimeZone);

        output.setVersionGuid(VersionGuid);

        output.setMenuId(this.MenuId);
        output.setMenuUrl(this.MenuUrl);

        output.setHasConcessionStore(hasConcessionStore);

        // Always creates the list, so the output gets an empty list and not null when the config
        // or its items are missing. For example, two server items with a percentage and a flat
        // amount each become two RestaurantTipItem objects in the same order.
        List<RestaurantTipItem> tipItems = new ArrayList<>();
        if (tipsConfig != null && tipsConfig.getItems() != null) {
            for (TipItemServerModel item : tipsConfig.getItems()) {
                tipItems.add(new RestaurantTipItem(item.getPercentage(), item.getFlatAmount()));
            }
        }
        // Always created and attached. When the response has no TipsConfig, the enabled and
        // custom-tip flags keep whatever defaults RestaurantTipsConfig gives them.
        RestaurantTipsConfig restaurantTipsConfig = new RestaurantTipsConfig();
        if (tipsConfig != null) {
            restaurantTipsConfig.setTipsEnabled(tipsConfig.getTipsEnabled());
            restaurantTipsConfig.setAllowCustomTip(tipsConfig.getAllowCustomTip());
        }
        restaurantTipsConfig.setItems(tipItems);
        output.setTipsConfig(restaurantTipsConfig);
        return output;
    }

}
