/*
 * Maps a whole menu from JSON through Gson: id, sections, virtual restaurant id, version guid, ISO
 * currency and concession stores. toLocalModel builds a stored Menu with the id, guid, currency
 * and converted stores; the sections stay reachable through getMenuSections and convert one by
 * one.
 */
package ie.welvitec.welvitec_android.model.net.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ie.welvitec.welvitec_android.dao.model.ConcessionStore;
import ie.welvitec.welvitec_android.dao.model.Menu;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MenuServerModel {

    public String getIsoCurrency() {
        return mIsoCurrency;
    }

    public void setIsoCurrency(String isoCurrency) {
        mIsoCurrency = isoCurrency;
    }

    public static class Field {
        public static final String ID = "MenuId";
        public static final String MENU_SECTIONS = "MenuSections";
        public static final String VIRTUAL_RESTAURANT_ID = "VirtualRestaurantId";
        public static final String MENU_VERSION_GUID = "VersionGuid";
        public static final String ISO_CURRENCY = "IsoCurrency";
    }

    @SerializedName(Field.ID)
    private long mId;

    @Expose
    @SerializedName(Field.MENU_SECTIONS)
    private Collection<MenuSectionServerModel> mMenuSections;

    @SerializedName(Field.VIRTUAL_RESTAURANT_ID)
    private long mVirtualRestaurantId;

    @SerializedName(Field.MENU_VERSION_GUID)
    private String versionGuid;

    @SerializedName(Field.ISO_CURRENCY)
    private String mIsoCurrency;

    /**
     * This key is written inline instead of in Field.
     */
    @SerializedName("ConcessionStores")
    private List<ConcessionStoreServerModel> concessionStores;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public Collection<MenuSectionServerModel> getMenuSections() {
        return mMenuSections;
    }

    /**
     * The store list is always a new list, so the Menu never gets a null list. When
     * concessionStores is null or empty, the list stays empty; otherwise each store converts in
     * JSON order. The sections and the virtual restaurant id are not copied.
     */
    public Menu toLocalModel() {
        Menu menu = new Menu();
        menu.setId(mId);
        menu.setVersionGuid(versionGuid);
        menu.setIsoCurrency(mIsoCurrency);
        List<ConcessionStore> stores = new ArrayList<>();
        if (this.concessionStores != null && !this.concessionStores.isEmpty())
            for (ConcessionStoreServerModel s : this.concessionStores)
                stores.add(s.toLocalModel());
        menu.setConcessionStores(stores);
        return menu;
    }

}
