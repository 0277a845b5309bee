/*
 * Maps one menu item's option set from JSON through Gson, using the key names in Field: its id,
 * deleted flag, display order, master flag, selection limits, minimum price, name and nested
 * option elements. toLocalModel turns it into a stored ItemOption, copying only the scalar values.
 */
package ie.welvitec.welvitec_android.model.net.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ie.welvitec.welvitec_android.dao.model.ItemOption;

import java.util.Collection;

public class ItemOptionServerModel {

    public static class Field {
        public static final String ID = "MenuItemOptionSetId";
        public static final String DELETED = "IsDeleted";
        public static final String DISPLAY_ORDER = "DisplayOrder";
        public static final String MASTER_OPTION_SET = "IsMasterOptionSet";
        public static final String MAX_SELECT_COUNT = "MaxSelectCount";
        public static final String MIN_PRICE = "MinPrice";
        public static final String MIN_SELECT_COUNT = "MinSelectCount";
        public static final String NAME = "Name";
        public static final String MENU_ITEM_OPTION_SET_ITEMS = "MenuItemOptionSetItems";
    }

    /**
     * This and the other primitive fields get 0, 0.0 or false when their key is missing, so an
     * absent value looks the same as a real zero or false.
     */
    @SerializedName(Field.ID)
    private long mId;

    @SerializedName(Field.DELETED)
    private boolean mDeleted;

    @SerializedName(Field.DISPLAY_ORDER)
    private int mDisplayOrder;

    @SerializedName(Field.MASTER_OPTION_SET)
    private boolean mMasterOptionSet;

    @SerializedName(Field.MAX_SELECT_COUNT)
    private int mMaxSelectCount;

    @SerializedName(Field.MIN_PRICE)
    private double mMinPrice;

    @SerializedName(Field.MIN_SELECT_COUNT)
    private int mMinSelectCount;

    @SerializedName(Field.NAME)
    private String mName;

    @Expose
    @SerializedName(Field.MENU_ITEM_OPTION_SET_ITEMS)
    private Collection<OptionElementServerModel> mOptionElements;

    public boolean isDeleted() {
        return mDeleted;
    }

    public void setDeleted(boolean deleted) {
        mDeleted = deleted;
    }

    public int getDisplayOrder() {
        return mDisplayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        mDisplayOrder = displayOrder;
    }

    public boolean isMasterOptionSet() {
        return mMasterOptionSet;
    }

    public void setMasterOptionSet(boolean masterOptionSet) {
        mMasterOptionSet = masterOptionSet;
    }

    public int getMaxSelectCount() {
        return mMaxSelectCount;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        mMaxSelectCount = maxSelectCount;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public Collection<OptionElementServerModel> getOptionElements() {
        return mOptionElements;
    }

    public void setOptionElements(Collection<OptionElementServerModel> optionElements) {
        mOptionElements = optionElements;
    }

    public double getMinPrice() {
        return mMinPrice;
    }

    public void setMinPrice(double minPrice) {
        mMinPrice = minPrice;
    }

    public int getMinSelectCount() {
        return mMinSelectCount;
    }

    public void setMinSelectCount(int minSelectCount) {
        mMinSelectCount = minSelectCount;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * Copies the eight scalar fields one to one. The option elements are not carried over; they
     * stay reachable through getOptionElements, and each one converts with its own toLocalModel.
     */
    public ItemOption toLocalModel() {
        ItemOption itemOption = new ItemOption();
        itemOption.setId(mId);
        itemOption.setName(mName);
        itemOption.setDeleted(mDeleted);
        itemOption.setDisplayOrder(mDisplayOrder);
        itemOption.setMasterOptionSet(mMasterOptionSet);
        itemOption.setMaxSelectCount(mMaxSelectCount);
        itemOption.setMinPrice(mMinPrice);
        itemOption.setMinSelectCount(mMinSelectCount);
        return itemOption;
    }
}
