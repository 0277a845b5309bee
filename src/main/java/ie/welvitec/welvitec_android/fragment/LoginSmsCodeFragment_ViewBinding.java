/*
 * Wires the SMS-code login fragment's views to its fields with ButterKnife. The constructor finds
 * each required view in the given root, stores it on the fragment, and attaches debounced click
 * listeners that call requestCodeViaPhoneCall and changeNumber. unbind may run only once; it nulls
 * each bound field and detaches both listeners, so the fragment stops referencing the view
 * hierarchy.
 */
package ie.welvitec.welvitec_android.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class LoginSmsCodeFragment_ViewBinding implements Unbinder {
  private LoginSmsCodeFragment target;

  /**
   * The two views below are kept only so unbind can remove the listeners attached in the
   * constructor.
   */
  private View view2131297006;

  private View view2131296390;

  public LoginSmsCodeFragment_ViewBinding(final LoginSmsCodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequired lookups throw if the id is missing or the view has the wrong type, so a bad
    // layout fails here rather than leaving a null field.
    target.mCodeSMSField = Utils.findRequiredViewAsType(source, R.id.codeSms, "field 'mCodeSMSField'", EditText.class);
    target.mPhoneNumberView = Utils.findRequiredViewAsType(source, R.id.userPhoneNumber, "field 'mPhoneNumberView'", TextView.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.errorMessage, "field 'mErrorText'", TextView.class);
    target.mProgress = Utils.findRequiredView(source, ie.welvitec.fd10817.R.id.progress, "field 'mProgress'");
    // A single lookup serves both the button field and its click handler, and the description
    // names both uses.
    view = Utils.findRequiredView(source, R.id.requestCodeViaPhoneCall, "field 'mRequestCodeViaPhoneCallButton' and method 'requestCodeViaPhoneCall'");
    target.mRequestCodeViaPhoneCallButton = Utils.castView(view, R.id.requestCodeViaPhoneCall, "field 'mRequestCodeViaPhoneCallButton'", Button.class);
    view2131297006 = view;
    // The debouncing listener drops extra clicks until the current one finishes, so a double tap
    // makes only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestCodeViaPhoneCall();
      }
    });
    target.mEnterDigitsCodeTitle = Utils.findRequiredViewAsType(source, R.id.enterDigitsCodeTitle, "field 'mEnterDigitsCodeTitle'", TextView.class);
    target.mRememberMe = Utils.findRequiredViewAsType(source, R.id.checkbox_remember_me, "field 'mRememberMe'", CheckBox.class);
    target.mRememberMeText = Utils.findRequiredViewAsType(source, R.id.text_remember_me, "field 'mRememberMeText'", TextView.class);
    // This view has no field on the fragment; it is kept only for removing its listener later.
    view = Utils.findRequiredView(source, R.id.changeNumber, "method 'changeNumber'");
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeNumber();
      }
    });
  }

  @Override
  public void unbind() {
    LoginSmsCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeSMSField = null;
    target.mPhoneNumberView = null;
    target.mErrorText = null;
    target.mProgress = null;
    target.mRequestCodeViaPhoneCallButton = null;
    target.mEnterDigitsCodeTitle = null;
    target.mRememberMe = null;
    target.mRememberMeText = null;

    view2131297006.setOnClickListener(null);
    view2131297006 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
  }
}
