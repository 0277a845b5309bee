/*
 * Binds the new-card fragment's card-entry views and confirm button with ButterKnife. The
 * constructor finds the date and security-code fields, their TextInputLayout wrappers, the card
 * form, the error text, the progress view, the CVV image and the confirm button. A debounced click
 * on the confirm button calls confirmCard. unbind clears those fields, removes the button's
 * listener, and throws if called twice.
 */
package ie.welvitec.welvitec_android.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.view.EditTextWithoutSelection;
import ie.welvitec.welvitec_android.view.cardView.creditcardentry.library.CreditCardForm;

public class NewCardFragment_ViewBinding implements Unbinder {
  private NewCardFragment target;

  /**
   * Holds the confirm button so unbind can still detach its listener after the fragment's
   * mOkButton field is nulled.
   */
  private View view2131296426;

  public NewCardFragment_ViewBinding(final NewCardFragment target, View source) {
    this.target = target;

    View view;
    // Typed lookups check the class, so these ids must hold EditTextWithoutSelection views, not
    // plain EditText.
    target.mCardDate = Utils.findRequiredViewAsType(source, R.id.cardDate, "field 'mCardDate'", EditTextWithoutSelection.class);
    target.mCardSecurityCode = Utils.findRequiredViewAsType(source, R.id.cardSecurityCode, "field 'mCardSecurityCode'", EditTextWithoutSelection.class);
    target.mCardDateTextInputLayout = Utils.findRequiredViewAsType(source, R.id.cardDateTextImputLayout, "field 'mCardDateTextInputLayout'", TextInputLayout.class);
    target.mCardSecurityTextInputLayout = Utils.findRequiredViewAsType(source, R.id.cardSecurityTextImputLayout, "field 'mCardSecurityTextInputLayout'", TextInputLayout.class);
    target.mCardForm = Utils.findRequiredViewAsType(source, R.id.credit_card_form, "field 'mCardForm'", CreditCardForm.class);
    target.mNumberError = Utils.findRequiredViewAsType(source, R.id.numberError, "field 'mNumberError'", TextView.class);
    // The progress id is taken from the ie.welvitec.fd10817 R class, not from this module's R.
    target.mProgress = Utils.findRequiredView(source, ie.welvitec.fd10817.R.id.progress, "field 'mProgress'");
    // mOkButton and the confirmCard handler share this one view.
    view = Utils.findRequiredView(source, R.id.confirmNewCard, "field 'mOkButton' and method 'confirmCard'");
    target.mOkButton = Utils.castView(view, R.id.confirmNewCard, "field 'mOkButton'", Button.class);
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmCard();
      }
    });
    target.mCvvImage = Utils.findRequiredViewAsType(source, R.id.cvvImage, "field 'mCvvImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardDate = null;
    target.mCardSecurityCode = null;
    target.mCardDateTextInputLayout = null;
    target.mCardSecurityTextInputLayout = null;
    target.mCardForm = null;
    target.mNumberError = null;
    target.mProgress = null;
    target.mOkButton = null;
    target.mCvvImage = null;

    // Removing the listener stops a late click from calling confirmCard on a fragment whose views
    // were cleared.
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
  }
}
