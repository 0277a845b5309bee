/*
 * Holds one menu section's server fields as plain properties, plus its SectionItem list and the
 * availability schedule kept as raw JSON text. getAvailableTimesParsed parses that text again on
 * every call, with no caching, and hands each of the four time fields of every entry to parseTime.
 * isValid decides whether a section has anything to show: it needs a name or at least one item.
 * The only code that enforces anything is parsing and isValid; setters and constructors accept any
 * value, null included.
 */
package ie.welvitec.welvitec_android.dao.model;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Section of a menu. MenuSection contains a list of SectionItems
 */
public class MenuSection {

    private Long id;
    private String name;
    private String description;
    private Integer displayOrder;
    private Boolean available;
    private Boolean deleted;
    private Boolean hiddenFromUsers;
    private String concessionStoreId;
    private Integer availabilityMode;
    /**
     * Raw JSON text as received. Nothing checks it when it is set, so malformed content only fails
     * later, inside getAvailableTimesParsed.
     */
    private String availabileTimes;
    private Long menuId;

    /**
     * No constructor sets this list, so it stays null until setSectionItems is called; isValid
     * treats null and empty alike.
     */
    private List<SectionItem> sectionItems;

    /** Availability of the section on one day of the week */
    public static class BusinessHours {
        /** .NET DayOfWeek, 0 = Sunday */
        public int dayOfWeek;
        /**
         * Each of the four Time fields is null when its key is absent from the JSON entry or holds
         * JSON null, so readers must check before use.
         */
        public Time startTime;
        public Time period;
        public Time earlyStartTime;
        public Time earlyPeriod;
    }

    /**
     * Whole numbers only; parseTime truncates any fractional seconds.
     */
    public static class Time {
        public int hour;
        public int min;
        public int sec;
    }

    public MenuSection() {
    }

    public MenuSection(Long id) {
        this.id = id;
    }

    /**
     * Takes every field except sectionItems, which must be set separately.
     */
    public MenuSection(Long id, String name, String description, Integer displayOrder, Boolean available, Boolean deleted, Boolean hiddenFromUsers, String concessionStoreId, Integer availabilityMode, String availabileTimes, Long menuId) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.displayOrder = displayOrder;
        this.available = available;
        this.deleted = deleted;
        this.hiddenFromUsers = hiddenFromUsers;
        this.concessionStoreId = concessionStoreId;
        this.availabilityMode = availabilityMode;
        this.availabileTimes = availabileTimes;
        this.menuId = menuId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Boolean getHiddenFromUsers() {
        return hiddenFromUsers;
    }

    public void setHiddenFromUsers(Boolean hiddenFromUsers) {
        this.hiddenFromUsers = hiddenFromUsers;
    }

    public String getConcessionStoreId() {
        return concessionStoreId;
    }

    public void setConcessionStoreId(String concessionStoreId) {
        this.concessionStoreId = concessionStoreId;
    }

    public Integer getAvailabilityMode() {
        return availabilityMode;
    }

    public void setAvailabilityMode(Integer availabilityMode) {
        this.availabilityMode = availabilityMode;
    }

    public String getAvailabileTimes() {
        return availabileTimes;
    }

    public void setAvailabileTimes(String availabileTimes) {
        this.availabileTimes = availabileTimes;
    }

    public Long getMenuId() {
        return menuId;
    }

    public void setMenuId(Long menuId) {
        this.menuId = menuId;
    }

    public List<SectionItem> getSectionItems() {
        return sectionItems;
    }

    public void setSectionItems(List<SectionItem> sectionItems) {
        this.sectionItems = sectionItems;
    }

    /**
     * Parses the available times, a JSON array of
     * {DayOfWeek, StartTime, Period, StartTimeEarly, PeriodEarly} with times as "HH:mm:ss".
     */
    public List<BusinessHours> getAvailableTimesParsed() {
        // A fresh list is built on each call; it is returned empty when the raw text is null or an
        // empty string.
        List<BusinessHours> result = new ArrayList<>();
        if (TextUtils.isEmpty(availabileTimes)) {
            return result;
        }
        // Gson's parseString throws on malformed text, and getAsJsonArray throws when the top
        // level is not an array, so bad data surfaces here as an unchecked exception.
        JsonArray array = JsonParser.parseString(availabileTimes).getAsJsonArray();
        for (JsonElement element : array) {
            JsonObject json = element.getAsJsonObject();
            BusinessHours hours = new BusinessHours();
            // DayOfWeek is required: JsonObject.get returns null for a missing key and getAsInt
            // then fails, unlike the time keys, which parseTime lets be null.
            hours.dayOfWeek = json.get("DayOfWeek").getAsInt();
            hours.startTime = parseTime(json.get("StartTime"));
            hours.period = parseTime(json.get("Period"));
            hours.earlyStartTime = parseTime(json.get("StartTimeEarly"));
            hours.earlyPeriod = parseTime(json.get("PeriodEarly"));
            result.add(hours);
        }
        return result;
    }

    private static Time parseTime(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        // Splits on colons: "09:30:15" gives 9, 30, 15; "09:30" gives seconds 0; "09:30:15.5" goes
        // through Double and is cast to 15. A string without a colon fails on parts[1], and a
        // non-integer hour or minute throws NumberFormatException.
        String[] parts = element.getAsString().split(":");
        Time time = new Time();
        time.hour = Integer.parseInt(parts[0]);
        time.min = Integer.parseInt(parts[1]);
        time.sec = parts.length > 2 ? (int) Double.parseDouble(parts[2]) : 0;
        return time;
    }

    public boolean isValid() {
        // False only when both hold: the name is null or "" and the item list is null or empty. A
        // name with no items, or items with no name, is still valid.
        if (TextUtils.isEmpty(name) && (sectionItems == null || sectionItems.isEmpty())) {
            return false;
        }

        return true;
    }

}
