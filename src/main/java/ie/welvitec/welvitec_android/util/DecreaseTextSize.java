package ie.welvitec.welvitec_android.util;

import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.widget.TextView;

public class DecreaseTextSize {

    public static void decreaseTextSize(float initialTextSize, float minimumTextSize, float incrementSize, TextView textView, String text){
        // Set initial text size
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialTextSize);

        // Get width of TextView
        float viewWidth = textView.getWidth();

        // Get the text paint
        Paint textPaint = textView.getPaint();

        // Decrease text size until it fits within the width of the TextView
        float currentTextSize = initialTextSize;
        while (currentTextSize >= minimumTextSize) {
            Rect textBounds = new Rect();
            textPaint.setTextSize(currentTextSize);
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            if (textBounds.width() <= viewWidth)
                break;
            // incrementSize must be positive, or text that never fits loops forever.
            currentTextSize -= incrementSize;
        }
        // The last step can overshoot, e.g. 40, 30, 20, 10 with a minimum of 12, so the result is
        // clamped up to 12.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(currentTextSize, minimumTextSize));
    }
}
