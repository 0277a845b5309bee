// Stand-in for Intercom's Android SDK (io.intercom.android:intercom-sdk-base, not usable here: it needs AndroidX 1.2+
// and an unserved flexbox). A support-chat service: these calls are accepted and do nothing; client() works before initialize.
package io.intercom.android.sdk;

import android.app.Application;

import io.intercom.android.sdk.identity.Registration;

public class Intercom {

    private static final Intercom CLIENT = new Intercom();

    public static void initialize(Application application, String apiKey, String appId) {
    }

    public static Intercom client() {
        return CLIENT;
    }

    public void handlePushMessage() {
    }

    public void reset() {
    }

    public void registerUnidentifiedUser() {
    }

    public void registerIdentifiedUser(Registration registration) {
    }

    public void displayMessageComposer() {
    }

    public void updateUser(UserAttributes userAttributes) {
    }
}
