/*
 * A custom checkable tile that inflates a layout with a title and a center label, reads their text
 * and the title's side from XML attributes, and shows its checked flag through the drawable state.
 * A click can only check the button and then notifies the listener; unchecking is left to callers
 * of setChecked or toggle. Construction must inflate and find the child views before the
 * attributes are applied, because initViews and updateTextViewFont write to those views. The
 * checked flag is kept across state saves by the Icepick helper in the same package.
 */
package ie.welvitec.welvitec_android.view.pickupTypes;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.TextView;

import icepick.Icepick;

import ie.welvitec.welvitec_android.R;

public final class PickupTypeButton extends FrameLayout implements Checkable, IPickupTypeButton {
    /**
     * Called by a click after the button has been set checked; setChecked and toggle never call
     * it.
     */
    public interface OnButtonEnabledListener {
        void onButtonEnabled(PickupTypeButton button);
    }

    /**
     * These are the values of the title gravity attribute; any other value leaves the gravity
     * given in the layout XML.
     */
    private static final int TITLE_GRAVITY_LEFT = 0;
    private static final int TITLE_GRAVITY_RIGHT = 1;
    private static final int layoutId = R.layout.widget_pickup_type_button;

    private OnButtonEnabledListener onButtonEnabledListener;
    private int textTitleGravity = TITLE_GRAVITY_LEFT;
    private CharSequence textCenter = "";
    private CharSequence textTitle = "";
    private TextView textCenterView;
    private TextView textTitleView;

    /**
     * Package-private rather than private so the Icepick helper can read and write it directly.
     */
    boolean checked;

    public PickupTypeButton(Context context) {
        this(context, null);
    }

    public PickupTypeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickupTypeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);

        // styleable indices: 0 = center text, 1 = title gravity, 2 = title text
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PickupTypeButton, defStyle, 0);
        try {
            textCenter = a.getString(0);
            // getString gives null when the attribute is absent, so null becomes an empty string
            // and later appends and setText calls never get null.
            if (textCenter == null) {
                textCenter = "";
            }
            textTitle = a.getString(2);
            if (textTitle == null) {
                textTitle = "";
            }
            // The default 0 puts the title at the start.
            textTitleGravity = a.getInteger(1, 0);

        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle();
        }

        initViews();

        updateTextViewFont(textTitleView, textTitle, checked);
        updateTextViewFont(textCenterView, textCenter, checked);
    }

    private void init(Context context) {

        LayoutInflater.from(context).inflate(layoutId, this, true);

        textCenterView = (TextView) findViewById(R.id.text_center);
        textTitleView = (TextView) findViewById(R.id.text_title);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                enable();
            }
        });
    }

    /**
     * The text is copied into a SpannableStringBuilder and set with BufferType.SPANNABLE, so the
     * view holds spannable text.
     */
    private void updateTextViewFont(TextView textView, CharSequence text, boolean isChecked) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(text);
        textView.setText(stringBuilder, TextView.BufferType.SPANNABLE);
    }

    private void initViews() {
        textCenterView.setText(textCenter);
        textTitleView.setText(textTitle);
        ViewGroup.LayoutParams params = textTitleView.getLayoutParams();
        // Gravity can only be changed through FrameLayout.LayoutParams, so a layout that puts the
        // title in another parent fails at construction with an AssertionError.
        if (!(params instanceof FrameLayout.LayoutParams)) {
            throw new AssertionError("invalid enclosing layout. it should have to know how to change gravity.");
        }
        // For example, an attribute value of 1 skips this branch and sets Gravity.END below, while
        // 0 sets Gravity.START.
        if (this.textTitleGravity == TITLE_GRAVITY_LEFT) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.START;
        }
        if (this.textTitleGravity == TITLE_GRAVITY_RIGHT) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.END;
        }
    }

    /**
     * Merged into the drawable state while checked, so backgrounds using state_checked selectors
     * switch look.
     */
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so that mergeDrawableStates has room for state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }


    @Override
    public void setChecked(boolean checked) {
        // An unchanged value skips the drawable refresh and the text rebuild.
        if (checked != this.checked) {
            this.checked = checked;
            refreshDrawableState();
            updateTextViewFont(textTitleView, textTitle, checked);
            updateTextViewFont(textCenterView, textCenter, checked);
        }
    }

    /**
     * A click always sets the button checked; if it was already checked, setChecked does nothing
     * but the listener is still notified.
     */
    private void enable() {
        setChecked(true);
        if (onButtonEnabledListener != null) {
            onButtonEnabledListener.onButtonEnabled(this);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @SuppressWarnings("unused")
    public void setOnButtonEnabledListener(OnButtonEnabledListener onButtonEnabledListener) {
        this.onButtonEnabledListener = onButtonEnabledListener;
    }

    @SuppressWarnings("unused")
    public void setTextTitle(CharSequence textTitle) {
        // Null is normalised to an empty string, as in the constructor.
        if (textTitle == null) {
            textTitle = "";
        }
        this.textTitle = textTitle;
        updateTextViewFont(textTitleView, this.textTitle, checked);
    }

    @SuppressWarnings("unused")
    @Override
    public void setTextCenter(CharSequence textCenter) {
        if (textCenter == null) {
            textCenter = "";
        }
        this.textCenter = textCenter;
        updateTextViewFont(textCenterView, this.textCenter, checked);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Icepick wraps the superclass state in a Bundle together with the checked flag.
        return Icepick.saveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The Icepick Bundle is unwrapped first, so the superclass receives the state it saved
        // itself.
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
    }
}
