/*
 * Robolectric tests of the side menu's pages: sharing, FAQ, terms, custom links, contacting by
 * email, phone or web page, language choice, the cookie, data and consent screens, and developer
 * options opened by a two-finger gesture. Most tests start the app, open a row with tapRow and
 * inspect the fragment or intent that follows; screens started as activities are launched by hand
 * from the intent Robolectric recorded. Preferences and AppSettings are app-wide singletons, and
 * the server fixture keeps the account's JSON, which the app's calls change, so tests read results
 * from both. signIn must come before the app starts for the server to hold an account for it.
 */
package ie.welvitec.welvitec_android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import ie.welvitec.welvitec_android.developer_options.DeveloperOptionsActivity;
import ie.welvitec.welvitec_android.fragment.ContactUsFragment;
import ie.welvitec.welvitec_android.fragment.LanguageSelectFragment;
import ie.welvitec.welvitec_android.fragment.TypeContactFragment;
import ie.welvitec.welvitec_android.fragment.web.CustomLinksFragment;
import ie.welvitec.welvitec_android.fragment.web.FAQFragment;
import ie.welvitec.welvitec_android.fragment.web.TermsFragment;
import ie.welvitec.welvitec_android.fragment.web.WebViewContactUs;
import ie.welvitec.welvitec_android.gdpr.AboutMyDataActivity;
import ie.welvitec.welvitec_android.gdpr.UserDataManagementActivity;
import ie.welvitec.welvitec_android.gdpr.UserDataSettingsActivity;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.util.LanguageSelectHelper;
import ie.welvitec.welvitec_android.util.SharedPreferenceManager;

import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J62-J72: the side menu's pages, contact us, language, the GDPR screens, the consent dialog and developer options. */
public class PagesJobsTest extends AppRun {

    private static final String PHONE = "+353871234567";
    private static SharedPreferenceManager preferences() {
        // The app-wide preference store the privacy screens write their choices to.
        return SharedPreferenceManager.getInstance();
    }

    /** Opens the side menu as the toolbar's menu button does and taps the row (rows take one tap per 300 ms). */
    private static void tapRow(MainActivity main, View row) {
        // The drawer is opened through MainActivity as the toolbar's button does, so its rows are
        // in place to click.
        main.onDrawerMenuClick();
        row.performClick();
        // Moving the main looper's clock 300 ms ahead runs the work the click posted and lets the
        // next tapRow count as a new tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static void tapRow(MainActivity main, int row) {
        // The row must exist on the main screen; a wrong id fails here with a
        // NullPointerException.
        tapRow(main, main.findViewById(row));
    }

    /** Follows the launcher to MainActivity as startMain does, leaving the screens started over it to the test. */
    private MainActivity launchMain() throws Exception {
        // Starts the launcher screen, which starts MainActivity in turn.
        launch(launcher());
        // The launcher's next started activity is launched; the cast fails if it is not
        // MainActivity.
        return (MainActivity) launch(await(() -> shadowOf(app).getNextStartedActivity()));
    }

    /** The next activity of the type started, passing over others. */
    private Intent started(Class<? extends Activity> type) throws InterruptedException {
        return await(() -> {
            // Each intent read is taken off Robolectric's queue, so the ones passed over are gone
            // for later checks; an empty queue yields null and await tries again.
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
                // Intents without a component, such as a chooser, are passed over.
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) return intent;
            }
            return null;
        });
    }

    private static View view(Activity activity, Class<? extends Fragment> type, int id) throws InterruptedException {
        // The id is looked up in the fragment's own view once it is shown, so the same id
        // elsewhere on screen does not match.
        return await(() -> shown(activity, type)).getView().findViewById(id);
    }

    @Test
    public void shareOffersTheConfigMessageWithTheStoreLink() throws Exception { // J62
        MainActivity main = startMain();
        tapRow(main, R.id.menuShare);
        // Sharing starts a chooser wrapping the actual send intent, read from its EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The config's message followed by the store link for the app's package.
        assertEquals("Order food with Welvitec https://play.google.com/store/apps/details?id=ie.welvitec.welvitec_android",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareWithoutAConfigMessageOffersTheAppsOwnText() throws Exception {
        MainActivity main = startMain();
        // With the config message gone, the app falls back to its own string.
        AppSettings.getInstance().getAppConfigServerModel().setShareMessageGenericMessage(null);
        tapRow(main, R.id.menuShare);
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.Check_out_this_app_I_think_youll_like_it_), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void faqLoadsTheServersFaqPage() throws Exception { // J63
        MainActivity main = startMain();
        tapRow(main, R.id.menuFAQ);
        WebView page = (WebView) view(main, FAQFragment.class, R.id.webView);
        // The FAQ page is the server's base URL followed by "FAQ".
        assertEquals(server.url() + "FAQ", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void termsLoadsTheConfigTermsPage() throws Exception { // J64
        MainActivity main = startMain();
        tapRow(main, R.id.menuTerms);
        WebView page = (WebView) view(main, TermsFragment.class, R.id.webView);
        // Unlike the FAQ, the terms address comes from the config.
        assertEquals("https://welvitec.ie/terms", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void customRowsOpenTheirPageInAppOrInTheBrowser() throws Exception { // J65
        MainActivity main = startMain();
        // Container of the rows built from the config's custom links.
        View rows = main.findViewById(R.id.customMenuItem);
        // The text's parent is the row that listens for clicks; this link opens inside the app.
        tapRow(main, (View) text(rows, "Allergens").getParent());
        WebView page = (WebView) view(main, CustomLinksFragment.class, R.id.webView);
        assertEquals("https://welvitec.ie/allergens", shadowOf(page).getLastLoadedUrl());

        tapRow(main, (View) text(rows, "Our blog").getParent());
        // This link opens outside the app through an ACTION_VIEW intent.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://welvitec.ie/blog", browser.getDataString());
    }

    @Test
    public void contactUsByEmailReachesTheServer() throws Exception { // J66
        MainActivity main = startMain();
        tapRow(main, R.id.menuContactUs);
        // Choosing email opens the contact form fragment.
        view(main, TypeContactFragment.class, R.id.btnEmail).performClick();
        ((EditText) view(main, ContactUsFragment.class, R.id.yourEmail)).setText("ann@example.com");
        ((EditText) view(main, ContactUsFragment.class, R.id.message)).setText("Where is my pizza?");
        view(main, ContactUsFragment.class, R.id.sendButton).performClick();
        dialog("Your message was sent");
        // The server keeps each message as an array of the sender's email and the text.
        assertArrayEquals(new String[]{"ann@example.com", "Where is my pizza?"}, server.contactMessages.get(0));
    }

    @Test
    public void contactChooserDialsTheConfigNumberAndTheFormHoldsBackBadFields() throws Exception {
        MainActivity main = startMain();
        tapRow(main, R.id.menuContactUs);
        view(main, TypeContactFragment.class, R.id.btnCall).performClick();
        // The call choice dials the config's number with ACTION_DIAL rather than calling.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+35315550100", dial.getDataString());

        view(main, TypeContactFragment.class, R.id.btnEmail).performClick();
        View send = view(main, ContactUsFragment.class, R.id.sendButton);
        EditText email = (EditText) view(main, ContactUsFragment.class, R.id.yourEmail);
        EditText message = (EditText) view(main, ContactUsFragment.class, R.id.message);
        // Sending an empty form marks the email first.
        send.performClick();
        assertEquals("Email is not valid", ((TextInputLayout) view(main, ContactUsFragment.class, R.id.emailTextInputLayout)).getError());
        // An address with no dot after the @ fails the email check, and the button is disabled.
        email.setText("ann@example");
        message.setText("Hello");
        assertFalse(send.isEnabled());
        send.performClick();
        assertEquals("Email is not valid", ((TextInputLayout) view(main, ContactUsFragment.class, R.id.emailTextInputLayout)).getError());
        email.setText("ann@example.com");
        // A valid address with an empty message marks the message field instead.
        message.setText("");
        send.performClick();
        assertEquals("Message can not be empty", ((TextInputLayout) view(main, ContactUsFragment.class, R.id.messageTextInputLayout)).getError());
        // None of these attempts reached the server.
        assertTrue(server.contactMessages.isEmpty());
    }

    @Test
    public void contactUsFollowsTheConfigContactForm() throws Exception {
        MainActivity main = startMain();
        // The WEBVIEW setting shows the contact page in a web view, at the server's base URL plus
        // "Contact".
        AppSettings.getInstance().setContactForm(AppSettings.ContactForm.WEBVIEW);
        tapRow(main, R.id.menuContactUs);
        WebView page = (WebView) view(main, WebViewContactUs.class, R.id.webView);
        assertEquals(server.url() + "Contact", shadowOf(page).getLastLoadedUrl());

        // With no form, the row dials the config's number directly.
        AppSettings.getInstance().setContactForm(AppSettings.ContactForm.NONE);
        tapRow(main, R.id.menuContactUs);
        assertEquals("tel:+35315550100", shadowOf(app).getNextStartedActivity().getDataString());
        // With no number either, the row only shows an "Error" toast.
        AppSettings.getInstance().getAppConfigServerModel().setContactPhoneNumber(null);
        tapRow(main, R.id.menuContactUs);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageListMarksTheCurrentOneAndAChoiceIsKeptOnTheServer() throws Exception { // J67
        // The server keeps this account JSON and updates it as the app's calls arrive.
        JsonObject account = signIn();
        MainActivity main = startMain();
        tapRow(main, R.id.language);
        RecyclerView list = (RecyclerView) view(main, LanguageSelectFragment.class, R.id.rvLanguages);
        // The first row is English, the current language, and is checked.
        View english = await(() -> list.getChildAt(0));
        assertTrue(((CompoundButton) english.findViewById(R.id.statusLanguageIcon)).isChecked());
        assertFalse(((CompoundButton) list.getChildAt(1).findViewById(R.id.statusLanguageIcon)).isChecked());
        list.getChildAt(1).performClick();
        // The choice is stored on the device at once.
        assertEquals("ga", LanguageSelectHelper.getLanguage(app));
        // The server's copy changes after the app's call completes, so it is waited for.
        await(() -> "ga".equals(account.get("Language").getAsString()));
    }

    @Test
    public void firstStartAsksForCookieConsentAndAcceptTurnsAllOn() throws Exception { // J68
        // launchMain, unlike startMain, leaves the screens started over main to the test.
        launchMain();
        // started discards other intents until the cookie screen's.
        Activity screen = launch(started(UserDataManagementActivity.class));
        assertNotNull(text(screen, "You can view our cookie policy"));
        // Accepting turns on both the functional and the performance choice and closes the screen.
        screen.findViewById(R.id.acceptButton).performClick();
        assertTrue(preferences().getFunctionalDataSelection());
        assertTrue(preferences().canLogUserEvents());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cookieScreenCannotBeLeftByBackAndManageKeepsTheChosenSwitches() throws Exception {
        Activity screen = launch(new Intent(app, UserDataManagementActivity.class));
        // Back is ignored: the screen stays open until a choice is made.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.manageButton).performClick();
        // Managing starts the settings screen for a result.
        ShadowActivity.IntentForResult manage = shadowOf(screen).getNextStartedActivityForResult();
        Activity settings = launch(manage.intent);
        ((CheckBox) settings.findViewById(R.id.functionalCheck)).setChecked(true);
        settings.findViewById(R.id.saveButton).performClick();
        // The settings result is handed back to the cookie screen by hand, since the two
        // activities were launched separately.
        shadowOf(screen).receiveResult(manage.intent, shadowOf(settings).getResultCode(), null);
        assertTrue(preferences().getFunctionalDataSelection());
        // Only the functional box was ticked, so performance stays off.
        assertFalse(preferences().canLogUserEvents());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aboutMyDataAfterSignInIsDismissedOnTheServer() throws Exception { // J69
        JsonObject account = signIn();
        launchMain();
        Intent about = started(AboutMyDataActivity.class);
        // After sign-in, the app opens the data screen marked as started from the profile.
        assertEquals(AboutMyDataActivity.PROFILE_SCREEN, about.getIntExtra(AboutMyDataActivity.EXTRA_SCREEN_STARTED_FROM, -1));
        Activity screen = launch(about);
        assertNotNull(text(screen, app.getString(R.string.about_my_data_description_1)));
        screen.findViewById(R.id.button_ok).performClick();
        // Closing waits for the server call, so it is awaited.
        await(screen::isFinishing);
        // Confirming from this start clears the account's flag on the server.
        assertFalse(account.get("MustShowWelvitecDataSharingMessage").getAsBoolean());
    }

    @Test
    public void aboutMyDataFromTheMenuOnlyCloses() throws Exception {
        JsonObject account = signIn();
        MainActivity main = startMain();
        dialog("May we send you offers?");
        // Drains the intents started at sign-in, so the next one read is the row's.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        tapRow(main, R.id.aboutMyData);
        Intent about = shadowOf(app).getNextStartedActivity();
        assertEquals(AboutMyDataActivity.SIDE_BAR_MENU, about.getIntExtra(AboutMyDataActivity.EXTRA_SCREEN_STARTED_FROM, -1));
        Activity screen = launch(about);
        screen.findViewById(R.id.button_ok).performClick();
        assertTrue(screen.isFinishing());
        // Opened from the menu, confirming only closes the screen and leaves the server flag set.
        assertTrue(account.get("MustShowWelvitecDataSharingMessage").getAsBoolean());
    }

    @Test
    public void cookieSettingsFromTheMenuShowAndSaveTheChoice() throws Exception { // J70
        MainActivity main = startMain();
        // Both choices are saved beforehand so the screen's boxes start ticked.
        preferences().saveFunctionalDataSelection(true);
        preferences().savePerformanceDataSelection(true);
        tapRow(main, R.id.cookieSettings);
        Activity settings = launch(shadowOf(app).getNextStartedActivity());
        assertEquals(UserDataSettingsActivity.class, settings.getClass());
        CheckBox performance = settings.findViewById(R.id.performanceCheck);
        assertTrue(((CheckBox) settings.findViewById(R.id.functionalCheck)).isChecked());
        assertTrue(performance.isChecked());
        performance.setChecked(false);
        settings.findViewById(R.id.saveButton).performClick();
        assertTrue(preferences().getFunctionalDataSelection());
        assertFalse(preferences().canLogUserEvents());
        // Saving reports RESULT_OK to whoever started the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void consentAskedByTheServerIsConfirmed() throws Exception { // J71
        // The server writes the answer into this object, so the test reads it after the tap.
        JsonObject consent = signIn().getAsJsonObject("ConsentRequest");
        startMain();
        Dialog dialog = dialog("May we send you offers?");
        assertNotNull(text(dialog.getWindow().getDecorView(), "See our privacy policy"));
        dialog.findViewById(R.id.confirm_button).performClick();
        await(() -> consent.has("ConsentGiven"));
        assertTrue(consent.get("ConsentGiven").getAsBoolean());
        // Once answered, the server no longer asks for consent.
        assertFalse(consent.get("RequestConsent").getAsBoolean());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void consentSmallPrintOpensTheLinkAndDenyIsSent() throws Exception {
        JsonObject consent = signIn().getAsJsonObject("ConsentRequest");
        startMain();
        Dialog dialog = dialog("May we send you offers?");
        // Drains earlier intents so the link's intent is the next one read.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        dialog.findViewById(R.id.url_button).performClick();
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://welvitec.ie/privacy", link.getDataString());
        // Denying sends ConsentGiven false and closes the dialog.
        dialog.findViewById(R.id.deny_button).performClick();
        await(() -> consent.has("ConsentGiven"));
        assertFalse(consent.get("ConsentGiven").getAsBoolean());
        assertFalse(dialog.isShowing());
    }

    /** One tap of two fingers as DeveloperGestureListener counts it: down, second down, second up, up. */
    private static void twoFingerTap(Activity activity) {
        // ACTION_POINTER_INDEX_SHIFT is 8, so this puts pointer index 1 into the action bits:
        // 0x100, which with ACTION_POINTER_DOWN (5) gives 0x105, the second finger going down.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | second, MotionEvent.ACTION_POINTER_UP | second, MotionEvent.ACTION_UP};
        for (int action : actions) {
            // The first down and the last up carry one pointer, the middle two events carry both.
            int fingers = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP ? 1 : 2;
            MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
            for (int i = 0; i < fingers; i++) {
                properties[i] = new MotionEvent.PointerProperties();
                properties[i].id = i;
                coords[i] = new MotionEvent.PointerCoords();
                // The two fingers sit 20 pixels apart, at x 5 and 25.
                coords[i].x = 5 + 20 * i;
                coords[i].y = 5;
            }
            long now = SystemClock.uptimeMillis();
            // After the pointers come meta state, button state, x and y precision, device id, edge
            // flags, source and flags, given plainly as 0 or 1.
            activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    @Test
    public void developerOptionsFromTheGestureSetTheServerAndCloseTheApp() throws Exception { // J72
        MainActivity main = startMain();
        // Five two-finger taps, the number this test relies on to open developer options.
        for (int i = 0; i < 5; i++) {
            twoFingerTap(main);
        }
        // MainActivity starts the options screen for a result, which the test later returns by
        // hand.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(DeveloperOptionsActivity.class.getName(), started.intent.getComponent().getClassName());
        Activity options = launch(started.intent);
        options.findViewById(R.id.rbConfigurationCustom).performClick(); // a copy of the server's config, edited
        // Running queued work lets the custom config editor appear before its switch is changed.
        shadowOf(Looper.getMainLooper()).idle();
        ((CompoundButton) options.findViewById(R.id.scDeliveryEnabled)).setChecked(false);
        // Back leaves the config editor for the options screen, where the server and id are set.
        options.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ((CompoundButton) options.findViewById(R.id.rbCustomServer)).setChecked(true);
        ((EditText) options.findViewById(R.id.etCustomServerUrl)).setText(server.url());
        ((CompoundButton) options.findViewById(R.id.rbWlidCustom)).setChecked(true);
        ((EditText) options.findViewById(R.id.etCustomWlid)).setText("4242");
        // Apply asks for confirmation in a dialog, whose positive button is pressed.
        shadowOf(options).clickMenuItem(R.id.apply);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(server.url(), AppSettings.getInstance().getDeveloperOptions().getServerUrl());
        assertFalse(AppSettings.getInstance().getAppConfigServerModel().getDeliveryEnabled());
        // Only the app's copy changed; the server's seeded config still has delivery on.
        assertTrue(server.seed.getAsJsonObject("AppConfig").get("DeliveryEnabled").getAsBoolean());

        // MainActivity ends the process so that the next start reads the new server
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything, while checkExit throws, so System.exit turns into an
        // exception the test can catch.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) { }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        String exit = null;
        try {
            // Handing the result back makes MainActivity end the process.
            shadowOf(main).receiveResult(started.intent, shadowOf(options).getResultCode(), null);
        } catch (RuntimeException e) {
            // The SecurityException may come wrapped in other exceptions, so the cause chain is
            // walked until its message is found.
            for (Throwable t = e; t != null && exit == null; t = t.getCause()) exit = t instanceof SecurityException ? t.getMessage() : null;
        } finally {
            // Restored in finally so later tests run without the exit trap.
            System.setSecurityManager(before);
        }
        // The process would have ended with status 0.
        assertEquals("exit 0", exit);
        assertTrue(main.isFinishing());

        // the next start: the calls carry the white-label id set
        ((WelvitecApplication) app).onCreate();
        startMain();
        // Calls made after the restart carry the white-label id set in developer options.
        assertTrue(server.whiteLabelIds.toString(), server.whiteLabelIds.contains("4242"));
    }
}
