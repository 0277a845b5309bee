/*
 * Plain data holder that links one cuisine id to a virtual and a physical restaurant id, with its
 * own id for the link itself. It contains no logic: any of the four ids may be null, and nothing
 * here checks that they refer to existing or matching records.
 */
package ie.welvitec.welvitec_android.dao.model;

/**
 * Link between a restaurant and one of its cuisine types
 */
public class RestaurantToCuisine {

    private Long id;
    private Long virtualRestaurantId;
    private Long physicalRestaurantId;
    private Long cuisineId;

    public RestaurantToCuisine() {
    }

    public RestaurantToCuisine(Long id) {
        this.id = id;
    }

    /**
     * All four parameters are Long, so swapping the virtual and physical restaurant ids still
     * compiles; pass them in the declared order.
     */
    public RestaurantToCuisine(Long id, Long virtualRestaurantId, Long physicalRestaurantId, Long cuisineId) {
        this.id = id;
        this.virtualRestaurantId = virtualRestaurantId;
        this.physicalRestaurantId = physicalRestaurantId;
        this.cuisineId = cuisineId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getVirtualRestaurantId() {
        return virtualRestaurantId;
    }

    public void setVirtualRestaurantId(Long virtualRestaurantId) {
        this.virtualRestaurantId = virtualRestaurantId;
    }

    public Long getPhysicalRestaurantId() {
        return physicalRestaurantId;
    }

    public void setPhysicalRestaurantId(Long physicalRestaurantId) {
        this.physicalRestaurantId = physicalRestaurantId;
    }

    public Long getCuisineId() {
        return cuisineId;
    }

    public void setCuisineId(Long cuisineId) {
        this.cuisineId = cuisineId;
    }

}
