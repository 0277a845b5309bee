/*
 * Immutable value for one restaurant. The short constructor takes the details from the restaurant
 * itself, while the long one lets a caller pass details found elsewhere.
 */
package ie.welvitec.welvitec_android.misc;

import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.dao.model.RestaurantDetails;

/**
 * The restaurant a menu belongs to: its type (pickup or delivery), the restaurant and its details
 */
public final class RestaurantInfo {
    @RestaurantInfoUtils.RestaurantType
    private final int type;
    private final Restaurant restaurant;
    private final RestaurantDetails restaurantDetails;

    public RestaurantInfo(@RestaurantInfoUtils.RestaurantType int type, Restaurant restaurant) {
        // A null restaurant gives null details, so haveFullInfo is false.
        this(type, restaurant, restaurant == null ? null : restaurant.getDetails());
    }

    public RestaurantInfo(@RestaurantInfoUtils.RestaurantType int type, Restaurant restaurant, RestaurantDetails restaurantDetails) {
        this.type = type;
        this.restaurant = restaurant;
        this.restaurantDetails = restaurantDetails;
    }

    public int getType() {
        return type;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public RestaurantDetails getRestaurantDetails() {
        return restaurantDetails;
    }

    /**
     * True only when both parts are present: a restaurant whose getDetails() returned null makes
     * this false.
     */
    public boolean haveFullInfo() {
        return restaurant != null && restaurantDetails != null;
    }
}
