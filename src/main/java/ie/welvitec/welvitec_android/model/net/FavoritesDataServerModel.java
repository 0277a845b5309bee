/*
 * Holds one favourite item from a previous order: its name, price, order item id, menu item id,
 * availability, and the options chosen for it. toLocalModel turns it into the local Favorites
 * record, keeping only the menu item id.
 */
package ie.welvitec.welvitec_android.model.net;

import ie.welvitec.welvitec_android.dao.model.Favorites;

import java.util.List;

public class FavoritesDataServerModel {

    private String Name;
    private Double Price;
    private Integer OrderItemId;
    private Long MenuItemId;
    private Boolean IsAvailable;
    /**
     * Stays null until set; it is not an empty list, so callers must check for null before
     * iterating.
     */
    private List<PreviousOrderItemOptionVms> PreviousOrderItemOptionVms = null;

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

    public Integer getOrderItemId() {
        return OrderItemId;
    }

    public void setOrderItemId(Integer orderItemId) {
        OrderItemId = orderItemId;
    }

    public Long getMenuItemId() {
        return MenuItemId;
    }

    public void setMenuItemId(Long menuItemId) {
        MenuItemId = menuItemId;
    }

    public Boolean getIsAvailable() {
        return IsAvailable;
    }

    public void setIsAvailable(Boolean isAvailable) {
        IsAvailable = isAvailable;
    }

    public List<PreviousOrderItemOptionVms> getPreviousOrderItemOptionVms() {
        return PreviousOrderItemOptionVms;
    }

    public void setPreviousOrderItemOptionVms(List<PreviousOrderItemOptionVms> previousOrderItemOptionVms) {
        PreviousOrderItemOptionVms = previousOrderItemOptionVms;
    }

    /**
     * A non-static inner class, so creating an instance in code needs an enclosing
     * FavoritesDataServerModel. Unlike the outer class, it stores Price as a String.
     */
    public class PreviousOrderItemOptionVms {

        private Integer MenuItemOptionId;
        private Boolean IsMasterOptionSetItem;
        private String Name;
        private String Price;

        public Integer getMenuItemOptionId() {
            return MenuItemOptionId;
        }

        public void setMenuItemOptionId(Integer menuItemOptionId) {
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

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }

    }

    /**
     * Only MenuItemId is copied, as the section item id, and it may be null; the name, price,
     * availability and options are dropped.
     */
    public Favorites toLocalModel() {

        Favorites localModel = new Favorites();
        localModel.setSectionItemId(MenuItemId);

        return localModel;

    }
}
