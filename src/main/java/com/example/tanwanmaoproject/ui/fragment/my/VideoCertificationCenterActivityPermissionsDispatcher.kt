/*
 * Runs the camera and microphone permission flow for VideoCertificationCenterActivity. The check
 * grants straight away if both permissions are already held. If the system wants a rationale, it
 * calls onCameraShowRationale. Otherwise it asks with request code 3. The activity's
 * onRequestPermissionsResult passes the answer back into the two-argument overload here, which
 * routes it to grant, denial or never-ask-again.
 */
package com.example.tanwanmaoproject.ui.fragment.my

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * This must match the result dispatch below.
 */
private const val REQUEST_ONCAMERANEEDSPERMISSION = 3

/**
 * A grant needs both entries in this array, because verifyPermissions checks every result.
 */
private val PERMISSION_ONCAMERANEEDSPERMISSION = arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO")

internal fun VideoCertificationCenterActivity.onCameraNeedsPermissionWithPermissionCheck() {
  if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONCAMERANEEDSPERMISSION)) {
    onCameraNeedsPermission()
  } else {
    // Before the first request and after never-ask-again the system reports no rationale, so
    // either case goes straight to requestPermissions.
    if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_ONCAMERANEEDSPERMISSION)) {
      onCameraShowRationale()
    } else {
      ActivityCompat.requestPermissions(this, PERMISSION_ONCAMERANEEDSPERMISSION, REQUEST_ONCAMERANEEDSPERMISSION)
    }
  }
}

fun VideoCertificationCenterActivity.proceedOnCameraNeedsPermissionPermissionRequest() {
  ActivityCompat.requestPermissions(this, PERMISSION_ONCAMERANEEDSPERMISSION, REQUEST_ONCAMERANEEDSPERMISSION)
}

fun VideoCertificationCenterActivity.cancelOnCameraNeedsPermissionPermissionRequest() {
  onCameraPermissionDenied()
}

fun VideoCertificationCenterActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
  when (requestCode) {
    REQUEST_ONCAMERANEEDSPERMISSION -> {
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        onCameraNeedsPermission()
      } else {
        // After a refusal, a false rationale flag means the user chose not to be asked again, so
        // the never-ask-again callback runs instead of the denial one.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_ONCAMERANEEDSPERMISSION)) {
          onCameraNeverAskAgain()
        } else {
          onCameraPermissionDenied()
        }
      }
    }
  }
}
