/*
 * Mutable request body describing one order: delivery or pickup details, user location, the list
 * of order items, restaurant ids, tip and tax amounts, and a payment account id. Callers fill it
 * through setters after the no-argument constructor. Nothing here is validated, so every field may
 * be null. Several fields have only setters, and two setter pairs write the same item list.
 * toString renders most fields as one line of text and expands the item list element by element.
 */
package ie.welvitec.welvitec_android.model.request;

import ie.welvitec.welvitec_android.model.net.CoordinatesServerModel;
import ie.welvitec.welvitec_android.model.net.OrderItemDmServerModel;

import java.util.Arrays;
import java.util.List;

public class RequestOrderServerModel {

    /**
     * Ids differ in type: restaurant ids are Long, while delivery location, pickup location and
     * payment account ids are Integer.
     */
    private Integer DeliveryLocationId;
    private Double TipAmount;
    private CoordinatesServerModel UserLocation;
    private List<OrderItemDmServerModel> OrderItemVms;
    private Long VirtualRestaurantId;
    private Long PhysicalRestaurantId;
    private Integer DeliveryType;
    /**
     * Stored exactly as the caller formats it. No parsing or UTC check happens here, and it has a
     * setter but no getter.
     */
    private String RequestedDeliveryOrPickupTimeUtc;
    private Integer PickupLocationType;
    /**
     * Starts lower-case unlike its neighbours, so a serializer keyed on field names would emit it
     * as pickupLocationId; toString uses the same spelling.
     */
    private Integer pickupLocationId;

    public Integer getPickupLocationType() {
        return PickupLocationType;
    }

    public void setPickupLocationType(Integer pickupLocationType) {
        PickupLocationType = pickupLocationType;
    }

    public Integer getPickupLocationId() {
        return pickupLocationId;
    }

    public void setPickupLocationId(Integer pickupLocationId) {
        this.pickupLocationId = pickupLocationId;
    }

    public void setRequestedDeliveryOrPickupTimeUtc(String requestedDeliveryOrPickupTimeUtc) {
        RequestedDeliveryOrPickupTimeUtc = requestedDeliveryOrPickupTimeUtc;
    }

    public CoordinatesServerModel getUserLocation() {
        return UserLocation;
    }

    public void setUserLocation(CoordinatesServerModel userLocation) {
        UserLocation = userLocation;
    }

    /**
     * TotalTax and the three per-part tax fields have only setters. Nothing here sums the parts or
     * checks that they match TotalTax.
     */
    private Double TotalTax;

    public void setTotalTax(Double totalTax)
    {
        TotalTax = totalTax;
    }

    public void setTipTaxAmount(Double tipTaxAmount)
    {
        TipTaxAmount = tipTaxAmount;
    }

    public void setDeliveryTaxAmount(Double deliveryTaxAmount)
    {
        DeliveryTaxAmount = deliveryTaxAmount;
    }

    /**
     * Writes the same field as setOrderVm, so whichever of the two runs last decides the list.
     */
    public void setOrderItemVms(List<OrderItemDmServerModel> orderItemVms)
    {
        OrderItemVms = orderItemVms;
    }

    public void setFoodTaxAmount(Double foodTaxAmount)
    {
        FoodTaxAmount = foodTaxAmount;
    }

    private Double TipTaxAmount;
    private Double DeliveryTaxAmount;
    private Double FoodTaxAmount;

    public Double getTipAmount() {
        return TipAmount;
    }

    public void setTipAmount(Double tipAmount) {
        TipAmount = tipAmount;
    }

    public Integer getDeliveryLocationId() {
        return DeliveryLocationId;
    }

    public void setDeliveryLocationId(Integer deliveryLocationId) {
        DeliveryLocationId = deliveryLocationId;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it also show up in this
     * request.
     */
    public List<OrderItemDmServerModel> getOrderVm() {
        return OrderItemVms;
    }

    public void setOrderVm(List<OrderItemDmServerModel> orderVm) {
        OrderItemVms = orderVm;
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

    public Integer getPaymentAccountId() {
        return PaymentAccountId;
    }

    public void setPaymentAccountId(Integer paymentAccountId) {
        PaymentAccountId = paymentAccountId;
    }

    //
    // Payment
    //

    private Integer PaymentAccountId;

    //
    // Constructors
    //

    public RequestOrderServerModel() {}

    //
    // Getters & setters

    public Integer getDeliveryType() {
        return DeliveryType;
    }

    public void setDeliveryType(Integer deliveryType) {
        this.DeliveryType = deliveryType;
    }

    /**
     * OrderItemVms goes through Arrays.toString on toArray, so each item's own toString appears,
     * or the text null when the list is unset. TotalTax and the three per-part tax fields are not
     * included in the text.
     */
    @Override
    public String toString() {
        return "RequestOrderServerModel{" +
                "UserLocation=" + UserLocation +
                ", TipAmount=" + TipAmount +
                ", DeliveryLocationId=" + DeliveryLocationId +
                ", OrderItemVms=" + (OrderItemVms != null ? Arrays.toString(OrderItemVms.toArray()) : "null") +
                ", VirtualRestaurantId=" + VirtualRestaurantId +
                ", PhysicalRestaurantId=" + PhysicalRestaurantId +
                ", DeliveryType=" + DeliveryType +
                ", RequestedDeliveryOrPickupTimeUtc='" + RequestedDeliveryOrPickupTimeUtc + '\'' +
                ", PickupLocationType=" + PickupLocationType +
                ", pickupLocationId=" + pickupLocationId +
                ", PaymentAccountId=" + PaymentAccountId +
                '}';
    }
}
