/*
 * Builds PolygonWktUtils.Multipolygon zones from WKT text and checks which LatLng points they
 * contain: two separate squares with one point inside each and one outside both, then an empty
 * text and a text that is not a polygon.
 */
package ie.welvitec.welvitec_android.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The delivery-area check: a location is inside one of a restaurant's WKT polygons, or not. */
@RunWith(RobolectricTestRunner.class)
public class PolygonWktUtilsTest {
    /**
     * WKT gives longitude before latitude, so the first square spans longitude -6.30 to -6.20 and
     * latitude 53.30 to 53.40; each ring closes by repeating its first point.
     */
    private static final String TWO_AREAS = "MULTIPOLYGON (((-6.30 53.30, -6.20 53.30, -6.20 53.40, -6.30 53.40, -6.30 53.30)),"
            + " ((-8.50 51.85, -8.40 51.85, -8.40 51.95, -8.50 51.95, -8.50 51.85)))";

    @Test
    public void multipolygonContainsPointsOfEachAreaOnly() {
        PolygonWktUtils.Multipolygon zone = new PolygonWktUtils.Multipolygon(TWO_AREAS);
        assertTrue(zone.contains(new LatLng(53.35, -6.25)));
        assertTrue(zone.contains(new LatLng(51.90, -8.45)));
        // LatLng takes latitude first: -8.63 lies west of the second square's -8.50 edge, so the
        // point falls outside both squares.
        assertFalse(zone.contains(new LatLng(52.66, -8.63)));
    }

    @Test
    public void noZoneMeansEverywhereAndBadTextIsRefused() {
        assertTrue(new PolygonWktUtils.Multipolygon("").contains(new LatLng(0, 0)));
        try {
            new PolygonWktUtils.Multipolygon("POINT EMPTY");
            throw new AssertionError("unparseable zone accepted");
        } catch (IllegalArgumentException expected) {
        }
    }
}
