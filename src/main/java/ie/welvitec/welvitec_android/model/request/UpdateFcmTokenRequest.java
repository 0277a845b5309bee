package ie.welvitec.welvitec_android.model.request;

/**
 * Body of PUT /Account/ApnToken: the Firebase token of the device.
 */
public class UpdateFcmTokenRequest {

    private String ApnToken;

    public UpdateFcmTokenRequest(String token) {
        ApnToken = token;
    }
}
