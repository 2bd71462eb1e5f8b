/*
 * Keeps the last rounded device orientation, starting at 0, for getOrientation to return.
 */
package com.example.tanwanmaoproject.view.camera

import android.content.Context
import android.view.OrientationEventListener

/** 设备方向，取整到 0/90/180/270 */
class CameraOrientationListener(context: Context) : OrientationEventListener(context) {
    private var orientation = 0

    override fun onOrientationChanged(degrees: Int) {
        // Rounds to the nearest quarter turn: 44 gives 0, 46 gives 90, and 350 gives 360, which
        // the % 360 turns into 0. Unknown readings keep the last value.
        if (degrees != ORIENTATION_UNKNOWN) orientation = (degrees + 45) / 90 * 90 % 360
    }

    fun getOrientation() = orientation
}
