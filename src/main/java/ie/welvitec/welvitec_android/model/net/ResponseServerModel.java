/*
 * Generic response envelope: the payload of type T, a success flag, messages for the user and for
 * developers, a stack trace string, and a reload flag. Only Data carries Gson's @Expose, which
 * matters when Gson is built to skip fields without that annotation.
 */
package ie.welvitec.welvitec_android.model.net;

import com.google.gson.annotations.Expose;

public class ResponseServerModel<T> {

    @Expose
    private T Data;
    private Boolean Success;
    private String UserMessage;
    private String DeveloperMessage;
    private String StackTrace;
    private Boolean ReloadRestaurant;

    public ResponseServerModel() {

    }

    /**
     * The no-argument constructor leaves Success null, so isSuccess can return null; unboxing it
     * directly then throws NullPointerException.
     */
    public ResponseServerModel(Boolean success) {
        Success = success;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }

    public Boolean isSuccess() {
        return Success;
    }

    public void setSuccess(Boolean success) {
        Success = success;
    }

    public String getUserMessage() {
        return UserMessage;
    }

    public void setUserMessage(String userMessage) {
        UserMessage = userMessage;
    }

    public String getDeveloperMessage() {
        return DeveloperMessage;
    }

    public void setDeveloperMessage(String developerMessage) {
        DeveloperMessage = developerMessage;
    }

    public String getStackTrace() {
        return StackTrace;
    }

    public void setStackTrace(String stackTrace) {
        StackTrace = stackTrace;
    }

    /**
     * There is no setter, so this object can only hold a value filled in from outside its methods.
     */
    public Boolean getReloadRestaurant() {
        return ReloadRestaurant;
    }
}
