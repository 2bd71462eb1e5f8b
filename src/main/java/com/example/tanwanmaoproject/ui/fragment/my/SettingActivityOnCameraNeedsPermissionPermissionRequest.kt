/*
 * Wraps a SettingActivity as a PermissionsDispatcher request: proceed asks again for the
 * permissions and cancel shows the denial dialog. Both do nothing once the activity has been
 * garbage collected.
 */
package com.example.tanwanmaoproject.ui.fragment.my

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class SettingActivityOnCameraNeedsPermissionPermissionRequest(
    target: SettingActivity,
) : PermissionRequest {
    private val weakTarget: WeakReference<SettingActivity> = WeakReference(target)

    override fun proceed() {
        val target: SettingActivity = weakTarget.get() ?: return
        target.proceedOnCameraNeedsPermissionPermissionRequest()
    }

    override fun cancel() {
        val target: SettingActivity = weakTarget.get() ?: return
        target.onCameraPermissionDenied()
    }
}
