/*
 * Wraps a pending camera permission request for the activity and holds the activity through a
 * WeakReference, so the request cannot keep it alive. proceed asks for the permissions again and
 * cancel shows the denial popup. Both do nothing once the activity has been collected.
 */
package com.example.tanwanmaoproject.ui.fragment.my

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

private class VideoCertificationCenterActivityOnCameraNeedsPermissionPermissionRequest(target: VideoCertificationCenterActivity) : PermissionRequest {
  private val weakTarget: WeakReference<VideoCertificationCenterActivity> = WeakReference(target)

  override fun proceed() {
    val target = weakTarget.get() ?: return
    target.proceedOnCameraNeedsPermissionPermissionRequest()
  }

  override fun cancel() {
    val target = weakTarget.get() ?: return
    target.onCameraPermissionDenied()
  }
}
