/*
 * Holds restaurant details received from the server for delivery ordering: opening state and
 * times, contact data, location, minimum order, delivery fee, card and cash fee pairs, tax
 * settings and pre-order options. Apart from the accessors, its work is done by toLocalModel,
 * which copies every field into a RestaurantDetails object for the dao layer. On the way, it turns
 * the pre-order time list into a JSON string via Gson and pulls the explicit-select flag out of
 * PreOrderOptions. Four tax fields have no accessors and are read directly by that method.
 */
package ie.welvitec.welvitec_android.model.net.restaurant;

import com.google.gson.Gson;

import ie.welvitec.welvitec_android.dao.model.RestaurantDetails;

import java.util.List;

public class DeliveryRestaurantDetails {

    private String AppImageUrl;
    private String RestaurantName;
    private Long PhysicalRestaurantId;
    /**
     * Integer code copied as is into the local model; this class gives it no meaning.
     */
    private Integer DeliveryType;
    private String ChefNote;
    /**
     * These Boolean wrappers can be null, and toLocalModel passes a null on rather than defaulting
     * it.
     */
    private Boolean AllowChefNotes;
    private Boolean AllowVouchers;
    private String MenuMessage;
    private String PhoneNumber;
    private String DisplayPhoneNumber;
    private Boolean IsOpen;
    /**
     * Copied to setMinOrder; no check against any order total happens here.
     */
    private Double MinimumOrder;
    /**
     * Opening hour and minute come as separate Integers and are copied separately, next to the
     * free-text OpenTimeMessage.
     */
    private Integer OpenTimeHour;
    private Integer OpenTimeMinute;
    private String OpenTimeMessage;
    private Boolean AcceptCardOrders;
    private Boolean AcceptCashOrders;
    private Double Longitude;
    private Double Latitude;
    private Double DeliveryFee;
    private Long VirtualRestaurantId;
    /**
     * Eight fee values, split by payment method (card or cash) and by plain versus
     * location-service, each as a percentage and a fixed amount; toLocalModel sends each one to
     * its own RestaurantDetails setter.
     */
    private Double PercentFeeCardOrdersChargedToCustomerIncludingVat;
    private Double FixedFeeCardOrdersChargedToCustomerIncludingVat;
    private Double LocationServicePercentFeeCardOrdersChargedToCustomerIncludingVat;
    private Double LocationServiceFixedFeeCardOrdersChargedToCustomerIncludingVat;
    private Double PercentFeeCashOrdersChargedToCustomerIncludingVat;
    private Double FixedFeeCashOrdersChargedToCustomerIncludingVat;
    private Double LocationServicePercentFeeCashOrdersChargedToCustomerIncludingVat;
    private Double LocationServiceFixedFeeCashOrdersChargedToCustomerIncludingVat;
    /**
     * The counts of seconds until opening and closing are copied unchanged; this class does no
     * time arithmetic on them.
     */
    private Long SecondsUntilRestaurantOpens;
    private Long SecondsUntilRestaurantCloses;
    /**
     * The field shares its type's name. Type positions such as return types still resolve to the
     * class, but inside this class an unqualified PreOrderOptions.member expression is read as
     * this field, because Java prefers a variable over a type for a simple name.
     */
    private PreOrderOptions PreOrderOptions;
    /**
     * TipTaxRate, TaxType, DeliveryFeeTaxAmount and DisplayTax have no getters or setters here.
     * toLocalModel reads the fields directly, so they can only be filled by direct field writes
     * such as reflective deserialization.
     */
    private Double TipTaxRate;
    /**
     * Primitive int, so a value that was never set becomes 0 rather than null in the local model.
     */
    private int TaxType;
    private Double DeliveryFeeTaxAmount;
    private Boolean DisplayTax;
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

    public PreOrderOptions getPreOrderOptions() {
        return PreOrderOptions;
    }

    public void setPreOrderOptions(PreOrderOptions preOrderOptions) {
        PreOrderOptions = preOrderOptions;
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

    public Long getVirtualRestaurantId() {
        return VirtualRestaurantId;
    }

    public void setVirtualRestaurantId(Long virtualRestaurantId) {
        VirtualRestaurantId = virtualRestaurantId;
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
        this.RestaurantName = restaurantName;
    }

    public Double getMinimumOrder() {
        return MinimumOrder;
    }

    public void setMinimumOrder(Double minimumOrder) {
        this.MinimumOrder = minimumOrder;
    }


    public Double getDeliveryFee() {
        return DeliveryFee;
    }

    public void setDeliveryFee(Double deliveryFee) {
        this.DeliveryFee = deliveryFee;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.PhoneNumber = phoneNumber;
    }

    public String getDisplayPhoneNumber() {
        return DisplayPhoneNumber;
    }

    public void setDisplayPhoneNumber(String displayPhoneNumber) {
        this.DisplayPhoneNumber = displayPhoneNumber;
    }

    public Boolean getIsOpen() {
        return IsOpen;
    }

    public void setIsOpen(Boolean isOpen) {
        this.IsOpen = isOpen;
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

    public String getOpenTimeMessage() {
        return OpenTimeMessage;
    }

    public void setOpenTimeMessage(String openTimeMessage) {
        this.OpenTimeMessage = openTimeMessage;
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
        this.MenuMessage = menuMessage;
    }

    public String getAppImageUrl() {
        return AppImageUrl;
    }

    public void setAppImageUrl(String appImageUrl) {
        this.AppImageUrl = appImageUrl;
    }

    public String getChefNote() {
        return ChefNote;
    }

    public void setChefNote(String chefNote) {
        this.ChefNote = chefNote;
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
    /**
     * Returns the pre-order times as a JSON array string, or null when PreOrderOptions or its list
     * is absent. An empty list also yields null, not "[]". With two TimeForReorder entries, the
     * result is a two-element array, each object written with Gson's default rules, which use the
     * field names as keys and skip null fields.
     */
    private String listToStringJson() {
        String result = null;
        // The checks run left to right, so getPreOrderTimes is never called on a null
        // PreOrderOptions.
        if (getPreOrderOptions()!=null&&
                getPreOrderOptions().getPreOrderTimes()!=null &&
                getPreOrderOptions().getPreOrderTimes().size()!=0) {

            // The list is handed to Gson as it is, neither copied nor sorted, so the output order
            // follows the list.
            List<TimeForReorder> preorderTimes = getPreOrderOptions().getPreOrderTimes();
            // A fresh Gson instance is made on each call, with no custom adapters or naming
            // policy.
            Gson gson = new Gson();
            result = gson.toJson(preorderTimes);
        }
        return result;
    }

    public Long getPhysicalRestaurantId() {
        return PhysicalRestaurantId;
    }

    public void setPhysicalRestaurantId(Long physicalRestaurantId) {
        PhysicalRestaurantId = physicalRestaurantId;
    }

    public String getTimeZoneInfoId() {
        return TimeZoneInfoId;
    }

    public void setTimeZoneInfoId(String timeZoneInfoId) {
        TimeZoneInfoId = timeZoneInfoId;
    }

    /**
     * Builds a new RestaurantDetails on each call and copies values one by one. Nothing is cached,
     * so later changes to this object do not reach a copy that was already built.
     */
    public RestaurantDetails toLocalModel() {
        RestaurantDetails details = new RestaurantDetails();
        // MinimumOrder maps to setMinOrder and IsOpen to setOpen, so a search for the server field
        // names will not find these calls.
        details.setMinOrder(getMinimumOrder());
        details.setName(getRestaurantName());
        details.setOpenTimeHour(getOpenTimeHour());
        details.setOpen(getIsOpen());
        details.setAcceptCardOrders(getAcceptCardOrders());
        details.setAcceptCashOrders(getAcceptCashOrders());
        details.setChefNote(getChefNote());
        details.setAllowChefNotes(getAllowChefNotes());
        details.setAllowVouchers(getAllowVouchers());
        details.setDeliveryType(getDeliveryType());
        details.setDisplayPhoneNumber(getDisplayPhoneNumber());
        details.setMenuMessage(getMenuMessage());
        details.setOpenTimeMessage(getOpenTimeMessage());
        details.setOpenTimeMinute(getOpenTimeMinute());
        details.setPhoneNumber(getPhoneNumber());
        details.setPhysicalRestaurantId(getPhysicalRestaurantId());
        // Local setter names differ from the server ones: AppImageUrl goes to setPppImageUrl, the
        // card fee pair to setPercentVat and setFixedVat, and the cash pair to setPercentVatCash
        // and setFixedVatCash.
        details.setPppImageUrl(getAppImageUrl());
        details.setVirtualRestaurantId(getVirtualRestaurantId());
        details.setDeliveryFee(getDeliveryFee());
        details.setPercentVat(getPercentFeeCardOrdersChargedToCustomerIncludingVat());
        details.setFixedVat(getFixedFeeCardOrdersChargedToCustomerIncludingVat());
        details.setSecondsUntilRestaurantCloses(getSecondsUntilRestaurantCloses());
        details.setSecondsUntilRestaurantOpens(getSecondsUntilRestaurantOpens());
        // The local model receives the JSON text from listToStringJson, not a list; null stands
        // for no pre-order times.
        details.setPreorderTimes(listToStringJson());
        details.setFixedVatCash(getFixedFeeCashOrdersChargedToCustomerIncludingVat());
        details.setPercentVatCash(getPercentFeeCashOrdersChargedToCustomerIncludingVat());
        // A null PreOrderOptions or a null flag both give null; otherwise the Boolean is passed
        // through.
        details.setPreorderTimesRequireExplicitSelect(getPreOrderOptions()!=null && getPreOrderOptions().getRequireExplicitSelect() != null ? getPreOrderOptions().getRequireExplicitSelect() : null);
        details.setFixedVatCash(getFixedFeeCashOrdersChargedToCustomerIncludingVat());
        details.setPercentVatCash(getPercentFeeCashOrdersChargedToCustomerIncludingVat());
        details.setLatitude(getLatitude());
        details.setLongitude(getLongitude());
        // These four are read from the fields directly because they have no getters; TaxType is an
        // int and arrives as 0 when it was never set.
        details.setDisplayTax(DisplayTax);
        details.setTaxType(TaxType);
        details.setDeliveryFeeTaxAmount(DeliveryFeeTaxAmount);
        details.setTipTaxRate(TipTaxRate);
        // The four location-service fees map one-to-one to setters named by payment method and fee
        // kind.
        details.setLocationServicePercentFeeCard(getLocationServicePercentFeeCardOrdersChargedToCustomerIncludingVat());
        details.setLocationServiceFixedFeeCard(getLocationServiceFixedFeeCardOrdersChargedToCustomerIncludingVat());
        details.setLocationServicePercentFeeCash(getLocationServicePercentFeeCashOrdersChargedToCustomerIncludingVat());
        details.setLocationServiceFixedFeeCash(getLocationServiceFixedFeeCashOrdersChargedToCustomerIncludingVat());
        // The time zone id is copied as the raw string; no conversion to a zone object happens
        // here.
        details.setTimeZoneInfoId(getTimeZoneInfoId());


        // Nothing on this instance has to be called beforehand; the method reads the fields and
        // getters as they stand.
        return details;
    }

}
