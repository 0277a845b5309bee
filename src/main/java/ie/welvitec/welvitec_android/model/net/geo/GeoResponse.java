/*
 * Results and status; MapPresenter treats null or empty results as no address found.
 */
package ie.welvitec.welvitec_android.model.net.geo;

import java.util.List;

/**
 * Answer of the Google geocoding API.
 */
public class GeoResponse {

    private List<GeoAddress> results;
    private String status;

    public List<GeoAddress> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }
}
