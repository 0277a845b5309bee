package ie.welvitec.welvitec_android.model;

import ie.welvitec.welvitec_android.model.net.ResponseServerModel;

/**
 * Error answered by the server: the message is the one for the user.
 */
public class ServerError extends RuntimeException {

    private final ResponseServerModel<?> mResponse;

    public ServerError(ResponseServerModel<?> response) {
        super(response.getUserMessage());
        mResponse = response;
    }

    public ResponseServerModel<?> getResponse() {
        return mResponse;
    }
}
