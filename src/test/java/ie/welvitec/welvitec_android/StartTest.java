package ie.welvitec.welvitec_android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import ie.welvitec.welvitec_android.fragment.MapFragment;
import ie.welvitec.welvitec_android.fragment.restaurans.RestaurantsFragment;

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
        await(() -> text(main, "Napoli Pizza"));
        assertNotNull(text(main, "Bean There"));
        assertNull(text(main, "Golden Wok"));
        System.out.println("reached RestaurantsFragment with the server's pickup restaurants");
        screenshot(main, "RestaurantsFragment");
    }
}
