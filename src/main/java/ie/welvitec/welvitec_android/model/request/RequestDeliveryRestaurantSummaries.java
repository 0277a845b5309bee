/*
 * Request body naming a device and a delivery location when asking for restaurant summaries. Both
 * fields start null and are filled by setters.
 */
package ie.welvitec.welvitec_android.model.request;

public class RequestDeliveryRestaurantSummaries {

    private String DeviceId;

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public Integer getDeliveryLocationId() {
        return DeliveryLocationId;
    }

    public void setDeliveryLocationId(Integer deliveryLocationId) {
        DeliveryLocationId = deliveryLocationId;
    }

    private Integer DeliveryLocationId;
}
