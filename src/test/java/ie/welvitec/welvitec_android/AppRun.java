package ie.welvitec.welvitec_android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.arellomobile.mvp.MvpFacade;
import com.arellomobile.mvp.PresenterStore;
import com.arellomobile.mvp.PresentersCounter;
import com.google.gson.JsonObject;

import ie.welvitec.server.OrderingServer;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.Basket;
import ie.welvitec.welvitec_android.model.DeveloperOptions;
import ie.welvitec.welvitec_android.model.net.OrderItemDmServerModel;
import ie.welvitec.welvitec_android.model.request.RequestCardPaymentAccountServerModel;
import ie.welvitec.welvitec_android.model.request.RequestCodeSmsServerModel;
import ie.welvitec.welvitec_android.model.request.RequestLoginUsingPhoneNumberServerModel;
import ie.welvitec.welvitec_android.model.request.RequestOrderServerModel;
import ie.welvitec.welvitec_android.model.request.RequestSubmitOrderServerModel;
import ie.welvitec.welvitec_android.service.rest.AccountRestServiceRx;
import ie.welvitec.welvitec_android.service.rest.OrderRestServiceRx;
import ie.welvitec.welvitec_android.service.rest.PaymentRestServiceRx;
import ie.welvitec.welvitec_android.util.SharedPreferenceManager;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.instance.InstanceRequest;
import org.koin.core.parameter.ParameterListKt;
import org.koin.standalone.StandAloneContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as a user does: the stand-in server on loopback, the app pointed at it through developer options, the
 * launcher activity launched and the started intents followed. Screens go to target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppRun {

    protected OrderingServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // Port 0 is passed here; the app is given the address through url() below, so nothing in
        // these tests depends on a fixed port.
        server = new OrderingServer(0);
        app = RuntimeEnvironment.getApplication();
        // A fixed device id, so every run reports the same device to the server.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // Granted before any activity starts, so no runtime permission request interrupts the
        // launch.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        DeveloperOptions options = AppSettings.getInstance().getDeveloperOptions();
        options.setServerUrlCustom(server.url());
        options.setServerCustomEnable();
        // Saved before any activity is built, so the launch already goes to this server.
        AppSettings.getInstance().save();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Each test is a fresh app process: no presenters left in Moxy's static store (tagged ones outlive their screens and
     * would call the previous test's server), no timers of the last run, an empty basket, nobody signed in, no address chosen and no cookie choice made.
     */
    @Before
    @After
    public void freshApp() throws Exception {
        // A new store and counter drop every presenter the previous test left, tagged ones
        // included.
        MvpFacade.getInstance().setPresenterStore(new PresenterStore());
        MvpFacade.getInstance().setPresentersCounter(new PresentersCounter());
        // Shutdown alone would leave the next test with stopped schedulers. This method also runs
        // before each test, so start must follow right away.
        Schedulers.shutdown(); // the timers and retries the last run left
        Schedulers.start();
        Basket.getInstance().clearBasket();
        // Empty rather than null, because openBasket calls isEmpty() on it to decide whether to
        // sign in through the screens.
        AppSettings.getInstance().setCookie("");
        AppSettings.getInstance().setUserAccountDetail(null);
        AppSettings.getInstance().setCurrentAddress(null);
        AppSettings.getInstance().save();
        // Cleared by reflection, so the field must keep the name INSTANCE or this throws
        // NoSuchFieldException.
        Field preferences = SharedPreferenceManager.class.getDeclaredField("INSTANCE"); // holds the last app's preferences
        preferences.setAccessible(true);
        preferences.set(null, null);
    }

    /** A returning user: signed in as UserPhoneNumberPresenter does, "remember me" kept by the cookie choice; the server's account. */
    protected JsonObject signIn() {
        AccountRestServiceRx account = service(AccountRestServiceRx.class);
        // The code is requested for the local form of the number. It is read back below under the
        // +353 form of the same digits, the key the server's outbox uses.
        account.requestCodeSms(new RequestCodeSmsServerModel("087 123 4567", "Pixel")).blockingFirst();
        RequestLoginUsingPhoneNumberServerModel login = new RequestLoginUsingPhoneNumberServerModel();
        login.setPhoneNumber("+353871234567");
        login.setSmsCode(server.smsOutbox.get("+353871234567"));
        // split(";")[0] keeps only name=value and drops the attributes: "a=b; Path=/" becomes
        // "a=b". A response without Set-Cookie throws here.
        AppSettings.getInstance().setCookie(account.loginUsingPhoneNumber(login).blockingFirst().headers().get("Set-Cookie").split(";")[0]);
        AppSettings.getInstance().save();
        // The cookie choice is stored as made, so startMain finds no cookie screen to open.
        SharedPreferenceManager.getInstance().saveFunctionalDataSelection(true);
        return server.accounts.get("+353871234567");
    }

    /** What the app's DI hands out for the type. */
    protected static <T> T service(Class<T> type) {
        // Koin's registry is keyed by the Kotlin class, hence the conversion from the Java Class.
        // No parameters are passed.
        return StandAloneContext.INSTANCE.getKoinContext().getInstanceRegistry().resolve(
                new InstanceRequest("", JvmClassMappingKt.getKotlinClass(type), ParameterListKt.emptyParameterDefinition()));
    }

    /** A card stored on the server for the signed-in user. */
    protected static void addCard(String number) {
        RequestCardPaymentAccountServerModel card = new RequestCardPaymentAccountServerModel();
        card.setCardNumber(number);
        card.setCvv("123");
        card.setExpMonth(12);
        // The expiry is far ahead, so the card never counts as expired on the day the test runs.
        card.setExpYear(2099);
        service(PaymentRestServiceRx.class).createCardPaymentAccount(card).blockingFirst();
    }

    /** An order from Napoli Pizza for pickup, paid in cash and placed by the signed-in user, as set-up; its id. */
    protected static int placeOrder(int menuItemId, Integer... optionIds) {
        // The first payment account the server lists is taken as cash. An empty list throws here.
        int cash = service(PaymentRestServiceRx.class).getPaymentAccounts().blockingFirst().getData().get(0).getPaymentAccountId();
        OrderItemDmServerModel item = new OrderItemDmServerModel();
        item.setMenuItemId(menuItemId);
        // With no option ids given, this is an empty list, not null.
        item.setMenuItemOptionSetItemIds(Arrays.asList(optionIds));
        RequestOrderServerModel request = new RequestOrderServerModel();
        request.setOrderVm(List.of(item));
        request.setDeliveryType(1);
        request.setPaymentAccountId(cash);
        request.setVirtualRestaurantId(11L);
        request.setPhysicalRestaurantId(21L);
        OrderRestServiceRx orders = service(OrderRestServiceRx.class);
        int orderId = orders.createOrder(request).blockingFirst().getData().getOrderId();
        RequestSubmitOrderServerModel submit = new RequestSubmitOrderServerModel();
        submit.setOrderId(orderId);
        submit.setPaymentAccountId(cash);
        // Submitting needs the id that createOrder returned, so the two calls cannot swap.
        orders.submitOrder(submit).blockingFirst();
        return orderId;
    }

    /** The launcher intent followed to MainActivity; the screen it opens first (cookies on a first start) is launched over it. */
    protected MainActivity startMain() throws Exception {
        return startMain(launcher()).get();
    }

    /** The intent (the launcher's, a notification's, a link's) followed to MainActivity, kept as its controller so that
     * the user can leave and come back. */
    protected ActivityController<MainActivity> startMain(Intent intent) throws Exception {
        // Each call pops one started intent. The empty body drains the queue, so the await below
        // sees only what this launch starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens an earlier start opened are gone with it
        }
        launch(intent);
        // The launched screen forwards to MainActivity, and that forwarding intent is the next
        // started one.
        Intent next = await(() -> shadowOf(app).getNextStartedActivity());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup().visible();
        System.out.println("reached MainActivity");
        screenshot(main.get(), "MainActivity");
        // Waits for the first fragment, because a cookie screen, if any, is started only after it.
        await(() -> main.get().getSupportFragmentManager().findFragmentById(R.id.container));
        Intent cookies = shadowOf(app).getNextStartedActivity();
        if (cookies != null) {
            launch(cookies);
        }
        // The controller is returned, not the activity, so a test can drive pause and resume.
        return main;
    }

    protected Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /**
     * Builds and shows whatever activity the intent names. The intent must carry an explicit
     * component naming an Activity subclass, or this throws.
     */
    protected static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        System.out.println("reached " + type.getSimpleName());
        screenshot(activity, type.getSimpleName());
        return activity;
    }

    /** The fragment in the activity's container when it is of the type and has its view, else null. */
    protected static <T> T shown(Activity activity, Class<T> type) {
        // Only a FragmentActivity works here; any other activity throws ClassCastException.
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
        // A fragment without a view counts as not shown: either not yet created or already torn
        // down.
        return type.isInstance(fragment) && fragment.getView() != null ? type.cast(fragment) : null;
    }

    /** The first TextView under the view whose text starts with the text, else null. */
    protected static View text(View view, String text) {
        // Matches on a prefix, so "2 ×" finds "2 × Diavola". Hidden views match too, because
        // visibility is never checked.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        // Searches depth-first in child order, so the first match is the one earliest in the view
        // tree.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static View text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the view or its nearest parent that listens to clicks, as a tap does. */
    protected static void click(View view) {
        // Climbs until some view has a click listener. If no ancestor has one, this ends in an
        // exception, not a silent no-op.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** A finger down or up (or moved) at x on the view, then the main looper run. */
    protected static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // y is always 10. The event is recycled once it has been dispatched, so nothing may keep a
        // reference to it.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // Runs what the touch posted, such as click callbacks, before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row (a RecyclerView's child) holding the view. */
    protected static View row(View view) {
        // The view must lie inside a RecyclerView, or the climb ends in an exception.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The list row holding a text that starts with the text, the first list scrolled until it shows; waited for. */
    protected static View row(Activity activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        RecyclerView list = list(root);
        // scrollToPosition takes effect only after a layout pass, hence the idle between steps.
        // The loop stops once the row is found or every position has been tried.
        for (int i = 0; list != null && rowIn(root, text) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Still waited for, because the adapter may fill from a server answer that comes later.
        return await(() -> rowIn(root, text));
    }

    private static View rowIn(View view, String text) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            // A RecyclerView's direct children are rows, so a match there returns the row itself.
            // Below that level, rows are not searched again as lists.
            View found = view instanceof RecyclerView ? (text(child, text) != null ? child : null) : rowIn(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The first shown RecyclerView, depth-first. Lists on screens left behind are skipped because
     * they are not shown.
     */
    protected static RecyclerView list(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown dialog holding a text that starts with the text, waited for. */
    protected static Dialog dialog(String text) throws InterruptedException {
        return await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // The shown-dialogs list keeps dialogs that have since closed, hence the isShowing
                // check.
                if (dialog.isShowing() && text(dialog.getWindow().getDecorView(), text) != null) return dialog;
            }
            return null;
        });
    }

    /** Runs the main looper until the value comes (server calls answer on other threads), for up to 10 s. */
    protected static <T> T await(Supplier<T> what) throws InterruptedException {
        // Each try advances the looper clock by 50 ms and sleeps 50 ms of real time. Over 200
        // tries that gives 10 s on each clock. null and Boolean.FALSE both mean "not yet".
        // Exceptions from the supplier are not caught and end the wait at once.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value = what.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            // Real time for the server and the background threads to answer.
            Thread.sleep(50);
        }
        throw new AssertionError("nothing came in 10 s");
    }

    /** Lets the screen finish what a change started (a user does not tap within the same second). */
    protected static void settle() throws InterruptedException {
        // 10 × 50 ms: half a second of real time and half a second of looper time.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * The decor view is measured and laid out at 480×800 px before it is drawn, so every shot has
     * the same size.
     */
    protected static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory. A later shot with the same name replaces the earlier
        // one.
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
