/*
 * An edit field that keeps its cursor pinned at the end of the text and turns single-character
 * deletions from the soft keyboard into DEL key events. onSelectionChanged pushes any cursor
 * placement or selection back to the end. The input connection handed to the keyboard wraps the
 * default one, so deleteSurroundingText(1, 0) arrives as a key-down and key-up pair.
 */
package ie.welvitec.welvitec_android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextWithoutSelection extends AppCompatEditText {


    public EditTextWithoutSelection(Context context) {
        super(context);
    }

    public EditTextWithoutSelection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithoutSelection(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /*
    Call set selection at the end of text
     */
    @Override
    public void onSelectionChanged(int startSelection, int endSelection) {
        // getText may return null, in which case the change is passed to the parent unchanged.
        final CharSequence myText = getText();
        if (myText != null) {
            // For "abc" (length 3), a tap at index 1 reports (1, 1), which fails the check, so
            // setSelection(3, 3) is called; that re-enters this method with (3, 3) and now reaches
            // super, which ends the cycle.
            if (startSelection != myText.length() || endSelection != myText.length())
                setSelection(myText.length(), myText.length());
            else super.onSelectionChanged(startSelection, endSelection);
        } else super.onSelectionChanged(startSelection, endSelection);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The wrapper receives whatever connection the parent creates for these editor attributes.
        return new ZanyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    private class ZanyInputConnection extends InputConnectionWrapper {

        public ZanyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {

            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DEL:

                        break;
                }
            }

            // Every key event, DEL included, is forwarded unchanged to the wrapped connection.
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // deleteSurroundingText(1, 0) is handled as a backspace key press
            if (beforeLength == 1 && afterLength == 0) {
                // backspace
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            // Any other deletion, such as (2, 0) or (0, 1), goes straight to the wrapped
            // connection.
            return super.deleteSurroundingText(beforeLength, afterLength);
        }


    }

}
