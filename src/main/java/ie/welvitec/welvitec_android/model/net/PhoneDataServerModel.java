/*
 * Holds a contact phone number in two forms, the raw number and a display format, together with an
 * opening-hours message. All three are plain strings with matching getters and setters, and each
 * is null until set.
 */
package ie.welvitec.welvitec_android.model.net;

public class PhoneDataServerModel {

    private String PhoneNumber;
    private String PhoneNumberDisplayFormat;
    private String OpeningHoursMessage;

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getPhoneNumberDisplayFormat() {
        return PhoneNumberDisplayFormat;
    }

    public void setPhoneNumberDisplayFormat(String phoneNumberDisplayFormat) {
        PhoneNumberDisplayFormat = phoneNumberDisplayFormat;
    }

    public String getOpeningHoursMessage() {
        return OpeningHoursMessage;
    }

    public void setOpeningHoursMessage(String openingHoursMessage) {
        OpeningHoursMessage = openingHoursMessage;
    }

}
