package ie.welvitec.welvitec_android.model.request;

/**
 * Container for phone number converted to string.
 */
public class RequestCodeSmsServerModel {

    // Phone number as a string the login code is being requested for.
    private String PhoneNumber;

    private String DeviceName;

    private String Fallback;

    public RequestCodeSmsServerModel(String phoneNumber, String deviceName) {
        this.PhoneNumber = phoneNumber;
        this.DeviceName = deviceName;
    }

    public RequestCodeSmsServerModel(String phoneNumber, String deviceName, String fallback) {
        this.PhoneNumber = phoneNumber;
        this.DeviceName = deviceName;
        this.Fallback = fallback;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.PhoneNumber = phoneNumber;
    }

    public String getDeviceName() { return DeviceName; }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }
}
