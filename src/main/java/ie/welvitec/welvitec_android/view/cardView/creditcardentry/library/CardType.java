/*
 * Lists the brands CreditCardUtil can detect, each with the drawable CreditCardForm shows; INVALID
 * carries 0, and the form clears its icon for it instead of loading that.
 */
package ie.welvitec.welvitec_android.view.cardView.creditcardentry.library;

import androidx.annotation.DrawableRes;

import ie.welvitec.welvitec_android.R;

public enum CardType {
    VISA(R.drawable.ic_visa),
    MASTERCARD(R.drawable.ic_mastercard),
    DISCOVER(R.drawable.ic_discover),
    DINERS(R.drawable.ic_diners),
    JCB(R.drawable.ic_jcb),
    AMEX(R.drawable.ic_amex),
    INVALID(0);

    @DrawableRes
    public final int frontResource;

    CardType(@DrawableRes int frontResource) {
        this.frontResource = frontResource;
    }
}
