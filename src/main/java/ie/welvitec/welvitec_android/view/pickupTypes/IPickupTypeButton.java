/*
 * Centre text, click and visibility setters; a View subclass already has the last two.
 */
package ie.welvitec.welvitec_android.view.pickupTypes;

import android.view.View;

public interface IPickupTypeButton {
    void setTextCenter(CharSequence textCenter);

    void setOnClickListener(View.OnClickListener listener);

    void setVisibility(int visibility);
}
