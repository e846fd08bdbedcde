/*
 * Guards MapActivity2's call(phone) behind the CALL_PHONE runtime permission. callWithCheck calls
 * it at once when the permission is held; otherwise it stores a pending request and asks the
 * system with request code 3. The activity must forward its permission result to
 * onRequestPermissionsResult, which grants the pending call or calls showNeverAskForCamera or
 * showDeniedForCamera, then clears the pending slot. The pending request holds the activity only
 * weakly, so its callbacks do nothing once the activity has been collected.
 */
package com.velnetec.ride.newactivity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MapActivity2PermissionsDispatcher {
    private static final int REQUEST_CALL = 3;
    private static final String[] PERMISSION_CALL = {"android.permission.CALL_PHONE"};
    /**
     * There is a single static slot, so a second callWithCheck before the result arrives replaces
     * the first phone number.
     */
    private static GrantableRequest PENDING_CALL;

    private MapActivity2PermissionsDispatcher() {
    }

    static void callWithCheck(MapActivity2 target, String phone) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
            target.call(phone);
        } else {
            PENDING_CALL = new CallPermissionRequest(target, phone);
            ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
        }
    }

    static void onRequestPermissionsResult(MapActivity2 target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_CALL != null) {
                        PENDING_CALL.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALL)) {
                    target.showNeverAskForCamera();
                } else {
                    target.showDeniedForCamera();
                }
                // Cleared on every result for this code, whether granted or not.
                PENDING_CALL = null;
                break;
            // Other request codes are ignored and leave any pending call in place.
            default:

                break;
        }
    }

    private static final class CallPermissionRequest implements GrantableRequest {
        private final WeakReference<MapActivity2> weakTarget;
        private final String phone;

        private CallPermissionRequest(MapActivity2 target, String phone) {
            this.weakTarget = new WeakReference<>(target);
            this.phone = phone;
        }

        @Override
        public void proceed() {
            MapActivity2 target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
        }

        @Override
        public void cancel() {
            MapActivity2 target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForCamera();
        }

        @Override
        public void grant() {
            MapActivity2 target = weakTarget.get();
            if (target == null) return;
            target.call(phone);
        }
    }
}
