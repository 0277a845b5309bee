/*
 * Models one geocoding result, mapped by Gson from snake_case keys: a formatted address, a
 * geometry and a list of typed address components. The house, street, city and country getters
 * each pass a component type to getComponentByType, which returns the long name of the first
 * matching component, or null.
 */
package ie.welvitec.welvitec_android.model.net.geo;

import com.google.gson.annotations.SerializedName;

import ie.welvitec.welvitec_android.model.net.place.Geometry;

import java.util.ArrayList;
import java.util.List;

public class GeoAddress {
    @SerializedName("formatted_address")
    private String formattedAddress;

    @SerializedName("geometry")
    private Geometry geometry;

    /**
     * The empty-list initializer keeps lookups from throwing when the key is absent, but an
     * explicit JSON null or setAddressComponents(null) leaves null here, and then the loop in
     * getComponentByType throws.
     */
    @SerializedName("address_components")
    private List<GeoAddressComponent> addressComponents = new ArrayList<>();

    public List<GeoAddressComponent> getAddressComponents() {
        return addressComponents;
    }

    public void setAddressComponents(List<GeoAddressComponent> addressComponents) {
        this.addressComponents = addressComponents;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    /**
     * List order decides ties: the first component whose types contain the wanted type wins. For
     * example, with [{"Dublin", [locality]}, {"Main Street", [route]}], getCity gives "Dublin" and
     * getHouse gives null.
     */
    protected String getComponentByType(GeoAddressComponent.GeoAddressComponentType type) {
        for (GeoAddressComponent geoAddressComponent : addressComponents)
            if (geoAddressComponent.containsType(type))
                return geoAddressComponent.getLongName();
        return null;
    }

    public String getHouse() {
        return getComponentByType(GeoAddressComponent.GeoAddressComponentType.STREET_NUMBER);
    }

    public String getStreet() {
        return getComponentByType(GeoAddressComponent.GeoAddressComponentType.ROUTE);
    }

    public String getCity() {
        return getComponentByType(GeoAddressComponent.GeoAddressComponentType.LOCALITY);
    }

    public String getCountry() {
        return getComponentByType(GeoAddressComponent.GeoAddressComponentType.COUNTRY);
    }
}
