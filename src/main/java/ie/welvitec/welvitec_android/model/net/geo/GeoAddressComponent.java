/*
 * One component of a geocoding result, read by Gson from long_name, short_name and types. The enum
 * maps the component kinds the app looks for to their type strings, and containsType tests a
 * component for one of them.
 */
package ie.welvitec.welvitec_android.model.net.geo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GeoAddressComponent {

    public enum GeoAddressComponentType {
        STREET_NUMBER("street_number"),
        ROUTE("route"),
        LOCALITY("locality"),
        SUBLOCALITY_LEVEL_1("sublocality_level_1"),
        POSTAL_CODE("postal_code"),
        POSTAL_TOWN("postal_town"),
        COUNTRY("country");

        private final String mValue;

        GeoAddressComponentType(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    @SerializedName("long_name")
    private String longName;

    @SerializedName("short_name")
    private String shortName;

    /**
     * Starts empty, so a component without types matches nothing.
     */
    @SerializedName("types")
    private List<String> types = new ArrayList<>();

    public String getLongName() {
        return longName;
    }

    public String getShortName() {
        return shortName;
    }

    public List<String> getTypes() {
        return types;
    }

    public boolean containsType(GeoAddressComponentType type) {
        // For types ["locality", "political"], LOCALITY gives true and ROUTE gives false.
        return types != null && types.contains(type.getValue());
    }
}
