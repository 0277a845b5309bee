// Stand-in for Intercom's Android SDK (see ../Intercom.java): an identified user's registration.
package io.intercom.android.sdk.identity;

public class Registration {

    public Registration withUserId(String userId) {
        return this;
    }
}
