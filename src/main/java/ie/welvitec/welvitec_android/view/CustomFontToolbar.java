/*
 * A Toolbar that applies a font from the app's assets to its title text. It reaches the
 * superclass's private title view through reflection, and does this lazily in setTitle, since that
 * view exists only after a title has been set. Any failure during the lookup is swallowed, and the
 * title keeps its default font.
 */
package ie.welvitec.welvitec_android.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.lang.reflect.Field;

public class CustomFontToolbar extends Toolbar {
    protected TextView mTitleTextView;
    protected Typeface mToolbarTypeface;

    public CustomFontToolbar(Context context) {
        super(context);
    }

    public CustomFontToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFontToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void init(Context context) {
        // Skipped in the layout editor preview.
        if (isInEditMode()) return;

        try {
            mToolbarTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat_Light.ttf");

            Field titleTextViewField = Toolbar.class.getDeclaredField("mTitleTextView");
            titleTextViewField.setAccessible(true);
            mTitleTextView = (TextView) titleTextViewField.get(this);
            mTitleTextView.setTypeface(mToolbarTypeface);
        } catch (Exception e) {
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);

        // init is retried while mTitleTextView stays null, so a failed lookup is attempted again
        // on every setTitle call.
        if (mTitleTextView == null) {
            init(getContext());
        }

        if (mTitleTextView != null) {
            mTitleTextView.setTypeface(mToolbarTypeface);
        }
    }

}
