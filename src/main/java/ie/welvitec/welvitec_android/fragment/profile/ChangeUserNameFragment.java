/*
 * Screen for editing the user's name. The caller passes the current name under ARG_USER_NAME, and
 * the screen prefills and focuses the field and shows the keyboard. A text watcher enables the OK
 * button when MiscUtils judges the text long enough. On OK, unchanged text just closes the screen;
 * otherwise the progress bar appears and ChangeUserNamePresenter receives the new name, and either
 * presenter callback hides the progress bar and closes the screen.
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
import ie.welvitec.welvitec_android.presentation.ChangeUserNamePresenter;
import ie.welvitec.welvitec_android.presentation.view.ChangeUserNameMvpView;
import ie.welvitec.welvitec_android.util.MiscUtils;

public class ChangeUserNameFragment extends BaseFragment implements ChangeUserNameMvpView {

    @BindView(R.id.okButton)
    Button mButtonDone;

    @BindView(ie.welvitec.welvitec_android.R.id.userNameTextInputLayout)
    TextInputLayout mNameInputLayout;

    @BindView(ie.welvitec.welvitec_android.R.id.newUserName)
    EditText mNewUserName;

    @BindView(R.id.progress)
    ProgressBar mProgess;

    @InjectPresenter
    ChangeUserNamePresenter mChangeUserNamePresenter;

    /**
     * Bundle key for the starting name; ProfileFragment puts its displayed name under it when
     * opening this screen.
     */
    public static String ARG_USER_NAME = "userName";

    /**
     * Name the screen opened with. It stays empty when no arguments arrive, and changeName
     * compares against it to decide whether anything must be sent.
     */
    private String mStartName = "";

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        mToolbar.setTitle(ie.welvitec.welvitec_android.R.string.Name);
    }

    @Override
    protected int getLayoutResourceId() {
        return ie.welvitec.welvitec_android.R.layout.fragment_change_user_name;
    }

    @Override
    protected void initActions(Bundle savedInstanceState) {
        // With a null or empty argument bundle none of this runs: no focus, no keyboard, no text
        // watcher, and mStartName stays empty.
        if(getArguments() != null && !getArguments().isEmpty()) {
            mNewUserName.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mNewUserName, InputMethodManager.SHOW_IMPLICIT);

            mStartName = getArguments().getString(ARG_USER_NAME, "");

            mNewUserName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps the cursor at the end of the text after every change, including the
                    // prefill below.
                    mNewUserName.setSelection(mNewUserName.getText().toString().length());

                    // The button state follows each edit, so deleting characters below the length
                    // rule disables OK again.
                    mButtonDone.setEnabled(MiscUtils.isUserNameLongEnough(s));
                }
            });

            // The text is set after the watcher is attached, so afterTextChanged fires once for
            // the prefill and the button and cursor reflect the starting name right away.
            mNewUserName.setText(mStartName);
        }
    }

    @OnClick(R.id.okButton)
    void changeName() {
        // Shows or clears the required-field error on the input layout; the comparison below runs
        // in both cases.
        if(mNewUserName.getText().toString().isEmpty()) {
            mNameInputLayout.setError(getString(ie.welvitec.welvitec_android.R.string.Required_field));
        } else {
            mNameInputLayout.setError(null);
        }

        // The comparison is exact and case-sensitive. With a start name of "Ann", submitting "Ann"
        // closes the screen, while "ann" is sent to the presenter.
        if(mStartName.equals(mNewUserName.getText().toString())) {
            mNavigationHandler.closeFragment(this);
        } else {
            mProgess.setVisibility(View.VISIBLE);

            mChangeUserNamePresenter.changeUserName(mNewUserName.getText().toString());
        }
    }

    @Override
    public void onChangeUserNameSuccess() {
        mProgess.setVisibility(View.GONE);
        mNavigationHandler.closeFragment(this);
    }

    @Override
    public void onChangeUserNameFailed(Throwable err) {
        mProgess.setVisibility(View.GONE);
        mNavigationHandler.closeFragment(this);
    }
}
