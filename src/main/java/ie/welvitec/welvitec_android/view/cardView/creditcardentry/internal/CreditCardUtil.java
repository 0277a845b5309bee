/*
 * Reduces a card number to its digits, names its brand from the leading digits, checks it and
 * groups it for display. Every public method starts from cleanNumber, so spaces, dashes and other
 * non-digits are dropped and null becomes an empty string. findCardType drives the rest:
 * isValidNumber picks the allowed lengths by brand before the Luhn sum, and formatForViewing picks
 * the grouping by brand.
 */
package ie.welvitec.welvitec_android.view.cardView.creditcardentry.internal;

import ie.welvitec.welvitec_android.view.cardView.creditcardentry.library.CardType;

public class CreditCardUtil {

    private CreditCardUtil() {
    }

    /*
    Brand of the card from its leading digits (a 6-digit BIN or the whole number)
     */
    public static CardType findCardType(String number) {
        String digits = cleanNumber(number);
        // prefix gives -1 when the number is shorter than the prefix, so a range test on it simply
        // fails instead of throwing; at most six digits are parsed, which always fits an int.
        int two = prefix(digits, 2);
        int three = prefix(digits, 3);
        int four = prefix(digits, 4);
        int six = prefix(digits, 6);

        // The tests run in this order and the first match wins, so anything starting with 4 is
        // Visa. A six-digit range needs six digits: "6221" matches no test and stays INVALID until
        // "622126" is typed.
        if (digits.startsWith("4")) {
            return CardType.VISA;
        } else if (two == 34 || two == 37) {
            return CardType.AMEX;
        } else if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) {
            return CardType.MASTERCARD;
        } else if (four == 6011 || (three >= 644 && three <= 649) || two == 65 || (six >= 622126 && six <= 622925)) {
            return CardType.DISCOVER;
        } else if ((three >= 300 && three <= 305) || three == 309 || two == 36 || two == 38 || two == 39) {
            return CardType.DINERS;
        } else if (four >= 3528 && four <= 3589) {
            return CardType.JCB;
        }
        return CardType.INVALID;
    }

    /*
    A known brand, a length that brand issues and a right Luhn check digit
     */
    public static boolean isValidNumber(String number) {
        String digits = cleanNumber(number);
        int length = digits.length();
        switch (findCardType(digits)) {
            case VISA:
                if (length != 13 && length != 16 && length != 19) return false;
                break;
            case MASTERCARD:
                if (length != 16) return false;
                break;
            case AMEX:
                if (length != 15) return false;
                break;
            case DINERS:
                if (length < 14 || length > 19) return false;
                break;
            case DISCOVER:
            case JCB:
                if (length < 16 || length > 19) return false;
                break;
            default:
                // INVALID, which covers empty input, fails here before the Luhn sum runs.
                return false;
        }
        return passesLuhn(digits);
    }

    /*
    Groups of 4 digits; American Express and Diners Club as 4-6-5 / 4-6-4
     */
    public static String formatForViewing(String number) {
        String digits = cleanNumber(number);
        CardType type = findCardType(digits);
        // Both group lists add up to 19 digits, so anything past the 19th is dropped; the last
        // Amex/Diners group takes what is left, giving "3782 822463 10005" for 15 digits and 4-6-4
        // for 14.
        int[] groups = type == CardType.AMEX || type == CardType.DINERS ? new int[]{4, 6, 9} : new int[]{4, 4, 4, 4, 3};
        StringBuilder formatted = new StringBuilder();
        int start = 0;
        for (int group : groups) {
            // Stops once the digits run out, so no trailing space is added and empty input gives
            // an empty string.
            if (start >= digits.length()) break;
            if (start > 0) formatted.append(' ');
            int end = Math.min(start + group, digits.length());
            formatted.append(digits, start, end);
            start = end;
        }
        return formatted.toString();
    }

    public static int maxLength(CardType type) {
        return type == CardType.AMEX ? 15 : 19;
    }

    public static String cleanNumber(String number) {
        return number == null ? "" : number.replaceAll("\\D", "");
    }

    private static boolean passesLuhn(String digits) {
        int sum = 0;
        boolean doubled = false;
        // From the rightmost digit every second one is doubled and 9 is taken off results above 9;
        // 79927398713 sums to 70, a multiple of 10, so it passes.
        for (int i = digits.length() - 1; i >= 0; i--) {
            int digit = digits.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    private static int prefix(String digits, int length) {
        return digits.length() >= length ? Integer.parseInt(digits.substring(0, length)) : -1;
    }
}
