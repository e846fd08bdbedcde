/*
 * Runs the activity's getPosition only when fine location and external-storage write are both
 * held, requesting the two together under code 1 if either is missing. The activity must forward
 * its results to onRequestPermissionsResult. Unlike the call dispatcher, nothing is parked between
 * the request and the answer.
 */
package com.velnetec.ride.newactivity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LaunchActivityPermissionsDispatcher {
	
	private static final int REQUEST_GETPOSITION = 1;
	
	private static final String[] PERMISSION_GETPOSITION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"};
	
	private LaunchActivityPermissionsDispatcher() {
	}
	
	static void getPositionWithCheck(LaunchActivity target) {
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPOSITION)) {
			target.getPosition();
		} else {
			ActivityCompat.requestPermissions(target, PERMISSION_GETPOSITION, REQUEST_GETPOSITION);
		}
	}
	
	static void onRequestPermissionsResult(LaunchActivity target, int requestCode, int[] grantResults) {
		switch (requestCode) {
		case REQUEST_GETPOSITION:
			// Every result must be granted, so denying either of the two permissions takes the
			// denied path.
			if (PermissionUtils.verifyPermissions(grantResults)) {
				target.getPosition();
			} else {
				if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPOSITION)) {
					// A false rationale after a denial means the user chose not to be asked again.
					target.onPositionNeverAskAgain();
				} else {
					target.onPositionDenied();
				}
			}
			break;
		default:
			break;
		}
	}
}
