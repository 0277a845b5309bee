// Stand-in for Intercom's Android SDK (see Intercom.java): user attributes sent to the support chat.
package io.intercom.android.sdk;

import java.util.Map;

public class UserAttributes {

    public static class Builder {

        public Builder withCustomAttributes(Map<String, ?> attributes) {
            return this;
        }

        public UserAttributes build() {
            return new UserAttributes();
        }
    }
}
