/*
 * Checks CreditCardUtil's brand detection from leading digits and its number validation, then
 * types a number into a CreditCardForm to check the grouping by brand.
 */
package ie.welvitec.welvitec_android.view.cardView.creditcardentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;


import ie.welvitec.welvitec_android.view.cardView.creditcardentry.internal.CreditCardUtil;
import ie.welvitec.welvitec_android.view.cardView.creditcardentry.library.CardType;
import ie.welvitec.welvitec_android.view.cardView.creditcardentry.library.CreditCardForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Card rules the wallet and the new-card form rest on that the job tests' Visa, Mastercard and Amex cards don't reach. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardUtilTest {

    @Test
    public void brandFromTheLeadingDigits() {
        // 2223 falls in Mastercard's newer 2-series range rather than the 51 to 55 prefixes.
        assertEquals(CardType.MASTERCARD, CreditCardUtil.findCardType("222300"));
        assertEquals(CardType.DISCOVER, CreditCardUtil.findCardType("601111"));
        assertEquals(CardType.DINERS, CreditCardUtil.findCardType("305693"));
        assertEquals(CardType.JCB, CreditCardUtil.findCardType("353011"));
        assertEquals(CardType.INVALID, CreditCardUtil.findCardType("999999"));
    }

    @Test
    public void numberNeedsAKnownBrandAndItsLength() {
        // The 4 prefix names a brand, but twelve digits is too short for it.
        assertFalse(CreditCardUtil.isValidNumber("4242 4242 4242"));
        // This one has sixteen digits, but its prefix matches no brand.
        assertFalse(CreditCardUtil.isValidNumber("9999 9999 9999 9995"));
    }

    @Test
    public void formGroupsTheTypedNumberByItsBrand() {
        CreditCardForm form = new CreditCardForm(RuntimeEnvironment.getApplication());
        // The number field is taken to be the form's first child view.
        EditText numberField = (EditText) form.getChildAt(0);

        numberField.setText("3782822463100051");

        // The 37 prefix makes it Amex, grouped 4-6-5 to fifteen digits, so the sixteenth typed
        // digit, the final 1, is not kept.
        assertEquals("3782 822463 10005", numberField.getText().toString());
    }
}
