package ie.welvitec.welvitec_android.model.net;

/**
 * Voucher applied to an order: a negative amount is a discount.
 */
public class ApplyCodeToOrder {

    private String Name;
    private String Description;
    private Double Amount;

    public String getName() {
        return Name;
    }

    public String getDescription() {
        return Description;
    }

    public Double getAmount() {
        return Amount;
    }
}
