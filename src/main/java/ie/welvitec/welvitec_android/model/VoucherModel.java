/*
 * Holds a voucher code applied to an order together with its start time and the restaurant it
 * belongs to. Start time and code can be replaced after construction, while the restaurant id is
 * fixed by the constructor and alone decides equality.
 */
package ie.welvitec.welvitec_android.model;

import ie.welvitec.welvitec_android.model.net.ApplyCodeToOrder;

public class VoucherModel {
    private long voucherStartTime;
    private ApplyCodeToOrder voucherCode;
    /**
     * Set only in the constructor and the only field that equals compares.
     */
    private long restaurantId;

    public VoucherModel(long voucherStartTime, ApplyCodeToOrder voucherCode, long restaurantId) {
        this.voucherStartTime = voucherStartTime;
        this.voucherCode = voucherCode;
        this.restaurantId = restaurantId;
    }

    public long getVoucherStartTime() {
        return voucherStartTime;
    }

    public void setVoucherStartTime(long voucherStartTime) {
        this.voucherStartTime = voucherStartTime;
    }

    public ApplyCodeToOrder getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(ApplyCodeToOrder voucherCode) {
        this.voucherCode = voucherCode;
    }

    public long getRestaurantId() {
        return restaurantId;
    }

    @Override
    public String toString() {
        return "VoucherModel{" +
                "voucherStartTime=" + voucherStartTime +
                ", voucherCode=" + voucherCode +
                '}';
    }

    /**
     * Equality depends on restaurantId alone, so two models for restaurant 5 with different codes
     * or start times are equal, which is what List.contains or indexOf would match on.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VoucherModel that = (VoucherModel) o;

        return restaurantId == that.restaurantId;
    }
}
