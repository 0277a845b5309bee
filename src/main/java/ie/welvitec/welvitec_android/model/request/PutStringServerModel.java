/*
 * Groups two immutable request bodies with one field each, one carrying a customer name and one an
 * email address. Each value is fixed at construction.
 */
package ie.welvitec.welvitec_android.model.request;

public class PutStringServerModel {

    public static class CustomerName {
        public final String customerName;
        public CustomerName(String customerName) {
            this.customerName = customerName;
        }
    }

    public static class EmailAddress {
        public final String emailAddress;
        public EmailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
        }
    }
}
