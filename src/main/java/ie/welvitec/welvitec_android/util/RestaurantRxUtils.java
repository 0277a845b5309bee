package ie.welvitec.welvitec_android.util;

import android.location.Location;

import ie.welvitec.welvitec_android.model.LocationSingleton;
import ie.welvitec.welvitec_android.model.net.CoordinatesServerModel;
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel;

public final class RestaurantRxUtils {
    private RestaurantRxUtils() {
    }

    /**
     * Address without a delivery location (so the restaurants are for pickup) at the current location of the user
     */
    public static DeliveryAddressServerModel makeFakeEmptyDeliveryAddress() {
        Location location = LocationSingleton.getInstance().getLocation();
        DeliveryAddressServerModel address = new DeliveryAddressServerModel();
        address.setCoordinates(new CoordinatesServerModel(location.getLatitude(), location.getLongitude()));
        return address;
    }
}
