/*
 * Wraps a previous order to tell whether it can be shown in recent orders or reordered, and to
 * hand back the order with non-product lines removed. The constructor reads the item list once,
 * turning null into an empty list, and every method works on that list. The reorder check looks up
 * each product id through the section-item database service from DaoServiceFactory.
 */
package ie.welvitec.welvitec_android.misc;

import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderDmServerModel;
import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderItemDm;
import ie.welvitec.welvitec_android.service.db.DaoServiceFactory;
import ie.welvitec.welvitec_android.service.db.greendao.SectionItemDBService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PreviousOrderItemsWrapper {
    private final PreviousOrderDmServerModel previousOrder;
    private final List<PreviousOrderItemDm> orderItems;

    public PreviousOrderItemsWrapper(PreviousOrderDmServerModel previousOrder) {
        this.previousOrder = previousOrder;
        List<PreviousOrderItemDm> tmp = previousOrder.getPreviousOrderItemVms();
        this.orderItems = (tmp == null ? Collections.emptyList() : tmp);
    }

    /**
     * Returns false at the first product line whose menu item id is missing from the local
     * database. Lines with a null id or the non-product id are skipped, so an order with no items
     * returns true.
     */
    public boolean canReOrder() {
        SectionItemDBService sectionItemDBService =
                DaoServiceFactory.getInstance().getService(SectionItemDBService.class);

        for (PreviousOrderItemDm previousOrderItem : orderItems) {
            Long menuItemId = previousOrderItem.getMenuItemId();
            if (menuItemId != null &&
                    !PreviousOrderItemDm.NOT_A_PRODUCT_MENU_ITEM_ID.equals(menuItemId)) {
                if (sectionItemDBService.readById(menuItemId) == null) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * A null flag counts as hidden, so only an explicit false shows the order.
     */
    public boolean canShowInRecentOrders() {
        return previousOrder.getIsHiddenFromRecentOrdersList() != null &&
                !previousOrder.getIsHiddenFromRecentOrdersList();
    }

    /**
     * Replaces the wrapped order's own item list and returns that same object. The wrapper keeps
     * its original list, so repeated calls give the same result.
     */
    public PreviousOrderDmServerModel getFixedPreviousOrder() {
        List<PreviousOrderItemDm> itemsWithoutVouchers = removeVouchers(orderItems);
        previousOrder.setPreviousOrderItemVms(itemsWithoutVouchers);
        return previousOrder;
    }

    private List<PreviousOrderItemDm> removeVouchers(List<PreviousOrderItemDm> orderItems) {
        List<PreviousOrderItemDm> ordersWithoutVouchers = new ArrayList<>();

        for (PreviousOrderItemDm orderItem : orderItems) {
            Long menuItemId = orderItem.getMenuItemId();
            // A null menu item id does not equal the non-product id, so such lines are kept.
            if (!PreviousOrderItemDm.NOT_A_PRODUCT_MENU_ITEM_ID.equals(menuItemId)) {
                ordersWithoutVouchers.add(orderItem);
            }
        }

        return ordersWithoutVouchers;
    }

    public PreviousOrderDmServerModel getPreviousOrder() {
        return previousOrder;
    }
}
