/*
 * Mutable bean with field names matching the server's JSON keys; the setter stores the given
 * option id list itself, not a copy.
 */
package ie.welvitec.welvitec_android.model.net;

import java.util.List;

/**
 * Item of an order: the menu item and the ids of its selected options.
 */
public class OrderItemDmServerModel {

    private int MenuItemId;
    private List<Integer> MenuItemOptionSetItemIds;

    public int getMenuItemId() {
        return MenuItemId;
    }

    public void setMenuItemId(int menuItemId) {
        MenuItemId = menuItemId;
    }

    public List<Integer> getMenuItemOptionSetItemIds() {
        return MenuItemOptionSetItemIds;
    }

    public void setMenuItemOptionSetItemIds(List<Integer> menuItemOptionSetItemIds) {
        MenuItemOptionSetItemIds = menuItemOptionSetItemIds;
    }

    @Override
    public String toString() {
        // Prints both fields, for example OrderItemDmServerModel{MenuItemId=5,
        // MenuItemOptionSetItemIds=[1, 2]}; a null list prints as null.
        return "OrderItemDmServerModel{MenuItemId=" + MenuItemId + ", MenuItemOptionSetItemIds=" + MenuItemOptionSetItemIds + "}";
    }
}
