/*
 * Shows the SMS-code step of phone-number login: once the user types a 4-digit code, it builds a
 * login request from the phone number and a delivery location and hands it to
 * UserPhoneNumberPresenter. The presenter reports back through the UserPhoneNumberMvpView
 * callbacks, which either navigate to the page chosen by the ARG_NEXT_PAGE argument or reset the
 * field for another try. A RequestSmsCodeCounter, restarted on resume and after each call request,
 * drives the "request code via phone call" button through onUpdateButtonCounter and
 * onFinishCounter. A "remember me" checkbox mirrors the functional-data preference.
 */
package ie.welvitec.welvitec_android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import ie.welvitec.welvitec_android.Constants;
import ie.welvitec.welvitec_android.MainActivity;
import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.fragment.profile.ProfileFragment;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.ServerError;
import ie.welvitec.welvitec_android.model.request.RequestLoginUsingPhoneNumberServerModel;
import ie.welvitec.welvitec_android.presentation.UserPhoneNumberPresenter;
import ie.welvitec.welvitec_android.presentation.view.UserPhoneNumberMvpView;
import ie.welvitec.welvitec_android.util.EventTrackerUtils;
import ie.welvitec.welvitec_android.util.SharedPreferenceManager;
import ie.welvitec.welvitec_android.util.login.Fallback;
import ie.welvitec.welvitec_android.util.login.RequestCallButtonCallback;
import ie.welvitec.welvitec_android.util.login.RequestSmsCodeCounter;

public class LoginSmsCodeFragment extends BaseFragment implements UserPhoneNumberMvpView, RequestCallButtonCallback {

    public static final String ARG_PHONE_NUMBER = "phoneNumber";
    public static final String ARG_NEXT_PAGE = "nextPage";
    public static final String ARG_DELIVERY_LOCATION_ID = "locationId";

    public static final int NEXT_PAGE_PROFILE = 0;
    public static final int NEXT_PAGE_WALLET = 1;
    public static final int NEXT_PAGE_HISTORY = 2;
    public static final int NEXT_PAGE_FREE_COKE = 3;
    public static final int NEXT_PAGE_BUMP = 4;
    public static final int NEXT_PAGE_BASKET = 5;
    /**
     * Has the same value as NEXT_PAGE_BASKET, so passing it selects the basket branch in
     * goNextPageAfterLogin.
     */
    public static final int NEXT_PAGE_CON = 5;

    @ProvidePresenter
    UserPhoneNumberPresenter provideUserPhoneNumberPresenter() {
        // Reads the same phone-number argument as initActions, so the presenter and the displayed
        // number come from one source.
        return new UserPhoneNumberPresenter(getArguments().getString(ARG_PHONE_NUMBER, ""));
    }

    @InjectPresenter
    UserPhoneNumberPresenter mPhoneNumberPresenter;

    @BindView(R.id.codeSms)
    EditText mCodeSMSField;

    @BindView(R.id.userPhoneNumber)
    TextView mPhoneNumberView;

    @BindView(R.id.errorMessage)
    TextView mErrorText;

    @BindView(ie.welvitec.fd10817.R.id.progress)
    View mProgress;

    @BindView(R.id.requestCodeViaPhoneCall)
    Button mRequestCodeViaPhoneCallButton;

    @BindView(R.id.enterDigitsCodeTitle)
    TextView mEnterDigitsCodeTitle;

    @BindView(R.id.checkbox_remember_me)
    CheckBox mRememberMe;

    @BindView(R.id.text_remember_me)
    TextView mRememberMeText;

    /**
     * Defaults to empty so the isEmpty check in initActions still works when no arguments were
     * supplied.
     */
    protected String mPhoneNumber = "";

    protected int mDeliveryId = 0;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_login_sms;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        mToolbar.setTitle(R.string.Enter_SMS_Code);
    }

    /**
     * Runs from onResume, so the checkbox state and visibility are re-read from preferences each
     * time the screen returns; every toggle is saved at once.
     */
    private void setupRememberMeCheckBox() {
        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getInstance();
        boolean functionalDataSelected = sharedPreferenceManager.getFunctionalDataSelection();
        mRememberMe.setChecked(functionalDataSelected);
        mRememberMe.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            sharedPreferenceManager.saveFunctionalDataSelection(isChecked);
        });

        showRememberMeCheckIfNeeded(functionalDataSelected);
    }

    private void showRememberMeCheckIfNeeded(boolean functionalDataSelected) {

        // The checkbox appears only when the server config asks for GDPR compliance and the user
        // has not already opted in; once opted in it stays hidden.
        if (AppSettings.getInstance().getAppConfigServerModel().isGDPRCompliance()
                && !functionalDataSelected) {
            mRememberMe.setVisibility(View.VISIBLE);
            mRememberMeText.setVisibility(View.VISIBLE);
        } else {
            mRememberMe.setVisibility(View.GONE);
            mRememberMeText.setVisibility(View.GONE);
        }
    }

    private void goNextPageAfterLogin() {

        Bundle bundle = new Bundle();

        Class fragmentToOpen = null;

        // Only the profile, wallet, history and basket values have cases here; the basket page
        // also receives every original argument, including the delivery location id.
        switch (getArguments().getInt(ARG_NEXT_PAGE)) {
            case NEXT_PAGE_PROFILE:
                fragmentToOpen = ProfileFragment.class;
                break;
            case NEXT_PAGE_WALLET:
                fragmentToOpen = WalletFragment.class;
                break;
            case NEXT_PAGE_HISTORY:
                fragmentToOpen = HistoryFragment.class;
                break;
            case NEXT_PAGE_BASKET:
                fragmentToOpen = BasketFragment.class;
                bundle.putAll(getArguments());
                break;
        }
        mNavigationHandler.closeAndOpenFragment(this, fragmentToOpen, true, bundle);
        // Asks the activity to refresh the profile after navigation; skipped when the host is not
        // MainActivity.
        postRequestToProfileUpdate();
    }

    private void postRequestToProfileUpdate() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity)
            ((MainActivity) activity).updateProfileDetails();
    }

    @Override
    protected void initActions(Bundle savedInstanceState) {

        EventTrackerUtils.logOpenSmsCodeScreen();

        mCodeSMSField.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mRequestCodeViaPhoneCallButton, InputMethodManager.SHOW_IMPLICIT);

        if (getArguments() != null) {
            mPhoneNumber = getArguments().getString(ARG_PHONE_NUMBER, "");
            mDeliveryId = getArguments().getInt(ARG_DELIVERY_LOCATION_ID, 0);
        }

        // Without a phone number no text watcher is attached, so typing a code never triggers a
        // login.
        if (mPhoneNumber.isEmpty())
            return;

        mPhoneNumberView.setText(mPhoneNumber);
        mCodeSMSField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Log in automatically once the full 4-digit code has been entered
                if (mCodeSMSField.getText().toString().length() == 4) {

                    mProgress.setVisibility(View.VISIBLE);
                    mErrorText.setVisibility(View.INVISIBLE);
                    mCodeSMSField.setEnabled(false);


                    RequestLoginUsingPhoneNumberServerModel model = new RequestLoginUsingPhoneNumberServerModel();
                    String phoneNumberWithoutSpaces= mPhoneNumber.replaceAll("\\s+", "");
                    // For example "087 123-4567" becomes "0871234567" after both replacements, and
                    // the next step turns it into "+353871234567" by dropping the leading 0.
                    String phoneNumberWithoutSpacesAndBars = phoneNumberWithoutSpaces.replaceAll("-","");
                    // Local numbers starting with "08" are sent in international (+353) format
                    if (phoneNumberWithoutSpacesAndBars.startsWith("08")) {
                        phoneNumberWithoutSpacesAndBars =
                                "+353" + phoneNumberWithoutSpacesAndBars.substring(1, phoneNumberWithoutSpacesAndBars.length());
                    }
                    model.setPhoneNumber(phoneNumberWithoutSpacesAndBars);
                    model.setSmsCode(mCodeSMSField.getText().toString());

                    // A location id passed in the arguments wins; otherwise the current address's
                    // id is used if it is non-null and positive; if neither applies, no location
                    // is set on the request.
                    if (mDeliveryId > 0) {
                        model.setSelectedDeviceDeliveryLocationId(mDeliveryId);
                    } else if ( AppSettings.getInstance().getCurrentAddress() != null &&
                            AppSettings.getInstance().getCurrentAddress().getDeliveryLocationId() != null &&
                            AppSettings.getInstance().getCurrentAddress().getDeliveryLocationId() > 0) {
                        model.setSelectedDeviceDeliveryLocationId(AppSettings.getInstance().getCurrentAddress().getDeliveryLocationId());
                    }

                    mCodeSMSField.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));

                    mPhoneNumberPresenter.loginWithSmsCode(model);
                    EventTrackerUtils.logSmsCode();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing false labels the button with the plain request text while the countdown runs.
        startDownCounter(false);
        setupRememberMeCheckBox();
    }

    @OnClick(R.id.changeNumber)
    public void changeNumber() {
        EventTrackerUtils.logChangePhone();
        onClose();
    }

    @Override
    public void onSendPhoneNumberFailed(String serverMessage) {
        // Confirming the dialog goes through changeNumber, so the user is returned to enter a
        // different number.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.Alert)
                .content(serverMessage)
                .positiveText(R.string.OK)
                .onPositive((dialog1, which) -> changeNumber())
                .show();
    }

    @Override
    public void onSendPhoneNumberSuccess(int smsCode) {

    }

    @Override
    public void onLoginWithSmsSuccess() {

        mProgress.setVisibility(View.GONE);

        EventTrackerUtils.logSmsCodeSuccess();

        // Navigation happens before the menu and delivery-location refresh, so those updates reach
        // the activity after this fragment has been replaced.
        goNextPageAfterLogin();
        FragmentActivity activity = getActivity();
        if (null != activity) {
            if (activity instanceof MainActivity) {

                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.updateMainNavigationMenu();
                mainActivity.updateDeliveryLocations(null);
            }
        }
    }

    @Override
    public void onLoginWithSmsFailed(Throwable e) {
        // Only ServerError messages are shown; for other errors the message stays hidden because
        // it was set invisible when the code was submitted.
        if (e instanceof ServerError) {
            mErrorText.setVisibility(View.VISIBLE);
            Throwable throwable = e;
            mErrorText.setText(throwable.getMessage());
        }

        mProgress.setVisibility(View.GONE);
        // Clearing the text leaves the length at 0, so the watcher does not fire again and the
        // user can type a fresh code.
        mCodeSMSField.setText("");
        mCodeSMSField.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_secondary_dark));
        mCodeSMSField.setEnabled(true);

        mCodeSMSField.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mCodeSMSField, InputMethodManager.SHOW_IMPLICIT);

        EventTrackerUtils.logSmsCodeFailed();
    }


    @OnClick(R.id.requestCodeViaPhoneCall)
    public void requestCodeViaPhoneCall() {

        // The button is disabled before the request is sent, and the new countdown started with
        // true keeps it disabled with the "call requested" label until onFinishCounter runs.
        setButtonEnabled(false);
        mPhoneNumberPresenter.sendPhoneNumber(Fallback.PHONECALL);
        startDownCounter(true);

        mEnterDigitsCodeTitle.setText(getString(R.string.Sit_tight_you_will_receive_a_call_with_your_login_code_momentarily_Please_enter_the_4_digit_code_below));

    }

    private void setButtonEnabled(boolean newState) {
        if (mRequestCodeViaPhoneCallButton != null) {
            mRequestCodeViaPhoneCallButton.setEnabled(newState);
            // Half opacity gives a visual cue for the disabled state; the null check covers calls
            // that arrive when the button is not bound.
            mRequestCodeViaPhoneCallButton.setAlpha(newState ? 1f : 0.5f);
        }
    }


    @Override
    public void onUpdateButtonCounter(long timeLeft, boolean callRequested) {
        // Called on each countdown tick, so the button stays disabled for the whole countdown and
        // its label shows the time left.
        setButtonEnabled(false);
        if (!callRequested)
            setRequestCodeViaPhoneCallButtonText(timeLeft, R.string.Request_code_via_phone_call);
        else
            setRequestCodeViaPhoneCallButtonText(timeLeft, R.string.Call_requested_request_again);
    }

    @Override
    public void onFinishCounter() {
        setButtonEnabled(true);
        // Zero makes setRequestCodeViaPhoneCallButtonText strip the placeholder, so the final
        // label shows no time.
        setRequestCodeViaPhoneCallButtonText(0, R.string.Request_code_via_phone_call);
    }

    private void startDownCounter(boolean callRequested) {
        // The counter receives this fragment as its callback and the fragment lifecycle, and
        // reports through onUpdateButtonCounter and onFinishCounter.
        new RequestSmsCodeCounter(this, Constants.MILLIS_IN_FUTURE, Constants.COUNT_DOWN_INTERVAL, getLifecycle(), callRequested);
    }

    private void setRequestCodeViaPhoneCallButtonText(long textTime, int textriResource) {
        String requestCallButtonText = "";
        // With 0, every "%s" is removed from the resource text, so the later String.format ignores
        // the time argument; otherwise any "%s" is replaced by the time, e.g. 30 fills it with
        // "30".
        if (textTime == 0)
            requestCallButtonText = getString(textriResource).replace("%s", "");
        else
            requestCallButtonText = getString(textriResource);

        if (mRequestCodeViaPhoneCallButton != null) {
            mRequestCodeViaPhoneCallButton.setText(String.format(requestCallButtonText, textTime));
        }
    }
}
