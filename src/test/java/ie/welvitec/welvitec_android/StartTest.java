package ie.welvitec.welvitec_android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ie.welvitec.server.OrderingServer;
import ie.welvitec.welvitec_android.fragment.MapFragment;
import ie.welvitec.welvitec_android.fragment.restaurans.RestaurantsFragment;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.DeveloperOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the stand-in server on loopback, the app pointed at it through developer options, the launcher activity
 * launched and the started intents followed to MainActivity and its default fragment. Screens go to target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherReachesMainScreenWithDataFromServer() throws Exception {
        OrderingServer server = new OrderingServer(0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            DeveloperOptions options = AppSettings.getInstance().getDeveloperOptions();
            options.setServerUrlCustom(server.url());
            options.setServerCustomEnable();
            AppSettings.getInstance().save();

            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = launch(intent);
            Intent next = await(() -> shadowOf(app).getNextStartedActivity());
            Activity main = launch(next);
            await(() -> shown(main, MapFragment.class));
            System.out.println("reached MapFragment, the default screen");
            screenshot(main, "MapFragment");
            assertTrue(splash.isFinishing());
            Intent cookies = shadowOf(app).getNextStartedActivity();
            if (cookies != null) {
                launch(cookies); // the first start under GDPR opens the cookie screen over the main screen
            }
            // the default screen offers pickup as the server's config allows: the pickup restaurants come from the server
            main.findViewById(R.id.pickupHereButton).performClick();
            await(() -> shown(main, RestaurantsFragment.class));
            await(() -> text(main.getWindow().getDecorView(), "Napoli Pizza"));
            assertNotNull(text(main.getWindow().getDecorView(), "Bean There"));
            assertNull(text(main.getWindow().getDecorView(), "Golden Wok"));
            System.out.println("reached RestaurantsFragment with the server's pickup restaurants");
            screenshot(main, "RestaurantsFragment");
        } finally {
            server.stop();
        }
    }

    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        System.out.println("reached " + type.getSimpleName());
        screenshot(activity, type.getSimpleName());
        return activity;
    }

    private static Fragment shown(Activity activity, Class<?> type) {
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
        return type.isInstance(fragment) && fragment.getView() != null ? fragment : null;
    }

    private static View text(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T> T await(Supplier<T> what) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value = what.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing came in 10 s");
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
