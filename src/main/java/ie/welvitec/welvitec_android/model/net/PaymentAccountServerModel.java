/*
 * Describes one saved payment account: its id, its type, a description, the owning user id, a Bin
 * string, and flags for whether it is the default method and whether it can be removed from the
 * customer view. The two constants are the type names callers compare against PaymentAccountType.
 */
package ie.welvitec.welvitec_android.model.net;

public class PaymentAccountServerModel {

    /**
     * PaymentAccountType is a String, so compare it with these constants using equals; == would
     * test object identity.
     */
    public static final String CASH_PAYMENT_ACCOUNT = "CashPaymentAccount";
    public static final String CARD_PAYMENT_ACCOUNT = "CardPaymentAccount";

    private Integer PaymentAccountId;
    /**
     * Both flags are boxed, so a null value throws NullPointerException when unboxed in a
     * condition.
     */
    private Boolean CanRemoveFromCustomerView;
    private Boolean IsDefaultPaymentMethod;
    private String PaymentAccountType;
    private String Description;
    private Integer UserId;
    private String Bin;

    public Integer getPaymentAccountId() {
        return PaymentAccountId;
    }

    public void setPaymentAccountId(Integer paymentAccountId) {
        PaymentAccountId = paymentAccountId;
    }

    public Boolean getCanRemoveFromCustomerView() {
        return CanRemoveFromCustomerView;
    }

    public void setCanRemoveFromCustomerView(Boolean canRemoveFromCustomerView) {
        CanRemoveFromCustomerView = canRemoveFromCustomerView;
    }

    public Boolean getIsDefaultPaymentMethod() {
        return IsDefaultPaymentMethod;
    }

    public void setIsDefaultPaymentMethod(Boolean isDefaultPaymentMethod) {
        IsDefaultPaymentMethod = isDefaultPaymentMethod;
    }

    public String getPaymentAccountType() {
        return PaymentAccountType;
    }

    public void setPaymentAccountType(String paymentAccountType) {
        PaymentAccountType = paymentAccountType;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public Integer getUserId() {
        return UserId;
    }

    public void setUserId(Integer userId) {
        UserId = userId;
    }

    public String getBin() {
        return Bin;
    }

    public void setBin(String bin) {
        Bin = bin;
    }

    /**
     * Every field appears in the output, the user id and Bin included, with the string fields
     * wrapped in single quotes.
     */
    @Override public String toString() {
        return "PaymentAccountServerModel{" +
                "PaymentAccountId=" + PaymentAccountId +
                ", CanRemoveFromCustomerView=" + CanRemoveFromCustomerView +
                ", IsDefaultPaymentMethod=" + IsDefaultPaymentMethod +
                ", PaymentAccountType='" + PaymentAccountType + '\'' +
                ", Description='" + Description + '\'' +
                ", UserId=" + UserId +
                ", Bin='" + Bin + '\'' +
                '}';
    }
}
