/*
 * Holds a customer's account details: identity and contact fields, promotion and tip preferences,
 * share texts, a consent prompt, a language, an email request mode and age-confirmation data. Most
 * fields are boxed and start as null, so their getters may return null until a setter fills them.
 * There are two exceptions: getConsentRequest creates a default consent object on first read, and
 * the data-sharing flag is a primitive that starts false. getWhiteLabelUserId builds one key from
 * the app-wide white-label id in AppSettings and UserId. Two nested holders carry the share texts
 * and the consent prompt texts.
 */
package ie.welvitec.welvitec_android.model.net;

import ie.welvitec.welvitec_android.model.AppSettings;

public class AccountDetailServerModel {

    /**
     * Boxed, so an unset id stays null rather than 0, and getWhiteLabelUserId then prints the word
     * null in its place.
     */
    private Integer UserId;
    private String PhoneNumber;
    private String CustomerName;
    private String EmailAddress;
    /**
     * These four flags are boxed Booleans, so a null value throws NullPointerException when a
     * caller unboxes it directly, for example as an if condition.
     */
    private Boolean PushNotificationsPromotionsEnabled;
    private Boolean SmsPromotionsEnabled;
    private Boolean DisplayTipOption;
    private Boolean DisplayFreeCokeMenuItem;
    private Integer DefaultTipPercentage;
    private ShareMessagesServerModel ShareMessages;
    private ConsentRequestModel ConsentRequest;
    /**
     * There is no setter, and nothing in this class assigns it, so within the class it is only
     * read by its getter and toString.
     */
    private String Language;
    private Integer EmailRequestMode;
    /**
     * Like Language, it has no setter and is only read by its getter and toString.
     */
    private RequireAgeConfirmationForAlcoholOrdersDataServerModel RequireAgeConfirmationForAlcoholOrdersData;
    /**
     * Primitive, so it starts false instead of null, and its getter returns a plain boolean that
     * needs no null check.
     */
    private boolean MustShowWelvitecDataSharingMessage;


    public Integer getEmailRequestMode() {
        return EmailRequestMode;
    }

    public void setEmailRequestMode(Integer emailRequestMode) {
        EmailRequestMode = emailRequestMode;
    }

    public String getLanguage() {
        return Language;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

    public Integer getUserId() {
        return UserId;
    }

    public void setUserId(Integer userId) {
        UserId = userId;
    }

    //WLid-customerId
    public String getWhiteLabelUserId() {
        // Joins the two ids with a hyphen by string concatenation: a white-label id of 7 and
        // UserId 1204 give "7-1204", and a null UserId gives "7-null" instead of throwing. The
        // white-label id is read from the AppSettings singleton on every call, so the result
        // follows whatever value it holds at that moment.
        return AppSettings.getInstance().getWhiteLabelId() + "-" + getUserId();
    }


    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public Boolean isPushNotificationsPromotionsEnabled() {
        return PushNotificationsPromotionsEnabled;
    }

    public void setPushNotificationsPromotionsEnabled(Boolean pushNotificationsPromotionsEnabled) {
        PushNotificationsPromotionsEnabled = pushNotificationsPromotionsEnabled;
    }

    public Boolean isSmsPromotionsEnabled() {
        return SmsPromotionsEnabled;
    }

    public void setSmsPromotionsEnabled(Boolean smsPromotionsEnabled) {
        SmsPromotionsEnabled = smsPromotionsEnabled;
    }

    public Boolean isDisplayTipOption() {
        return DisplayTipOption;
    }

    public void setDisplayTipOption(Boolean displayTipOption) {
        DisplayTipOption = displayTipOption;
    }

    public Boolean isDisplayFreeCokeMenuItem() {
        return DisplayFreeCokeMenuItem;
    }

    public void setDisplayFreeCokeMenuItem(Boolean displayFreeCokeMenuItem) {
        DisplayFreeCokeMenuItem = displayFreeCokeMenuItem;
    }

    public Integer getDefaultTipPercentage() {
        return DefaultTipPercentage;
    }

    public void setDefaultTipPercentage(Integer defaultTipPercentage) {
        DefaultTipPercentage = defaultTipPercentage;
    }

    public ShareMessagesServerModel getShareMessages() {
        return ShareMessages;
    }

    public void setShareMessages(ShareMessagesServerModel shareMessages) {
        ShareMessages = shareMessages;
    }


    /**
     * Creates and keeps an empty ConsentRequestModel when none is set, so this getter never
     * returns null; the default has RequestConsent false and all texts null. Later reads return
     * the same instance, so changes made to it persist. toString reads the field directly and
     * shows null until this getter or the setter has run.
     */
    public  ConsentRequestModel getConsentRequest() {
        if(ConsentRequest == null)
            ConsentRequest = new ConsentRequestModel();
        return ConsentRequest;
    }

    public void setConsentRequest(ConsentRequestModel consentRequest) {
        // Passing null clears the stored object, and the next getConsentRequest call replaces it
        // with a fresh default.
        ConsentRequest = consentRequest;
    }

    public boolean isMustShowWelvitecDataSharingMessage() {
        return MustShowWelvitecDataSharingMessage;
    }

    public void setMustShowWelvitecDataSharingMessage(boolean mustShowWelvitecDataSharingMessage) {
        MustShowWelvitecDataSharingMessage = mustShowWelvitecDataSharingMessage;
    }

    public RequireAgeConfirmationForAlcoholOrdersDataServerModel getRequireAgeConfirmationForAlcoholOrdersData() {
        return RequireAgeConfirmationForAlcoholOrdersData;
    }

    @Override
    public String toString() {
        // The two nested holders do not override toString, so they print in Object's default
        // class-name-and-hash form.
        return "AccountDetailServerModel{" +
                "UserId=" + UserId +
                ", PhoneNumber='" + PhoneNumber + '\'' +
                ", CustomerName='" + CustomerName + '\'' +
                ", EmailAddress='" + EmailAddress + '\'' +
                ", PushNotificationsPromotionsEnabled=" + PushNotificationsPromotionsEnabled +
                ", SmsPromotionsEnabled=" + SmsPromotionsEnabled +
                ", DisplayTipOption=" + DisplayTipOption +
                ", DisplayFreeCokeMenuItem=" + DisplayFreeCokeMenuItem +
                ", DefaultTipPercentage=" + DefaultTipPercentage +
                ", ShareMessages=" + ShareMessages +
                ", ConsentRequest=" + ConsentRequest +
                ", Language='" + Language + '\'' +
                ", EmailRequestMode=" + EmailRequestMode +
                ", RequireAgeConfirmationForAlcoholOrdersData=" + RequireAgeConfirmationForAlcoholOrdersData +
                ", MustShowWelvitecDataSharingMessage= " + MustShowWelvitecDataSharingMessage +
                '}';
    }


    /**
     * Holds one share text for each of several channels, plus an email subject and body; it
     * declares no methods of its own.
     */
    public static class ShareMessagesServerModel {
        private String TwitterMessage;
        private String FacebookMessage;
        private String WhatsappMessage;
        private String GenericMessage;
        private String EmailSubject;
        private String EmailMessage;
        private String SmsMessage;

    }

    /**
     * The prompt's flag and texts: RequestConsent says whether to ask, and the other fields give
     * the message, the two button labels, and a small-print text with its URL. Because the flag is
     * primitive it defaults to false, which is what getConsentRequest's fallback instance carries.
     */
    public static class ConsentRequestModel {
        private boolean RequestConsent;
        private String MessageText;
        private String ConfirmButtonText;
        private String DenyButtonText;
        private String SmallPrintText;
        private String SmallPrintUrl;

        public boolean isRequestConsent() {
            return RequestConsent;
        }

        public void setRequestConsent(boolean requestConsent) {
            RequestConsent = requestConsent;
        }

        public String getMessageText() {
            return MessageText;
        }

        public void setMessageText(String messageText) {
            MessageText = messageText;
        }

        public String getConfirmButtonText() {
            return ConfirmButtonText;
        }

        public void setConfirmButtonText(String confirmButtonText) {
            ConfirmButtonText = confirmButtonText;
        }

        public String getDenyButtonText() {
            return DenyButtonText;
        }

        public void setDenyButtonText(String denyButtonText) {
            DenyButtonText = denyButtonText;
        }

        public String getSmallPrintText() {
            return SmallPrintText;
        }

        public void setSmallPrintText(String smallPrintText) {
            SmallPrintText = smallPrintText;
        }

        public String getSmallPrintUrl() {
            return SmallPrintUrl;
        }

        public void setSmallPrintUrl(String smallPrintUrl) {
            SmallPrintUrl = smallPrintUrl;
        }
    }

}
