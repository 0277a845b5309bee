/*
 * Holds the server's reply to a submitted order: order id, delivery estimate, whether to show tip
 * and rate-app controls, the cancel window, restaurant details, pickup code, promotion options, a
 * placed message and an optional redirect URI. It is a plain data holder whose only logic is
 * hasRedirectUri. Every number and flag is boxed, so a value the reply leaves out stays null, and
 * unboxing it at a call site throws NullPointerException.
 */
package ie.welvitec.welvitec_android.model.net;

import android.text.TextUtils;

import ie.welvitec.welvitec_android.model.DuringOrderPromotionOptions;

public class SubmitOrderResponseDm {
    Integer OrderId;
    Integer DeliveryTimeEstimateMinutes;
    Boolean DisplayTipControl;
    Boolean DisplayRateAppControl;
    Integer CancelOrderPeriodSeconds;
    String RestaurantName;
    Integer DeliveryType;
    /**
     * The field has its type's simple name; inside this class the name means this field in
     * expressions and still means the type in type positions such as the getter's return type.
     */
    DuringOrderPromotionOptions DuringOrderPromotionOptions;
    String OrderPlacedMessage;
    /**
     * There is no setter, so this is set only by reflection or by code in this package.
     */
    String RedirectUri;
    String PickupCode;
    String RestaurantAddress;

    public Integer getOrderId() {
        return OrderId;
    }

    public void setOrderId(Integer orderId) {
        OrderId = orderId;
    }

    public Integer getDeliveryTimeEstimateMinutes() {
        return DeliveryTimeEstimateMinutes;
    }

    public void setDeliveryTimeEstimateMinutes(Integer deliveryTimeEstimateMinutes) {
        DeliveryTimeEstimateMinutes = deliveryTimeEstimateMinutes;
    }

    public Boolean getDisplayTipControl() {
        return DisplayTipControl;
    }

    public void setDisplayTipControl(Boolean displayTipControl) {
        DisplayTipControl = displayTipControl;
    }

    public Boolean getDisplayRateAppControl() {
        return DisplayRateAppControl;
    }

    public void setDisplayRateAppControl(Boolean displayRateAppControl) {
        DisplayRateAppControl = displayRateAppControl;
    }

    public Integer getCancelOrderPeriodSeconds() {
        return CancelOrderPeriodSeconds;
    }

    public void setCancelOrderPeriodSeconds(Integer cancelOrderPeriodSeconds) {
        CancelOrderPeriodSeconds = cancelOrderPeriodSeconds;
    }

    public String getRestaurantName() {
        return RestaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        RestaurantName = restaurantName;
    }

    public Integer getDeliveryType() {
        return DeliveryType;
    }

    public void setDeliveryType(Integer deliveryType) {
        DeliveryType = deliveryType;
    }

    public DuringOrderPromotionOptions getDuringOrderPromotionOptions() {
        return DuringOrderPromotionOptions;
    }

    public void setDuringOrderPromotionOptions(DuringOrderPromotionOptions duringOrderPromotionOptions) {
        DuringOrderPromotionOptions = duringOrderPromotionOptions;
    }

    public String getOrderPlacedMessage() {
        return OrderPlacedMessage;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so this returns false in either case.
     */
    public boolean hasRedirectUri() {
        return !TextUtils.isEmpty(RedirectUri);
    }

    public String getRedirectUri() {
        return RedirectUri;
    }

    public void setOrderPlacedMessage(String orderPlacedMessage) {
        OrderPlacedMessage = orderPlacedMessage;
    }

    public String getPickupCode() {
        return PickupCode;
    }

    public void setPickupCode(String pickupCode) {
        PickupCode = pickupCode;
    }

    public String getRestaurantAddress() {
        return RestaurantAddress;
    }

    public void setRestaurantAddress(String restaurantAddress) {
        RestaurantAddress = restaurantAddress;
    }
}
