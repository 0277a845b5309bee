/*
 * A non-checkable tile that shows only a center label, with no title, click handler or checked
 * state. It inflates its own layout and reads the center text from index 0 of the PickupTypeButton
 * styleable, then shows it as spannable text. Instance state is passed through Icepick in the same
 * way as in PickupTypeButton.
 */
package ie.welvitec.welvitec_android.view.pickupTypes;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import icepick.Icepick;

import ie.welvitec.welvitec_android.R;

public final class TableOnlyPickupTypeButton extends FrameLayout implements IPickupTypeButton {
    private static final int layoutId = R.layout.widget_table_only_pickup_type_button;
    private static final String fontPath = "fonts/Montserrat_Light.ttf";

    private CharSequence textCenter = "";
    private TextView textCenterView;

    public TableOnlyPickupTypeButton(Context context) {
        this(context, null);
    }

    public TableOnlyPickupTypeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableOnlyPickupTypeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflation must happen before the attributes are applied, because initViews and
        // updateTextViewFont write to textCenterView.
        init(context);

        // styleable index 0 = center text
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PickupTypeButton, defStyle, 0);
        try {
            textCenter = a.getString(0);
            // getString gives null when the attribute is absent, so null becomes an empty string.
            if (textCenter == null) {
                textCenter = "";
            }

        } finally {
            // Recycling in finally returns the TypedArray even if the read throws.
            a.recycle();
        }

        initViews();

        // This replaces the plain text set by initViews with a spannable copy built from the same
        // string.
        updateTextViewFont(textCenterView, textCenter);
    }

    private void init(Context context) {

        LayoutInflater.from(context).inflate(layoutId, this, true);

        textCenterView = (TextView) findViewById(R.id.text_center);

    }

    private void updateTextViewFont(TextView textView, CharSequence text) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(text);
        textView.setText(stringBuilder, TextView.BufferType.SPANNABLE);
    }

    private void initViews() {
        textCenterView.setText(textCenter);
    }

    @SuppressWarnings("unused")
    @Override
    public void setTextCenter(CharSequence textCenter) {
        // Null is normalised to an empty string before it is stored and shown.
        if (textCenter == null) {
            textCenter = "";
        }
        this.textCenter = textCenter;
        updateTextViewFont(textCenterView, this.textCenter);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return Icepick.saveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
    }
}
