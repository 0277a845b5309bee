/*
 * Request that submits an existing order by orderId, with a paymentAccountId and ChefNote text.
 * Each field is null until its setter runs.
 */
package ie.welvitec.welvitec_android.model.request;

public class RequestSubmitOrderServerModel {
    /**
     * orderId and paymentAccountId start lower-case while ChefNote does not, so a serializer keyed
     * on field names emits mixed casing.
     */
    private Integer orderId;

    public Integer getPaymentAccountId()
    {
        return paymentAccountId;
    }

    public void setPaymentAccountId(Integer paymentAccountId)
    {
        this.paymentAccountId = paymentAccountId;
    }

    private Integer paymentAccountId;

    // Used to send a note to chef
    private String ChefNote;

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getChefNote() {
        return ChefNote;
    }

    public void setChefNote(String chefNote) {
        ChefNote = chefNote;
    }
}
