/*
 * Drives a Camera on a SurfaceView. The surface callbacks open the camera when the surface exists
 * and release it when it goes, and a tap requests focus and reports the tap point on success.
 * Recording hands the unlocked camera to a MediaRecorder that writes an mp4 into the app's movies
 * folder. captureRecordEnd stops it and gives the listener the path, or null on failure;
 * captureRecordFailed also deletes the file and closes the camera. Errors while opening or
 * starting go to onError.
 */
package com.example.tanwanmaoproject.view.camera

import android.content.Context
import android.hardware.Camera
import android.media.MediaRecorder
import android.os.Environment
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.io.File

/** 相机预览与录像 */
@Suppress("DEPRECATION")
class Capture(surfaceView: SurfaceView) : SurfaceHolder.Callback {
    private val holder = surfaceView.holder
    private var camera: Camera? = null
    private var recorder: MediaRecorder? = null
    private var listener: OnCameraCaptureListener? = null
    /**
     * Starts with the back camera; switchCamera flips it between 0 and 1.
     */
    private var facing = Camera.CameraInfo.CAMERA_FACING_BACK
    private var cameraId = 0
    /**
     * The sensor's mounting angle, used in the recording hint; it stays 90 until switchCamera
     * reads a real value.
     */
    private var sensorOrientation = 90
    private var file: File? = null

    init {
        holder.addCallback(this)
        surfaceView.setOnTouchListener { v, e ->
            if (e.action == MotionEvent.ACTION_UP) {
                val x = e.x
                val y = e.y
                // The coordinates are copied before the asynchronous focus call. autoFocus throws
                // when no preview is running, and runCatching absorbs that.
                runCatching { camera?.autoFocus { ok, _ -> if (ok) listener?.onFocusSuccess(x, y) } }
                v.performClick()
            }
            // Consumes every event, which is what lets ACTION_UP arrive after the down.
            true
        }
    }

    fun setOnCameraCaptureListener(listener: OnCameraCaptureListener) {
        this.listener = listener
    }

    /** 前后摄像头切换 */
    fun switchCamera() {
        facing = 1 - facing
        val info = Camera.CameraInfo()
        // Finds the first camera whose facing matches. getCameraInfo fills info in place, so after
        // a match info holds that camera's data.
        val id = (0 until Camera.getNumberOfCameras()).firstOrNull { Camera.getCameraInfo(it, info); info.facing == facing }
        cameraId = id ?: 0
        // With no match, the camera falls back to id 0 and angle 90, while facing stays flipped.
        sensorOrientation = if (id == null) 90 else info.orientation
        openCamera()
    }

    private fun openCamera() {
        // Any open camera is released first, since Camera.open fails while another handle is held.
        releaseCamera()
        try {
            camera = Camera.open(cameraId).apply {
                setDisplayOrientation(90)
                // The preview starts only when the surface is ready; otherwise surfaceCreated
                // opens the camera again later.
                if (holder.surface?.isValid == true) {
                    setPreviewDisplay(holder)
                    startPreview()
                }
            }
        } catch (e: Exception) {
            listener?.onError(e)
        }
    }

    fun captureRecordStart(orientation: Int, context: Context) {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: context.filesDir
        val out = File(dir, "video_${System.currentTimeMillis()}.mp4").also { file = it }
        val front = facing == Camera.CameraInfo.CAMERA_FACING_FRONT
        try {
            // MediaRecorder can use the camera only after it is unlocked here.
            camera?.unlock()
            recorder = MediaRecorder().apply {
                camera?.let { setCamera(it) }
                // MediaRecorder requires this order: sources, then output format, then encoders
                // and settings, then the output file, and only then prepare and start.
                setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
                setVideoSource(MediaRecorder.VideoSource.CAMERA)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setVideoEncoder(MediaRecorder.VideoEncoder.H264)
                setVideoSize(640, 480)
                setVideoEncodingBitRate(1_500_000)
                // Example with sensor 90 and device 90: the back camera gives 180, and the front
                // camera gives (90 + 270) % 360 = 0.
                setOrientationHint((sensorOrientation + if (front) 360 - orientation else orientation) % 360)
                setOutputFile(out.path)
                setPreviewDisplay(holder.surface)
                prepare()
                start()
            }
        } catch (e: Exception) {
            releaseRecorder()
            listener?.onError(e)
        }
    }

    /** 结束录像，把文件路径交给 onCaptureRecord */
    fun captureRecordEnd() {
        // stop throws when nothing valid was recorded; ok is then false and the listener gets
        // null.
        val ok = recorder != null && runCatching { recorder?.stop() }.isSuccess
        releaseRecorder()
        listener?.onCaptureRecord(if (ok) file?.path else null)
    }

    /** 放弃录像 */
    fun captureRecordFailed() {
        releaseRecorder()
        // The partial output is deleted before the camera is closed.
        file?.delete()
        releaseCamera()
    }

    private fun releaseRecorder() {
        recorder?.release()
        recorder = null
        // Gives the camera back to this process after recording; runCatching ignores a failed
        // lock.
        runCatching { camera?.lock() }
    }

    private fun releaseCamera() {
        camera?.run { stopPreview(); release() }
        camera = null
    }

    override fun surfaceCreated(holder: SurfaceHolder) = openCamera()

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    /**
     * Releasing here frees the camera while the surface is gone; surfaceCreated reopens it.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) = releaseCamera()
}
