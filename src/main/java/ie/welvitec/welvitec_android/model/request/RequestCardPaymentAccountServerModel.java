/*
 * Mutable bean carrying raw card details for a new payment account request: the number, Cvv,
 * expiry month and year, and holder name.
 */
package ie.welvitec.welvitec_android.model.request;

/**
 * Class used to send data for creating a new payment account.
 */
public class RequestCardPaymentAccountServerModel {

    /**
     * Kept as a String, so leading zeros and any formatting the caller supplies stay as given.
     */
    private String CardNumber;

    private String Cvv;

    /**
     * ExpMonth and ExpYear are boxed Integers, so they stay null until set instead of defaulting
     * to zero, and nothing checks their range.
     */
    private Integer ExpMonth;

    private Integer ExpYear;

    private String Name;

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.CardNumber = cardNumber;
    }

    /**
     *
     * @return Cvv # for the card.
     */
    public String getCvv() {
        return this.Cvv;
    }

    public void setCvv(String cvv) {
        this.Cvv = cvv;
    }

    public Integer getExpMonth() {
        return ExpMonth;
    }

    public void setExpMonth(Integer expMonth) {
        ExpMonth = expMonth;
    }

    public Integer getExpYear() {
        return ExpYear;
    }

    public void setExpYear(Integer expYear) {
        ExpYear = expYear;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

}
