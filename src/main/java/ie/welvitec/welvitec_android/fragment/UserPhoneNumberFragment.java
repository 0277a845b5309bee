/*
 * Collects the phone number for sign-in and hands it to LoginSmsCodeFragment. initActions reads
 * the app configuration once. It pre-fills the prefix and takes the required length. It shows the
 * terms message as HTML with tappable links, or hides it when the message is absent or invalid. A
 * text watcher re-runs verifyEnabledButton on every edit, so OK is enabled only while the number
 * is long enough. initActions relies on the view fields set in mapViews.
 */
package ie.welvitec.welvitec_android.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.ConfigPhoneNumberModel;
import ie.welvitec.welvitec_android.model.net.AppConfigServerModel;
import ie.welvitec.welvitec_android.model.net.EnterPhoneNumberScreenTermsMessage;
import ie.welvitec.welvitec_android.util.EnterPhoneNumberScreenTermsMessageUtils;
import ie.welvitec.welvitec_android.util.EventTrackerUtils;

/*
Phone number entry of the login; the SMS code is requested by LoginSmsCodeFragment, which gets this screen's arguments
 */
public class UserPhoneNumberFragment extends BaseFragment {

    EditText mPhoneNumber;
    TextView mTermsText;
    Button mOkButton;

    /**
     * Stays 0 when no length is configured; verifyEnabledButton then asks for at least one
     * character.
     */
    protected int mPhoneNumberLength;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_user_phone_number;
    }

    @Override
    protected void mapViews(View root) {
        super.mapViews(root);
        mPhoneNumber = root.findViewById(R.id.phoneNumber);
        mTermsText = root.findViewById(R.id.termsText);
        mOkButton = root.findViewById(ie.welvitec.fd10817.R.id.okButton);
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        mToolbar.setTitle(R.string.Sign_In);
    }

    @Override
    protected void initActions(Bundle savedInstanceState) {
        EventTrackerUtils.logOpenPhoneNumberScreen();

        AppConfigServerModel config = AppSettings.getInstance().getAppConfigServerModel();
        // Either the configuration or its phone-number part may be missing; each is checked before
        // use.
        ConfigPhoneNumberModel phoneNumberConfig = config != null ? config.getPhoneNumberConfig() : null;
        if (phoneNumberConfig != null) {
            // The prefix goes only into an empty field, so text already there is kept.
            if (phoneNumberConfig.getPrefix() != null && mPhoneNumber.getText().length() == 0) {
                mPhoneNumber.setText(phoneNumberConfig.getPrefix());
                // Moves the cursor after the prefix so typing continues at the end.
                mPhoneNumber.setSelection(mPhoneNumber.getText().length());
            }
            // The length is nullable; a missing value leaves mPhoneNumberLength unchanged.
            if (phoneNumberConfig.getLength() != null) {
                mPhoneNumberLength = phoneNumberConfig.getLength();
            }
        }

        EnterPhoneNumberScreenTermsMessage termsMessage = config != null ? config.getEnterPhoneNumberScreenTermsMessage() : null;
        // The message is checked for validity before its full text is built.
        if (termsMessage != null && EnterPhoneNumberScreenTermsMessageUtils.isValid(termsMessage)) {
            mTermsText.setText(Html.fromHtml(EnterPhoneNumberScreenTermsMessageUtils.extractFullMessage(termsMessage)));
            // LinkMovementMethod makes the links in the HTML respond to taps; setText alone would
            // show them without opening them.
            mTermsText.setMovementMethod(LinkMovementMethod.getInstance());
            mTermsText.setVisibility(View.VISIBLE);
        } else {
            mTermsText.setVisibility(View.GONE);
        }

        mPhoneNumber.addTextChangedListener(new TextWatcher() {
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
        // Sets the button state for the text already present, such as a pre-filled prefix, before
        // any edit happens.
        verifyEnabledButton();
        mOkButton.setOnClickListener(v -> submitPhoneNumber());
        setFocusToField(getContext(), mPhoneNumber);
    }

    // the configured length counts the whole number, prefix included
    private void verifyEnabledButton() {
        // Spaces and hyphens are dropped before counting, while other characters such as "+" still
        // count. For example, with a length of 13, "+353 87-123 4567" becomes "+353871234567",
        // which is 13 characters, so OK is enabled. Math.max keeps an empty field disabled when
        // the length is 0.
        String phoneNumber = mPhoneNumber.getText().toString().replaceAll("[\\s-]", "");
        mOkButton.setEnabled(phoneNumber.length() >= Math.max(mPhoneNumberLength, 1));
    }

    private void submitPhoneNumber() {
        EventTrackerUtils.logSubmitPhoneNumber();
        hideKeyBoard();
        // Copies the incoming arguments so whatever this screen received passes on to
        // LoginSmsCodeFragment, while this fragment's own bundle stays unchanged.
        Bundle bundle = getArguments() != null ? new Bundle(getArguments()) : new Bundle();
        // Only outer whitespace is trimmed; inner spaces and hyphens stay in the stored number,
        // unlike in the length check.
        bundle.putString(LoginSmsCodeFragment.ARG_PHONE_NUMBER, mPhoneNumber.getText().toString().trim());
        mNavigationHandler.openFragment(LoginSmsCodeFragment.class, true, bundle);
    }
}
