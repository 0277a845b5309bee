/*
 * Maps one menu item from JSON through Gson using the key names in Field: id, two prices, a
 * price-can-increase flag, tax value, flags, texts, spiciness, layout type, aspect ratio, image
 * URL and nested option sets. toLocalModel builds a stored SectionItem from most of the scalar
 * values. The option sets stay reachable through getItemOptions and convert one by one with
 * ItemOptionServerModel.toLocalModel.
 */
package ie.welvitec.welvitec_android.model.net.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ie.welvitec.welvitec_android.dao.model.SectionItem;

import java.util.Collection;

public class SectionItemServerModel {

    public static class Field {
        public static final String ID = "MenuItemId";
        public static final String PRICE = "Price";
        public static final String DELETED = "IsDeleted";
        public static final String AVAILABLE = "IsAvailable";
        public static final String DESCRIPTION = "Description";
        public static final String DISPLAY_ORDER = "DisplayOrder";
        public static final String ALCOHOL = "Alcohol";
        public static final String NAME = "Name";
        public static final String MENU_RATIO = "CellAspectRatio";
        public static final String MENU_ITEM_OPTION_SETS = "MenuItemOptionSets";
        public static final String SPICINESS_RATING = "SpicinessRating";
        public static final String TAGS = "Tags";
        public static final String MENU_IMAGE_URL = "ImageUrl";
        public static final String PRICE_CAN_INCREASE = "PriceCanIncrease";
        public static final String CELL_LAYOUT_TYPE = "CellLayoutType";
        public static final String TAX_VALUE = "TaxValue";
        public static final String ACTUAL_PRICE = "ActualPrice";
    }

    /**
     * This is a primitive long, so a missing MenuItemId key leaves 0.
     */
    @SerializedName(Field.ID)
    private long mId;

    /**
     * This is boxed, unlike the other flags, so it stays null when PriceCanIncrease is absent, and
     * that null reaches the local model unchanged.
     */
    @SerializedName(Field.PRICE_CAN_INCREASE)
    private Boolean canIncreasePrice;

    /**
     * There is no accessor; the value is used only in toLocalModel.
     */
    @SerializedName(Field.TAX_VALUE)
    private double taxValue;

    /**
     * Price and ActualPrice are separate keys held in separate fields, and both are copied to the
     * local model as they are, with no arithmetic between them.
     */
    @SerializedName(Field.PRICE)
    private double mPrice;

    @SerializedName(Field.DELETED)
    private boolean mDeleted;

    /**
     * This is kept as the raw JSON string and is not copied by toLocalModel.
     */
    @SerializedName(Field.SPICINESS_RATING)
    private String mSpicinessRating;

    @SerializedName(Field.AVAILABLE)
    private boolean mAvailable;

    @SerializedName(Field.DESCRIPTION)
    private String mDescription;

    @SerializedName(Field.DISPLAY_ORDER)
    private int mDisplayOrder;

    @SerializedName(Field.ALCOHOL)
    private boolean mAlcohol;

    @SerializedName(Field.NAME)
    private String mName;

    /**
     * This is an int code taken straight from JSON; nothing here checks its range.
     */
    @SerializedName(Field.CELL_LAYOUT_TYPE)
    private int cellLayoutType;

    /**
     * This is 0.0 when CellAspectRatio is absent, since the field is a primitive double.
     */
    @SerializedName(Field.MENU_RATIO)
    private double mRatio;

    @SerializedName(Field.MENU_IMAGE_URL)
    private String mImageUrl;

    /**
     * This is a primitive double, so 0.0 when ActualPrice is missing, and it cannot be told apart
     * from a real zero.
     */
    @SerializedName(Field.ACTUAL_PRICE)
    private double actualPrice;

    @Expose
    @SerializedName(Field.MENU_ITEM_OPTION_SETS)
    private Collection<ItemOptionServerModel> mItemOptions;

    public boolean isAlcohol() {
        return mAlcohol;
    }

    public void setAlcohol(boolean alcohol) {
        mAlcohol = alcohol;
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

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public int getDisplayOrder() {
        return mDisplayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.mDisplayOrder = displayOrder;
    }

    public Collection<ItemOptionServerModel> getItemOptions() {
        return mItemOptions;
    }

    public void setItemOptions(Collection<ItemOptionServerModel> itemOptions) {
        mItemOptions = itemOptions;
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

    public String getSpicinessRating() {
        return mSpicinessRating;
    }

    public void setSpicinessRating(String spicinessRating) {
        mSpicinessRating = spicinessRating;
    }


    public double getRatio() {
        return mRatio;
    }

    public void setRatio(double ratio) {
        mRatio = ratio;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public Boolean getCanIncreasePrice() {
        return canIncreasePrice;
    }

    public void setCanIncreasePrice(Boolean canIncreasePrice) {
        this.canIncreasePrice = canIncreasePrice;
    }



    public int getCellLayoutType() {
        return cellLayoutType;
    }

    public void setCellLayoutType(int cellLayoutType) {
        this.cellLayoutType = cellLayoutType;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    /**
     * Copies fourteen values into a new SectionItem. The spiciness rating and the option sets are
     * not included.
     */
    public SectionItem toLocalModel() {
        SectionItem sectionItem = new SectionItem();
        {
            sectionItem.setId(mId);
            sectionItem.setPrice(mPrice);
            sectionItem.setDisplayOrder(mDisplayOrder);
            sectionItem.setAvailable(mAvailable);
            sectionItem.setDeleted(mDeleted);
            sectionItem.setAlcohol(mAlcohol);
            sectionItem.setDescription(mDescription);
            sectionItem.setName(mName);
            sectionItem.setRatio(mRatio);
            sectionItem.setCellLayoutType(cellLayoutType);
            sectionItem.setImageUrl(mImageUrl);
            // This goes through the getter, which returns the same boxed value as the field, null
            // included.
            sectionItem.setPriceCanIncrease(getCanIncreasePrice());
            sectionItem.setTaxValue(taxValue);
            sectionItem.setActualPrice(actualPrice);
        }
        return sectionItem;
    }
}
