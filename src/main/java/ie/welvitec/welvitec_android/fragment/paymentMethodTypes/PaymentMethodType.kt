/*
 * Payment methods, each paired with the type string it carries.
 */
package ie.welvitec.welvitec_android.fragment.paymentMethodTypes

enum class PaymentMethodType( val type: String) {
    CASH("CashPaymentAccount"),
    iDEAL("Ideal"),
    BANCONTACT("Bancontact"),
    CARD("CardPaymentAccount");
}
