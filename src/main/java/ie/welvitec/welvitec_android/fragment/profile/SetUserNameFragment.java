/*
 * Lets the user enter a customer name and then continue to order submission. When arguments are
 * present, the field is prefilled from the stored account detail and focused with the soft
 * keyboard shown, and the OK button is toggled after each edit by MiscUtils.isUserNameLongEnough.
 * Tapping OK checks the text again, shows the progress bar and asks ChangeUserNamePresenter to
 * save the name. The presenter answers through the two view callbacks: success replaces this
 * fragment with SubmitOrderFragment using the same arguments, and failure just closes it.
 */
package ie.welvitec.welvitec_android.fragment.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.google.android.material.textfield.TextInputLayout;

import ie.welvitec.fd10817.R;
import ie.welvitec.welvitec_android.fragment.BaseFragment;
import ie.welvitec.welvitec_android.fragment.SubmitOrderFragment;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.net.AccountDetailServerModel;
import ie.welvitec.welvitec_android.presentation.ChangeUserNamePresenter;
import ie.welvitec.welvitec_android.presentation.view.ChangeUserNameMvpView;
import ie.welvitec.welvitec_android.util.MiscUtils;

public class SetUserNameFragment extends BaseFragment implements ChangeUserNameMvpView {

    /**
     * The presenters binder assigns this field directly, so it cannot be private.
     */
    @InjectPresenter
    ChangeUserNamePresenter mChangeUserNamePresenter;

    @BindView(ie.welvitec.welvitec_android.R.id.newUserName)
    EditText mNewUserName;

    @BindView(ie.welvitec.welvitec_android.R.id.userNameTextInputLayout)
    TextInputLayout mNameInputLayout;

    @BindView(R.id.progress)
    ProgressBar mProgess;

    @BindView(R.id.okButton)
    Button mButtonDone;

    @Override
    protected int getLayoutResourceId() {
        return ie.welvitec.welvitec_android.R.layout.fragment_set_user_name;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        mToolbar.setTitle(ie.welvitec.welvitec_android.R.string.Please_enter_your_name);
    }

    @Override
    protected void initActions(Bundle savedInstanceState) {
        // Prefill, keyboard and live validation run only when arguments were passed; with null or
        // empty arguments the field starts blank and edits never change the button's enabled
        // state.
        if (getArguments() != null && !getArguments().isEmpty()) {
            AccountDetailServerModel userAccountDetail = AppSettings.getInstance().getUserAccountDetail();

            // Falls back to an empty string both when no account detail is stored and when it has
            // no customer name, so setText never receives null.
            String currentName = userAccountDetail != null ? userAccountDetail.getCustomerName() : "";
            currentName = currentName != null ? currentName : "";

            mNewUserName.setText(currentName);
            mNewUserName.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mNewUserName, InputMethodManager.SHOW_IMPLICIT);

            mNewUserName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Re-checked after every edit, e.g. clearing the field disables OK until the
                    // text passes the length check again.
                    mButtonDone.setEnabled(MiscUtils.isUserNameLongEnough(s));
                }
            });
        }
    }

    @OnClick(R.id.okButton)
    void setNameAndSubmitOrder() {
        String errorString = null;

        if (!MiscUtils.isUserNameLongEnough(mNewUserName.getText())) {
            errorString = getString(ie.welvitec.welvitec_android.R.string.Name_is_required);
        }

        // Passing null clears any earlier message, so a valid retry removes the error left by a
        // failed attempt.
        mNameInputLayout.setError(errorString);

        if (null == errorString) {
            // It's all OK
            setName();
        }
    }

    private void setName() {
        // The progress bar stays visible until the presenter calls one of the two result
        // callbacks, each of which hides it.
        mProgess.setVisibility(View.VISIBLE);
        mChangeUserNamePresenter.changeUserName(mNewUserName.getText().toString());
    }

    private void placeOrder() {
        // Forwards the arguments this fragment received, unchanged, to SubmitOrderFragment.
        Bundle args = getArguments();
        mNavigationHandler.closeAndOpenFragment(this, SubmitOrderFragment.class, true, args);
    }

    @Override
    public void onChangeUserNameSuccess() {
        mProgess.setVisibility(View.GONE);
        placeOrder();
    }

    @Override
    public void onChangeUserNameFailed(Throwable throwable) {
        mProgess.setVisibility(View.GONE);
        // The failure is not shown or retried; the fragment closes without opening
        // SubmitOrderFragment.
        mNavigationHandler.closeFragment(this);
    }
}
