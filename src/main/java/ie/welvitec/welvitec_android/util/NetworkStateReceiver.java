/*
 * Broadcast receiver that forwards network change broadcasts to a callback, skipping the first
 * delivery it gets.
 */
package ie.welvitec.welvitec_android.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkStateReceiver extends BroadcastReceiver {
    /**
     * The first onReceive clears this flag, so each instance drops exactly one broadcast and a new
     * instance is needed to skip again.
     */
    private boolean isStart = true;

    public NetworkStateReceiver(NetworkStateCallback mCallback) {
        this.mCallback = mCallback;
    }

    public interface NetworkStateCallback {
        void onNetworkStateChange();
    }

    private NetworkStateCallback mCallback;


    @Override
    public void onReceive(Context context, Intent intent) {
        // The first broadcast is delivered on registration and is ignored.
        if(isStart) {
            isStart = false;
        }else {
            // A null callback turns every later broadcast into a no-op.
            if (mCallback == null) {
                return;
            }
            mCallback.onNetworkStateChange();
        }
    }

    public enum Status {
        CONNECTED,
        DISABLED
    }
}
