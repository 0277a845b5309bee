/*
 * Read-only holder for two screen-skip flags and a list of delivery addresses. The getters return
 * the stored values as they are, so the flags may be null and the returned list is the same
 * instance this object holds.
 */
package ie.welvitec.welvitec_android.model.net;

import java.util.List;

public class DataDeliveryServerModel {

    private Boolean SkipToDeliveryRestaurantsScreen;
    private Boolean SkipToPickupRestaurantsScreen;
    private List<DeliveryAddressServerModel> DeliveryLocations;


    public Boolean getSkipToDeliveryRestaurantsScreen() {
        return SkipToDeliveryRestaurantsScreen;
    }

    public Boolean getSkipToPickupRestaurantsScreen() {
        return SkipToPickupRestaurantsScreen;
    }

    public List<DeliveryAddressServerModel> getDeliveryLocations() {
        return DeliveryLocations;
    }
}
