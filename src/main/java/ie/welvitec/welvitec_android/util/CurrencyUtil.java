/*
 * Turns currency codes into display symbols and builds two-decimal price formats prefixed by a
 * symbol. getSymbolCurrency routes each code through symbolFrom, which yields an empty string for
 * null or unrecognised codes, so priceForCode then formats with no prefix.
 */
package ie.welvitec.welvitec_android.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;

public class CurrencyUtil {

    private static final String US = "USD"; // US
    private static final String BMD = "BMD"; // Bermuda

    public static String symbolFrom(String currencyCode) {
        String symbol = "";
        try {
            symbol = Currency.getInstance(currencyCode).getSymbol();
        } catch (IllegalArgumentException | NullPointerException e) {
            // 1. custom currencies that are not part of ISO table will throw exception IllegalArgumentException
            // 2. null currency code will throw NullPointerException
        }
        return symbol;
    }

    public static class Formatter {
        public static final String PRICE_FORMAT = "0.00";

        public static NumberFormat priceForCode(String currencyCode) {
            String symbol = getSymbolCurrency(currencyCode);
            // Where the symbol is "$", the pattern is "$0.00", so 3.5 formats as "$3.50".
            return new DecimalFormat(symbol + PRICE_FORMAT);
        }

        public static NumberFormat priceForSymbol(String currencySymbol) {
            return new DecimalFormat(currencySymbol + PRICE_FORMAT);
        }

        public static String getSymbolCurrency(String currencyCode) {
            if (currencyCode == null) {
                // Handled before the switch, which would throw on null; symbolFrom catches the
                // exception and returns "".
                return CurrencyUtil.symbolFrom(null);
            }
            switch (currencyCode) {
                case BMD:
                    // BMD codes are shown with the USD symbol.
                    return CurrencyUtil.symbolFrom(US);
                default:
                    return CurrencyUtil.symbolFrom(currencyCode);
            }
        }
    }
}
