// Stand-in for MaterialNumberPicker (biz.kasual:materialnumberpicker, not served): a NumberPicker set up by a Builder.
package biz.kasual.materialnumberpicker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

public class MaterialNumberPicker extends NumberPicker {

    public MaterialNumberPicker(Context context) {
        super(context);
    }

    public static class Builder {
        private final MaterialNumberPicker mPicker;

        public Builder(Context context) {
            mPicker = new MaterialNumberPicker(context);
        }

        public Builder minValue(int minValue) {
            mPicker.setMinValue(minValue);
            return this;
        }

        public Builder maxValue(int maxValue) {
            mPicker.setMaxValue(maxValue);
            return this;
        }

        public Builder defaultValue(int value) {
            mPicker.setValue(value);
            return this;
        }

        public Builder backgroundColor(int color) {
            mPicker.setBackgroundColor(color);
            return this;
        }

        public Builder separatorColor(int color) {
            try {
                // the platform has no setter for the selection divider's colour
                Field divider = NumberPicker.class.getDeclaredField("mSelectionDivider");
                divider.setAccessible(true);
                divider.set(mPicker, new ColorDrawable(color));
            } catch (ReflectiveOperationException | RuntimeException e) {
                // keep the theme's divider
            }
            return this;
        }

        public Builder textColor(int color) {
            mPicker.setTextColor(color);
            return this;
        }

        public Builder textSize(int sizeSp) {
            mPicker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp,
                    mPicker.getResources().getDisplayMetrics()));
            return this;
        }

        public Builder enableFocusability(boolean focusable) {
            mPicker.setDescendantFocusability(focusable ? ViewGroup.FOCUS_AFTER_DESCENDANTS : ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            return this;
        }

        public Builder wrapSelectorWheel(boolean wrap) {
            mPicker.setWrapSelectorWheel(wrap);
            return this;
        }

        public Builder formatter(Formatter formatter) {
            mPicker.setFormatter(formatter);
            return this;
        }

        public MaterialNumberPicker build() {
            return mPicker;
        }
    }
}
