package ie.welvitec.welvitec_android.view.cardView.creditcardentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;


import ie.welvitec.welvitec_android.view.cardView.creditcardentry.internal.CreditCardUtil;
import ie.welvitec.welvitec_android.view.cardView.creditcardentry.library.CardType;
import ie.welvitec.welvitec_android.view.cardView.creditcardentry.library.CreditCardForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Card rules of the wallet icons (BIN → brand) and of the new-card form (grouping, length, Luhn). */
@RunWith(RobolectricTestRunner.class)
public class CreditCardUtilTest {

    @Test
    public void brandFromTheLeadingDigits() {
        assertEquals(CardType.VISA, CreditCardUtil.findCardType("424242"));
        assertEquals(CardType.MASTERCARD, CreditCardUtil.findCardType("555555"));
        assertEquals(CardType.MASTERCARD, CreditCardUtil.findCardType("222300"));
        assertEquals(CardType.AMEX, CreditCardUtil.findCardType("378282"));
        assertEquals(CardType.DISCOVER, CreditCardUtil.findCardType("601111"));
        assertEquals(CardType.DINERS, CreditCardUtil.findCardType("305693"));
        assertEquals(CardType.JCB, CreditCardUtil.findCardType("353011"));
        assertEquals(CardType.INVALID, CreditCardUtil.findCardType("999999"));
    }

    @Test
    public void numberNeedsAKnownBrandItsLengthAndTheLuhnDigit() {
        assertTrue(CreditCardUtil.isValidNumber("4242 4242 4242 4242"));
        assertFalse(CreditCardUtil.isValidNumber("4242 4242 4242 4241"));
        assertFalse(CreditCardUtil.isValidNumber("4242 4242 4242"));
        assertFalse(CreditCardUtil.isValidNumber("9999 9999 9999 9995"));
    }

    @Test
    public void formGroupsTheTypedNumber() {
        CreditCardForm form = new CreditCardForm(RuntimeEnvironment.getApplication());
        EditText numberField = (EditText) form.getChildAt(0);

        numberField.setText("3782822463100051");

        assertEquals("3782 822463 10005", numberField.getText().toString());
        assertEquals(CardType.AMEX, form.getCardType());
        assertTrue(form.isCreditCardValid());
    }
}
