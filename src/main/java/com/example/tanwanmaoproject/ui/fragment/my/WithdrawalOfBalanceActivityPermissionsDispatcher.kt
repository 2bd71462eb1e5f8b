/*
 * Runs the camera-permission flow for WithdrawalOfBalanceActivity as extension functions that
 * share one request code and one list of three permissions. The check goes straight to
 * onCameraNeedsPermission when all three are held. Otherwise it takes the rationale path or
 * requests the permissions directly. The activity forwards the system answer to
 * onRequestPermissionsResult here, which opens certification on a full grant and shows the denial
 * popup otherwise.
 */
@file:JvmName("WithdrawalOfBalanceActivityPermissionsDispatcher")

package com.example.tanwanmaoproject.ui.fragment.my

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * The result handler reacts only to this code, so answers to other requests pass through it
 * unchanged.
 */
private const val REQUEST_ONCAMERANEEDSPERMISSION = 4

private val PERMISSION_ONCAMERANEEDSPERMISSION =
    arrayOf(
        "android.permission.CAMERA",
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.RECORD_AUDIO"
    )

fun WithdrawalOfBalanceActivity.onCameraNeedsPermissionWithPermissionCheck() {
    val hasSelfPermissions = PermissionUtils.hasSelfPermissions(
        this,
        *PERMISSION_ONCAMERANEEDSPERMISSION
    )
    if (hasSelfPermissions) {
        onCameraNeedsPermission()
    } else {
        val shouldShowRequestPermissionRationale =
            PermissionUtils.shouldShowRequestPermissionRationale(
                this, *PERMISSION_ONCAMERANEEDSPERMISSION
            )

        // When a rationale is due, onCameraShowRationale asks again.
        if (shouldShowRequestPermissionRationale) {
            onCameraShowRationale()
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_ONCAMERANEEDSPERMISSION, REQUEST_ONCAMERANEEDSPERMISSION)
        }
    }
}

fun WithdrawalOfBalanceActivity.proceedOnCameraNeedsPermissionPermissionRequest() {
    // Asks again with the same code, so the answer reaches the same result handler.
    ActivityCompat.requestPermissions(this, PERMISSION_ONCAMERANEEDSPERMISSION, REQUEST_ONCAMERANEEDSPERMISSION)
}

fun WithdrawalOfBalanceActivity.cancelOnCameraNeedsPermissionPermissionRequest() {
    onCameraPermissionDenied()
}

fun WithdrawalOfBalanceActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {

    if (requestCode == REQUEST_ONCAMERANEEDSPERMISSION) {
        // Every entry must be granted; for example, camera and audio granted with storage denied
        // still leads to onCameraPermissionDenied.
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            onCameraNeedsPermission()
        } else {
            onCameraPermissionDenied()
        }
    }
}
