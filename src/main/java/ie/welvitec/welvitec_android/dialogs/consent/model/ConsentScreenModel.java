/*
 * Immutable holder for what the consent dialog shows: whether consent is requested, the message,
 * the confirm and deny labels, and the small print text with its URL. Every field is final and set
 * only by the constructor, and no value is checked, so null strings pass through to readers
 * unchanged.
 */
package ie.welvitec.welvitec_android.dialogs.consent.model;

/**
 * Model for the consent screen, mapped from the server's consent request.
 */
public class ConsentScreenModel {

    private final boolean requestConsent;
    private final String messageText;
    private final String confirmButtonText;
    private final String denyButtonText;
    private final String smallPrintText;
    private final String smallPrintUrl;

    /**
     * Parameters are positional and five are Strings, so callers such as ConsentInteractorImpl.map
     * must pass them in exactly this order.
     */
    public ConsentScreenModel(boolean requestConsent, String messageText, String confirmButtonText,
                              String denyButtonText, String smallPrintText, String smallPrintUrl) {
        this.requestConsent = requestConsent;
        this.messageText = messageText;
        this.confirmButtonText = confirmButtonText;
        this.denyButtonText = denyButtonText;
        this.smallPrintText = smallPrintText;
        this.smallPrintUrl = smallPrintUrl;
    }


    public boolean isRequestConsent() {
        return requestConsent;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getConfirmButtonText() {
        return confirmButtonText;
    }

    public String getDenyButtonText() {
        return denyButtonText;
    }

    public String getSmallPrintText() {
        return smallPrintText;
    }

    public String getSmallPrintUrl() {
        return smallPrintUrl;
    }
}
