/*
 * Builds the app's side drawer menu: it inflates the drawer layout into itself, binds its rows and
 * sends each tap either to the host's DrawerNavigationHandler as a fragment to open or to an
 * outside activity. What it shows comes from the AppSettings singleton. An empty cookie counts as
 * signed out and hides the wallet and history rows. The server config controls the GDPR rows, the
 * language row, the contact row and the extra link rows. A host must call init with a handler
 * before any row is tapped, because every navigation path goes through that handler.
 */
package ie.welvitec.welvitec_android.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import ie.welvitec.welvitec_android.DrawerNavigationHandler;
import ie.welvitec.welvitec_android.WelvitecApplication;
import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.fragment.ContactUsFragment;
import ie.welvitec.welvitec_android.fragment.HistoryFragment;
import ie.welvitec.welvitec_android.fragment.LanguageSelectFragment;
import ie.welvitec.welvitec_android.fragment.LoginSmsCodeFragment;
import ie.welvitec.welvitec_android.fragment.TypeContactFragment;
import ie.welvitec.welvitec_android.fragment.UserPhoneNumberFragment;
import ie.welvitec.welvitec_android.fragment.WalletFragment;
import ie.welvitec.welvitec_android.fragment.profile.ProfileFragment;
import ie.welvitec.welvitec_android.fragment.web.CustomLinksFragment;
import ie.welvitec.welvitec_android.fragment.web.FAQFragment;
import ie.welvitec.welvitec_android.fragment.web.TermsFragment;
import ie.welvitec.welvitec_android.fragment.web.WebViewContactUs;
import ie.welvitec.welvitec_android.gdpr.AboutMyDataActivity;
import ie.welvitec.welvitec_android.gdpr.UserDataSettingsActivity;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.net.AppConfigServerModel;
import ie.welvitec.welvitec_android.model.net.HamburgerMenuItem;
import ie.welvitec.welvitec_android.util.EventTrackerUtils;
import ie.welvitec.welvitec_android.util.HamburgerMenuItemUtils;
import ie.welvitec.welvitec_android.util.LanguageSelectHelper;
import ie.welvitec.welvitec_android.util.RxUtils;
import ie.welvitec.welvitec_android.util.Utils;

import io.intercom.android.sdk.Intercom;

/**
 * Also receives taps from the server-defined link rows, which pass this view as their listener.
 */
public class DrawerMenu extends FrameLayout implements CustomDrawerMenuItem.ICustomLinkListener {
    /**
     * The same value is passed to RxUtils.click for all ten tap-handled rows.
     */
    private static final long CLICK_DELAY = 300;
    /**
     * Bundle keys under which openCustomLink passes the link URL and title to CustomLinksFragment.
     */
    public static final String CUSTOM_LINK_EXTRA = "custom_url";
    public static final String CUSTOM_NAME_EXTRA = "custom_name";

    @BindView(R.id.menuTitleProfile) TextView mProfileTitle;

    @BindView(R.id.language) View mLanguageItem;
    @BindView(R.id.languageIcon) TextView mLanguageIcon;
    @BindView(R.id.languageTitle) TextView mLanguageTitle;

    @BindView(R.id.menuProfile) View menuProfile;
    @BindView(R.id.menuWallet) View menuWallet;
    @BindView(R.id.menuHistory) View menuHistory;
    @BindView(R.id.menuShare) View menuShare;
    @BindView(R.id.aboutMyData) RelativeLayout aboutMyData;
    @BindView(R.id.cookieSettings) RelativeLayout cookieSettings;
    @BindView(R.id.menuFAQ) View menuFAQ ;
    @BindView(R.id.customMenuItem) LinearLayout customMenuItem;
    @BindView(R.id.menuContactUs) View menuContactUs;
    @BindView(R.id.menuTerms) View menuTerms;
    @BindView(R.id.menuWelvitec) View menuWelvitec;
    @BindView(R.id.versionName) View versionName;

    /**
     * Set only in init, and read by every navigation action; it stays null until init runs.
     */
    private DrawerNavigationHandler mNavigationHandler;

    public DrawerMenu(@NonNull Context context) {
        super(context);
    }

    public DrawerMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawerMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Does the real setup; the constructors only call the superclass. The handler is stored first
     * because the click handlers registered below use it.
     */
    public void init(DrawerNavigationHandler navigationHandler) {
        this.mNavigationHandler = navigationHandler;
        // The locale is forced before inflating so the strings in the inflated layout use the
        // selected language.
        LanguageSelectHelper.forceSetLocale(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_drawer_menu, this, true);
        // The bound fields only exist after the inflate above, so binding must follow it and come
        // before any listener or visibility call.
        ButterKnife.bind(this, this);
        initClickListeners();
        updateMainNavigationMenu();

        // The contact row is hidden only when the contact form is NONE and no contact phone number
        // is set. That is the same case in which contactUs would otherwise show only an error
        // toast.
        if(AppSettings.getInstance() != null &&  AppSettings.getInstance().getContactForm() != null && AppSettings.getInstance().getAppConfigServerModel() != null
                && AppSettings.getInstance().getContactForm() == AppSettings.ContactForm.NONE && TextUtils.isEmpty(AppSettings.getInstance().getAppConfigServerModel().getContactPhoneNumber())){
            menuContactUs.setVisibility(View.GONE);
        }
        initLanguageItem();
        // Custom rows are added only when the config holds at least one hamburger menu item.
        if(AppSettings.getInstance().getAppConfigServerModel() != null &&  AppSettings.getInstance().getAppConfigServerModel().getHamburgerMenuItems() != null && AppSettings.getInstance().getAppConfigServerModel().getHamburgerMenuItems().size() > 0){
            showCustomMenuItems();
        }

    }

        /**
         * Adds one CustomDrawerMenuItem per server item to the customMenuItem container, with this
         * view as the link listener.
         */
        private void showCustomMenuItems(){
            customMenuItem.setVisibility(VISIBLE);
            for (HamburgerMenuItem item:  AppSettings.getInstance().getAppConfigServerModel().getHamburgerMenuItems()) {
                // The first item that fails HamburgerMenuItemUtils.isValid ends the method, so
                // items after it are not added. Example: with items A, B (invalid) and C, only A
                // is shown.
                if(!HamburgerMenuItemUtils.isValid(item)){
                    return;
                }
                CustomDrawerMenuItem menuItem = new CustomDrawerMenuItem(getContext(), this);
                menuItem.setMenuItem(item);
                customMenuItem.addView(menuItem);
            }
        }


        /**
         * Most rows go through RxUtils.click with the shared delay. The two GDPR rows get plain
         * click listeners in their own setup methods.
         */
        private void initClickListeners() {
            RxUtils.click(menuProfile, iconView -> openProfile(), CLICK_DELAY);
            RxUtils.click(menuWallet, iconView -> openWallet(), CLICK_DELAY);
            RxUtils.click(menuHistory, iconView -> openHistory(), CLICK_DELAY);
            RxUtils.click(menuShare, iconView -> openShare(), CLICK_DELAY);
            RxUtils.click(menuFAQ, iconView -> FAQ(), CLICK_DELAY);
            RxUtils.click(menuContactUs, iconView -> contactUs(), CLICK_DELAY);
            RxUtils.click(mLanguageItem, iconView -> openLanguageChangeScreen(), CLICK_DELAY);
            RxUtils.click(menuTerms, iconView -> termsAndPrivacy(), CLICK_DELAY);
            RxUtils.click(menuWelvitec, iconView -> poweredByWelvitec(), CLICK_DELAY);
            RxUtils.click(versionName, iconView -> showGitHash(), CLICK_DELAY);
            setupAboutMyDataClickListener();
            setupCookieSettingsClickListener();
        }

    private void initLanguageItem() {
        // The row is shown only when the config lists two or more languages. Otherwise it keeps
        // its visibility from the layout.
        boolean showLanguageItem = AppSettings.getInstance().getAppConfigServerModel().getLanguages().size() > 1;
        if (showLanguageItem) {
            mLanguageItem.setVisibility(View.VISIBLE);

            String languageName = LanguageSelectHelper.getLanguageName(getContext());

            // Builds a local menu item from the current language name and a fixed icon string so
            // the shared HamburgerMenuItemUtils helper can fill in the icon and title views.
            final HamburgerMenuItem languageItem =
                    new HamburgerMenuItem(languageName, "\uf1ab", 0, "", 0);
            HamburgerMenuItemUtils.updateTextView(mLanguageIcon, mLanguageTitle, languageItem);
        }
    }

    private void openLanguageChangeScreen() {
        mNavigationHandler.openFragment(LanguageSelectFragment.class, true, null);
    }



    /**
     * Public so the drawer can be refreshed again after init. An empty cookie is treated as signed
     * out: the first row reads Sign In and the wallet and history rows are hidden. A non-empty
     * cookie shows Profile and both rows.
     */
    public void updateMainNavigationMenu() {
        if (AppSettings.getInstance().getCookie().isEmpty()) {
            mProfileTitle.setText(R.string.Sign_In);
            menuWallet.setVisibility(GONE);
            menuHistory.setVisibility(GONE);
        } else {
            mProfileTitle.setText(R.string.Profile);
            menuWallet.setVisibility(VISIBLE);
            menuHistory.setVisibility(VISIBLE);
        }
        // The GDPR rows are re-evaluated on every refresh, not only at init.
        showAboutMyDataIfGDPREnabled();
    }

    private void showAboutMyDataIfGDPREnabled() {
        if (AppSettings.getInstance().getAppConfigServerModel().isGDPRCompliance()) {
            aboutMyData.setVisibility(View.VISIBLE);
            cookieSettings.setVisibility(View.VISIBLE);
        } else {
            aboutMyData.setVisibility(View.GONE);
            cookieSettings.setVisibility(View.GONE);
        }
    }

    /**
     * The intent is built once here and reused for each tap. Its extra tells AboutMyDataActivity
     * that it was opened from the side bar menu.
     */
    private void setupAboutMyDataClickListener() {
        Context context = getContext();
        Intent intent = new Intent(context, AboutMyDataActivity.class);
        intent.putExtra(AboutMyDataActivity.EXTRA_SCREEN_STARTED_FROM, AboutMyDataActivity.SIDE_BAR_MENU);
        aboutMyData.setOnClickListener(v -> context.startActivity(intent));
    }

    /**
     * A new intent is created on each tap.
     */
    private void setupCookieSettingsClickListener() {
       cookieSettings.setOnClickListener(v -> getContext().startActivity( new Intent(getContext(), UserDataSettingsActivity.class)));
    }

    /**
     * When signed out, this opens the phone-number login with nextPage set to the profile
     * constant. When signed in, it skips opening the profile if the last opened fragment tag
     * starts with ProfileFragment's simple name, which avoids a duplicate. Example: a tag of
     * "ProfileFragment" matches, so nothing new is opened. The drawer closes on every path.
     */
    private void openProfile() {
        if (AppSettings.getInstance().getCookie().isEmpty()) {
            Bundle args = new Bundle();
            args.putInt("nextPage", LoginSmsCodeFragment.NEXT_PAGE_PROFILE);
            mNavigationHandler.openFragment(UserPhoneNumberFragment.class, true, args);
        } else if (!mNavigationHandler.getLastOpenedFragmentTag().startsWith(ProfileFragment.class.getSimpleName()))
            mNavigationHandler.openFragment(ProfileFragment.class, true, null);
        mNavigationHandler.closeDrawer();
    }

    /**
     * Same flow as openProfile, with the wallet next-page constant and WalletFragment.
     */
    private void openWallet() {
        if (AppSettings.getInstance().getCookie().isEmpty()) {
            Bundle args = new Bundle();
            args.putInt("nextPage", LoginSmsCodeFragment.NEXT_PAGE_WALLET);
            mNavigationHandler.openFragment(UserPhoneNumberFragment.class, true, args);
        } else if (!mNavigationHandler.getLastOpenedFragmentTag().startsWith(WalletFragment.class.getSimpleName()))
            mNavigationHandler.openFragment(WalletFragment.class, true, null);
        mNavigationHandler.closeDrawer();
    }

    /**
     * Same flow as openProfile, with the history next-page constant and HistoryFragment. Unlike
     * its siblings it has package visibility.
     */
    void openHistory() {
        if (AppSettings.getInstance().getCookie().isEmpty()) {
            Bundle args = new Bundle();
            args.putInt("nextPage", LoginSmsCodeFragment.NEXT_PAGE_HISTORY);
            mNavigationHandler.openFragment(UserPhoneNumberFragment.class, true, args);
        } else if (!mNavigationHandler.getLastOpenedFragmentTag().startsWith(HistoryFragment.class.getSimpleName()))
            mNavigationHandler.openFragment(HistoryFragment.class, true, null);
        mNavigationHandler.closeDrawer();
    }

    /**
     * Without a server config it returns early, and the drawer stays open.
     */
    private void openShare() {
        AppConfigServerModel config = AppSettings.getInstance().getAppConfigServerModel();
        if (config == null) {
            return;
        }
        EventTrackerUtils.logShareLinkSelected();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        String playStoreUrl = config.getPlayStoreUrl();
        String genericMessage = config.getShareMessageGenericMessage();
        // The server message and store URL are used only when both are non-empty, joined by a
        // space. Otherwise the localized default text is shared.
        if (TextUtils.isEmpty(playStoreUrl) || TextUtils.isEmpty(genericMessage)) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, getContext().getString(R.string.Check_out_this_app_I_think_youll_like_it_));
        } else {
            sendIntent.putExtra(Intent.EXTRA_TEXT, genericMessage + " " + playStoreUrl);
        }
        sendIntent.setType("text/plain");
        // Wrapping the intent in a chooser lets the user pick the app to send with, titled with
        // the Send Message string.
        Intent shareIntent = Intent.createChooser(sendIntent, getContext().getString(R.string.Send_Message));
        getContext().startActivity(shareIntent);
        mNavigationHandler.closeDrawer();
    }

    /**
     * Logs the event, then opens the FAQ unless it is already the last opened fragment.
     */
    private void FAQ() {
        EventTrackerUtils.logFaqSelected();
        if (!mNavigationHandler.getLastOpenedFragmentTag().startsWith(FAQFragment.class.getSimpleName()))
            mNavigationHandler.openFragment(FAQFragment.class, true, null);
        mNavigationHandler.closeDrawer();
    }

    /**
     * Picks the contact channel from the configured contact form, then closes the drawer after
     * whichever branch ran.
     */
    private void contactUs() {
        EventTrackerUtils.logContactUsSelected();
        switch (AppSettings.getInstance().getContactForm()) {
            // With email selected and a contact phone number present, the user chooses between
            // contact types. Without a number, the email form opens directly.
            case EMAL:
                if (!TextUtils.isEmpty(AppSettings.getInstance().getAppConfigServerModel().getContactPhoneNumber()))
                    openChooseTypeOfContact();
                else openEmail();
                break;
            case WEBVIEW:
                openWebView();
                break;
            case INTERCOM:
                openIntercom();
                break;
            // With no form, a set phone number starts a call. With no number, only an error toast
            // appears, which is the case init hides the row for.
            case NONE:
                if (!TextUtils.isEmpty(AppSettings.getInstance().getAppConfigServerModel().getContactPhoneNumber()))
                    phoneCallToService(AppSettings.getInstance().getAppConfigServerModel().getContactPhoneNumber());
                else {
                    Toast.makeText(getContext(), getContext().getString(R.string.Error), Toast.LENGTH_SHORT).show();
                }
        }
        mNavigationHandler.closeDrawer();
    }

    /**
     * Opens the Intercom message composer, which relies on the Intercom client already being set
     * up elsewhere.
     */
    private void openIntercom() {
        Intercom.client().displayMessageComposer();
    }

    /**
     * All three contact screens use the same last-tag prefix check to avoid opening a duplicate.
     */
    private void openChooseTypeOfContact() {
        if (!mNavigationHandler.getLastOpenedFragmentTag().startsWith(TypeContactFragment.class.getSimpleName()))
            mNavigationHandler.openFragment(TypeContactFragment.class, true, null);
    }

    private void openEmail() {
        if (!mNavigationHandler.getLastOpenedFragmentTag().startsWith(ContactUsFragment.class.getSimpleName()))
            mNavigationHandler.openFragment(ContactUsFragment.class, true, null);
    }

    private void openWebView() {
        if (!mNavigationHandler.getLastOpenedFragmentTag().startsWith(WebViewContactUs.class.getSimpleName()))
            mNavigationHandler.openFragment(WebViewContactUs.class, true, null);
    }

    /**
     * Passes the raw configured number to Utils to start the call.
     */
    private void phoneCallToService(String phoneString) {
        Utils.startCallFromPhoneNumber(getContext(), phoneString);
    }

    /**
     * Unlike the other entries, this opens the terms screen without the last-tag check, so
     * repeated taps can open it again.
     */
    private void termsAndPrivacy() {
        EventTrackerUtils.logTermsAndPrivacySelected();
        mNavigationHandler.openFragment(TermsFragment.class, true, null);
        mNavigationHandler.closeDrawer();
    }

    /**
     * Passes the URL and title to CustomLinksFragment under the public extra keys. The drawer is
     * not closed here.
     */
    void openCustomLink(String url, String name){
        Bundle bundle = new Bundle();
        bundle.putString(CUSTOM_LINK_EXTRA, url);
        bundle.putString(CUSTOM_NAME_EXTRA, name);
        mNavigationHandler.openFragment(CustomLinksFragment.class, true, bundle);
    }

    /**
     * Only logs an analytics event. No screen is opened and the drawer stays open.
     */
    private void poweredByWelvitec() {
        EventTrackerUtils.logPoweredByWelvitecSelected();
    }

    /**
     * Shows a fixed string in a long toast, using the application context instead of this view's
     * context.
     */
    private void showGitHash() {
        Toast.makeText(WelvitecApplication.getContext(), "a9ac3eabee941a1a71f7a0d05e8cf6a1fd3f255d", Toast.LENGTH_LONG).show();
    }

    /**
     * Called by a custom row whose link should stay inside the app; it opens the in-app link
     * screen.
     */
    @Override
    public void openUrlInAWebView(String url, String name) {
        openCustomLink(url, name);
    }

    /**
     * Called by a custom row whose link should open outside the app. It sends an ACTION_VIEW
     * intent for the parsed URL, and the drawer is not closed.
     */
    @Override
    public void openUrlInABrowser(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        getContext().startActivity(browserIntent);
    }
    }
