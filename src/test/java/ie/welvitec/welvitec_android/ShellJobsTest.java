package ie.welvitec.welvitec_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ie.welvitec.welvitec_android.dao.model.SectionItem;
import ie.welvitec.welvitec_android.fragment.MapFragment;
import ie.welvitec.welvitec_android.fragment.restaurans.RestaurantsFragment;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.Basket;
import ie.welvitec.welvitec_android.model.net.AppConfigServerModel;
import ie.welvitec.welvitec_android.util.ForceUpdateHelper;
import ie.welvitec.welvitec_android.util.SharedPreferenceManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The shell around every screen: start, config, location guard, connection, drawer, pushes, links, resume, 401. */
public class ShellJobsTest extends AppRun {

    /** The drawer slides while the screen is drawn: draws until it is open (or closed). */
    private static void drawerOpen(MainActivity main, boolean open) throws InterruptedException {
        // The screenshot is taken inside the condition so every poll draws a frame; the drawer
        // only moves between polls because of these draws.
        await(() -> {
            try {
                screenshot(main, open ? "DrawerOpen" : "DrawerClosed");
            } catch (Exception e) {
                // Wrapped so the condition lambda throws only unchecked exceptions; a failing
                // screenshot still fails the test.
                throw new IllegalStateException(e);
            }
            return main.isDrawerOpen() == open;
        });
    }

    /**
     * Looked up inside drawerMenu so a view with the same id elsewhere in the layout is never
     * picked.
     */
    private static View drawerRow(MainActivity main, int id) {
        return main.findViewById(R.id.drawerMenu).findViewById(id);
    }

    /**
     * Edits land in the server's seed, so they must come before the app starts and asks for its
     * config.
     */
    private JsonObject forceUpdate() {
        return server.seed.getAsJsonObject("AppConfig").getAsJsonObject("ForceUpdate");
    }

    // J2: the config the server gives on resume asks for a newer version than 1.3.0: the user can only update or leave
    @Test
    public void oldVersionIsBlockedUntilUpdated() throws Exception {
        // One patch step above the installed 1.3.0; the comparison has to see 1.3.1 as newer.
        forceUpdate().addProperty("MinimumVersion", "1.3.1");
        forceUpdate().addProperty("MinimumVersionMessage", "Please update the app to keep ordering.");
        forceUpdate().addProperty("RecommendedVersion", "1.4.0");
        server.seed.getAsJsonObject("AppConfig").addProperty("PlayStoreUrl", "market://details?id=ie.welvitec");
        ActivityController<MainActivity> main = startMain(launcher());
        MaterialDialog dialog = (MaterialDialog) dialog("Please update the app");
        // Not cancelable, so back or a tap outside can't dismiss it; only its buttons lead on.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button opens the config's PlayStoreUrl as given.
        assertEquals(Uri.parse("market://details?id=ie.welvitec"), shadowOf(app).getNextStartedActivity().getData());
        // Clears the recorded dialog so the lookup below can only find the one shown on resume.
        ShadowDialog.reset();
        main.pause().resume(); // back from the store without updating: asked again
        ((MaterialDialog) dialog("Please update the app")).getActionButton(DialogAction.NEGATIVE).performClick();
        // Declining a required update closes the main screen.
        assertTrue(main.get().isFinishing());
    }

    // the version rules: lower or equal versions ask nothing; a newer recommended one asks once, its skip is remembered
    @Test
    public void recommendedUpdateIsAskedOnceAndOlderVersionsNotAtAll() throws Exception {
        MainActivity main = startMain();
        await(() -> AppSettings.getInstance().getAppConfigServerModel().getForceUpdate() != null);
        assertNull(ShadowDialog.getLatestDialog()); // seed: minimum 1.0.0, recommended 1.3.0
        ForceUpdateHelper.INSTANCE.checkUpdateNeed(main, config("1.3.0", "1.2.0")); // the installed version itself
        assertNull(ShadowDialog.getLatestDialog());
        // 1.10.0 must be compared part by part: as text it would sort below 1.3.0 and no dialog
        // would appear.
        ForceUpdateHelper.INSTANCE.checkUpdateNeed(main, config("1.0.0", "1.10.0"));
        MaterialDialog dialog = (MaterialDialog) dialog("A new version");
        // Only a recommended update, so the user may dismiss it.
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        // Awaited because the skipped version may be written after the click returns.
        assertEquals("1.10.0", await(() -> main.getSharedPreferences("update_preferences", Context.MODE_PRIVATE)
                .getString("skip_update_version", null)));
        ShadowDialog.reset();
        // The same recommended version that was skipped: nothing is asked.
        ForceUpdateHelper.INSTANCE.checkUpdateNeed(main, config("1.0.0", "1.10.0"));
        assertNull(ShadowDialog.getLatestDialog());
        // "2.0" has two parts but is still newer than the skipped 1.10.0, so the skip no longer
        // holds.
        ForceUpdateHelper.INSTANCE.checkUpdateNeed(main, config("1.0.0", "2.0"));
        dialog("A new version");
        ShadowDialog.reset();
        // A minimum above the installed version blocks, whatever was skipped.
        ForceUpdateHelper.INSTANCE.checkUpdateNeed(main, config("2.0.0", "2.0"));
        assertFalse(shadowOf(dialog("Please update")).isCancelable());
    }

    /**
     * Built through Gson as the server's JSON would be, so the keys must match the model's field
     * mapping.
     */
    private static AppConfigServerModel config(String minimum, String recommended) {
        return new Gson().fromJson("{\"ForceUpdate\": {\"MinimumVersion\": \"" + minimum + "\", \"MinimumVersionMessage\": "
                + "\"Please update\", \"RecommendedVersion\": \"" + recommended + "\", \"RecommendedVersionMessage\": "
                + "\"A new version is out\"}}", AppConfigServerModel.class);
    }

    // J3: back in the app with the location permission taken away, a dialog that can't be dismissed leads to the app's settings
    @Test
    public void lostLocationPermissionLeadsToAppSettings() throws Exception {
        ActivityController<MainActivity> main = startMain(launcher());
        // The guard runs on resume, so the permission is taken away first and the pause and resume
        // follow.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.pause().resume();
        MaterialDialog dialog = (MaterialDialog) dialog("Turn on Location Services");
        // The title speaks of location services but the body asks for the permission.
        assertNotNull(text(dialog.getWindow().getDecorView(), "Please enable permissions"));
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The "package:" URI names this app, so its own details page opens.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    // J3: location services off: the dialog leads to the location settings, and goes once they are on again
    @Test
    public void locationServicesOffLeadToLocationSettings() throws Exception {
        ActivityController<MainActivity> main = startMain(launcher());
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both providers are turned off. The later step shows that one provider on again is
        // enough.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        main.pause().resume();
        MaterialDialog dialog = (MaterialDialog) dialog("Turn on Location Services");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // Only the network provider comes back, and that clears the dialog.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        main.pause().resume();
        assertFalse(dialog.isShowing());
    }

    // J4: the connection drops: the overlay with the animated logo covers the screen until the server answers again
    @Test
    public void lostConnectionShowsOverlayUntilServerAnswers() throws Exception {
        // A sticky broadcast reaches the receiver as soon as it registers, so the first check runs
        // with the network up and the overlay stays hidden.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        MainActivity main = startMain();
        View overlay = main.findViewById(R.id.groupDisabledInternet);
        assertEquals(View.GONE, overlay.getVisibility());
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored below.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // No active network counts as no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> overlay.getVisibility() == View.VISIBLE);
        assertNotNull(text(overlay, "No internet connection"));
        screenshot(main, "NoInternet");
        // No broadcast follows, so the overlay can only go through the periodic re-check.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        await(() -> overlay.getVisibility() == View.GONE); // the re-check every 2 s reaches the server
        server.stop(); // a network but no answer from the server: no internet either
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> overlay.getVisibility() == View.VISIBLE);
    }

    // J5: signed out, the drawer from the toolbar offers "Sign in", no wallet or history, and the config's own rows; back closes it
    @Test
    public void drawerSignedOutOffersSignIn() throws Exception {
        // A config row with its own URL. It must show in customMenuItem and open that URL.
        server.seed.getAsJsonObject("AppConfig").add("HamburgerMenuItems", new Gson().fromJson("[{\"Name\": \"Gift cards\", "
                + "\"Icon\": \"\uf06b\", \"DisplayOrder\": 1, \"Url\": \"https://welvitec.ie/gift\", \"HamburgerMenuItemType\": 1}]",
                JsonArray.class));
        MainActivity main = startMain();
        await(() -> shown(main, MapFragment.class));
        shadowOf(main).clickMenuItem(R.id.actionMenu);
        drawerOpen(main, true);
        screenshot(main, "DrawerSignedOut");
        assertNotNull(text(main.findViewById(R.id.drawerMenu), "Sign in"));
        assertEquals(View.GONE, drawerRow(main, R.id.menuWallet).getVisibility());
        assertEquals(View.GONE, drawerRow(main, R.id.menuHistory).getVisibility());
        assertEquals(View.VISIBLE, drawerRow(main, R.id.language).getVisibility()); // two languages in the config
        assertEquals(View.VISIBLE, drawerRow(main, R.id.aboutMyData).getVisibility()); // GDPR compliance
        ((View) text(main.findViewById(R.id.customMenuItem), "Gift cards").getParent()).performClick();
        assertEquals(Uri.parse("https://welvitec.ie/gift"), shadowOf(app).getNextStartedActivity().getData());
        // Back with the drawer open closes the drawer and leaves MapFragment in place.
        main.onBackPressed();
        drawerOpen(main, false);
        assertNotNull(shown(main, MapFragment.class));
    }

    // J5: signed in, the drawer offers the profile, wallet and history
    @Test
    public void drawerSignedInOffersProfileWalletHistory() throws Exception {
        // Signed in before the start so the drawer is built for a signed-in user.
        signIn();
        MainActivity main = startMain();
        await(() -> shown(main, MapFragment.class));
        shadowOf(main).clickMenuItem(R.id.actionMenu);
        drawerOpen(main, true);
        screenshot(main, "DrawerSignedIn");
        assertNotNull(text(main.findViewById(R.id.drawerMenu), "Profile"));
        assertNull(text(main.findViewById(R.id.drawerMenu), "Sign in"));
        assertEquals(View.VISIBLE, drawerRow(main, R.id.menuWallet).getVisibility());
        assertEquals(View.VISIBLE, drawerRow(main, R.id.menuHistory).getVisibility());
    }

    // J6: push messages become notifications; tapping one starts the app, which shows that notification's own message
    @Test
    public void pushMessageShownAndTappedOpensItInApp() throws Exception {
        WelvitecFirebaseMessagingService service = Robolectric.buildService(WelvitecFirebaseMessagingService.class).create().get();
        for (String message : new String[] {"Your order is on its way", "Your table is ready"}) {
            // Two messages in the same millisecond would share an id, and the second would replace
            // the first, leaving one notification.
            Thread.sleep(2); // a notification's id is the time it is posted at
            service.onMessageReceived(new RemoteMessage.Builder("welvitec").addData("title", "Welvitec").addData("message", message).build());
        }
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(2, shown.size());
        for (Notification notification : shown) {
            // Each tap intent must carry its own message, not the last one received.
            assertEquals(shadowOf(notification).getContentText().toString(),
                    shadowOf(notification.contentIntent).getSavedIntent().getStringExtra(MainActivity.ARG_PUSH_MESSAGE));
        }
        // The older one is found by its text because the order of getAllNotifications is not
        // relied on.
        Notification older = shadowOf(shown.get(0)).getContentText().toString().startsWith("Your order") ? shown.get(0) : shown.get(1);
        // Starting from the saved intent stands in for a tap on the notification.
        startMain(shadowOf(older.contentIntent).getSavedIntent());
        dialog("Your order is on its way");
    }

    // J6: a push message while the main screen is up comes through onNewIntent (singleTop)
    @Test
    public void pushMessageReachesRunningMainScreen() throws Exception {
        ActivityController<MainActivity> main = startMain(launcher());
        main.newIntent(new Intent(app, MainActivity.class).putExtra(MainActivity.ARG_PUSH_MESSAGE, "Table ready"));
        dialog("Table ready");
    }

    // J6: a new push token is kept and sent to the server for this device
    @Test
    public void newPushTokenSentToServer() throws Exception {
        startMain(launcher());
        Robolectric.buildService(WelvitecFirebaseMessagingService.class).create().get().onNewToken("token-7");
        assertEquals("token-7", AppSettings.getInstance().getGCMId());
        // Awaited because the request reaches the server after onNewToken returns. The server keys
        // it by device id "ddevice-1".
        assertEquals("token-7", await(() -> server.apnTokens.get("ddevice-1")));
    }

    // J7: a link that starts the app reaches the main screen with its data
    @Test
    public void deepLinkReachesMainScreen() throws Exception {
        Uri link = Uri.parse("https://welvitec.ie/order?utm_source=flyer");
        // The link's data has to survive the way through the splash to MainActivity's intent.
        MainActivity main = startMain(launcher().setData(link)).get();
        assertEquals(link, main.getIntent().getData());
        await(() -> shown(main, MapFragment.class));
    }

    // J8: back after more than 12 h away: the default screen again
    @Test
    public void staleStateGoesBackToDefaultScreen() throws Exception {
        ActivityController<MainActivity> controller = startMain(launcher());
        MainActivity main = controller.get();
        await(() -> shown(main, MapFragment.class));
        // Leaves the default screen, so that getting MapFragment back shows the reset.
        main.findViewById(R.id.pickupHereButton).performClick();
        await(() -> shown(main, RestaurantsFragment.class));
        // Stopping records mTimeStopped, which the reset on resume is measured from.
        controller.pause().stop();
        // Reflection, because the field is not reachable from the test.
        Field stopped = main.mMainActivityPresenter.getClass().getDeclaredField("mTimeStopped");
        stopped.setAccessible(true);
        // Moves the stop 13 h back, past the 12 h limit, instead of waiting.
        stopped.setLong(main.mMainActivityPresenter, (Long) stopped.get(main.mMainActivityPresenter) - TimeUnit.HOURS.toMillis(13));
        controller.start().resume();
        await(() -> shown(main, MapFragment.class));
    }

    // J8: a basket unchanged for more than 12 h is emptied on resume; a fresher one is kept
    @Test
    public void oldBasketIsEmptiedOnResume() throws Exception {
        ActivityController<MainActivity> controller = startMain(launcher());
        Basket basket = Basket.getInstance();
        basket.getProducts().add(new Basket.SelectedSectionItem(new SectionItem()));
        // 11 h is under the 12 h limit, so the basket is kept.
        AppSettings.getInstance().setLastTimeChangingBasket(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(11));
        controller.pause().resume();
        assertFalse(basket.isEmpty());
        // 13 h is over the limit, so the basket is emptied on this resume.
        AppSettings.getInstance().setLastTimeChangingBasket(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(13));
        controller.pause().resume();
        assertTrue(basket.isEmpty());
        // The change time is reset to 0 once the basket is emptied.
        assertEquals(0, AppSettings.getInstance().getLastTimeChangingBasket());
    }

    // J9: a session the server no longer knows: the app forgets it and shows the default screen with "Sign in"
    @Test
    public void unauthorizedSessionIsDroppedAndSignInOffered() throws Exception {
        // A session the test server doesn't know, so it answers 401.
        AppSettings.getInstance().setCookie("sid=expired");
        AppSettings.getInstance().save();
        SharedPreferenceManager.getInstance().saveFunctionalDataSelection(true);
        MainActivity main = startMain();
        // Forgotten means empty, not null.
        await(() -> AppSettings.getInstance().getCookie().isEmpty());
        await(() -> shown(main, MapFragment.class));
        assertNotNull(text(main.findViewById(R.id.drawerMenu), "Sign in"));
        assertEquals(View.GONE, drawerRow(main, R.id.menuWallet).getVisibility());
        assertNull(AppSettings.getInstance().getUserAccountDetail());
    }

    // J10: the first location fix after the config is in brings the phone number format of that place from the server
    @Test
    public void firstLocationFixLoadsPhoneNumberFormat() throws Exception {
        MainActivity main = startMain();
        // The config has to be in first, since only a fix after it triggers the lookup.
        await(() -> AppSettings.getInstance().getAppConfigServerModel().getForceUpdate() != null);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // A point whose format the test server answers with +44.
        fix.setLatitude(51.51);
        fix.setLongitude(-0.13);
        main.onLocationChanged(fix); // as LocationSingleton hands on a fix from the fused provider
        assertEquals("+44", await(() -> {
            AppConfigServerModel config = AppSettings.getInstance().getAppConfigServerModel();
            String prefix = config.getPhoneNumberConfig() == null ? null : config.getPhoneNumberConfig().getPrefix();
            return "+353".equals(prefix) ? null : prefix; // +353 comes with the app config itself
        }));
    }
}
