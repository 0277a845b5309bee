/*
 * Builds a row of a phone-keypad text field and a brand icon, and rewrites the field after every
 * edit. Each edit goes through the watcher: digits are cleaned, the brand found, the digits cut to
 * that brand's maximum, regrouped by CreditCardUtil, written back if they differ, and the icon
 * updated. The getters read the current text and brand.
 */
package ie.welvitec.welvitec_android.view.cardView.creditcardentry.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import ie.welvitec.welvitec_android.view.cardView.creditcardentry.internal.CreditCardUtil;

/*
Card number entry: keeps the number grouped while it is typed and shows the brand found from its first digits
 */
public class CreditCardForm extends LinearLayout {

    private EditText mNumberField;
    private ImageView mCardIcon;
    private CardType mCardType = CardType.INVALID;

    public CreditCardForm(Context context) {
        this(context, null);
    }

    public CreditCardForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mNumberField = new AppCompatEditText(context);
        mNumberField.setInputType(InputType.TYPE_CLASS_PHONE);
        mNumberField.setSingleLine(true);
        // Forwards an android:hint set on this form in layout XML to the inner field; the
        // TypedArray must be recycled after reading.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        mNumberField.setHint(a.getText(0));
        a.recycle();
        // Width 0 with weight 1 gives the field all the width the icon leaves.
        addView(mNumberField, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mCardIcon = new ImageView(context);
        addView(mCardIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mNumberField.addTextChangedListener(new TextWatcher() {
            // s.replace below fires afterTextChanged again at once; this flag makes that nested
            // call return, otherwise each rewrite would start another.
            private boolean mFormatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mFormatting) return;
                mFormatting = true;
                String digits = CreditCardUtil.cleanNumber(s.toString());
                CardType type = CreditCardUtil.findCardType(digits);
                // A pasted Amex "3782 8224 6310 0051" has 16 digits, is cut to 15 and shown as
                // "3782 822463 10005". The brand was found before the cut, which keeps the first
                // six digits, so it still holds.
                if (digits.length() > CreditCardUtil.maxLength(type)) {
                    digits = digits.substring(0, CreditCardUtil.maxLength(type));
                }
                String formatted = CreditCardUtil.formatForViewing(digits);
                // Text already in grouped form is left as typed.
                if (!formatted.equals(s.toString())) {
                    s.replace(0, s.length(), formatted);
                }
                setCardType(type);
                mFormatting = false;
            }
        });
    }

    private void setCardType(CardType type) {
        // The icon is only reloaded when the brand changes; since mCardType starts as INVALID, an
        // INVALID result at first leaves the icon empty.
        if (type == mCardType) return;
        mCardType = type;
        if (type == CardType.INVALID) {
            mCardIcon.setImageDrawable(null);
        } else {
            mCardIcon.setImageResource(type.frontResource);
        }
    }

    public String getCardNumber() {
        return CreditCardUtil.cleanNumber(mNumberField.getText().toString());
    }

    public CardType getCardType() {
        return mCardType;
    }

    /**
     * Checks the text as it is now, not the brand stored by the last edit.
     */
    public boolean isCreditCardValid() {
        return CreditCardUtil.isValidNumber(getCardNumber());
    }
}
