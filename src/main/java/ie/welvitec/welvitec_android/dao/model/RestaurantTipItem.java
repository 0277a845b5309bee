/*
 * Holds one tip option as a percentage and a flat amount, either of which may be null, and both
 * can be changed after construction. Items compare by value on both fields.
 */
package ie.welvitec.welvitec_android.dao.model;

import java.io.Serializable;
import java.util.Objects;

public class RestaurantTipItem implements Serializable {

    private Double percentage;
    private Double flatAmount;

    public RestaurantTipItem(Double percentage, Double flatAmount) {
        this.percentage = percentage;
        this.flatAmount = flatAmount;
    }

    public Double getPercentage() {
        return percentage;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }

    public Double getFlatAmount() {
        return flatAmount;
    }

    public void setFlatAmount(Double flatAmount) {
        this.flatAmount = flatAmount;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof RestaurantTipItem)) {
            return false;
        }
        // Equal only when both fields match, with two nulls counting as a match, so (10.0, null)
        // equals (10.0, null) but not (10.0, 0.0).
        return Objects.equals(percentage,((RestaurantTipItem) obj).getPercentage()) &&
                Objects.equals(flatAmount,((RestaurantTipItem) obj).getFlatAmount());
    }

    /**
     * Prints null fields as "null".
     */
    @Override
    public String toString() {
        return "RestaurantTipItem{" +
                "percentage=" + percentage +
                ", flatAmount=" + flatAmount +
                '}';
    }
}
