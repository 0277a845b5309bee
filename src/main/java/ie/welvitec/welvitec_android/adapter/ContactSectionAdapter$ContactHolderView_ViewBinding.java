/*
 * Connects a contact row holder's four view fields to the views with matching ids inside a given
 * row view, and clears them again on unbind so the holder stops referring to those views.
 */
package ie.welvitec.welvitec_android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class ContactSectionAdapter$ContactHolderView_ViewBinding implements Unbinder {
  private ContactSectionAdapter.ContactHolderView target;

  public ContactSectionAdapter$ContactHolderView_ViewBinding(
      ContactSectionAdapter.ContactHolderView target, View source) {
    this.target = target;

    // Each Butter Knife lookup throws if the id is absent from source or the view has the wrong
    // type; the quoted text names the field in that error.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
    target.mPhoneType = Utils.findRequiredViewAsType(source, R.id.phoneType, "field 'mPhoneType'", TextView.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.userPhoneNumber, "field 'mPhoneNumber'", TextView.class);
    target.mSelectedIcon = Utils.findRequiredView(source, R.id.selectedCotnact, "field 'mSelectedIcon'");
  }

  @Override
  public void unbind() {
    ContactSectionAdapter.ContactHolderView target = this.target;
    // Unbind works only once per binding, because target is nulled just below and a second call
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserName = null;
    target.mPhoneType = null;
    target.mPhoneNumber = null;
    target.mSelectedIcon = null;
  }
}
