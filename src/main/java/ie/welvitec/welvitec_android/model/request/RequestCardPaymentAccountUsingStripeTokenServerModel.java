/*
 * Mutable bean for creating a payment account from a Stripe token instead of raw card data. Along
 * with the token it carries Bin, Last4Digits, expiry month and year, and a holder name.
 */
package ie.welvitec.welvitec_android.model.request;

public class RequestCardPaymentAccountUsingStripeTokenServerModel {

    private String StripeToken;

    private String Bin;

    /**
     * A String rather than a number, so leading zeros survive.
     */
    private String Last4Digits;

    /**
     * ExpMonth and ExpYear are boxed and stay null until their setters run. No range check is made
     * on either.
     */
    private Integer ExpMonth;

    private String Name;

    private Integer ExpYear;

    public String getStripeToken() {
        return StripeToken;
    }

    public void setStripeToken(String stripeToken) {
        this.StripeToken = stripeToken;
    }

    public String getBin() {
        return Bin;
    }

    public void setBin(String bin) {
        this.Bin = bin;
    }

    public String getLast4Digits() {
        return Last4Digits;
    }

    public void setLast4Digits(String last4Digits) {
        this.Last4Digits = last4Digits;
    }

    public Integer getExpMonth() {
        return ExpMonth;
    }

    public void setExpMonth(Integer expMonth) {
        this.ExpMonth = expMonth;
    }

    public Integer getExpYear() {
        return ExpYear;
    }

    public void setExpYear(Integer expYear) {
        this.ExpYear = expYear;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }
}
