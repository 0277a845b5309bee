package ie.welvitec.welvitec_android.model.net;

import java.util.List;

/**
 * Class used to request details for a list of virtual restaurant ids (delivery).
 */
public class RequestDeliveryRestaurantsDetails {

    List<Long> VirtualRestaurantIds;

    public RequestDeliveryRestaurantsDetails(List<Long> VirtualRestaurantIds) {
        this.VirtualRestaurantIds = VirtualRestaurantIds;
    }
}
