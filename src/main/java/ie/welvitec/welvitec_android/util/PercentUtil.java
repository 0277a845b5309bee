/*
 * Supplies percent formatters for the default locale.
 */
package ie.welvitec.welvitec_android.util;

import java.text.NumberFormat;

public class PercentUtil {

    public static class Formatter {

        // a fraction as a percent: 0.1 -> "10%"
        public static NumberFormat get() {
            // A new instance is made on each call, so callers can change it freely. It shows at
            // most one decimal, so 0.1234 becomes 12.3% in English locales.
            NumberFormat percentFormat = NumberFormat.getPercentInstance();
            percentFormat.setMaximumFractionDigits(1);
            return percentFormat;
        }
    }
}
