/*
 * Offers two ways to get in touch: the call button dials the contact number from the app
 * configuration, and the e-mail button opens ContactUsFragment. Both handlers are attached in
 * initActions, and onResume sets the toolbar title each time the screen comes back.
 */
package ie.welvitec.welvitec_android.fragment;

import android.os.Bundle;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.util.RxUtils;
import ie.welvitec.welvitec_android.util.Utils;

/**
 * Lets the user choose how to contact us: a phone call or the e-mail form
 */
public class TypeContactFragment extends BaseFragment {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_type_contact;
    }

    @Override
    protected void initActions(Bundle savedInstanceState) {
        // The number is read inside the lambda, so the configuration current at tap time is used,
        // not the one at setup.
        RxUtils.click(getView().findViewById(R.id.btnCall), view -> Utils.startCallFromPhoneNumber(getContext(),
                AppSettings.getInstance().getAppConfigServerModel().getContactPhoneNumber()));
        RxUtils.click(getView().findViewById(R.id.btnEmail), view ->
                mNavigationHandler.openFragment(ContactUsFragment.class, true, null));
    }

    @Override
    public void onResume() {
        super.onResume();
        removeToolbarTitle();
        mToolbar.setTitle(R.string.Contact);
    }
}
