/*
 * Validates a terms message and builds its display string. Text, LinkText and LinkUrl must all be
 * non-null for isValid to pass. extractFullMessage throws AssertionError on an invalid message, so
 * callers check isValid first. It then replaces the placeholder key in the text with an HTML
 * anchor that uses the link URL and label. Text without the key comes back unchanged.
 */
package ie.welvitec.welvitec_android.util;

import ie.welvitec.welvitec_android.model.net.EnterPhoneNumberScreenTermsMessage;

public class EnterPhoneNumberScreenTermsMessageUtils {
    private EnterPhoneNumberScreenTermsMessageUtils(){
        throw new UnsupportedOperationException("util class cannot be instantiated");
    }

    public static boolean isValid(EnterPhoneNumberScreenTermsMessage toValidate){
        return toValidate.Text != null &&
                toValidate.LinkText != null &&
                toValidate.LinkUrl != null;
    }

    public static String extractFullMessage(EnterPhoneNumberScreenTermsMessage from){
        if(!isValid(from)){
            throw new AssertionError("input object is in invalid state");
        }

        String finalMessage = from.Text;

        if (finalMessage.contains(EnterPhoneNumberScreenTermsMessage.REPLACE_KEY)){
            String link = "<a href='" + from.LinkUrl + "'>" + from.LinkText + "</a>";
            // String.replace swaps every occurrence of the key, so a text containing it twice gets
            // two links.
            finalMessage = finalMessage.replace(EnterPhoneNumberScreenTermsMessage.REPLACE_KEY, link);
        }

        return finalMessage;
    }
}
