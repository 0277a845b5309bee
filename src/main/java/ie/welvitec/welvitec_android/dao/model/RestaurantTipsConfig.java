/*
 * Serializable holder for a restaurant's tip settings: whether tips are on, whether a custom
 * amount is allowed, and the list of tip items. All fields may be null, and the setters store
 * values with no checks.
 */
package ie.welvitec.welvitec_android.dao.model;

import java.io.Serializable;
import java.util.List;

/**
 * Tips settings of a restaurant (not stored)
 */
public class RestaurantTipsConfig implements Serializable {

    private Boolean tipsEnabled;
    private Boolean allowCustomTip;
    /**
     * Serializing this object also serializes the list, so both the list and its elements must be
     * serializable.
     */
    private List<RestaurantTipItem> items;

    public Boolean getTipsEnabled() {
        return tipsEnabled;
    }

    public void setTipsEnabled(Boolean tipsEnabled) {
        this.tipsEnabled = tipsEnabled;
    }

    public Boolean getAllowCustomTip() {
        return allowCustomTip;
    }

    public void setAllowCustomTip(Boolean allowCustomTip) {
        this.allowCustomTip = allowCustomTip;
    }

    public List<RestaurantTipItem> getItems() {
        return items;
    }

    public void setItems(List<RestaurantTipItem> items) {
        this.items = items;
    }

}
