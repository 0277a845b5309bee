/*
 * Mutable request body for a phone-number login: the phone number, SmsCode, apnToken and the
 * device's selected delivery location id. Each value is null until set.
 */
package ie.welvitec.welvitec_android.model.request;

public class RequestLoginUsingPhoneNumberServerModel {
    // Phone number as string.
    private String PhoneNumber;

    private String SmsCode;

    /**
     * Unlike PhoneNumber and SmsCode, these two fields start lower-case. A serializer that takes
     * keys from field names sees that casing, so renaming a field changes its key.
     */
    private String apnToken;

    private Integer selectedDeviceDeliveryLocationId;

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.PhoneNumber = phoneNumber;
    }

    public String getSmsCode() {
        return SmsCode;
    }

    public void setSmsCode(String smsCode) {
        this.SmsCode = smsCode;
    }

    public Integer getSelectedDeviceDeliveryLocationId() {
        return selectedDeviceDeliveryLocationId;
    }

    public void setSelectedDeviceDeliveryLocationId(Integer selectedDeviceDeliveryLocationId) {
        this.selectedDeviceDeliveryLocationId = selectedDeviceDeliveryLocationId;
    }

    public String getApnToken() {
        return apnToken;
    }

    public void setApnToken(String apnToken) {
        this.apnToken = apnToken;
    }
}
