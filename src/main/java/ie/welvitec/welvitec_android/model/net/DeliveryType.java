/*
 * Integer codes for the two order modes: delivery is 0 and pickup is 1.
 */
package ie.welvitec.welvitec_android.model.net;

public class DeliveryType {
    public static final int DELIVERY_TYPE = 0;
    public static final int PICKUP_TYPE = 1;
}
