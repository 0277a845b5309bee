/*
 * Static helpers that classify a restaurant as pickup or delivery and format its delivery
 * distance. Restaurant is classified by a nullable pickup flag, while RestaurantDetails uses its
 * ids and a numeric delivery type. The isSameType overloads map the PICKUP and DELIVERY constants
 * onto these checks.
 */
package ie.welvitec.welvitec_android.misc;

import android.content.Context;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.dao.model.RestaurantDetails;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DecimalFormat;
import java.util.Locale;

public final class RestaurantInfoUtils {
    private RestaurantInfoUtils() {
    }

    public static boolean isPickup(Restaurant restaurantDTO) {
        // A null flag makes both isPickup and isDelivery return false.
        return restaurantDTO.getIsPickupType() != null && restaurantDTO.getIsPickupType();
    }

    public static boolean isDelivery(Restaurant restaurantDTO) {
        return restaurantDTO.getIsPickupType() != null && !restaurantDTO.getIsPickupType();
    }

    public static boolean isPickup(RestaurantDetails restaurantDTO) {
        Long virtualRestaurantId = restaurantDTO.getVirtualRestaurantId();
        Long physicalRestaurantId = restaurantDTO.getPhysicalRestaurantId();

        // Both ids must be non-null and the physical id nonzero; a virtual id of 0 still counts.
        return virtualRestaurantId != null && physicalRestaurantId != null && physicalRestaurantId != 0;
    }

    public static boolean isDelivery(RestaurantDetails restaurantDTO) {
        // This reads a different field than isPickup, so for the same details both checks may be
        // true or both false.
        return restaurantDTO.getDeliveryType() == 0;
    }

    public static boolean isSameType(int type, Restaurant restaurant) {
        switch (type) {
            case RestaurantInfoUtils.PICKUP:
                return isPickup(restaurant);
            case RestaurantInfoUtils.DELIVERY:
                return isDelivery(restaurant);
            default:
                // Any type other than PICKUP (1) or DELIVERY (2), such as 0, throws.
                throw new IllegalArgumentException(String.format("unsupported type %s", type));
        }
    }

    public static boolean isAllowPreOrdersAndTableService(RestaurantDetails restaurant) {
        Boolean allowPreOrdersAndTableService = restaurant.getAllowPreOrdersAndTableService();

        // A missing value counts as not allowed.
        return allowPreOrdersAndTableService == null ? false : allowPreOrdersAndTableService.booleanValue();
    }

    public static boolean isSameType(int type, RestaurantDetails model) {
        switch (type) {
            case RestaurantInfoUtils.PICKUP:
                return isPickup(model);
            case RestaurantInfoUtils.DELIVERY:
                return isDelivery(model);
            default:
                throw new IllegalArgumentException(String.format("unsupported type %s", type));
        }
    }

    public static boolean isPreorderTimesRequireExplicitSelect(RestaurantDetails restaurantDetails) {
        // Null details or a null flag both yield false.
        return (restaurantDetails != null && restaurantDetails.getPreorderTimesRequireExplicitSelect() != null
                && restaurantDetails.getPreorderTimesRequireExplicitSelect());
    }

    public static String getDeliveryDistance(Restaurant restaurantVM, Context context) {
        Locale currentLocale = Locale.getDefault();

        // The pattern keeps at most two decimals and drops trailing zeros, so 3.456 becomes "3.46"
        // and 2.0 becomes "2".
        DecimalFormat df = new DecimalFormat("#.##");

        String str = null;

        // Only a default locale with country US shows miles; every other country shows kilometers.
        if (currentLocale.getCountry().equals("US")) {
            str = String.format("%s %s", df.format(restaurantVM.getDistanceMiles()), context.getString(R.string.miles));
        } else {
            str = String.format("%s %s", df.format(restaurantVM.getDistanceKm()), context.getString(R.string.kilometers));
        }

        return str;
    }


    public static final int PICKUP = 1;
    public static final int DELIVERY = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface RestaurantType {
    }

}
