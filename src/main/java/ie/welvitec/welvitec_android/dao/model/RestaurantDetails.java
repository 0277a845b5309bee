/*
 * Holds one restaurant's settings as nullable boxed values with plain getters and setters, and
 * offers a static factory that copies every field into a new instance. A few methods derive values
 * from the stored data: a restaurant type from deliveryType, the shorter of the two countdowns
 * until the restaurant opens or closes, and typed lists parsed with Gson from three String fields
 * that hold JSON text. Each parsing method builds a new Gson instance and parses again on every
 * call, caching nothing. Parse failures come back as null or an empty array, never as an
 * exception.
 */
package ie.welvitec.welvitec_android.dao.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ie.welvitec.welvitec_android.model.net.restaurant.PickupLocationOption;
import ie.welvitec.welvitec_android.model.net.restaurant.TimeForReorder;

import java.lang.reflect.Type;
import java.util.List;

public class RestaurantDetails {
    /**
     * All fields use wrapper types, so a value that was never supplied is null rather than zero or
     * false, and each getter returns that null unchanged.
     */
    private Long id;
    private Long virtualRestaurantId;
    private Long physicalRestaurantId;
    /**
     * getRestaurantType reads this value: 0 means virtual and any other number, such as 1 or 2,
     * means physical.
     */
    private Integer deliveryType;
    private String name;
    private Double minOrder;
    private String phoneNumber;
    private String displayPhoneNumber;
    private Boolean open;
    private Integer openTimeHour;
    private Integer openTimeMinute;
    private String openTimeMessage;
    private Boolean acceptCardOrders;
    private Boolean acceptCashOrders;
    private String menuMessage;
    private String pppImageUrl;
    private String chefNote;
    /**
     * This field and the other capitalised fields, together with timeZoneInfoId, are not
     * parameters of the full constructor, so they stay null there until a setter runs or from
     * copies them.
     */
    private Boolean AllowChefNotes;
    private Boolean AllowVouchers;
    private Double deliveryFee;
    private Double LocationServicePercentFeeCard;
    private Double LocationServiceFixedFeeCard;
    private Double LocationServicePercentFeeCash;
    private Double LocationServiceFixedFeeCash;
    private String physicalAddress;
    private Double percentVat;
    private Double fixedVat;
    private Double percentVatCash;
    private Double fixedVatCash;
    /**
     * Both countdowns feed getMinTimeForUpdate, which picks the smaller of the two when both are
     * present.
     */
    private Long secondsUntilRestaurantOpens;
    private Long secondsUntilRestaurantCloses;
    /**
     * Stored as raw JSON text for a list of TimeForReorder and parsed only when
     * getTimesForPreorderIfConsist is called.
     */
    private String preorderTimes;
    private Boolean preorderTimesRequireExplicitSelect;
    /**
     * Holds a JSON array of integers rather than a single value, and getPickupLocationTypeCodes
     * turns it into an int array, so the text "[1,3]" becomes {1, 3}.
     */
    private String pickupLocationType;
    private Boolean allowPreOrdersAndTableService;
    private Boolean displayTax;
    private Integer taxType;
    private Double latitude;
    private Double longitude;
    private Integer tableServiceCategory;
    private String timeZoneInfoId;
    private Double deliveryFeeTaxAmount;
    private Double tipTaxRate;
    /**
     * Raw JSON text for a list of PickupLocationOption, decoded by
     * getPickupLocationOptionsIfConsist.
     */
    private String pickupLocationOptions;



    /**
     * Leaves every field null; from starts from this and then assigns each field directly.
     */
    public RestaurantDetails() {
    }

    /**
     * Sets only the id, so every other getter returns null until its setter is called.
     */
    public RestaurantDetails(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional and many share a type, such as the long run of Double values, so
     * swapping two of them still compiles but stores each value in the other's field.
     */
    public RestaurantDetails(Long id, Long virtualRestaurantId, Long physicalRestaurantId, Integer deliveryType, String name, Double minOrder, String phoneNumber, String displayPhoneNumber, Boolean open, Integer openTimeHour, Integer openTimeMinute, String openTimeMessage, Boolean acceptCardOrders, Boolean acceptCashOrders, String menuMessage, String pppImageUrl, String chefNote, Double deliveryFee, String physicalAddress, Double percentVat, Double fixedVat,  Double PercentVatCash, Double FixedVatCash, Long secondsUntilRestaurantOpens,Long secondsUntilRestaurantCloses, String preorderTimes, Boolean preorderTimesRequireExplicitSelect, String pickupLocationType, Boolean allowPreOrdersAndTableService, Boolean displayTax, Integer taxType, Double latitude, Double longitude, Integer tableServiceCategory, Double deliveryFeeTaxAmount, Double tipTaxRate, String pickupLocationOptions) {
        this.id = id;
        this.virtualRestaurantId = virtualRestaurantId;
        this.physicalRestaurantId = physicalRestaurantId;
        this.deliveryType = deliveryType;
        this.name = name;
        this.minOrder = minOrder;
        this.phoneNumber = phoneNumber;
        this.displayPhoneNumber = displayPhoneNumber;
        this.open = open;
        this.openTimeHour = openTimeHour;
        this.openTimeMinute = openTimeMinute;
        this.openTimeMessage = openTimeMessage;
        this.acceptCardOrders = acceptCardOrders;
        this.acceptCashOrders = acceptCashOrders;
        this.menuMessage = menuMessage;
        this.pppImageUrl = pppImageUrl;
        this.chefNote = chefNote;
        this.deliveryFee = deliveryFee;
        this.physicalAddress = physicalAddress;
        this.percentVat = percentVat;
        this.fixedVat = fixedVat;
        // The capitalised parameters PercentVatCash and FixedVatCash are stored in the lower-case
        // fields percentVatCash and fixedVatCash.
        this.percentVatCash = PercentVatCash;
        this.fixedVatCash = FixedVatCash;
        this.secondsUntilRestaurantOpens = secondsUntilRestaurantOpens;
        this.secondsUntilRestaurantCloses = secondsUntilRestaurantCloses;
        this.preorderTimes = preorderTimes;
        this.preorderTimesRequireExplicitSelect = preorderTimesRequireExplicitSelect;
        this.pickupLocationType = pickupLocationType;
        this.allowPreOrdersAndTableService = allowPreOrdersAndTableService;
        this.displayTax = displayTax;
        this.taxType = taxType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.tableServiceCategory = tableServiceCategory;
        this.deliveryFeeTaxAmount = deliveryFeeTaxAmount;
        this.tipTaxRate = tipTaxRate;
        this.pickupLocationOptions = pickupLocationOptions;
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

    public Integer getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(Integer deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getMinOrder() {
        return minOrder;
    }

    public void setMinOrder(Double minOrder) {
        this.minOrder = minOrder;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDisplayPhoneNumber() {
        return displayPhoneNumber;
    }

    public void setDisplayPhoneNumber(String displayPhoneNumber) {
        this.displayPhoneNumber = displayPhoneNumber;
    }

    public Boolean getOpen() {
        return open;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }

    public Integer getOpenTimeHour() {
        return openTimeHour;
    }

    public void setOpenTimeHour(Integer openTimeHour) {
        this.openTimeHour = openTimeHour;
    }

    public Integer getOpenTimeMinute() {
        return openTimeMinute;
    }

    public void setOpenTimeMinute(Integer openTimeMinute) {
        this.openTimeMinute = openTimeMinute;
    }

    public String getOpenTimeMessage() {
        return openTimeMessage;
    }

    public void setOpenTimeMessage(String openTimeMessage) {
        this.openTimeMessage = openTimeMessage;
    }

    public Boolean getAcceptCardOrders() {
        return acceptCardOrders;
    }

    public void setAcceptCardOrders(Boolean acceptCardOrders) {
        this.acceptCardOrders = acceptCardOrders;
    }

    public Boolean getAcceptCashOrders() {
        return acceptCashOrders;
    }

    public void setAcceptCashOrders(Boolean acceptCashOrders) {
        this.acceptCashOrders = acceptCashOrders;
    }

    public String getMenuMessage() {
        return menuMessage;
    }

    public void setMenuMessage(String menuMessage) {
        this.menuMessage = menuMessage;
    }

    public String getPppImageUrl() {
        return pppImageUrl;
    }

    public void setPppImageUrl(String pppImageUrl) {
        this.pppImageUrl = pppImageUrl;
    }

    public String getChefNote() {
        return chefNote;
    }

    public void setChefNote(String chefNote) {
        this.chefNote = chefNote;
    }

    public Boolean getAllowChefNotes() {
        return AllowChefNotes;
    }

    public void setAllowChefNotes(Boolean allowChefNotes) {
        this.AllowChefNotes = allowChefNotes;
    }

    public Boolean getAllowVouchers() {
        return AllowVouchers;
    }

    public void setAllowVouchers(Boolean allowVouchers) {
        this.AllowVouchers = allowVouchers;
    }

    public Double getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(Double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public Double getLocationServicePercentFeeCard() {
        return LocationServicePercentFeeCard;
    }

    public void setLocationServicePercentFeeCard(Double fee) {
        this.LocationServicePercentFeeCard = fee;
    }

    public Double getLocationServiceFixedFeeCard() {
        return LocationServiceFixedFeeCard;
    }

    public void setLocationServiceFixedFeeCard(Double fee) {
        this.LocationServiceFixedFeeCard = fee;
    }

    public Double getLocationServicePercentFeeCash() {
        return LocationServicePercentFeeCash;
    }

    public void setLocationServicePercentFeeCash(Double fee) {
        this.LocationServicePercentFeeCash = fee;
    }

    public Double getLocationServiceFixedFeeCash() {
        return LocationServiceFixedFeeCash;
    }

    public void setLocationServiceFixedFeeCash(Double fee) {
        this.LocationServiceFixedFeeCash = fee;
    }

    public String getPhysicalAddress() {
        return physicalAddress;
    }

    public void setPhysicalAddress(String physicalAddress) {
        this.physicalAddress = physicalAddress;
    }

    public Double getPercentVat() {
        return percentVat;
    }

    public void setPercentVat(Double percentVat) {
        this.percentVat = percentVat;
    }

    public Double getFixedVat() {
        return fixedVat;
    }

    public void setFixedVat(Double fixedVat) {
        this.fixedVat = fixedVat;
    }

    public Double getPercentVatCash() {
        return percentVatCash;
    }

    public void setPercentVatCash(Double percentVatCash) {
        this.percentVatCash = percentVatCash;
    }

    public Double getFixedVatCash() {
        return fixedVatCash;
    }

    public void setFixedVatCash(Double fixedVatCash) {
        this.fixedVatCash = fixedVatCash;
    }

    public Long getSecondsUntilRestaurantOpens() {
        return secondsUntilRestaurantOpens;
    }

    public void setSecondsUntilRestaurantOpens(Long secondsUntilRestaurantOpens) {
        this.secondsUntilRestaurantOpens = secondsUntilRestaurantOpens;
    }

    public Long getSecondsUntilRestaurantCloses() {
        return secondsUntilRestaurantCloses;
    }

    public void setSecondsUntilRestaurantCloses(Long secondsUntilRestaurantCloses) {
        this.secondsUntilRestaurantCloses = secondsUntilRestaurantCloses;
    }

    public String getPreorderTimes() {
        return preorderTimes;
    }

    public void setPreorderTimes(String preorderTimes) {
        this.preorderTimes = preorderTimes;
    }

    public Boolean getPreorderTimesRequireExplicitSelect() {
        return preorderTimesRequireExplicitSelect;
    }

    public void setPreorderTimesRequireExplicitSelect(Boolean preorderTimesRequireExplicitSelect) {
        this.preorderTimesRequireExplicitSelect = preorderTimesRequireExplicitSelect;
    }

    public String getPickupLocationType() {
        return pickupLocationType;
    }

    public void setPickupLocationType(String pickupLocationType) {
        this.pickupLocationType = pickupLocationType;
    }

    public Boolean getAllowPreOrdersAndTableService() {
        return allowPreOrdersAndTableService;
    }

    public void setAllowPreOrdersAndTableService(Boolean allowPreOrdersAndTableService) {
        this.allowPreOrdersAndTableService = allowPreOrdersAndTableService;
    }

    public Boolean getDisplayTax(){
        return displayTax;
    }

    public void setDisplayTax(Boolean displayTax){
        this.displayTax = displayTax;
    }

    public Integer getTaxType(){
        return taxType;
    }

    public void setTaxType(Integer taxType){
        this.taxType = taxType;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Integer getTableServiceCategory() {
        return tableServiceCategory;
    }

    public void setTableServiceCategory(Integer tableServiceCategory) {
        this.tableServiceCategory = tableServiceCategory;
    }
    public Double getDeliveryFeeTaxAmount() {return deliveryFeeTaxAmount;}

    public void setDeliveryFeeTaxAmount(Double deliveryFeeTaxAmount) {
        this.deliveryFeeTaxAmount = deliveryFeeTaxAmount;
    }
    public Double getTipTaxRate(){return tipTaxRate;}
    public void setTipTaxRate(Double tipTaxRate){this.tipTaxRate = tipTaxRate;}

    public String getPickupLocationOptions() {
        return pickupLocationOptions;
    }

    public void setPickupLocationOptions(String pickupLocationOptions) {
        this.pickupLocationOptions = pickupLocationOptions;
    }

    public String getTimeZoneInfoId() {
        return timeZoneInfoId;
    }
    public void setTimeZoneInfoId(String timeZoneInfoId) {
        this.timeZoneInfoId = timeZoneInfoId;
    }
    /**
     * Returns null for a null argument and otherwise a new, independent instance. Every field is a
     * String or a boxed number or Boolean, and those types are immutable, so copying the
     * references is enough: later setter calls on either object leave the other unchanged.
     */
    public static RestaurantDetails from(RestaurantDetails rest) {
        if (rest == null) {
            return null;
        }
        // Writes the private fields directly instead of going through the setters, so the copy
        // gets the same values even where a setter takes a parameter under a different name.
        RestaurantDetails res = new RestaurantDetails();
        res.id = rest.id;
        res.virtualRestaurantId = rest.virtualRestaurantId;
        res.physicalRestaurantId = rest.physicalRestaurantId;
        res.deliveryType = rest.deliveryType;
        res.name = rest.name;
        res.minOrder = rest.minOrder;
        res.phoneNumber = rest.phoneNumber;
        res.displayPhoneNumber = rest.displayPhoneNumber;
        res.open = rest.open;
        res.openTimeHour = rest.openTimeHour;
        res.openTimeMinute = rest.openTimeMinute;
        res.openTimeMessage = rest.openTimeMessage;
        res.acceptCardOrders = rest.acceptCardOrders;
        res.acceptCashOrders = rest.acceptCashOrders;
        res.menuMessage = rest.menuMessage;
        res.pppImageUrl = rest.pppImageUrl;
        res.chefNote = rest.chefNote;
        res.deliveryFee = rest.deliveryFee;
        res.physicalAddress = rest.physicalAddress;
        res.percentVat = rest.percentVat;
        res.fixedVat = rest.fixedVat;
        res.percentVatCash = rest.percentVatCash;
        res.fixedVatCash = rest.fixedVatCash;
        res.AllowChefNotes = rest.AllowChefNotes;
        res.AllowVouchers = rest.AllowVouchers;
        res.LocationServicePercentFeeCard = rest.LocationServicePercentFeeCard;
        res.LocationServiceFixedFeeCard = rest.LocationServiceFixedFeeCard;
        res.LocationServicePercentFeeCash = rest.LocationServicePercentFeeCash;
        res.LocationServiceFixedFeeCash = rest.LocationServiceFixedFeeCash;
        res.displayTax = rest.displayTax;
        res.taxType = rest.taxType;
        res.timeZoneInfoId = rest.timeZoneInfoId;
        res.deliveryFeeTaxAmount = rest.deliveryFeeTaxAmount;
        res.tipTaxRate = rest.tipTaxRate;
        res.secondsUntilRestaurantOpens = rest.secondsUntilRestaurantOpens;
        res.secondsUntilRestaurantCloses = rest.secondsUntilRestaurantCloses;
        res.preorderTimes = rest.preorderTimes;
        res.preorderTimesRequireExplicitSelect = rest.preorderTimesRequireExplicitSelect;
        res.pickupLocationType = rest.pickupLocationType;
        res.allowPreOrdersAndTableService = rest.allowPreOrdersAndTableService;
        res.latitude = rest.latitude;
        res.longitude = rest.longitude;
        res.tableServiceCategory = rest.tableServiceCategory;
        res.pickupLocationOptions = rest.pickupLocationOptions;
        return res;
    }

    public Restaurant.RestaurantType getRestaurantType() {
        // getDeliveryType is unboxed for the comparison, so a null deliveryType throws
        // NullPointerException here instead of choosing a type.
        return getDeliveryType() == 0 ? Restaurant.RestaurantType.VIRTUAL : Restaurant.RestaurantType.PHYSICAL;
    }

    /**
     * Returns the number of seconds until the next open or close change, or -1 when neither
     * countdown is known. For example, opens in 3600 and closes in 600 gives 600; only opens in
     * 3600 gives 3600.
     */
    public long getMinTimeForUpdate() {
        if (getSecondsUntilRestaurantCloses() == null && getSecondsUntilRestaurantOpens() == null) {
            return -1;
        }else if (getSecondsUntilRestaurantCloses() == null) {
            return getSecondsUntilRestaurantOpens();
        }else if (getSecondsUntilRestaurantOpens() == null) {
            return getSecondsUntilRestaurantCloses();
        }else{
            // Both countdowns are present here, so the sooner event wins; the Long values are
            // unboxed for Math.min.
            return Math.min(getSecondsUntilRestaurantOpens(), getSecondsUntilRestaurantCloses());
        }
    }


    /**
     * Returns null whenever the preorder times cannot be parsed, so callers must check for null
     * before using the list.
     */
    public List<TimeForReorder> getTimesForPreorderIfConsist(){
        List<TimeForReorder> deserializedPreOrdersTimes;
        // The anonymous TypeToken subclass keeps the generic List<TimeForReorder> type at runtime;
        // a plain List.class would lose the element type to erasure, and Gson would then build
        // generic maps instead of TimeForReorder objects.
        Type timeForReorderType = new TypeToken<List<TimeForReorder>>(){}.getType();
        Gson gson = new Gson();
        try {
            // String.valueOf turns a null field into the text "null", which Gson reads as a JSON
            // null and returns as a null list instead of throwing.
            deserializedPreOrdersTimes = gson.fromJson( 
                    String.valueOf(getPreorderTimes()), timeForReorderType);
        }catch (Exception e){
            // Malformed JSON makes Gson throw, and this catch turns that failure into a null
            // result.
            deserializedPreOrdersTimes = null;
        }
        return deserializedPreOrdersTimes;
    }

    /**
     * Works the same way as getTimesForPreorderIfConsist, but for pickupLocationOptions: a null
     * field or malformed JSON both lead to a null return.
     */
    public List<PickupLocationOption> getPickupLocationOptionsIfConsist(){
        List<PickupLocationOption> deserializedPickUpLocations;
        Type timeForReorderType = new TypeToken<List<PickupLocationOption>>(){}.getType();
        Gson gson = new Gson();
        try {
            // The null-to-"null" conversion and the catch below mean this method never throws
            // because of bad stored text.
            deserializedPickUpLocations = gson.fromJson(
                    String.valueOf(getPickupLocationOptions()), timeForReorderType);
        }catch (Exception e){
            deserializedPickUpLocations = null;
        }
        return deserializedPickUpLocations;
    }
    // Parses the pickup location type JSON list into codes; empty when it can't be parsed
    public int[] getPickupLocationTypeCodes(){
        // Starts as an empty array so that a failure before the array is rebuilt still returns a
        // non-null result.
        int[] pickUpTypes = new int[0];
        try {
            List<Integer> deserializedPickUpLocationTypes;
            Type timeForReorderType = new TypeToken<List<Integer>>(){}.getType();
            Gson gson = new Gson();
            deserializedPickUpLocationTypes = gson.fromJson(
                    String.valueOf(getPickupLocationType()), timeForReorderType);
            // When the field is null, Gson returns a null list for the text "null", this size call
            // throws NullPointerException, and the catch below leaves the empty array in place.
            int deserializedTypesSize = deserializedPickUpLocationTypes.size();
            // The result array is replaced before the loop fills it, so a failure during the loop
            // returns this partly filled array rather than the empty one.
            pickUpTypes = new int[deserializedTypesSize];
            // Each Integer is unboxed as it is copied, so a JSON null element stops the loop. For
            // example, "[1,null,3]" returns {1, 0, 0}: the first slot is filled, and the slots
            // after the failure keep Java's default of zero.
            for (int i = 0; i < deserializedTypesSize; i++){
                pickUpTypes[i] = deserializedPickUpLocationTypes.get(i);
            }
        }catch (Exception e){
        }
        return pickUpTypes;
    }
}
