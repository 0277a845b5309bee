/*
 * Holds one item line of a past order: order item and menu item ids, name, price, availability and
 * the options chosen for it as PreviousOptionElement objects. It is a bean without logic, filled
 * and read through getter/setter pairs.
 */
package ie.welvitec.welvitec_android.model.net.previousOrder;

import java.util.List;

public class PreviousOrderItemDm {
    /**
     * Shared sentinel MenuItemId of 0; nothing in this class compares against it.
     */
    public static final Long NOT_A_PRODUCT_MENU_ITEM_ID = 0l;
    private List<PreviousOptionElement> PreviousOrderItemOptionVms;

    private Integer OrderItemId;
    private Boolean IsAvailable;
    private String Name;
    private Long MenuItemId;
    private Double Price;


    /**
     * Starts with every field null, including the option list.
     */
    public PreviousOrderItemDm() {

    }

    public Integer getOrderItemId() {
        return OrderItemId;
    }

    public void setOrderItemId(Integer orderItemId) {
        OrderItemId = orderItemId;
    }

    public Boolean getIsAvailable() {
        return IsAvailable;
    }

    public void setIsAvailable(Boolean isAvailable) {
        IsAvailable = isAvailable;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Long getMenuItemId() {
        return MenuItemId;
    }

    public void setMenuItemId(Long menuItemId) {
        MenuItemId = menuItemId;
    }

    public Double getPrice() {
        return Price;
    }

    public void setPrice(Double price) {
        Price = price;
    }

    public List<PreviousOptionElement> getPreviousOrderItemOptionVms() {
        return PreviousOrderItemOptionVms;
    }

    public void setPreviousOrderItemOptionVms(List<PreviousOptionElement> previousOrderItemOptionVms) {
        PreviousOrderItemOptionVms = previousOrderItemOptionVms;
    }
}
