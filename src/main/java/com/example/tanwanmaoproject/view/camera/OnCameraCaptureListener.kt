/*
 * Callbacks for a focus point, a recording path that may be null, a photo path, an error and a
 * flash mode.
 */
package com.example.tanwanmaoproject.view.camera

interface OnCameraCaptureListener {
    fun onFocusSuccess(x: Float, y: Float)
    fun onCaptureRecord(filePath: String?)
    fun onCapturePhoto(photoPath: String)
    fun onError(throwable: Throwable)
    fun onToggleFlash(flashMode: String)
}
