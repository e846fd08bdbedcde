/*
 * Runs the activity's call(phone) only once the CALL_PHONE permission is held. callWithCheck calls
 * directly when the permission is already granted. Otherwise it parks the number in PENDING_CALL
 * and asks the system under request code 0. onRequestPermissionsResult, which the activity must
 * forward, then either runs the parked call or shows one of two denial messages, and clears the
 * parked request in both cases.
 */
package com.velnetec.ride.newactivity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class DriverWaitGoActivityPermissionsDispatcher {
	
	private static final int REQUEST_CALL = 0;
	
	private static final String[] PERMISSION_CALL = new String[] {"android.permission.CALL_PHONE"};
	
	/**
	 * Static, so only one call can wait at a time; a second callWithCheck before the result
	 * replaces the first number.
	 */
	private static GrantableRequest PENDING_CALL;
	
	private DriverWaitGoActivityPermissionsDispatcher() {
	}
	
	static void callWithCheck(DriverWaitGoActivity target, String phone) {
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
			target.call(phone);
		} else {
			PENDING_CALL = new CallPermissionRequest(target, phone);
			ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
		}
	}
	
	static void onRequestPermissionsResult(DriverWaitGoActivity target, int requestCode, int[] grantResults) {
		switch (requestCode) {
		case REQUEST_CALL:
			// The null check covers a result arriving with nothing parked, such as a result for a
			// request this class did not start.
			if (PermissionUtils.verifyPermissions(grantResults)) {
				if (PENDING_CALL != null) {
					PENDING_CALL.grant();
				}
			} else {
				// After a denial, a false rationale flag commonly means "don't ask again" was
				// chosen, so the never-ask message is shown instead of the plain denial.
				if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALL)) {
					target.showNeverAskForCamera();
				} else {
					target.showDeniedForCamera();
				}
			}
			// Cleared after either outcome so a stale number is never dialled by a later grant.
			PENDING_CALL = null;
			break;
		default:
			break;
		}
	}
	
	/**
	 * Holds the activity weakly so a parked request does not keep it alive; each method does
	 * nothing once the activity is gone.
	 */
	private static final class CallPermissionRequest implements GrantableRequest {
		
		private final WeakReference<DriverWaitGoActivity> weakTarget;
		
		private final String phone;
		
		private CallPermissionRequest(DriverWaitGoActivity target, String phone) {
			this.weakTarget = new WeakReference<>(target);
			this.phone = phone;
		}
		
		@Override
		public void proceed() {
			DriverWaitGoActivity target = weakTarget.get();
			if (target == null) return;
			// Re-asks with the same code, so the answer comes back through
			// onRequestPermissionsResult.
			ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
		}
		
		@Override
		public void cancel() {
			DriverWaitGoActivity target = weakTarget.get();
			if (target == null) return;
			target.showDeniedForCamera();
		}
		
		@Override
		public void grant() {
			DriverWaitGoActivity target = weakTarget.get();
			if (target == null) return;
			target.call(phone);
		}
	}
}
