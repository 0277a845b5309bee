package ie.welvitec.welvitec_android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ie.welvitec.server.OrderingServer;

import ie.welvitec.welvitec_android.fragment.MapFragment;
import ie.welvitec.welvitec_android.fragment.restaurans.RestaurantsFragment;
import ie.welvitec.welvitec_android.model.AppSettings;

import java.net.URI;

import org.junit.Test;

/** The start: launcher -> SplashActivity -> MainActivity with its default fragment, then the server's data shown. */
public class StartTest extends AppRun {

    @Test
    public void launcherReachesMainScreenWithDataFromServer() throws Exception {
        MainActivity main = startMain();
        await(() -> shown(main, MapFragment.class));
        System.out.println("reached MapFragment, the default screen");
        screenshot(main, "MapFragment");
        // the default screen offers pickup as the server's config allows: the pickup restaurants come from the server
        main.findViewById(R.id.pickupHereButton).performClick();
        await(() -> shown(main, RestaurantsFragment.class));
        // Awaited on the first name, since the list fills after the server answers. After that the
        // others are already present.
        await(() -> text(main, "Napoli Pizza"));
        assertNotNull(text(main, "Bean There"));
        // This restaurant is not offered for pickup.
        assertNull(text(main, "Golden Wok"));
        System.out.println("reached RestaurantsFragment with the server's pickup restaurants");
        screenshot(main, "RestaurantsFragment");
    }

    // no answer to a first start's config request: the splash waits for the presenter's retry, then goes on as usual
    @Test
    public void firstStartWaitsForConfigRetryWhenServerDoesNotAnswer() throws Exception {
        // Without a stored config the splash can't go on until the server answers.
        AppSettings.getInstance().setAppConfigServerModel(null); // a first start: no config stored
        AppSettings.getInstance().save();
        // The port is kept so the new server answers at the address the app uses.
        int port = URI.create(server.url()).getPort();
        server.stop();
        launch(launcher());
        // 2 s is under the 5 s retry, so only the failed first request has happened.
        Thread.sleep(2000); // the first config request fails; the presenter asks again 5 s later
        shadowOf(Looper.getMainLooper()).idle();
        // The splash still waits, so no activity has been started.
        assertNull(shadowOf(app).getNextStartedActivity());
        server = new OrderingServer(port);
        MainActivity main = (MainActivity) launch(await(() -> shadowOf(app).getNextStartedActivity()));
        await(() -> shown(main, MapFragment.class));
    }
}
