/*
 * Holds two HTTP header values that Gson fills from JSON keys named after the headers, and exposes
 * them read-only.
 */
package ie.welvitec.welvitec_android.model.net;

import com.google.gson.annotations.SerializedName;

public class HeaderServerModel {
    /**
     * Gson leaves this null when the JSON lacks the key.
     */
    @SerializedName("Set-Cookie")
    private String cookie;
    @SerializedName("Content-Type")
    private String contentType;

    public String getCookie() {
        return cookie;
    }

    public String getContentType() {
        return contentType;
    }
}
