/*
 * Connects ChangeUserNameFragment to its inflated layout. The constructor finds four views by id,
 * stores them in the fragment's fields and routes OK button clicks to changeName. unbind reverses
 * this by clearing the fields and the click listener, and works once per binding.
 */
package ie.welvitec.welvitec_android.fragment.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import ie.welvitec.welvitec_android.R;

public class ChangeUserNameFragment_ViewBinding implements Unbinder {
    private ChangeUserNameFragment target;

    private View okButtonView;

    public ChangeUserNameFragment_ViewBinding(final ChangeUserNameFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.mNewUserName = Utils.findRequiredViewAsType(source, R.id.newUserName, "field 'mNewUserName'", EditText.class);
        target.mNameInputLayout = Utils.findRequiredViewAsType(source, R.id.userNameTextInputLayout, "field 'mNameInputLayout'", TextInputLayout.class);
        target.mProgess = Utils.findRequiredViewAsType(source, ie.welvitec.fd10817.R.id.progress, "field 'mProgess'", ProgressBar.class);
        // The OK button is found once, then serves both as the mButtonDone field and as the click
        // source kept in okButtonView for unbind.
        view = Utils.findRequiredView(source, ie.welvitec.fd10817.R.id.okButton, "field 'mButtonDone' and method 'changeName'");
        target.mButtonDone = Utils.castView(view, ie.welvitec.fd10817.R.id.okButton, "field 'mButtonDone'", Button.class);
        okButtonView = view;
        // A debouncing listener, so quick repeated taps do not each reach changeName.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeName();
            }
        });
    }

    @Override
    public void unbind() {
        ChangeUserNameFragment target = this.target;
        // target is nulled first, so a second unbind fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNewUserName = null;
        target.mNameInputLayout = null;
        target.mProgess = null;
        target.mButtonDone = null;

        // Removing the listener drops the button's reference to the fragment.
        okButtonView.setOnClickListener(null);
        okButtonView = null;
    }
}
