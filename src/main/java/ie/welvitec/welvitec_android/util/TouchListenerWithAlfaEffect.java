/*
 * Dims a target view to a set alpha while a press is held and restores full opacity when the press
 * ends or is cancelled.
 */
package ie.welvitec.welvitec_android.util;

import android.view.MotionEvent;
import android.view.View;

public class TouchListenerWithAlfaEffect implements View.OnTouchListener {

    private View _targetAlpha;
    private float _alphaPercent;
    private boolean _returnFlag;

    public TouchListenerWithAlfaEffect(float alphaPercent, View targetAlpha, boolean returnFlag) {
        _alphaPercent = alphaPercent;
        _targetAlpha = targetAlpha;
        _returnFlag = returnFlag;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                _targetAlpha.setAlpha(_alphaPercent);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                _targetAlpha.setAlpha(1f);
                break;
        }
        // The flag tells Android whether the touch is consumed; returning false lets the touched
        // view's own handling, such as clicks, also run.
        return _returnFlag;
    }
}
