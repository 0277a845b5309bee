/*
 * Holds one restaurant's pickup settings, opening state and fees as nullable wrapper values plus
 * two int fields, read and written through plain getters and setters, and converts them into the
 * local RestaurantDetails model. toLocalModel is the single conversion path: it copies each value
 * across, nulls included, and calls the three private or public helpers to flatten the list-valued
 * settings into JSON text with Gson. Pre-order times and pickup location types become null when
 * absent or empty, while pickup location options are always serialized to a string. Fields can be
 * set in any order before conversion, since toLocalModel reads them only when it is called.
 */
package ie.welvitec.welvitec_android.model.net.restaurant;

import com.google.gson.Gson;

import ie.welvitec.welvitec_android.dao.model.RestaurantDetails;

import java.util.ArrayList;
import java.util.List;

public class PickupRestaurantDetails {

    private Boolean AcceptCardOrders;

    private Boolean AcceptCashOrders;

    private String AppImageUrl;

    /**
     * Like the other Boolean fields, this stays null until set, so getIsOpen can return null and
     * callers unboxing it to boolean must check first.
     */
    private Boolean IsOpen;

    private String PhysicalRestaurantAddress;

    private Long PhysicalRestaurantId;

    private String PhoneNumber;

    private String DisplayPhoneNumber;

    private Long VirtualRestaurantId;

    /**
     * Countdowns in seconds, copied unchanged into RestaurantDetails; this class never derives
     * them from OpenTimeHour, OpenTimeMinute or TimeZoneInfoId.
     */
    private Long SecondsUntilRestaurantCloses;

    private Long SecondsUntilRestaurantOpens;

    private String MenuMessage;

    private Integer OpenTimeHour;

    private Integer OpenTimeMinute;

    private Integer DeliveryType;

    private String RestaurantName;

    private String ChefNote;

    private Double MinimumOrder;

    /**
     * Source of both the pre-order time list and the require-explicit-select flag; when it is
     * null, toLocalModel stores null for both.
     */
    private PreOrderOptions PreOrderOptions;

    private Boolean AllowPreOrdersAndTableService;

    private Boolean AllowChefNotes;

    private Boolean AllowVouchers;

    private Boolean DisplayTax;

    private Double TipTaxRate;

    private Double Latitude;

    private Double Longitude;

    /**
     * Entries may be null; pickupLocationTypesToStringJson drops them before serializing, so the
     * stored JSON holds only real values.
     */
    private List<Integer> PickupLocationTypes;
    private List<PickupLocationOption> PickupLocationOptions;

    /**
     * Primitive int, so it reads 0 when never set instead of null, unlike the wrapper-typed fields
     * around it.
     */
    private int TableServiceCatagory;

    /**
     * Card and cash fees, each split into a percentage part and a fixed part that include VAT;
     * toLocalModel stores the card pair through setPercentVat and setFixedVat and the cash pair
     * through setPercentVatCash and setFixedVatCash.
     */
    private Double PercentFeeCardOrdersChargedToCustomerIncludingVat;

    private Double FixedFeeCardOrdersChargedToCustomerIncludingVat;

    private Double PercentFeeCashOrdersChargedToCustomerIncludingVat;

    private Double FixedFeeCashOrdersChargedToCustomerIncludingVat;

    /**
     * A separate set of location-service fees, mapped one-to-one onto the setLocationService
     * setters of RestaurantDetails.
     */
    private Double LocationServicePercentFeeCardOrdersChargedToCustomerIncludingVat;

    private Double LocationServiceFixedFeeCardOrdersChargedToCustomerIncludingVat;

    private Double LocationServicePercentFeeCashOrdersChargedToCustomerIncludingVat;

    private Double LocationServiceFixedFeeCashOrdersChargedToCustomerIncludingVat;

    /**
     * Primitive int like TableServiceCatagory, so 0 when unset; toLocalModel reads it, DisplayTax
     * and TipTaxRate directly as fields rather than through accessors.
     */
    private int TaxType;

    private String TimeZoneInfoId;

    public Double getPercentFeeCashOrdersChargedToCustomerIncludingVat() {
        return PercentFeeCashOrdersChargedToCustomerIncludingVat;
    }

    public void setPercentFeeCashOrdersChargedToCustomerIncludingVat(Double percentFeeCashOrdersChargedToCustomerIncludingVat) {
        PercentFeeCashOrdersChargedToCustomerIncludingVat = percentFeeCashOrdersChargedToCustomerIncludingVat;
    }

    public Double getFixedFeeCashOrdersChargedToCustomerIncludingVat() {
        return FixedFeeCashOrdersChargedToCustomerIncludingVat;
    }

    public void setFixedFeeCashOrdersChargedToCustomerIncludingVat(Double fixedFeeCashOrdersChargedToCustomerIncludingVat) {
        FixedFeeCashOrdersChargedToCustomerIncludingVat = fixedFeeCashOrdersChargedToCustomerIncludingVat;
    }

    public Double getLocationServicePercentFeeCardOrdersChargedToCustomerIncludingVat() {
        return LocationServicePercentFeeCardOrdersChargedToCustomerIncludingVat;
    }

    public void setLocationServicePercentFeeCardOrdersChargedToCustomerIncludingVat(Double locationServicePercentFeeCardOrdersChargedToCustomerIncludingVat) {
        LocationServicePercentFeeCardOrdersChargedToCustomerIncludingVat = locationServicePercentFeeCardOrdersChargedToCustomerIncludingVat;
    }

    public Double getLocationServiceFixedFeeCardOrdersChargedToCustomerIncludingVat() {
        return LocationServiceFixedFeeCardOrdersChargedToCustomerIncludingVat;
    }

    public void setLocationServiceFixedFeeCardOrdersChargedToCustomerIncludingVat(Double locationServiceFixedFeeCardOrdersChargedToCustomerIncludingVat) {
        LocationServiceFixedFeeCardOrdersChargedToCustomerIncludingVat = locationServiceFixedFeeCardOrdersChargedToCustomerIncludingVat;
    }

    public Double getLocationServicePercentFeeCashOrdersChargedToCustomerIncludingVat() {
        return LocationServicePercentFeeCashOrdersChargedToCustomerIncludingVat;
    }

    public void setLocationServicePercentFeeCashOrdersChargedToCustomerIncludingVat(Double locationServicePercentFeeCashOrdersChargedToCustomerIncludingVat) {
        LocationServicePercentFeeCashOrdersChargedToCustomerIncludingVat = locationServicePercentFeeCashOrdersChargedToCustomerIncludingVat;
    }

    public Double getLocationServiceFixedFeeCashOrdersChargedToCustomerIncludingVat() {
        return LocationServiceFixedFeeCashOrdersChargedToCustomerIncludingVat;
    }

    public void setLocationServiceFixedFeeCashOrdersChargedToCustomerIncludingVat(Double locationServiceFixedFeeCashOrdersChargedToCustomerIncludingVat) {
        LocationServiceFixedFeeCashOrdersChargedToCustomerIncludingVat = locationServiceFixedFeeCashOrdersChargedToCustomerIncludingVat;
    }

    public PreOrderOptions getPreOrderOptions() {
        return PreOrderOptions;
    }

    public void setPreOrderOptions(PreOrderOptions preOrderOptions) {
        PreOrderOptions = preOrderOptions;
    }

    /**
     * Returned as stored, null included; toLocalModel hands this value on unchanged.
     */
    public Boolean getAllowPreOrdersAndTableService() {
        return AllowPreOrdersAndTableService;
    }

    public Long getSecondsUntilRestaurantOpens() {
        return SecondsUntilRestaurantOpens;
    }

    public void setSecondsUntilRestaurantOpens(Long secondsUntilRestaurantOpens) {
        SecondsUntilRestaurantOpens = secondsUntilRestaurantOpens;
    }

    public Long getSecondsUntilRestaurantCloses() {
        return SecondsUntilRestaurantCloses;
    }

    public void setSecondsUntilRestaurantCloses(Long secondsUntilRestaurantCloses) {
        SecondsUntilRestaurantCloses = secondsUntilRestaurantCloses;
    }

    public Double getPercentFeeCardOrdersChargedToCustomerIncludingVat() {
        return PercentFeeCardOrdersChargedToCustomerIncludingVat;
    }

    public void setPercentFeeCardOrdersChargedToCustomerIncludingVat(Double percentFeeCardOrdersChargedToCustomerIncludingVat) {
        PercentFeeCardOrdersChargedToCustomerIncludingVat = percentFeeCardOrdersChargedToCustomerIncludingVat;
    }

    public Double getFixedFeeCardOrdersChargedToCustomerIncludingVat() {
        return FixedFeeCardOrdersChargedToCustomerIncludingVat;
    }

    public void setFixedFeeCardOrdersChargedToCustomerIncludingVat(Double fixedFeeCardOrdersChargedToCustomerIncludingVat) {
        FixedFeeCardOrdersChargedToCustomerIncludingVat = fixedFeeCardOrdersChargedToCustomerIncludingVat;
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

    public String getPhysicalRestaurantAddress() {
        return PhysicalRestaurantAddress;
    }

    public void setPhysicalRestaurantAddress(String physicalRestaurantAddress) {
        PhysicalRestaurantAddress = physicalRestaurantAddress;
    }

    public Integer getDeliveryType() {
        return DeliveryType;
    }

    public void setDeliveryType(Integer deliveryType) {
        DeliveryType = deliveryType;
    }

    public String getRestaurantName() {
        return RestaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        RestaurantName = restaurantName;
    }

    public Double getMinimumOrder() {
        return MinimumOrder;
    }

    public void setMinimumOrder(Double minimumOrder) {
        MinimumOrder = minimumOrder;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getDisplayPhoneNumber() {
        return DisplayPhoneNumber;
    }

    public void setDisplayPhoneNumber(String displayPhoneNumber) {
        DisplayPhoneNumber = displayPhoneNumber;
    }

    public Boolean getIsOpen() {
        return IsOpen;
    }

    public void setIsOpen(Boolean open) {
        IsOpen = open;
    }

    public Integer getOpenTimeHour() {
        return OpenTimeHour;
    }

    public void setOpenTimeHour(Integer openTimeHour) {
        OpenTimeHour = openTimeHour;
    }

    public Integer getOpenTimeMinute() {
        return OpenTimeMinute;
    }

    public void setOpenTimeMinute(Integer openTimeMinute) {
        OpenTimeMinute = openTimeMinute;
    }

    public Boolean getAcceptCardOrders() {
        return AcceptCardOrders;
    }

    public void setAcceptCardOrders(Boolean acceptCardOrders) {
        AcceptCardOrders = acceptCardOrders;
    }

    public Boolean getAcceptCashOrders() {
        return AcceptCashOrders;
    }

    public void setAcceptCashOrders(Boolean acceptCashOrders) {
        AcceptCashOrders = acceptCashOrders;
    }

    public String getMenuMessage() {
        return MenuMessage;
    }

    public void setMenuMessage(String menuMessage) {
        MenuMessage = menuMessage;
    }

    public String getAppImageUrl() {
        return AppImageUrl;
    }

    public void setAppImageUrl(String appImageUrl) {
        AppImageUrl = appImageUrl;
    }

    public String getChefNote() {
        return ChefNote;
    }

    /**
     * Stores the incoming restaurantNote as ChefNote; toLocalModel passes it on next to
     * AllowChefNotes, which is a separate flag and is not derived from whether a note is present.
     */
    public void setChefNote(String restaurantNote) {
        this.ChefNote = restaurantNote;
    }

    public Boolean getAllowChefNotes() {
        return AllowChefNotes;
    }

    public void setAllowChefNotes(Boolean allowChefNotes) {
        AllowChefNotes = allowChefNotes;
    }

    public Boolean getAllowVouchers() {
        return AllowVouchers;
    }

    public void setAllowVouchers(Boolean allowVouchers) {
        AllowVouchers = allowVouchers;
    }

    public Double getLatitude() {
        return Latitude;
    }

    public void setLatitude(Double latitude) {
        Latitude = latitude;
    }

    public Double getLongitude() {
        return Longitude;
    }

    public void setLongitude(Double longitude) {
        Longitude = longitude;
    }

    public List<Integer> getPickupLocationTypes() {
        return PickupLocationTypes;
    }

    /**
     * Returns the pre-order times as a JSON array string, or null when PreOrderOptions is null,
     * its time list is null or the list is empty, so an empty list is stored as null rather than
     * as an empty JSON array.
     */
    private String preOrderTimesToStringJson() {
        // Each check guards the call in the next one, relying on && short-circuiting so
        // getPreOrderTimes is never called on a null PreOrderOptions.
        if ((getPreOrderOptions() != null) &&
                (getPreOrderOptions().getPreOrderTimes() != null) &&
                (getPreOrderOptions().getPreOrderTimes().size() != 0)) {

            List<TimeForReorder> intermediate = getPreOrderOptions().getPreOrderTimes();
            return new Gson().toJson(intermediate);
        } else {
            return null;
        }
    }

    /**
     * Serializes the pickup location types without null entries, for example [2, null, 5] becomes
     * "[2,5]"; null comes back only for a null or empty list, so a list holding just nulls still
     * yields "[]".
     */
    private String pickupLocationTypesToStringJson() {
        if ((getPickupLocationTypes() != null) && (!getPickupLocationTypes().isEmpty())) {
            List<Integer> intermediate = getPickupLocationTypes();
            // Sized to the input so copying never regrows the array; the source list itself is
            // left untouched.
            ArrayList<Integer> filtered = new ArrayList<>(intermediate.size());
            for (Integer elem : intermediate) {
                if (elem != null) {
                    filtered.add(elem);
                }
            }
            // Only releases spare capacity; the JSON produced is identical with or without it.
            filtered.trimToSize();

            return new Gson().toJson(filtered);
        } else {
            return null;
        }
    }

    public int getTableServiceCatagory() {
        return TableServiceCatagory;
    }

    public void setTableServiceCatagory(int tableServiceCatagory) {
        TableServiceCatagory = tableServiceCatagory;
    }

    public List<PickupLocationOption> getPickupLocationOptions() {
        return PickupLocationOptions;
    }

    /**
     * Replaces the whole list reference without copying, so later changes made to the passed list
     * show up the next time the options are serialized.
     */
    public void setPickupLocationOption(List<PickupLocationOption> pickupLocationOptions) {
        this.PickupLocationOptions = pickupLocationOptions;
    }

    /**
     * Unlike the other two list helpers, this neither filters null entries nor maps an empty or
     * null list to null: Gson gives "[]" for an empty list and the text "null" for a null one, and
     * each option becomes an object carrying its non-null PickupLocationOptionId and Value fields.
     */
    public String pickupLocationOptionsToJsonString() {
        List<PickupLocationOption> filtered = getPickupLocationOptions();
        return new Gson().toJson(filtered);
    }

    public String getTimeZoneInfoId() {
        return TimeZoneInfoId;
    }

    public void setTimeZoneInfoId(String timeZoneInfoId) {
        TimeZoneInfoId = timeZoneInfoId;
    }

    /**
     * Builds a new RestaurantDetails on every call from the current field values; nothing is
     * cached, and the list settings are converted to JSON strings at this moment.
     */
    public RestaurantDetails toLocalModel() {

        RestaurantDetails details = new RestaurantDetails();

        // Both the id and the physical restaurant id take PhysicalRestaurantId, so the local
        // record is keyed by the physical restaurant, while VirtualRestaurantId is stored
        // separately.
        details.setId(this.getPhysicalRestaurantId());
        details.setMinOrder(this.getMinimumOrder());
        details.setName(this.getRestaurantName());
        details.setOpenTimeHour(this.getOpenTimeHour());
        details.setOpen(this.getIsOpen());
        details.setAcceptCardOrders(this.getAcceptCardOrders());
        details.setAcceptCashOrders(this.getAcceptCashOrders());
        details.setChefNote(this.getChefNote());
        details.setAllowChefNotes(this.getAllowChefNotes());
        details.setAllowVouchers(this.getAllowVouchers());
        details.setDeliveryType(this.getDeliveryType());
        details.setDisplayPhoneNumber(this.getDisplayPhoneNumber());
        details.setMenuMessage(this.getMenuMessage());
        // Set from a constant rather than from any field of this response, so every converted
        // record gets the same open time message.
        details.setOpenTimeMessage("");
        details.setOpenTimeMinute(this.getOpenTimeMinute());
        details.setPhoneNumber(this.getPhoneNumber());
        details.setPhysicalRestaurantId(this.getPhysicalRestaurantId());
        details.setPppImageUrl(this.getAppImageUrl());
        details.setVirtualRestaurantId(this.getVirtualRestaurantId());
        details.setPhysicalAddress(this.getPhysicalRestaurantAddress());
        // Only the card fees go through these two setters; the cash fees use the Cash-suffixed
        // setters further down.
        details.setPercentVat(this.getPercentFeeCardOrdersChargedToCustomerIncludingVat());
        details.setFixedVat(this.getFixedFeeCardOrdersChargedToCustomerIncludingVat());
        details.setSecondsUntilRestaurantCloses(this.getSecondsUntilRestaurantCloses());
        details.setSecondsUntilRestaurantOpens(this.getSecondsUntilRestaurantOpens());
        // Null here means no pre-order times at all, which covers a missing PreOrderOptions, a
        // missing list and an empty list alike.
        details.setPreorderTimes(this.preOrderTimesToStringJson());
        details.setPickupLocationType(pickupLocationTypesToStringJson());
        details.setFixedVatCash(this.getFixedFeeCashOrdersChargedToCustomerIncludingVat());
        details.setPercentVatCash(this.getPercentFeeCashOrdersChargedToCustomerIncludingVat());
        // Yields RequireExplicitSelect when PreOrderOptions exists and null otherwise; the outer
        // condition is what keeps getRequireExplicitSelect from being called on a null
        // PreOrderOptions.
        details.setPreorderTimesRequireExplicitSelect(getPreOrderOptions() != null ? (getPreOrderOptions().getRequireExplicitSelect() != null ? getPreOrderOptions().getRequireExplicitSelect() : null) : null);
        details.setAllowPreOrdersAndTableService(getAllowPreOrdersAndTableService());
        details.setFixedVatCash(getFixedFeeCashOrdersChargedToCustomerIncludingVat());
        details.setPercentVatCash(getPercentFeeCashOrdersChargedToCustomerIncludingVat());
        details.setLatitude(getLatitude());
        details.setLongitude(getLongitude());
        // DisplayTax and TipTaxRate pass through as nullable wrapper values, while TaxType is an
        // int and arrives as 0 when it was never set.
        details.setDisplayTax(DisplayTax);
        details.setTaxType(TaxType);
        details.setTipTaxRate(TipTaxRate);
        // Passed as an int, so the local model receives 0 rather than null when no category was
        // set.
        details.setTableServiceCategory(getTableServiceCatagory());
        // Always a non-null string, because pickupLocationOptionsToJsonString has no null branch;
        // a missing list is stored as the text "null".
        details.setPickupLocationOptions(pickupLocationOptionsToJsonString());
        details.setLocationServicePercentFeeCard(this.getLocationServicePercentFeeCardOrdersChargedToCustomerIncludingVat());
        details.setLocationServiceFixedFeeCard(this.getLocationServiceFixedFeeCardOrdersChargedToCustomerIncludingVat());
        details.setLocationServicePercentFeeCash(this.getLocationServicePercentFeeCashOrdersChargedToCustomerIncludingVat());
        details.setLocationServiceFixedFeeCash(this.getLocationServiceFixedFeeCashOrdersChargedToCustomerIncludingVat());
        // Passed on as the raw identifier string; no time zone lookup or conversion happens here.
        details.setTimeZoneInfoId(this.getTimeZoneInfoId());

        return details;
    }

}
