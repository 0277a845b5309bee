/*
 * Holds one restaurant listing, which may carry a virtual id, a physical id or both, together with
 * names, currency, distance, ratings, delivery flags, menu identifiers, tip settings, cuisine
 * types and details. Beyond accessors, it converts the stored kilometre distance to miles, picks a
 * display name from the pickup flag, and offers a shallow copy factory. Identity is the pair of
 * virtual and physical restaurant ids: equals and hashCode use only those two. Instances with
 * different row ids but the same pair therefore compare equal and collide in sets and maps.
 */
package ie.welvitec.welvitec_android.dao.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Entities of this class can be physical restaurant, or virtual restaurant
 */
public class Restaurant {

    /**
     * Row id, which equals and hashCode ignore.
     */
    private Long id;
    /**
     * Together with physicalRestaurantId forms the identity used by equals and hashCode; either
     * may be null, and two nulls match.
     */
    private Long virtualRestaurantId;
    private Long physicalRestaurantId;
    /**
     * Returned by getName when isPickupType is false.
     */
    private String virtualRestaurantName;
    private String virtualRestaurantNameNormalized;
    private Long menuVersionNumber;
    private Boolean open;
    private String isoCurrency;
    /**
     * Stored in kilometres; getDistanceMiles derives the mile value on each call instead of
     * storing it.
     */
    private Double distanceKm;
    private Double userRating;
    private Integer userRatingCount;
    private Double generalRating;
    private Integer generalRatingCount;
    private String timeZoneCode;
    /**
     * Returned by getName when isPickupType is true.
     */
    private String physicalRestaurantName;
    private String physicalRestaurantNameNormalized;
    private Boolean skipToThisPhysicalRestaurant;
    private Boolean userOutsideDeliveryZone;
    private Boolean freeDelivery;
    private String deliveryNote;
    private Boolean skipToThisVirtualRestaurant;
    /**
     * Must be non-null before getName is called, because the ternary there unboxes it and a null
     * throws NullPointerException.
     */
    private Boolean isPickupType;
    private Boolean requireCustomerName;
    private Integer displayOrder;
    private String versionGuid;
    private String menuId;
    private String menuUrl;
    private Boolean hasConcessionStore;
    private RestaurantTipsConfig tipsConfig;
    /**
     * Starts as an empty list, so a freshly constructed instance returns an empty list here rather
     * than null. setCuisineTypes or from can replace it with another list or with null.
     */
    private List<CuisineType> cuisineTypes = new ArrayList<CuisineType>();
    private RestaurantDetails mDetails;

    public enum RestaurantType {
        VIRTUAL,
        PHYSICAL;
    }

    public Restaurant() {
    }

    public Restaurant(Long id) {
        this.id = id;
    }

    /**
     * Sets every column-like field but leaves tipsConfig, mDetails and cuisineTypes at their
     * defaults: null, null and an empty list.
     */
    public Restaurant(Long id, Long virtualRestaurantId, Long physicalRestaurantId, String virtualRestaurantName, String virtualRestaurantNameNormalized, Long menuVersionNumber, Boolean open, String isoCurrency, Double distanceKm, Double userRating, Integer userRatingCount, Double generalRating, Integer generalRatingCount, String timeZoneCode, String physicalRestaurantName, String physicalRestaurantNameNormalized, Boolean skipToThisPhysicalRestaurant, Boolean userOutsideDeliveryZone, Boolean freeDelivery, String deliveryNote, Boolean skipToThisVirtualRestaurant, Boolean isPickupType, Boolean requireCustomerName, Integer displayOrder, String versionGuid, String menuId, String menuUrl, Boolean hasConcessionStore) {
        this.id = id;
        this.virtualRestaurantId = virtualRestaurantId;
        this.physicalRestaurantId = physicalRestaurantId;
        this.virtualRestaurantName = virtualRestaurantName;
        this.virtualRestaurantNameNormalized = virtualRestaurantNameNormalized;
        this.menuVersionNumber = menuVersionNumber;
        this.open = open;
        this.isoCurrency = isoCurrency;
        this.distanceKm = distanceKm;
        this.userRating = userRating;
        this.userRatingCount = userRatingCount;
        this.generalRating = generalRating;
        this.generalRatingCount = generalRatingCount;
        this.timeZoneCode = timeZoneCode;
        this.physicalRestaurantName = physicalRestaurantName;
        this.physicalRestaurantNameNormalized = physicalRestaurantNameNormalized;
        this.skipToThisPhysicalRestaurant = skipToThisPhysicalRestaurant;
        this.userOutsideDeliveryZone = userOutsideDeliveryZone;
        this.freeDelivery = freeDelivery;
        this.deliveryNote = deliveryNote;
        this.skipToThisVirtualRestaurant = skipToThisVirtualRestaurant;
        this.isPickupType = isPickupType;
        this.requireCustomerName = requireCustomerName;
        this.displayOrder = displayOrder;
        this.versionGuid = versionGuid;
        this.menuId = menuId;
        this.menuUrl = menuUrl;
        this.hasConcessionStore = hasConcessionStore;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getVirtualRestaurantId() {
        return virtualRestaurantId;
    }

    public void setVirtualRestaurantId(Long virtualRestaurantId) {
        this.virtualRestaurantId = virtualRestaurantId;
    }

    public Long getPhysicalRestaurantId() {
        return physicalRestaurantId;
    }

    public void setPhysicalRestaurantId(Long physicalRestaurantId) {
        this.physicalRestaurantId = physicalRestaurantId;
    }

    public String getVirtualRestaurantName() {
        return virtualRestaurantName;
    }

    public void setVirtualRestaurantName(String virtualRestaurantName) {
        this.virtualRestaurantName = virtualRestaurantName;
    }

    public String getVirtualRestaurantNameNormalized() {
        return virtualRestaurantNameNormalized;
    }

    public void setVirtualRestaurantNameNormalized(String virtualRestaurantNameNormalized) {
        this.virtualRestaurantNameNormalized = virtualRestaurantNameNormalized;
    }

    public Long getMenuVersionNumber() {
        return menuVersionNumber;
    }

    public void setMenuVersionNumber(Long menuVersionNumber) {
        this.menuVersionNumber = menuVersionNumber;
    }

    public Boolean getOpen() {
        return open;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }

    public String getIsoCurrency() {
        return isoCurrency;
    }

    public void setIsoCurrency(String isoCurrency) {
        this.isoCurrency = isoCurrency;
    }

    public Double getDistanceKm() {
        return distanceKm;
    }

    /**
     * Converts at 1.609344 km per mile; for example, 16.09344 km gives 10.0 miles. Null and
     * exactly 0 both return 0 rather than null, so callers always get a number.
     */
    public Double getDistanceMiles() {
        // The null test has to come first, since comparing distanceKm with 0d unboxes it.
        if (distanceKm == null || distanceKm == 0d) {
            return 0d;
        } else
        return distanceKm / 1.609344D;
    }

    public void setDistanceKm(Double distanceKm) {
        this.distanceKm = distanceKm;
    }

    public Double getUserRating() {
        return userRating;
    }

    public void setUserRating(Double userRating) {
        this.userRating = userRating;
    }

    public Integer getUserRatingCount() {
        return userRatingCount;
    }

    public void setUserRatingCount(Integer userRatingCount) {
        this.userRatingCount = userRatingCount;
    }

    public Double getGeneralRating() {
        return generalRating;
    }

    public void setGeneralRating(Double generalRating) {
        this.generalRating = generalRating;
    }

    public Integer getGeneralRatingCount() {
        return generalRatingCount;
    }

    public void setGeneralRatingCount(Integer generalRatingCount) {
        this.generalRatingCount = generalRatingCount;
    }

    public String getTimeZoneCode() {
        return timeZoneCode;
    }

    public void setTimeZoneCode(String timeZoneCode) {
        this.timeZoneCode = timeZoneCode;
    }

    public String getPhysicalRestaurantName() {
        return physicalRestaurantName;
    }

    public void setPhysicalRestaurantName(String physicalRestaurantName) {
        this.physicalRestaurantName = physicalRestaurantName;
    }

    public String getPhysicalRestaurantNameNormalized() {
        return physicalRestaurantNameNormalized;
    }

    public void setPhysicalRestaurantNameNormalized(String physicalRestaurantNameNormalized) {
        this.physicalRestaurantNameNormalized = physicalRestaurantNameNormalized;
    }

    public Boolean getSkipToThisPhysicalRestaurant() {
        return skipToThisPhysicalRestaurant;
    }

    public void setSkipToThisPhysicalRestaurant(Boolean skipToThisPhysicalRestaurant) {
        this.skipToThisPhysicalRestaurant = skipToThisPhysicalRestaurant;
    }

    public Boolean getUserOutsideDeliveryZone() {
        return userOutsideDeliveryZone;
    }

    public void setUserOutsideDeliveryZone(Boolean userOutsideDeliveryZone) {
        this.userOutsideDeliveryZone = userOutsideDeliveryZone;
    }

    public Boolean getFreeDelivery() {
        return freeDelivery;
    }

    public void setFreeDelivery(Boolean freeDelivery) {
        this.freeDelivery = freeDelivery;
    }

    public String getDeliveryNote() {
        return deliveryNote;
    }

    public void setDeliveryNote(String deliveryNote) {
        this.deliveryNote = deliveryNote;
    }

    public Boolean getSkipToThisVirtualRestaurant() {
        return skipToThisVirtualRestaurant;
    }

    public void setSkipToThisVirtualRestaurant(Boolean skipToThisVirtualRestaurant) {
        this.skipToThisVirtualRestaurant = skipToThisVirtualRestaurant;
    }

    public Boolean getIsPickupType() {
        return isPickupType;
    }

    public void setIsPickupType(Boolean isPickupType) {
        this.isPickupType = isPickupType;
    }

    public Boolean getRequireCustomerName() {
        return requireCustomerName;
    }

    public void setRequireCustomerName(Boolean requireCustomerName) {
        this.requireCustomerName = requireCustomerName;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getVersionGuid() {
        return versionGuid;
    }

    public void setVersionGuid(String versionGuid) {
        this.versionGuid = versionGuid;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    public void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }

    public Boolean getHasConcessionStore() {
        return hasConcessionStore;
    }

    public void setHasConcessionStore(Boolean hasConcessionStore) {
        this.hasConcessionStore = hasConcessionStore;
    }

    public RestaurantTipsConfig getTipsConfig() {
        return tipsConfig;
    }

    public void setTipsConfig(RestaurantTipsConfig tipsConfig) {
        this.tipsConfig = tipsConfig;
    }

    /**
     * Shallow copy that returns null for null input. Object fields are copied by reference, so
     * changes made through the copy to the cuisine list, the details or the tips config also show
     * in the original.
     */
    public static Restaurant from(Restaurant other) {
        if (other == null) return null;
        Restaurant copy = new Restaurant();
        copy.id = other.id;
        copy.virtualRestaurantId = other.virtualRestaurantId;
        copy.physicalRestaurantId = other.physicalRestaurantId;
        copy.virtualRestaurantName = other.virtualRestaurantName;
        copy.virtualRestaurantNameNormalized = other.virtualRestaurantNameNormalized;
        copy.menuVersionNumber = other.menuVersionNumber;
        copy.open = other.open;
        copy.isoCurrency = other.isoCurrency;
        copy.distanceKm = other.distanceKm;
        copy.userRating = other.userRating;
        copy.userRatingCount = other.userRatingCount;
        copy.generalRating = other.generalRating;
        copy.generalRatingCount = other.generalRatingCount;
        copy.timeZoneCode = other.timeZoneCode;
        copy.physicalRestaurantName = other.physicalRestaurantName;
        copy.physicalRestaurantNameNormalized = other.physicalRestaurantNameNormalized;
        copy.skipToThisPhysicalRestaurant = other.skipToThisPhysicalRestaurant;
        copy.userOutsideDeliveryZone = other.userOutsideDeliveryZone;
        copy.freeDelivery = other.freeDelivery;
        copy.deliveryNote = other.deliveryNote;
        copy.skipToThisVirtualRestaurant = other.skipToThisVirtualRestaurant;
        copy.isPickupType = other.isPickupType;
        copy.requireCustomerName = other.requireCustomerName;
        // Details and tipsConfig are carried over here even though the full constructor never sets
        // them.
        copy.mDetails = other.mDetails;
        copy.menuId = other.menuId;
        copy.versionGuid = other.versionGuid;
        copy.tipsConfig = other.tipsConfig;
        copy.displayOrder = other.displayOrder;
        copy.menuUrl = other.menuUrl;
        copy.hasConcessionStore = other.hasConcessionStore;
        // The copy shares the source's list instead of keeping the fresh empty list it was created
        // with.
        copy.cuisineTypes = other.cuisineTypes;
        return copy;
    }

    public List<CuisineType> getCuisineTypes() {
        return cuisineTypes;
    }

    public void setCuisineTypes(List<CuisineType> cuisineTypes) {
        this.cuisineTypes = cuisineTypes;
    }

    /**
     * Picks the physical name for pickup restaurants and the virtual name otherwise. For example,
     * isPickupType true with physical name "A" and virtual name "B" returns "A". The result is
     * null when the chosen name is unset.
     */
    public String getName() {
        return isPickupType ? physicalRestaurantName : virtualRestaurantName;
    }

    public RestaurantDetails getDetails() {
        return mDetails;
    }

    public void setDetails(RestaurantDetails details) {
        this.mDetails = details;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals a plain Restaurant, unlike an
        // instanceof test.
        if (o == null || getClass() != o.getClass()) return false;

        Restaurant that = (Restaurant) o;

        // Null-safe comparison where null matches only null; for example, virtual ids 5 and 5 go
        // on to the physical check, while 5 and null return false.
        if (virtualRestaurantId != null ? !virtualRestaurantId.equals(that.virtualRestaurantId) : that.virtualRestaurantId != null)
            return false;
        // Once the virtual ids match, the result rests only on the physical ids; names, ratings
        // and the row id never affect equality.
        return physicalRestaurantId != null ? physicalRestaurantId.equals(that.physicalRestaurantId) : that.physicalRestaurantId == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects land in the same
        // bucket; a null id counts as 0.
        int result = virtualRestaurantId != null ? virtualRestaurantId.hashCode() : 0;
        // Combines the two ids with a multiplier of 31. For example, virtual 2 and physical 3 give
        // 31*2+3 = 65, while virtual 3 and physical 2 give 95, so swapping the ids changes the
        // hash.
        result = 31 * result + (physicalRestaurantId != null ? physicalRestaurantId.hashCode() : 0);
        return result;
    }
}
