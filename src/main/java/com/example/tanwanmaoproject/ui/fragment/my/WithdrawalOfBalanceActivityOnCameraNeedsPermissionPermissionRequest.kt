/*
 * Holds a WithdrawalOfBalanceActivity through a WeakReference as a PermissionRequest. proceed asks
 * for the camera permissions again and cancel shows the denial popup. Both return without action
 * once the activity has been garbage-collected.
 */
package com.example.tanwanmaoproject.ui.fragment.my

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

private class WithdrawalOfBalanceActivityOnCameraNeedsPermissionPermissionRequest(target: WithdrawalOfBalanceActivity) :
    PermissionRequest {
    private val weakTarget: WeakReference<WithdrawalOfBalanceActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.proceedOnCameraNeedsPermissionPermissionRequest()
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onCameraPermissionDenied()
    }
}
