/*
 * Wires a ContactUsFragment's email and message inputs, their text input layouts, a progress view
 * and a send button from an inflated view tree, and routes send-button clicks to the fragment's
 * sendButton method. The constructor performs the lookups, and each one throws if its view is
 * missing or of the wrong type. unbind reverses the work and may run only once per binding.
 */
package ie.welvitec.welvitec_android.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import ie.welvitec.welvitec_android.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  /**
   * Keeps the send button apart from the fragment's field so unbind can still detach the click
   * listener after that field has been nulled.
   */
  private View view7f0a0165;

  public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
    this.target = target;

    View view;
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.yourEmail, "field 'mEmail'", EditText.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", EditText.class);
    target.mEmailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.emailTextInputLayout, "field 'mEmailTextInputLayout'", TextInputLayout.class);
    target.mEMessageTextInputLayout = Utils.findRequiredViewAsType(source, R.id.messageTextInputLayout, "field 'mEMessageTextInputLayout'", TextInputLayout.class);
    target.mProgress = Utils.findRequiredView(source, ie.welvitec.fd10817.R.id.progress, "field 'mProgress'");
    // One lookup serves both the field and the click handler, so the description names both for
    // the error raised if the view is absent.
    view = Utils.findRequiredView(source, R.id.sendButton, "field 'mSendButton' and method 'sendButton'");
    target.mSendButton = Utils.castView(view, R.id.sendButton, "field 'mSendButton'", Button.class);
    view7f0a0165 = view;
    // The debouncing listener ignores a click that arrives too soon after another, so a quick
    // double tap calls sendButton only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendButton();
      }
    });
  }

  @Override
  public void unbind() {
    ContactUsFragment target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmail = null;
    target.mMessage = null;
    target.mEmailTextInputLayout = null;
    target.mEMessageTextInputLayout = null;
    target.mProgress = null;
    target.mSendButton = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the
    // view.
    view7f0a0165.setOnClickListener(null);
    view7f0a0165 = null;
  }
}
