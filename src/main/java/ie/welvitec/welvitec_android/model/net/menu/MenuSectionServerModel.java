/*
 * Maps one menu section from JSON through Gson: id, flags, order, texts, availability rules, a
 * concession store id and the nested items. toLocalModel builds a stored MenuSection from the
 * scalar values and the availability object; the nested items stay reachable through
 * getSectionItems and convert on their own.
 */
package ie.welvitec.welvitec_android.model.net.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ie.welvitec.welvitec_android.dao.model.MenuSection;

import java.util.Collection;

public class MenuSectionServerModel {
    @SerializedName(Field.CONCESSION_STORE)
    private ConcessionStoreServerModel concessionStore;

    /**
     * This string is copied straight into the local model by setConcessionStoreId.
     */
    @SerializedName(Field.CONCESSION_STORE_ID)
    private String concessionStoreId;

    /**
     * The constants are private, so only this class can use them as keys, unlike the public Field
     * classes of the other menu models.
     */
    public static class Field {
        private static final String ID = "MenuSectionId";
        private static final String DELETED = "IsDeleted";
        private static final String DISPLAY_ORDER = "DisplayOrder";
        private static final String AVAILABLE = "IsAvailable";
        private static final String HIDDEN_FROM_USERS = "IsHiddenFromUsers";
        private static final String DESCRIPTION = "Description";
        private static final String NAME = "Name";
        private static final String SECTION_AVAILABILITY = "MenuSectionAvailability";
        private static final String CONCESSION_STORE_ID = "ConcessionStoreId";
        private static final String CONCESSION_STORE = "ConcessionStore";
        private static final String MENU_ITEMS = "MenuItems";

    }

    @SerializedName(Field.ID)
    private long mId;

    @SerializedName(Field.DELETED)
    private boolean mDeleted;

    @SerializedName(Field.DISPLAY_ORDER)
    private int mDisplayOrder;

    @SerializedName(Field.AVAILABLE)
    private boolean mAvailable;

    @SerializedName(Field.HIDDEN_FROM_USERS)
    private boolean mHiddenFromUsers;

    @SerializedName(Field.DESCRIPTION)
    private String mDescription;

    @SerializedName(Field.NAME)
    private String mName;

    /**
     * This must be present: toLocalModel calls it without a null check, so a section whose JSON
     * lacks MenuSectionAvailability makes the conversion throw NullPointerException.
     */
    @SerializedName(Field.SECTION_AVAILABILITY)
    private MenuSectionAvailability mSectionAvailability;

    @Expose
    @SerializedName(Field.MENU_ITEMS)
    private Collection<SectionItemServerModel> mSectionItems;


    public Collection<SectionItemServerModel> getSectionItems() {
        return mSectionItems;
    }

    /**
     * Copies each scalar field, then takes the availability mode and the available times from the
     * availability object. The section's items are not attached here.
     */
    public MenuSection toLocalModel() {
        MenuSection menuSection = new MenuSection();
        menuSection.setId(mId);
        menuSection.setDisplayOrder(mDisplayOrder);
        menuSection.setAvailable(mAvailable);
        menuSection.setDeleted(mDeleted);
        menuSection.setDescription(mDescription);
        menuSection.setHiddenFromUsers(mHiddenFromUsers);
        menuSection.setName(mName);
        menuSection.setConcessionStoreId(concessionStoreId);
        menuSection.setAvailabilityMode(mSectionAvailability.getAvailabilityMode());
        menuSection.setAvailabileTimes(mSectionAvailability.getAvailableTimes());
        return menuSection;
    }

}
