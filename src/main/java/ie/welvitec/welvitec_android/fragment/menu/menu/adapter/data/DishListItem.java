/*
 * Holds one dish row: a section item, its selected count, a price formatter and two display flags.
 * All values are set only at construction and read back through getters. The constructor is
 * private, so create is the only way to build one.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data;

import ie.welvitec.welvitec_android.dao.model.SectionItem;

import java.text.NumberFormat;

public class DishListItem implements ListItem {
    private SectionItem sectionItem;
    private int selectedCount;
    private NumberFormat formatPrice;
    private boolean lastVisibleItem;
    private boolean isComplexMenu;

    private DishListItem(SectionItem sectionItem, int selectedCount, NumberFormat formatPrice, boolean lastVisibleItem, boolean isComplexMenu) {
        this.sectionItem = sectionItem;
        this.selectedCount = selectedCount;
        this.formatPrice = formatPrice;
        this.lastVisibleItem = lastVisibleItem;
        this.isComplexMenu = isComplexMenu;
    }

    /**
     * Passes each argument through unchanged, with no null or range checks, so callers must supply
     * a valid count and formatter.
     */
    public static DishListItem create(SectionItem sectionItem, int selectedCount,
                                      NumberFormat formatPrice, boolean lastVisibleItem, boolean isComplexMenu) {
        return new DishListItem(sectionItem, selectedCount, formatPrice, lastVisibleItem, isComplexMenu);
    }

    public SectionItem getSectionItem() {
        return sectionItem;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public NumberFormat getFormatPrice() {
        return formatPrice;
    }

    public boolean isLastVisibleItem() { return lastVisibleItem; }

    public boolean isComplexMenu() { return isComplexMenu; }
}
