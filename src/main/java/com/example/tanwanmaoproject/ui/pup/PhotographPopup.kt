/*
 * A bottom sheet with three choices. The two real choices each call dismiss first and then the
 * matching listener method, so the caller's next step starts while the sheet is already closing.
 * Cancel only closes the sheet.
 */
package com.example.tanwanmaoproject.ui.pup

import android.content.Context
import android.view.View
import com.example.tanwanmaoproject.R
import com.lxj.xpopup.core.BottomPopupView

/** Bottom sheet: take a photo, pick from the album, or cancel. */
class PhotographPopup(context: Context, private val listener: OnCameraPhotoAlbumListener) : BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.pup_photograph

    override fun onCreate() {
        findViewById<View>(R.id.tvCamera).setOnClickListener { dismiss(); listener.onCameraShooting() }
        findViewById<View>(R.id.tvAlbum).setOnClickListener { dismiss(); listener.onPhotoAlbumSelection() }
        findViewById<View>(R.id.tvCancel).setOnClickListener { dismiss() }
    }

    /**
     * The caller implements this. Each tap calls exactly one of these methods, once, after
     * dismiss.
     */
    interface OnCameraPhotoAlbumListener {
        fun onPhotoAlbumSelection()
        fun onCameraShooting()
    }
}
