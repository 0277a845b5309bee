/*
 * Carries one restaurant's average user rating and how many ratings it is based on, keyed by a
 * virtual restaurant id.
 */
package ie.welvitec.welvitec_android.model.net;

public class UserRatingServerModel {
    private Integer VirtualRestaurantId;
    private Double UserRating;
    private Integer UserRatingCount;

    public Integer getVirtualRestaurantId() {
        return VirtualRestaurantId;
    }

    public void setVirtualRestaurantId(Integer virtualRestaurantId) {
        VirtualRestaurantId = virtualRestaurantId;
    }

    /**
     * This is boxed, so it is null rather than 0.0 when no value was set, and callers must check
     * it before unboxing.
     */
    public Double getUserRating() {
        return UserRating;
    }

    public void setUserRating(Double userRating) {
        UserRating = userRating;
    }

    public Integer getUserRatingCount() {
        return UserRatingCount;
    }

    public void setUserRatingCount(Integer userRatingCount) {
        UserRatingCount = userRatingCount;
    }
}
