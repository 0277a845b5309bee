/*
 * Puts vector drawables, given as nullable resource ids, on the four sides of a TextView.
 */
package ie.welvitec.welvitec_android.util;

import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public class ResourceHelper {

    public static void setVectorCompoundDrawble(TextView textView, Integer left, Integer top, Integer right, Integer bottom){
        VectorDrawableCompat leftDrawable = null;

        if (left != null) {
            leftDrawable = VectorDrawableCompat.create(textView.getResources(), left, null);
            // setCompoundDrawables uses each drawable's bounds as they are, so every drawable is
            // first sized to its intrinsic width and height; with empty bounds nothing would show.
            leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
        }

        VectorDrawableCompat topDrawable = null;

        if (top != null) {
            topDrawable = VectorDrawableCompat.create(textView.getResources(), top, null);
            topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());
        }


        VectorDrawableCompat rightDrawable = null;

        if (right != null) {
            rightDrawable = VectorDrawableCompat.create(textView.getResources(), right, null);
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
        }

        VectorDrawableCompat bottomDrawable = null;

        if (bottom != null) {
            bottomDrawable = VectorDrawableCompat.create(textView.getResources(), bottom, null);
            bottomDrawable.setBounds(0, 0, bottomDrawable.getIntrinsicWidth(), bottomDrawable.getIntrinsicHeight());
        }


        // A null id leaves that side's argument null, which removes any drawable previously on
        // that side.
        textView.setCompoundDrawables(
                leftDrawable, topDrawable, rightDrawable, bottomDrawable
        );
    }
}
