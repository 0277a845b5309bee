/*
 * Holds one past order as received from the server: its items, amounts, fees, timestamps, delivery
 * details and restaurant ids. Most members are plain accessors. Two getters turn the timestamp
 * strings into numbers on first use by stripping every character other than digits and dots, then
 * cache the result in TimeOrder and TimeForEditTip. Equality rests on OrderId alone, so two
 * instances with the same id compare equal whatever else they hold, and toString reads the cache
 * fields directly rather than through the getters.
 */
package ie.welvitec.welvitec_android.model.net.previousOrder;

import ie.welvitec.welvitec_android.model.net.CoordinatesServerModel;
import ie.welvitec.welvitec_android.model.net.restaurant.CuisineTypeServerModel;

import java.util.List;

public class PreviousOrderDmServerModel {

    /**
     * Package-private, unlike the other fields, so classes in this package can reach the item list
     * without the accessors.
     */
    List<PreviousOrderItemDm> PreviousOrderItemVms;

    private Integer OrderId;
    /**
     * IsoCurrency, TotalTax, OnlineOrderingFee and OrderState have getters but no setters, so
     * outside this class they can only be filled by something that writes fields directly, such as
     * reflective deserialization.
     */
    private String IsoCurrency;

    private Integer DeliveryType;
    private String RestaurantName;
    private Double TipAmount;
    private Double DeliveryAmount;
    private Double FoodAmount;
    private Double TotalAmount;
    private Double TotalTax;
    /**
     * TsEditTipEndTimeUtc and TsOrderPlaced are the raw strings that getTimeForEditTip and
     * getTimeOrder parse into numbers.
     */
    private String TsEditTipEndTimeUtc;
    private String TsUpdate;
    private Integer UserRating;
    private String PaymentAccountDescription;
    private String TsOrderPlaced;
    private String DeliveryLocationAddressString;
    private String DeliveryInstructions;
    private CoordinatesServerModel Coordinates;
    private Integer DeliveryLocationId;
    private Integer VirtualRestaurantId;
    private Integer PhysicalRestaurantId;
    private Boolean IsHiddenFromRecentOrdersList;
    private Double CardFee;
    private Double OnlineOrderingFee;
    private CuisineTypeServerModel CuisineType;
    /**
     * Primitive int, so a value that was never set reads as 0 rather than null.
     */
    private int OrderState;
    /**
     * No setter assigns TimeOrder or TimeForEditTip; they are caches that getTimeOrder and
     * getTimeForEditTip fill from the matching timestamp strings, and a value already present is
     * returned without parsing.
     */
    private Long TimeOrder;
    private Long TimeForEditTip;



    public Double getCardFee() {
        return CardFee;
    }

    public void setCardFee(Double cardFee) {
        CardFee = cardFee;
    }

    /**
     * Returns the held list itself, so changes made through it affect this object.
     */
    public List<PreviousOrderItemDm> getPreviousOrderItemVms() {
        return PreviousOrderItemVms;
    }

    public void setPreviousOrderItemVms(List<PreviousOrderItemDm> previousOrderItemVms) {
        PreviousOrderItemVms = previousOrderItemVms;
    }

    /**
     * Parses TsOrderPlaced once: "(1234)" keeps only "1234" and yields 1234. An empty string
     * leaves 0, and that 0 is cached, so a later setTsOrderPlaced does not change the returned
     * value. A null string throws NullPointerException, and a kept dot such as "1.5" makes
     * Long.valueOf throw NumberFormatException.
     */
    public Long getTimeOrder() {
        if (TimeOrder==null) {
            if (!TsOrderPlaced.isEmpty()) {
                TimeOrder=Long.valueOf(TsOrderPlaced.replaceAll("[^\\d.]", ""));
            }
        }
        // Covers the empty-string case, so a normal return is never null.
        if (TimeOrder==null) {
            TimeOrder=0l;
        }
        return TimeOrder;
    }

    /**
     * Unlike getTimeOrder, a cached 0 does not stop parsing: while the value is 0, each call
     * re-reads TsEditTipEndTimeUtc, so a string set later still takes effect. A non-zero result is
     * kept even if the string changes afterwards. Example: "ab99" gives 99, an empty string
     * returns 0, and a null string throws NullPointerException once the value is 0.
     */
    public Long getTimeForEditTip() {
        if (TimeForEditTip==null){
            // Normalises null to 0 so the comparison below never unboxes null.
            TimeForEditTip=new Long(0);
        }
        if (TimeForEditTip==0) {
            if (!TsEditTipEndTimeUtc.isEmpty()) {
                TimeForEditTip=Long.valueOf(TsEditTipEndTimeUtc.replaceAll("[^\\d.]", ""));
            }
        }
        return TimeForEditTip;
    }

    public CuisineTypeServerModel getCuisineType() {
        return CuisineType;
    }

    public void setCuisineType(CuisineTypeServerModel cuisineType) {
        CuisineType = cuisineType;
    }

    public String getIsoCurrency() {
        return IsoCurrency;
    }

    public int getOrderState() {
        return OrderState;
    }

    public Integer getOrderId() {
        return OrderId;
    }

    public void setOrderId(Integer orderId) {
        this.OrderId = orderId;
    }

    public Integer getDeliveryType() {
        return DeliveryType;
    }

    public void setDeliveryType(Integer deliveryType) {
        this.DeliveryType = deliveryType;
    }

    public String getRestaurantName() {
        return RestaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.RestaurantName = restaurantName;
    }

    public Double getTipAmount() {
        return TipAmount;
    }

    public void setTipAmount(Double tipAmount) {
        TipAmount = tipAmount;
    }

    public Double getDeliveryAmount() {
        return DeliveryAmount;
    }
    public Double getOnlineOrderingFee() {
        return OnlineOrderingFee;
    }

    public Double getTotalTax() {
        return TotalTax;
    }

    public void setDeliveryAmount(Double deliveryAmount) {
        DeliveryAmount = deliveryAmount;
    }

    public Double getFoodAmount() {
        return FoodAmount;
    }

    public void setFoodAmount(Double foodAmount) {
        FoodAmount = foodAmount;
    }

    public Double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.TotalAmount = totalAmount;
    }

    public String getTsEditTipEndTimeUtc() {
        return TsEditTipEndTimeUtc;
    }

    public void setTsEditTipEndTimeUtc(String tsEditTipEndTimeUtc) {
        this.TsEditTipEndTimeUtc = tsEditTipEndTimeUtc;
    }

    public String getTsUpdate() {
        return TsUpdate;
    }

    public void setTsUpdate(String tsUpdate) {
        TsUpdate = tsUpdate;
    }

    public Integer getUserRating() {
        return UserRating;
    }

    public void setUserRating(Integer userRating) {
        UserRating = userRating;
    }

    public String getPaymentAccountDescription() {
        return PaymentAccountDescription;
    }

    public void setPaymentAccountDescription(String paymentAccountDescription) {
        PaymentAccountDescription = paymentAccountDescription;
    }

    public String getTsOrderPlaced() {
        return TsOrderPlaced;
    }

    public void setTsOrderPlaced(String tsOrderPlaced) {
        TsOrderPlaced = tsOrderPlaced;
    }

    public String getDeliveryLocationAddressString() {
        return DeliveryLocationAddressString;
    }

    public void setDeliveryLocationAddressString(String deliveryLocationAddressString) {
        DeliveryLocationAddressString = deliveryLocationAddressString;
    }

    public String getDeliveryInstructions() {
        return DeliveryInstructions;
    }

    public void setDeliveryInstructions(String deliveryInstructions) {
        DeliveryInstructions = deliveryInstructions;
    }

    public CoordinatesServerModel getCoordinates() {
        return Coordinates;
    }

    public void setCoordinates(CoordinatesServerModel coordinates) {
        Coordinates = coordinates;
    }

    public Integer getDeliveryLocationId() {
        return DeliveryLocationId;
    }

    public void setDeliveryLocationId(Integer deliveryLocationId) {
        DeliveryLocationId = deliveryLocationId;
    }

    public Integer getVirtualRestaurantId() {
        return VirtualRestaurantId;
    }

    public void setVirtualRestaurantId(Integer virtualRestaurantId) {
        VirtualRestaurantId = virtualRestaurantId;
    }

    public Integer getPhysicalRestaurantId() {
        return PhysicalRestaurantId;
    }

    public void setPhysicalRestaurantId(Integer physicalRestaurantId) {
        PhysicalRestaurantId = physicalRestaurantId;
    }

    public Boolean getIsHiddenFromRecentOrdersList() {
        return IsHiddenFromRecentOrdersList;
    }

    public void setIsHiddenFromRecentOrdersList(Boolean isHiddenFromRecentOrdersList) {
        IsHiddenFromRecentOrdersList = isHiddenFromRecentOrdersList;
    }
    /**
     * Two instances are equal when their OrderIds are equal. A null OrderId on this object throws
     * NullPointerException, while a null OrderId only on the other side just gives false.
     */
    @Override
    public boolean equals(Object obj) {
        // If both object references are equal, return true.
        if (this == obj) {
            return true;
        }

        // Check if obj is an instance of PreviousOrderDmServerModel
        if (!(obj instanceof PreviousOrderDmServerModel)) {
            return false;
        }
        // Cast the object to a PreviousOrderDmServerModel object
        PreviousOrderDmServerModel orderDmServerModel = (PreviousOrderDmServerModel) obj;

        // Compare the OrderId values
        return getOrderId().equals(orderDmServerModel.getOrderId());
    }

    /**
     * TotalTax, OnlineOrderingFee and OrderState are left out. TimeOrder and TimeForEditTip show
     * null until their getters have run, because the fields are read directly.
     */
    @Override
    public String toString() {
        return "PreviousOrderDmServerModel{" +
                "PreviousOrderItemVms=" + PreviousOrderItemVms +
                ", OrderId=" + OrderId +
                ", IsoCurrency='" + IsoCurrency + '\'' +
                ", DeliveryType=" + DeliveryType +
                ", RestaurantName='" + RestaurantName + '\'' +
                ", TipAmount=" + TipAmount +
                ", DeliveryAmount=" + DeliveryAmount +
                ", FoodAmount=" + FoodAmount +
                ", TotalAmount=" + TotalAmount +
                ", TsEditTipEndTimeUtc='" + TsEditTipEndTimeUtc + '\'' +
                ", TsUpdate='" + TsUpdate + '\'' +
                ", UserRating=" + UserRating +
                ", PaymentAccountDescription='" + PaymentAccountDescription + '\'' +
                ", TsOrderPlaced='" + TsOrderPlaced + '\'' +
                ", DeliveryLocationAddressString='" + DeliveryLocationAddressString + '\'' +
                ", DeliveryInstructions='" + DeliveryInstructions + '\'' +
                ", Coordinates=" + Coordinates +
                ", DeliveryLocationId=" + DeliveryLocationId +
                ", VirtualRestaurantId=" + VirtualRestaurantId +
                ", PhysicalRestaurantId=" + PhysicalRestaurantId +
                ", IsHiddenFromRecentOrdersList=" + IsHiddenFromRecentOrdersList +
                ", TimeOrder=" + TimeOrder +
                ", TimeForEditTip=" + TimeForEditTip +
                ", CuisineType=" + CuisineType +
                ", CardFee=" + CardFee +
                '}';
    }
}
