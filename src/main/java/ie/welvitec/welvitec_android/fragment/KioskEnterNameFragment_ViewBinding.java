/*
 * Looks up the kiosk name screen's next button, background image and name input in the inflated
 * view and assigns them to the fragment's fields. Each lookup throws if its view is missing or of
 * the wrong type. unbind clears all three fields again.
 */
package ie.welvitec.welvitec_android.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class KioskEnterNameFragment_ViewBinding implements Unbinder {
  private KioskEnterNameFragment target;

  public KioskEnterNameFragment_ViewBinding(KioskEnterNameFragment target, View source) {
    this.target = target;

    target.nextButton = Utils.findRequiredViewAsType(source, R.id.kiosk_name_next, "field 'nextButton'", Button.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.kiosk_name_image, "field 'image'", ImageView.class);
    target.nameInput = Utils.findRequiredViewAsType(source, R.id.kiosk_name, "field 'nameInput'", EditText.class);
  }

  @Override
  public void unbind() {
    KioskEnterNameFragment target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextButton = null;
    target.image = null;
    target.nameInput = null;
  }
}
