/*
 * Keeps one process-wide view of the device's location and passes it to registered listeners.
 * `init` stores the application context and starts an asynchronous `GoogleApiClient` connection.
 * Once connected, it checks the fine-location permission, delivers the last known fix if location
 * is available, and subscribes `locationCallback` to periodic fused updates. Each new fix is
 * stored in `mLocation` and pushed to every listener. Failures go through `sendErrorToListeners`,
 * which reports missing permission first, then disabled providers. Removing the last listener
 * stops updates and disconnects, and adding a listener reconnects.
 */
package ie.welvitec.welvitec_android.model;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class LocationSingleton {
    private static final String TAG = LocationSingleton.class.getName();
    /**
     * Passed to the error dialog so the resolution result reaches the activity under this request
     * code.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    /**
     * Milliseconds between requested updates; `FASTEST_INTERVAL` caps how often they may arrive,
     * and `DISPLACEMENT` is in metres.
     */
    private static final int UPDATE_INTERVAL = 10000;
    private static final int FASTEST_INTERVAL = 5000;
    private static final int DISPLACEMENT = 10;


    private static LocationSingleton instance;
    private List<FlipLocationListener> listeners = new ArrayList<>();
    private boolean isGoogleApiConnected = false;
    /**
     * The latest fix. It is null until the first fix arrives and is set back to null on connection
     * failure or loss of availability, which makes `getLocation` use the stored fallback.
     */
    private Location mLocation;

    private FusedLocationProviderClient mFusedLocationProviderClient;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Application context set by `init`; `checkPlayServices()`, `isPermissionEnabled` and
     * `isLocationServiceEnabled` dereference it, so `init` must run first.
     */
    private Context mContext;



    /**
     * Double-checked locking, so concurrent first calls still create a single instance.
     */
    public static LocationSingleton getInstance() {
        if (instance == null) {
            synchronized (LocationSingleton.class) {
                if (instance == null) {
                    instance = new LocationSingleton();
                }
            }
        }
        return instance;
    }

    /**
     * Works on an activity: a user-resolvable problem shows the Play services dialog, any other
     * failure shows a toast and finishes the activity, and both return false.
     */
    public static boolean checkPlayServices(Activity activity) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(activity.getApplicationContext());
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(activity, result, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Toast.makeText(activity.getApplicationContext(),
                        "This device is not supported.", Toast.LENGTH_LONG)
                        .show();
                activity.finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Keeping only the application context stops the singleton from holding an activity. When Play
     * services is missing no client is built, so `addLocationListener` never connects and
     * `mLocation` stays null.
     */
    public void init(Context context) {
        Timber.d("init LocationSingleton");
        this.mContext = context.getApplicationContext();
        if (checkPlayServices()) {
            buildGoogleApiClient();
        }
    }

    /**
     * `connect` returns at once; the result arrives later through `onConnected` or the failure
     * listener registered here.
     */
    private synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        Timber.d("buildGoogleApiClient -> onConnected");
                        isGoogleApiConnected = true;
                        onGoogleApiConnected();
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        Timber.d("buildGoogleApiClient -> onConnectionSuspended");
                        // Reconnects straight away; a later `onConnected` runs
                        // `onGoogleApiConnected` again and re-requests updates.
                        mGoogleApiClient.connect();
                    }
                })
                .addOnConnectionFailedListener(connectionResult -> {
                    Timber.d("buildGoogleApiClient -> OnConnectionFailed");
                    mLocation = null;
                    isGoogleApiConnected = false;
                    // `sendErrorToListeners` may replace this with a permission or provider error,
                    // because those conditions are checked first.
                    sendErrorToListeners(Error.ERROR_GOOGLE_CLIENT_CONNECTION_FAILED);
                })
                .addApi(LocationServices.API).build();
        mGoogleApiClient.connect();
    }

    private void onGoogleApiConnected() {
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mContext.getApplicationContext());
        // Without fine-location permission, listeners get the permission error and no updates are
        // requested.
        if (!isPermissionEnabled()) {
            for (FlipLocationListener listener : listeners) {
                 sendError(listener, Error.ERROR_LOCATION_PERMITS_NOT_INCLUDED);
            }
            return;
        }
        // The availability and last-location calls are asynchronous tasks, so the update request
        // below is issued before either result is known. `getLastLocation` may yield null, which
        // `sendLocationToListeners` ignores.
        mFusedLocationProviderClient.getLocationAvailability().addOnSuccessListener(locationAvailability -> {
            if (locationAvailability.isLocationAvailable()) {
                mFusedLocationProviderClient.getLastLocation().addOnSuccessListener(location -> {
                    Timber.d("onGoogleApiConnected -> getLastLocation");
                    mLocation = location;
                    sendLocationToListeners();
                });
            } else {
                Timber.d("onGoogleApiConnected -> ERROR_LOCATION_NOT_AVAILABLE");
                sendErrorToListeners(Error.ERROR_LOCATION_NOT_AVAILABLE);
            }

        });
        mFusedLocationProviderClient.requestLocationUpdates(createLocationRequest(), locationCallback, null);
    }

    /**
     * The same callback instance is passed to `removeLocationUpdates` in `deleteListener`; that
     * identity is how the subscription is found and cancelled.
     */
    private LocationCallback locationCallback = new LocationCallback() {

        @Override
        public void onLocationResult(LocationResult locationResult) {
            Timber.d("locationCallback -> onLocationResult");
            mLocation = locationResult.getLastLocation();
            sendLocationToListeners();
        }

        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {

            // Loss of availability clears the fix. Availability coming back triggers only the
            // resumed notification, not a location, until the next `onLocationResult`.
            if (!locationAvailability.isLocationAvailable()) {
                Timber.d("locationCallback -> ERROR_LOCATION_NOT_AVAILABLE");
                mLocation = null;
                sendErrorToListeners(Error.ERROR_LOCATION_NOT_AVAILABLE);
            } else {
                sendResumedConnectionGPS();
            }
        }
    };

    /**
     * With these values, fixes are requested about every 10 s at high accuracy, delivered no more
     * often than every 5 s, and only after moving at least 10 m.
     */
    private LocationRequest createLocationRequest() {
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT);
        return mLocationRequest;
    }

    /**
     * Unlike the static overload, this variant shows no UI and does not finish anything; it only
     * reports availability.
     */
    public boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(mContext.getApplicationContext());
        if (result != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }

    /**
     * Duplicates are detected with `equals` and ignored. A client left disconnected by
     * `deleteListener` is reconnected here. If a fix already exists, the new listener receives it
     * immediately instead of waiting for the next update.
     */
    public void addLocationListener(FlipLocationListener listener) {
        if (listeners.contains(listener)) {
            return;
        }

        listeners.add(listener);

        if (mGoogleApiClient!= null && !mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
        if (mLocation != null) {
            sendLocation(listener);
        }

    }

    /**
     * Removes every entry equal to the argument; any exception from the iteration is only logged.
     */
    public void deleteListener(FlipLocationListener listener) {
        try {
            Iterator<FlipLocationListener> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                FlipLocationListener arrayListener = iterator.next();
                if (arrayListener.equals(listener)) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        // Updates are stopped and the client disconnected only when no listeners remain and the
        // client is connected, so a later `addLocationListener` can restart them.
        if (listeners.isEmpty() && mGoogleApiClient != null && mGoogleApiClient.isConnected() && mFusedLocationProviderClient != null) {
            mFusedLocationProviderClient.removeLocationUpdates(locationCallback);
            mGoogleApiClient.disconnect();
        }
    }

    public boolean isGPSLocationExist() {
        return mLocation != null;
    }

    /**
     * Does nothing while `mLocation` is null, so a null last location or a cleared fix never
     * reaches listeners.
     */
    private synchronized void sendLocationToListeners() {
        if (mLocation != null) {
            for (FlipLocationListener listener : listeners) {
                sendLocation(listener);
            }
        }
    }

    /**
     * `getBestProvider(criteria, true)` considers only enabled providers. A null or empty result,
     * or only the passive provider (which cannot produce fixes itself), counts as location
     * services being off.
     */
    public boolean isLocationServiceEnabled() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        Criteria criteria = new Criteria();
        String bestProvider = locationManager.getBestProvider(criteria, true);
        return !(TextUtils.isEmpty(bestProvider) || LocationManager.PASSIVE_PROVIDER.equals(bestProvider));
    }

    public boolean isPermissionEnabled() {
        return PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(mContext.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Priority order is permission, then provider state, then the passed error. For example,
     * `ERROR_LOCATION_NOT_AVAILABLE` with permission granted and a real provider enabled sends
     * nothing.
     */
    private void sendErrorToListeners(Error error) {
        Timber.d("sendErrorToListeners ");

        if (!isPermissionEnabled()) {
            for (FlipLocationListener listener : listeners) {
                sendError(listener, Error.ERROR_LOCATION_PERMITS_NOT_INCLUDED);
            }
        } else if (!isLocationServiceEnabled()) {
            for (FlipLocationListener listener : listeners) {
                sendError(listener, Error.ERROR_LOCATION_NOT_AVAILABLE);
            }
        } else if (Error.ERROR_GOOGLE_CLIENT_CONNECTION_FAILED == error) {
            for (FlipLocationListener listener : listeners) {
                sendError(listener, error);
            }
        }
    }

    private void sendResumedConnectionGPS() {
        for (FlipLocationListener listener : listeners) {
            listener.onLocationConnectResumed();
        }
    }

    /**
     * The developer override writes into `mLocation` itself, so the overridden coordinates stay in
     * the shared fix and are what `getLocation` later returns.
     */
    private void sendLocation(FlipLocationListener listener) {
        if (listener != null) {
            DeveloperOptions developerOptions = AppSettings.getInstance().getDeveloperOptions();
            if (developerOptions.isCustomLocationEnable()) {
                mLocation.setLatitude(developerOptions.getLatitude());
                mLocation.setLongitude(developerOptions.getLongitude());
            }
            listener.onLocationChanged(mLocation);
        }
    }

    private void sendError(FlipLocationListener listener, Error error) {
        if (listener != null) {
            listener.onLocationConnectFailed(error);
        }
    }

    /**
     * When no fix exists, each call builds a new `Location` from the coordinates saved in
     * `AppSettings`. Callers always get a non-null value, but it may not be a real fix; use
     * `isGPSLocationExist` to tell the two apart.
     */
    public Location getLocation() {
        if (mLocation == null) {
            Location location = new Location("STUB");
            LatLng defaultLocation = AppSettings.getInstance().getLastLocation();
            location.setLatitude(defaultLocation.latitude);
            location.setLongitude(defaultLocation.longitude);
            return location;
        }
        return mLocation;
    }

    public LatLng getLocationInLatLng() {
        // Calls `getLocation` twice. Without a fix, that builds two fallback objects, but both
        // carry the same stored coordinates.
        return new LatLng(getLocation().getLatitude(), getLocation().getLongitude());
    }

    /**
     * Callbacks for location consumers; all three run on whatever thread delivers the client's or
     * fused provider's callbacks.
     */
    public interface FlipLocationListener {
        void onLocationChanged(android.location.Location location);

        void onLocationConnectFailed(Error error);

        void onLocationConnectResumed();
    }

    /**
     * `ERROR_LOCATION_PERMITS_NOT_INCLUDED` is sent whenever permission is missing,
     * `ERROR_LOCATION_NOT_AVAILABLE` when no real provider is enabled, and
     * `ERROR_GOOGLE_CLIENT_CONNECTION_FAILED` only from the connection-failure listener.
     */
    public enum Error {
        ERROR_LOCATION_NOT_AVAILABLE,
        ERROR_GOOGLE_CLIENT_CONNECTION_FAILED,
        ERROR_LOCATION_PERMITS_NOT_INCLUDED
    }

}
