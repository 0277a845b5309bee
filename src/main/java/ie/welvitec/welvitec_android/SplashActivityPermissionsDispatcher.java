/*
 * Runs SplashActivity.getLocation only once the fine-location runtime permission is held.
 * getLocationWithPermissionCheck calls it at once when the permission is already granted.
 * Otherwise it either gives the activity a PermissionRequest so it can show a rationale first, or
 * asks the system directly. The system's answer arrives through onRequestPermissionsResult, which
 * the activity has to forward, and it is matched by the request code. The rationale request holds
 * the activity only weakly, so proceed does nothing once the activity has been collected.
 */
package ie.welvitec.welvitec_android;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {

  /**
   * Request code used by both request paths and checked in onRequestPermissionsResult. Results
   * carrying any other code fall to the default branch and are ignored.
   */
  private static final int REQUEST_GETLOCATION = 0;

  private static final String[] PERMISSION_GETLOCATION =
      new String[]{"android.permission.ACCESS_FINE_LOCATION"};

  private SplashActivityPermissionsDispatcher() {
  }

  static void getLocationWithPermissionCheck(@NonNull SplashActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLOCATION)) {
      target.getLocation();
    } else {
      // True when the system advises explaining the request first, typically after an earlier
      // denial. The activity then decides whether to call proceed or cancel on the request object.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETLOCATION)) {
        target.showRationaleForLocation(new SplashActivityGetLocationPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATION, REQUEST_GETLOCATION);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull SplashActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETLOCATION:
        // getLocation runs only when the grant results verify as granted. On denial nothing is
        // called and there is no callback.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getLocation();
        }
        break;
      default:
        break;
    }
  }

  private static final class SplashActivityGetLocationPermissionRequest
      implements PermissionRequest {
    private final WeakReference<SplashActivity> weakTarget;

    private SplashActivityGetLocationPermissionRequest(@NonNull SplashActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      SplashActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATION, REQUEST_GETLOCATION);
    }

    /**
     * Empty, so declining the rationale simply leaves getLocation uncalled.
     */
    @Override
    public void cancel() {
    }
  }
}
