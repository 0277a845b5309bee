/*
 * Holds a latitude/longitude pair as boxed Doubles and converts it to an Android Location. The
 * no-argument constructor leaves both values null.
 */
package ie.welvitec.welvitec_android.model.net;

import android.location.Location;

public class CoordinatesServerModel {

    private Double Latitude;
    private Double Longitude;

    public CoordinatesServerModel(){

    }

    public CoordinatesServerModel(Double latitude, Double longitude) {
        Latitude = latitude;
        Longitude = longitude;
    }

    public Double getLatitude() {
        return Latitude;
    }

    public Double getLongitude() {
        return Longitude;
    }

    public void setLatitude(Double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        Longitude = longitude;
    }

    /**
     * Location's setters take primitive doubles, so both coordinates must be non-null or unboxing
     * throws NullPointerException.
     */
    public Location toLocation(){
        Location location = new Location("");
        location.setLatitude(getLatitude());
        location.setLongitude(getLongitude());
        return location;
    }
}
