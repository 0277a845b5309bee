package ie.welvitec.welvitec_android.model.request;

import java.util.List;

/**
 * Class used to request basic details summary for a list of physical restaurant ids. This is used to add addtional details to restaurants.
 */
public class RequestPickupRestaurantDetailsList {

    // List of physical restaurants we are requesting details for.
    List<Long> PhysicalRestaurantIds;

    public RequestPickupRestaurantDetailsList() {}

    public RequestPickupRestaurantDetailsList(List<Long> PhysicalRestaurantIds) {
        this.PhysicalRestaurantIds = PhysicalRestaurantIds;
    }

    public List<Long> getPhysicalRestaurantIds() {
        return PhysicalRestaurantIds;
    }

    public void setPhysicalRestaurantIds(List<Long> physicalRestaurantIds) {
        PhysicalRestaurantIds = physicalRestaurantIds;
    }
}
