/*
 * Connects ProfileFragment to its inflated layout. The constructor finds nine views by id, assigns
 * them to the fragment's fields, and routes clicks on the name and logout rows to changeName and
 * logout. The two row views are kept only so unbind can remove their listeners. unbind also nulls
 * every bound field and works once per binding.
 */
package ie.welvitec.welvitec_android.fragment.profile;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class ProfileFragment_ViewBinding implements Unbinder {
    private ProfileFragment target;

    private View groupUserNameView;
    private View groupLogoutView;

    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has a different type, with the field
        // name in the message, so a layout lacking one of these views fails at bind time.
        target.mCheckSms = Utils.findRequiredViewAsType(source, R.id.checkboxSms, "field 'mCheckSms'", CheckBox.class);
        target.mCheckTip = Utils.findRequiredViewAsType(source, R.id.checkboxTip, "field 'mCheckTip'", CheckBox.class);
        target.mProgressSms = Utils.findRequiredViewAsType(source, R.id.progressSms, "field 'mProgressSms'", ProgressBar.class);
        target.mProgressTip = Utils.findRequiredViewAsType(source, R.id.progressTip, "field 'mProgressTip'", ProgressBar.class);
        // Bound as a plain View, with no cast.
        target.groupSettingTip = Utils.findRequiredView(source, R.id.groupSettingTip, "field 'groupSettingTip'");
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.profileUserName, "field 'mUserName'", TextView.class);
        target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.profileUserPhone, "field 'mUserPhone'", TextView.class);
        target.mEmailCell = Utils.findRequiredViewAsType(source, R.id.groupUserEmail, "field 'mEmailCell'", RelativeLayout.class);
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.profileUserEmail, "field 'mEmail'", TextView.class);
        // The name row has no field of its own. The local view variable is stored here, then
        // reused for the logout row.
        view = Utils.findRequiredView(source, R.id.groupUserName, "method 'changeName'");
        groupUserNameView = view;
        // Debouncing keeps quick repeated taps from each opening the name editor.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeName();
            }
        });
        view = Utils.findRequiredView(source, R.id.groupLogout, "method 'logout'");
        groupLogoutView = view;
        // Same debouncing for logout, so repeated taps do not each start a logout.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logout();
            }
        });
    }

    @Override
    public void unbind() {
        ProfileFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCheckSms = null;
        target.mCheckTip = null;
        target.mProgressSms = null;
        target.mProgressTip = null;
        target.groupSettingTip = null;
        target.mUserName = null;
        target.mUserPhone = null;
        target.mEmailCell = null;
        target.mEmail = null;

        // Removing the row listeners drops their references to the fragment.
        groupUserNameView.setOnClickListener(null);
        groupUserNameView = null;
        groupLogoutView.setOnClickListener(null);
        groupLogoutView = null;
    }
}
