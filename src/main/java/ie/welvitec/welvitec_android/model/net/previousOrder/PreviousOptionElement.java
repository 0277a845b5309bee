/*
 * Plain data holder for one option chosen for an item of a past order: option id, name, price, a
 * master-option-set flag and two display-order numbers. Each value sits in a wrapper type, so an
 * absent value stays null. A no-argument constructor plus one getter/setter pair per field let an
 * instance be created empty and filled in.
 */
package ie.welvitec.welvitec_android.model.net.previousOrder;

public class PreviousOptionElement {


    private Long MenuItemOptionId;
    private Boolean IsMasterOptionSetItem ;
    private String Name;
    private Double Price;
    private Integer MenuItemOptionDisplayOrder;
    private Integer MenuItemOptionSetDisplayOrder;


    /**
     * Leaves every field null; values arrive only through the setters or through direct field
     * writes.
     */
    public PreviousOptionElement() {

    }

    public Long getMenuItemOptionId() {
        return MenuItemOptionId;
    }

    public void setMenuItemOptionId(Long menuItemOptionId) {
        MenuItemOptionId = menuItemOptionId;
    }

    public Boolean getIsMasterOptionSetItem() {
        return IsMasterOptionSetItem;
    }

    public void setIsMasterOptionSetItem(Boolean isMasterOptionSetItem) {
        IsMasterOptionSetItem = isMasterOptionSetItem;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Double getPrice() {
        return Price;
    }

    public void setPrice(Double price) {
        Price = price;
    }

    public Integer getMenuItemOptionDisplayOrder() {
        return MenuItemOptionDisplayOrder;
    }

    public void setMenuItemOptionDisplayOrder(Integer menuItemOptionDisplayOrder) {
        MenuItemOptionDisplayOrder = menuItemOptionDisplayOrder;
    }

    public Integer getMenuItemOptionSetDisplayOrder() {
        return MenuItemOptionSetDisplayOrder;
    }

    public void setMenuItemOptionSetDisplayOrder(Integer menuItemOptionSetDisplayOrder) {
        MenuItemOptionSetDisplayOrder = menuItemOptionSetDisplayOrder;
    }

}
