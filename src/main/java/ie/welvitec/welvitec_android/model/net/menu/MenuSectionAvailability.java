package ie.welvitec.welvitec_android.model.net.menu;

import com.google.gson.JsonElement;

public class MenuSectionAvailability {

    private int AvailabilityMode;
    private JsonElement AvailableTimes;

    public int getAvailabilityMode() {
        return AvailabilityMode;
    }

    // Raw JSON of the available times; a JSON null becomes an empty array
    public String getAvailableTimes() {
        if (AvailableTimes.isJsonNull())
            return "[]";
        else
            return AvailableTimes.toString();
    }
}
