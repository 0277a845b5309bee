/*
 * Parses delivery zone shapes given as WKT text into map coordinates and tests whether a location
 * falls inside them. parseDeliveryZoneWKT flattens the text into one list of points by stripping
 * keywords and parentheses, so ring boundaries are lost. Multipolygon instead uses a regex to find
 * each innermost parenthesised point group and parses each group into its own point list. Its
 * contains method checks the location against each list in turn. Both paths read each pair as
 * longitude then latitude, and both turn parse failures into IllegalArgumentException.
 */
package ie.welvitec.welvitec_android.util;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class for parsing polygon from well known text(WKT) format.
 */

public final class PolygonWktUtils {
    private PolygonWktUtils() {
    }

    /**
     * Parses delivery zone polygon from well know text format.
     */
    public static List<LatLng> parseDeliveryZoneWKT(String deliveryZoneWkt) throws IllegalArgumentException {
        try {
            // MULTIPOLYGON must be removed before POLYGON, or it would leave "MULTI" behind. For
            // example, "POLYGON((10 20, 30 40))" becomes "10 20" and " 30 40".
            String[] parts =
                    deliveryZoneWkt
                            .replace("MULTIPOLYGON", "")
                            .replace("POLYGON", "")
                            .replace("(", "")
                            .replace(")", "").split(",");
            List<LatLng> positions = new ArrayList<>(parts.length);

            for (String part : parts) {
                positions.add(parsePoints(part));
            }

            return Collections.unmodifiableList(positions);
        } catch (Exception e) {
            // Null input, a missing coordinate or a bad number all end up here and are rethrown
            // with the input text; the original exception is not attached.
            throw new IllegalArgumentException(String
                    .format("error trying to parse deliveryZoneWkt:\n'%s'", deliveryZoneWkt));
        }
    }

    private static LatLng parsePoints(String textCoordinates) {
        String trimmed = textCoordinates.trim();
        if (trimmed.startsWith("(")) {
            trimmed = trimmed
                    .substring(1, textCoordinates.length() - 1);
        }

        // Splits on single spaces, so "10  20" gives an empty second token and a
        // NumberFormatException, which the caller converts.
        String[] coord = trimmed.split(" ");

        // WKT puts x (longitude) first, so the second number is the latitude: "10 20" becomes
        // LatLng(20, 10).
        return new LatLng(Double.parseDouble(coord[1].trim()), Double.parseDouble(coord[0].trim()));
    }


    /**
     * Delivery zone model. Allows validating if location is inside multipolygon,
     */
    public static class Multipolygon {

        private static class Polygon {
            final List<LatLng> points;

            private Polygon(List<LatLng> points) {
                this.points = points;
            }
        }

        private final List<Polygon> polygons;

        public Multipolygon(final String wkt) throws IllegalArgumentException {
            // Null or empty text means no zone, and contains treats that as covering every
            // location.
            if (wkt == null || wkt.isEmpty()) {
                polygons = new ArrayList<>();
                return;
            }

            try {
                final List<String> polygonsStr = Multipolygon.extractPolygonsPointsInParentheses(wkt);
                polygons = new ArrayList<>(polygonsStr.size());
                for (String polygon : polygonsStr) {
                    polygons.add(new Polygon(Multipolygon.parsePolygon(polygon)));
                }
            } catch (Exception ex) {
                String formattedMessage = String.format("error trying to parse deliveryZoneWkt:\n'%s'", wkt);
                throw new IllegalArgumentException(formattedMessage);
            }

            // Text that is not empty but yields no point group is rejected.
            if (polygons.isEmpty()) {
                String formattedMessage = String.format("error trying to parse deliveryZoneWkt:\n'%s'", wkt);
                throw new IllegalArgumentException(formattedMessage);
            }
        }


        /**
         * Validates if location inside Multipolygon.
         */
        public boolean contains(final LatLng location) {
            if (polygons == null || polygons.isEmpty()) {
                return true;
            }

            for (Polygon pl : polygons) {
                // Passing false makes the edges non-geodesic. The first polygon that contains the
                // location ends the search.
                if (PolyUtil.containsLocation(location, pl.points, false)) {
                    return true;
                }
            }

            return false;
        }

        /**
         * Parse Multipolygon text to match Polygons points.
         */
        public static List<String> extractPolygonsPointsInParentheses(String multipolygonWkt) {
            List<String> polygonsCoordinatesWkt = new ArrayList<>();

            // Regular expression to match text inside parentheses
            String regex = "\\(([+-]?\\d+(?:\\.\\d+)?,?\\s*)*?\\)";
            // The pattern matches only parentheses whose content is numbers, commas and
            // whitespace, so only innermost groups match. For example, "MULTIPOLYGON(((1 2, 3 4, 5
            // 6)),((7 8, 9 10, 11 12)))" yields "(1 2, 3 4, 5 6)" and "(7 8, 9 10, 11 12)".
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(multipolygonWkt);

            // Find all matches
            while (matcher.find()) {
                polygonsCoordinatesWkt.add(matcher.group());
            }

            return polygonsCoordinatesWkt;
        }

        /**
         * Parse Polygon text to extract points
         */
        public static List<LatLng> parsePolygon(String polygonWkt) {
            List<LatLng> polygonPoints = new ArrayList<>();

            // Regular expression to match the polygon points
            String pointRegex = "(([+-]?\\d+(?:\\.\\d+)?)\\s+([+-]?\\d+(?:\\.\\d+)?))";
            Pattern pattern = Pattern.compile(pointRegex);
            Matcher matcher = pattern.matcher(polygonWkt);

            // Find all matches
            while (matcher.find()) {
                // Group 2 is the first number (longitude) and group 3 the second (latitude), so
                // LatLng receives group 3 first.
                double x = Double.parseDouble(matcher.group(3));
                double y = Double.parseDouble(matcher.group(2));
                polygonPoints.add(new LatLng(x, y));
            }

            return polygonPoints;
        }
    }

}
