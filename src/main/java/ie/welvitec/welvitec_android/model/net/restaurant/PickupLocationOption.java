/*
 * Plain holder that pairs a numeric pickup location option id with its text value;
 * PickupRestaurantDetails keeps a list of these and turns that list into JSON.
 */
package ie.welvitec.welvitec_android.model.net.restaurant;

public class PickupLocationOption {

    private Integer PickupLocationOptionId;

    private String Value;

    public Integer getPickupLocationOptionId() {
        return PickupLocationOptionId;
    }

    public void setPickupLocationOptionId(Integer pickupLocationOptionId) {
        PickupLocationOptionId = pickupLocationOptionId;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
