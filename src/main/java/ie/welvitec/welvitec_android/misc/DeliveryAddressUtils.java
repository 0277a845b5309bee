/*
 * Picks pickup or delivery for an address from its delivery location id: a null or zero id yields
 * RestaurantInfoUtils.PICKUP, and any other id yields DELIVERY.
 */
package ie.welvitec.welvitec_android.misc;

import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel;

public final class DeliveryAddressUtils {
    private DeliveryAddressUtils() {
    }

    public static int guessOrderType(DeliveryAddressServerModel deliveryAddressServerModel) {
        Integer deliveryLocationId = deliveryAddressServerModel.getDeliveryLocationId();
        if (deliveryLocationId == null || deliveryLocationId == 0) {
            return RestaurantInfoUtils.PICKUP;
        }

        return RestaurantInfoUtils.DELIVERY;
    }
}
