/*
 * Holds one selectable element of an option group: name, price, availability, order, tags, ratio,
 * image URL, tax value, layout type, owning option id and a next-option value. Unlike ItemOption
 * it carries no DAO session, so it is a plain data holder. Its only logic is the next-option
 * checks and a name-based validity test.
 */
package ie.welvitec.welvitec_android.dao.model;

import android.text.TextUtils;

public class OptionElement {

    private Long id;
    private String name;
    private Double price;
    private Boolean available;
    private Integer displayOrder;
    private Boolean deleted;
    private String tagsStr;
    private Double ratio;
    private String imageurl;
    /**
     * Null means no next option was given; the value -1 is what isLastOption tests for, and any
     * other value is simply carried.
     */
    private Long nextOption;
    private Double taxValue;
    private Integer cellLayoutType;
    private Long itemOptionId;

    public OptionElement() {
    }

    public OptionElement(Long id) {
        this.id = id;
    }

    /**
     * Sets every field; the two shorter constructors leave the rest null, so any boxed getter here
     * can return null.
     */
    public OptionElement(Long id, String name, Double price, Boolean available, Integer displayOrder, Boolean deleted, String tagsStr, Double ratio, String imageurl, Long nextOption, Double taxValue, Integer cellLayoutType, Long itemOptionId) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.available = available;
        this.displayOrder = displayOrder;
        this.deleted = deleted;
        this.tagsStr = tagsStr;
        this.ratio = ratio;
        this.imageurl = imageurl;
        this.nextOption = nextOption;
        this.taxValue = taxValue;
        this.cellLayoutType = cellLayoutType;
        this.itemOptionId = itemOptionId;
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

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public String getTagsStr() {
        return tagsStr;
    }

    public void setTagsStr(String tagsStr) {
        this.tagsStr = tagsStr;
    }

    public Double getRatio() {
        return ratio;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public Long getNextOption() {
        return nextOption;
    }

    public void setNextOption(Long nextOption) {
        this.nextOption = nextOption;
    }

    public Double getTaxValue() {
        return taxValue;
    }

    public void setTaxValue(Double taxValue) {
        this.taxValue = taxValue;
    }

    public Integer getCellLayoutType() {
        return cellLayoutType;
    }

    public void setCellLayoutType(Integer cellLayoutType) {
        this.cellLayoutType = cellLayoutType;
    }

    public Long getItemOptionId() {
        return itemOptionId;
    }

    public void setItemOptionId(Long itemOptionId) {
        this.itemOptionId = itemOptionId;
    }

    /**
     * True whenever nextOption is non-null, including the -1 value that isLastOption checks for.
     */
    public boolean hasSpecificNextOptionSet() {
        return getNextOption() != null;
    }

    /**
     * The null check must come first because comparing the Long with -1L unboxes it, which would
     * throw on null. For example, nextOption null gives false, -1 gives true and 7 gives false.
     */
    public boolean isLastOption() {
        return hasSpecificNextOptionSet() && getNextOption() == -1L;
    }
    /**
     * Only the name counts: null or "" is invalid, while price, availability and the deletion flag
     * are not consulted.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(name);
    }
}
