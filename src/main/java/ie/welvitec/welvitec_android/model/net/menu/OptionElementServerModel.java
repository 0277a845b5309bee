/*
 * Maps one choice inside an option set from JSON through Gson: id, tax value, flags, order, name,
 * price, an optional next option set id, layout type, aspect ratio and image URL.
 * hasSpecificNextOptionSet and isLastOption read the next-set id, and toLocalModel copies every
 * mapped field into a stored OptionElement.
 */
package ie.welvitec.welvitec_android.model.net.menu;

import com.google.gson.annotations.SerializedName;

import ie.welvitec.welvitec_android.dao.model.OptionElement;

public class OptionElementServerModel {

    public static class Field {
        public static final String ID = "MenuItemOptionSetItemId";
        public static final String DELETED = "IsDeleted";
        public static final String DISPLAY_ORDER = "DisplayOrder";
        public static final String NAME = "Name";
        public static final String PRICE = "Price";
        public static final String AVAILABLE = "IsAvailable";
        public static final String NEXT_OPTION_SET = "NextMenuItemOptionSetId";
        public static final String CELL_LAYOUT_TYPE = "CellLayoutType";
        public static final String TAX_VALUE = "TaxValue";
        public static final String MENU_RATIO = "CellAspectRatio";
        public static final String MENU_IMAGE_URL = "ImageUrl";


    }

    //MenuItemOptionSetItemId	long
    @SerializedName(Field.ID)
    private long mId;

    /**
     * Gson fills this from the TaxValue key; there is no accessor here, so it is read only by
     * toLocalModel.
     */
    @SerializedName(Field.TAX_VALUE)
    private double taxValue;

    //IsDeleted 	boolean
    @SerializedName(Field.DELETED)
    private boolean mDeleted;

    //DisplayOrder 	int
    @SerializedName(Field.DISPLAY_ORDER)
    private int mDisplayOrder;

    //Name 	string
    @SerializedName(Field.NAME)
    private String mName;

    //Price 	double
    @SerializedName(Field.PRICE)
    private double mPrice;

    //NextMenuItemOptionSetId 	long?
    @SerializedName(Field.NEXT_OPTION_SET)
    private Long mNextOptionSet;

    @SerializedName(Field.AVAILABLE)
    private boolean mAvailable;

    @SerializedName(Field.CELL_LAYOUT_TYPE)
    private int cellLayoutType;

    /**
     * This and mImageUrl have no accessors and leave the class only through toLocalModel.
     */
    @SerializedName(Field.MENU_RATIO)
    private double mRatio;

    @SerializedName(Field.MENU_IMAGE_URL)
    private String mImageUrl;

    public int getCellLayoutType() {
        return cellLayoutType;
    }

    public void setCellLayoutType(int cellLayoutType) {
        this.cellLayoutType = cellLayoutType;
    }

    public boolean isAvailable() {
        return mAvailable;
    }

    public void setAvailable(boolean available) {
        mAvailable = available;
    }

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

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public double getPrice() {
        return mPrice;
    }

    public void setPrice(double price) {
        mPrice = price;
    }

    /**
     * True whenever the key was present with a number, including -1; false when it was absent or
     * null.
     */
    public boolean hasSpecificNextOptionSet() {
        return mNextOptionSet != null;
    }

    // A next option set id of -1 marks the last option
    public boolean isLastOption() {
        // Long == int unboxes the Long and compares numeric values, not references. So null gives
        // false, -1 gives true, and 42 gives false.
        return hasSpecificNextOptionSet() ? (mNextOptionSet == -1) : false;
    }

    /**
     * The boxed next-set id is passed through unchanged, so the local model keeps the three cases
     * apart: null for none, -1 for the last option, and any other value as a real id.
     */
    public OptionElement toLocalModel() {
        OptionElement option = new OptionElement();
        option.setId(mId);
        option.setName(mName);
        option.setDeleted(mDeleted);
        option.setAvailable(mAvailable);
        option.setDisplayOrder(mDisplayOrder);
        option.setPrice(mPrice);
        option.setRatio(mRatio);
        option.setImageurl(mImageUrl);
        option.setNextOption(mNextOptionSet);
        option.setTaxValue(taxValue);
        option.setCellLayoutType(cellLayoutType);
        return option;
    }
}
