/*
 * Result of saving an order: a numeric status code, the new order id, and the voucher basket items
 * as ApplyCodeToOrder entries. Every field is null until set, and the list getter returns the
 * stored instance, not a copy.
 */
package ie.welvitec.welvitec_android.model.net;

import java.util.List;

public class SaveOrderResponseDmServerModel {

    private Integer SaveOrderResponseStatus;
    private List<ApplyCodeToOrder> VoucherBasketItems;
    private Integer OrderId;

    public List<ApplyCodeToOrder> getVoucherBasketItems() {
        return VoucherBasketItems;
    }

    public void setVoucherBasketItems(List<ApplyCodeToOrder> voucherBasketItems) {
        VoucherBasketItems = voucherBasketItems;
    }

    public Integer getSaveOrderResponseStatus() {
        return SaveOrderResponseStatus;
    }

    public void setSaveOrderResponseStatus(Integer saveOrderResponseStatus) {
        SaveOrderResponseStatus = saveOrderResponseStatus;
    }

    public Integer getOrderId() {
        return OrderId;
    }

    public void setOrderId(Integer orderId) {
        OrderId = orderId;
    }
}
