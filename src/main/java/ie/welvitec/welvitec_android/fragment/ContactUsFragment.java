/*
 * Contact form that collects an email and a message and hands them to ContactUsPresenter, with the
 * send button enabled only while both fields pass validation. Sending shows a progress view and
 * disables the button. The presenter then calls onContactUsSuccess, which shows an alert that
 * closes the fragment on OK, or onContactUsFailed, which shows the server's message or a generic
 * error. The email is prefilled from the stored account detail when it has one, and an account
 * without an email gets the typed one copied in before sending.
 */
package ie.welvitec.welvitec_android.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.google.android.material.textfield.TextInputLayout;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.ServerError;
import ie.welvitec.welvitec_android.presentation.ContactUsPresenter;
import ie.welvitec.welvitec_android.presentation.view.ContactUsMvpView;

public class ContactUsFragment extends BaseFragment implements ContactUsMvpView {

    @BindView(R.id.yourEmail)
    EditText mEmail;
    @BindView(R.id.message)
    EditText mMessage;
    @BindView(R.id.sendButton)
    Button mSendButton;
    @BindView(R.id.emailTextInputLayout)
    TextInputLayout mEmailTextInputLayout;
    @BindView(R.id.messageTextInputLayout)
    TextInputLayout mEMessageTextInputLayout;
    /**
     * This id comes from the ie.welvitec.fd10817 R class, not this package's; the layout must
     * still contain that view or binding fails.
     */
    @BindView(ie.welvitec.fd10817.R.id.progress)
    View mProgress;

    @InjectPresenter
    ContactUsPresenter mContactUsPresenter;

    public static boolean isValidEmail(CharSequence target) {
        return target != null && !TextUtils.isEmpty(target)
                && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        mToolbar.setTitle(R.string.Contact);
    }

    @Override
    protected void initActions(Bundle savedInstanceState) {
        setFocusToField(getContext(), mEmail);
        // The prefill runs before the watchers are attached, so verifyEnabledButton is called by
        // hand; with no stored email the button keeps whatever enabled state the layout gave it.
        if (AppSettings.getInstance().getUserAccountDetail() != null && AppSettings.getInstance().getUserAccountDetail().getEmailAddress() != null) {
            mEmail.setText(AppSettings.getInstance().getUserAccountDetail().getEmailAddress());
            verifyEnabledButton();
        }
        mEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyEnabledButton();
            }
        });

        mMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyEnabledButton();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the title again after removeToolbarTitle, so Contact is shown each time the
        // fragment resumes.
        removeToolbarTitle();
        mToolbar.setTitle(R.string.Contact);
    }

    /**
     * Only clears errors and never sets them, so error text appears only from sendButton. The
     * button is enabled only when the email matches and the message is non-empty; a valid email
     * with an empty message leaves it disabled.
     */
    private void verifyEnabledButton() {
        boolean emailEnabled = false;
        boolean messageEnabled = false;
        if (isValidEmail(mEmail.getText().toString())) {
            mEmailTextInputLayout.setError(null);
            emailEnabled = true;
        }
        // The text is not trimmed, so a message of only spaces counts as non-empty.
        if (!mMessage.getText().toString().isEmpty()) {
            mEMessageTextInputLayout.setError(null);
            messageEnabled = true;
        }
        mSendButton.setEnabled(emailEnabled && messageEnabled);
    }

    @OnClick(R.id.sendButton)
    void sendButton() {
        // Stops at the first failing field, so at most one new error is shown per press; a message
        // error left from an earlier press stays while the email is invalid.
        if (!isValidEmail(mEmail.getText().toString())) {
            mEmailTextInputLayout.setError(getString(R.string.Email_is_not_valid));
            return;
        } else {
            mEmailTextInputLayout.setError(null);

        }
        if (mMessage.getText().toString().isEmpty()) {
            mEMessageTextInputLayout.setError(getString(R.string.Message_can_not_be_empty));
            return;
        } else {
            mEMessageTextInputLayout.setError(null);
        }

        // The button stays disabled until one of the presenter callbacks re-enables it, which
        // prevents duplicate sends in the meantime.
        mProgress.setVisibility(View.VISIBLE);
        mSendButton.setEnabled(false);
        // Stores the trimmed email only when an account exists but has no email; the request
        // itself still sends the untrimmed text.
        if (AppSettings.getInstance().getUserAccountDetail() != null && AppSettings.getInstance().getUserAccountDetail().getEmailAddress() == null) {
            AppSettings.getInstance().getUserAccountDetail().setEmailAddress(mEmail.getText().toString().trim());
        }

        mContactUsPresenter.contactUs(mEmail.getText().toString(), mMessage.getText().toString());
    }

    @Override
    public void onContactUsSuccess() {
        mProgress.setVisibility(View.GONE);
        mSendButton.setEnabled(true);
        // The fragment closes only through the OK callback on this dialog.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.Alert)
                .content(R.string.Your_message_was_sent)
                .contentColor(ContextCompat.getColor(getActivity(), R.color.black))
                .positiveColor(ContextCompat.getColor(getActivity(), R.color.price_text))
                .titleColor(ContextCompat.getColor(getActivity(), R.color.price_text))
                .positiveText(R.string.OK)
                .onPositive((dialog1, which) -> {
                    ContactUsFragment.this.mNavigationHandler.closeFragment(ContactUsFragment.this);
                }).show();
    }

    @Override
    public void onContactUsFailed(Throwable throwable) {
        mProgress.setVisibility(View.GONE);
        mSendButton.setEnabled(true);
        // A ServerError's message is shown as is; any other failure falls back to the generic
        // Error string.
        if (throwable instanceof ServerError) {
            showUserMessage(throwable.getMessage(), null, true);
        } else {
            showUserMessage(getString(R.string.Error), null, true);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_contact_us;
    }
}
