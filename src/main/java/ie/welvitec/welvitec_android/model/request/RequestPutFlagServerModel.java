package ie.welvitec.welvitec_android.model.request;

// Used to send a boolean.
public class RequestPutFlagServerModel {

    public RequestPutFlagServerModel(Boolean enabled) {
        this.Enabled = enabled;
    }

    private Boolean Enabled;
}
