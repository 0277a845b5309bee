/*
 * Profile screen showing the user's name, phone and, when present, email, with checkboxes for SMS
 * promotions and tip display and rows for changing the name and logging out.
 * ProfileDetailPresenter refreshes account details in initActions and again from local data on
 * every resume, and its onUpdateProfileSuccess callback fills the views. ProfileSettingsPresenter
 * saves each checkbox toggle and calls back so the checkbox can reappear. LogOutPresenter calls
 * onLogOut, which resets the activity's menu, delivery locations and address view model, then
 * picks a root screen from the app configuration.
 */
package ie.welvitec.welvitec_android.fragment.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.google.gson.Gson;

import ie.welvitec.welvitec_android.MainActivity;
import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.fragment.BaseFragment;
import ie.welvitec.welvitec_android.fragment.MapFragment;
import ie.welvitec.welvitec_android.fragment.address_entry.PickRestaurantTypeFragment;
import ie.welvitec.welvitec_android.fragment.menu.menu.MenuFragment;
import ie.welvitec.welvitec_android.fragment.restaurans.RestaurantsFragment;
import ie.welvitec.welvitec_android.misc.DeliveryAddressUtils;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.net.AccountDetailServerModel;
import ie.welvitec.welvitec_android.model.net.AppConfigServerModel;
import ie.welvitec.welvitec_android.model.net.CoordinatesServerModel;
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel;
import ie.welvitec.welvitec_android.presentation.LogOutPresenter;
import ie.welvitec.welvitec_android.presentation.ProfileDetailPresenter;
import ie.welvitec.welvitec_android.presentation.ProfileSettingsPresenter;
import ie.welvitec.welvitec_android.presentation.view.LogOutMvpView;
import ie.welvitec.welvitec_android.presentation.view.ProfileDetailMvpView;
import ie.welvitec.welvitec_android.presentation.view.ProfileSettingsMvpView;
import ie.welvitec.welvitec_android.util.EventTrackerUtils;
import ie.welvitec.welvitec_android.view_model.DeliveryAddressViewModel;

import java.util.ArrayList;

public class ProfileFragment extends BaseFragment implements
        ProfileDetailMvpView, ProfileSettingsMvpView, LogOutMvpView {
    @BindView(R.id.checkboxSms)
    CheckBox mCheckSms;

    @BindView(R.id.checkboxTip)
    CheckBox mCheckTip;

    @BindView(R.id.progressSms)
    ProgressBar mProgressSms;

    @BindView(R.id.progressTip)
    ProgressBar mProgressTip;

    @BindView(R.id.groupSettingTip)
    View groupSettingTip;

    @BindView(R.id.profileUserName)
    TextView mUserName;

    @BindView(R.id.profileUserPhone)
    TextView mUserPhone;

    @BindView(R.id.groupUserEmail)
    RelativeLayout mEmailCell;

    @BindView(R.id.profileUserEmail)
    TextView mEmail;

    @InjectPresenter
    ProfileDetailPresenter mProfileDetailPresenter;

    @InjectPresenter
    ProfileSettingsPresenter mProfileSettingsPresenter;

    @InjectPresenter
    LogOutPresenter mLogOutPresenter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_profile;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        mToolbar.setTitle(R.string.Profile);
    }

    @Override
    protected void initActions(Bundle savedInstanceState) {
        EventTrackerUtils.logOpenProfileScreen();

        // Listeners attached here see any restored checkbox state. updateScreen later swaps them
        // out around its own setChecked calls.
        mCheckSms.setOnCheckedChangeListener(new CheckListener());
        mCheckTip.setOnCheckedChangeListener(new CheckListener());

        // updating profile data ...
        mProfileDetailPresenter.updateProfileDetails(getActivity().getApplicationContext());
    }

    /**
     * Opens the name editor as a new screen, passing along the name currently shown.
     */
    @OnClick(R.id.groupUserName)
    void changeName() {
        EventTrackerUtils.logChangeNameSelected();
        Bundle bundle = new Bundle();
        // The editor starts from this text. If the user submits it unchanged,
        // ChangeUserNameFragment closes without sending a request.
        bundle.putString(ChangeUserNameFragment.ARG_USER_NAME, mUserName.getText().toString());
        mNavigationHandler.openFragment(ChangeUserNameFragment.class, true, bundle);
    }

    @OnClick(R.id.groupLogout)
    void logout() {
        EventTrackerUtils.logSignOut();
        // The application context is passed rather than the activity.
        mLogOutPresenter.logOut(getActivity().getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads local profile data each time the screen returns to the foreground, such as
        // after the name editor closes. The title is then set again because removeToolbarTitle
        // cleared it.
        removeToolbarTitle();

        mProfileDetailPresenter.updateProfileDetailsFromLocal();
        mToolbar.setTitle(R.string.Profile);
    }

    /**
     * true shows the tip checkbox and hides its spinner. false makes the checkbox INVISIBLE, which
     * keeps its layout space, and shows the spinner in its place while a save is pending.
     */
    private void visibilityTipCheckbox (boolean type) {
        if (type) {
            mCheckTip.setVisibility(View.VISIBLE);
            mProgressTip.setVisibility(View.GONE);
        } else {
            mCheckTip.setVisibility(View.INVISIBLE);
            mProgressTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The same checkbox and spinner swap as for tip, applied to the SMS checkbox.
     */
    private void visibilitySmsCheckbox (boolean type) {
        if (type) {
            mCheckSms.setVisibility(View.VISIBLE);
            mProgressSms.setVisibility(View.GONE);
        } else {
            mCheckSms.setVisibility(View.INVISIBLE);
            mProgressSms.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This function checks if email address exists, and updates relevant ui
     * elements (i.e. TextView and asscociated container)
     * @param emailAddress email address or null
     */
    private void displayUserEmailIfNeeded(String emailAddress) {
        // The cell is only made visible for a non-empty address. For null or an empty string it
        // keeps whatever visibility it already had.
        if (emailAddress != null &&
                ! TextUtils.isEmpty(emailAddress))
        {
            mEmailCell.setVisibility(View.VISIBLE);
            mEmail.setText(emailAddress);
        }
    }

    private void updateScreen(AccountDetailServerModel accountDetailServerModel, AppConfigServerModel appConfigServerModel) {
        // Listeners are removed before setChecked, so loading account values does not reach
        // CheckListener. Otherwise each load would send a toggle to the presenter and hide the
        // checkbox behind its spinner.
        mCheckSms.setOnCheckedChangeListener(null);
        mCheckTip.setOnCheckedChangeListener(null);

        mCheckTip.setChecked(accountDetailServerModel.isDisplayTipOption());
        mCheckSms.setChecked(accountDetailServerModel.isSmsPromotionsEnabled());
        mUserName.setText(accountDetailServerModel.getCustomerName());
        mUserPhone.setText(accountDetailServerModel.getPhoneNumber());
        displayUserEmailIfNeeded(accountDetailServerModel.getEmailAddress());

        // log promotions & tip
        EventTrackerUtils.logPromotionsCheckbox(accountDetailServerModel.isSmsPromotionsEnabled());
        EventTrackerUtils.logTipCheckbox(accountDetailServerModel.isDisplayTipOption());

        // New listeners are attached only after all values are set, so from here on only user taps
        // reach the presenter.
        mCheckSms.setOnCheckedChangeListener(new CheckListener());
        mCheckTip.setOnCheckedChangeListener(new CheckListener());
    }


    /**
     * One listener class serves both checkboxes, dispatching by view id. A toggle logs the new
     * state, replaces the checkbox with its spinner and asks the presenter to save, and the
     * matching onToggle callback restores the checkbox.
     */
    public class CheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Any id other than the two checkboxes falls through with no effect.
            switch (buttonView.getId()) {
                case R.id.checkboxSms:
                    EventTrackerUtils.logPromotionsCheckbox(isChecked);
                    visibilitySmsCheckbox(false);
                    mProfileSettingsPresenter.toggleSmsPromotionFlag(isChecked);
                    break;
                case R.id.checkboxTip:
                    EventTrackerUtils.logTipCheckbox(isChecked);
                    visibilityTipCheckbox(false);
                    mProfileSettingsPresenter.toggleTipDisplayFlag(isChecked);
                    break;
            }
        }
    }

    @Override
    public void onToggleSmsPromotionFlag() {
        visibilitySmsCheckbox(true);
    }

    @Override
    public void onToggleTipDisplayFlag() {
        visibilityTipCheckbox(true);
    }

    @Override
    public void onLogOut() {
        // The activity can be null, and only a MainActivity has a menu and locations to reset. The
        // default screen is opened in every case.
        FragmentActivity act = getActivity();
        if (act != null && act instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) act;
            mainActivity.updateMainNavigationMenu();
            mainActivity.updateDeliveryLocations(null);
        }

        openDefaultFragment();
    }

    @Override
    public void onUpdateProfileSuccess(AccountDetailServerModel accountDetailServerModel,
                                       AppConfigServerModel appConfigServerModel) {
        updateScreen(accountDetailServerModel, appConfigServerModel);
    }

    @Override
    public void onUpdateProfileFailed(Throwable err) {
    }

    @Override
    public void onUpdateTipPercent() {
    }

    private void openDefaultFragment() {
        // Empties the address list and target id in the activity-scoped view model, so other
        // screens of this activity no longer see the addresses loaded before logout.
        DeliveryAddressViewModel deliveryAddressViewModel = ViewModelProviders.of(getActivity()).get(DeliveryAddressViewModel.class);
        deliveryAddressViewModel.setList(new ArrayList<>());
        deliveryAddressViewModel.setTargetDeliveryAddressId(null);

        // Address entry types 1 and 2 go to PickRestaurantTypeFragment. Any other value falls
        // through to the delivery checks below.
        int addressEntryType = AppSettings.getInstance().getAppConfigServerModel().getAddressEntryType();
        if(addressEntryType == 1 ||
                addressEntryType == 2){
            mNavigationHandler.openRootFragment(PickRestaurantTypeFragment.newInstance(null));
        } else {
            // Only an explicit false for deliveryEnabled takes this branch; null or true opens
            // MapFragment.
            if(AppSettings.getInstance().getAppConfigServerModel().getDeliveryEnabled() != null
                    && !AppSettings.getInstance().getAppConfigServerModel().getDeliveryEnabled()){
                DeliveryAddressServerModel deliveryAddressServerModel = new DeliveryAddressServerModel();
                CoordinatesServerModel coordinatesServerModel = new CoordinatesServerModel();
                // Builds an address with empty street, building and town and the last known
                // coordinates.
                coordinatesServerModel.setLatitude(AppSettings.getInstance().getLastLocation().latitude);
                coordinatesServerModel.setLongitude(AppSettings.getInstance().getLastLocation().longitude);
                deliveryAddressServerModel.setStreet("");
                deliveryAddressServerModel.setBuilding("");
                deliveryAddressServerModel.setTown("");
                deliveryAddressServerModel.setCoordinates(coordinatesServerModel);
                Bundle bundle = new Bundle();
                // Only an explicit false for displayPickupRestaurantListScreen goes straight to
                // the menu. null or true opens RestaurantsFragment with the address as JSON under
                // "deliveryAddress".
                if(AppSettings.getInstance().getAppConfigServerModel().getDisplayPickupRestaurantListScreen() != null
                        && !AppSettings.getInstance().getAppConfigServerModel().getDisplayPickupRestaurantListScreen()){
                    // The menu receives the address as JSON under "address" and the order type
                    // guessed from it under "restaurant_type". A MainActivity is also asked to
                    // load restaurants for that address.
                    int restaurantType = DeliveryAddressUtils.guessOrderType(deliveryAddressServerModel);
                    bundle.putString("address", new Gson().toJson(deliveryAddressServerModel));
                    bundle.putInt("restaurant_type", restaurantType);

                    if(getActivity() instanceof MainActivity) {
                        ((MainActivity)getActivity()).loadRestaurantsByAddress(deliveryAddressServerModel);
                    }

                    mNavigationHandler.openRootFragment(MenuFragment.class, bundle);
                } else {
                    bundle.putString("deliveryAddress", new Gson().toJson(deliveryAddressServerModel));
                    mNavigationHandler.openRootFragment(RestaurantsFragment.class, bundle);
                }
            } else {
                mNavigationHandler.openRootFragment(MapFragment.class, null);
            }
        }
    }
}
