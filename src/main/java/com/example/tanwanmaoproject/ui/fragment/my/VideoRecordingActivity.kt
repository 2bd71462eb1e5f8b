/*
 * Records a video on the surface view, uploads it to OSS and submits the result for review. A
 * start tap begins recording through Capture and starts a one-second label ticker. A second tap
 * ends recording, and a finished file arrives in onCaptureRecord, which shows a loading dialog and
 * uploads it. ossUtil only exists once the view model delivers an STS token. After the upload, the
 * joined URL goes to postSubmitVideoCheck with the stored apply number. A successful submit opens
 * MainActivity with "3" and closes this screen.
 */
package com.example.tanwanmaoproject.ui.fragment.my

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.example.tanwanmaoproject.base.BaseVmActivity
import com.example.tanwanmaoproject.databinding.ActivityVideorecordingBinding
import com.example.tanwanmaoproject.ui.MainActivity
import com.example.tanwanmaoproject.ui.viewmodel.MyViewModel
import com.example.tanwanmaoproject.utils.MyUtils
import com.example.tanwanmaoproject.utils.oss.OssAddBean
import com.example.tanwanmaoproject.utils.oss.OssUtil
import com.example.tanwanmaoproject.view.camera.CameraOrientationListener
import com.example.tanwanmaoproject.view.camera.Capture
import com.example.tanwanmaoproject.view.camera.OnCameraCaptureListener
import com.example.tanwanmaoproject.view.camera.Util
import com.tencent.qcloud.tuicore.util.MySPUtils
import com.tencent.qcloud.tuicore.util.SpConstant
import com.yechaoa.yutilskt.ToastUtil
import com.yechaoa.yutilskt.YUtils

class VideoRecordingActivity : BaseVmActivity<ActivityVideorecordingBinding, MyViewModel>(),
    OnCameraCaptureListener {
    companion object {
        fun startIntent(mContext: Context) {
            val intent = Intent(mContext, VideoRecordingActivity::class.java)
            mContext.startActivity(intent)
        }
    }
    /**
     * Enabled in initView and disabled and cleared in onDestroy. Its current orientation is handed
     * to captureRecordStart.
     */
    private var cameraOrientationListener:CameraOrientationListener?= null
    private var capture: Capture? = null
    private var ossUtil: OssUtil? = null
    override fun getViewBinding() = ActivityVideorecordingBinding.inflate(layoutInflater)

    override fun initView() {
        //旋转
        cameraOrientationListener = CameraOrientationListener(this)
        cameraOrientationListener!!.enable()

        capture = Capture(mBinding.surfaceView)
        capture!!.switchCamera()
        // This activity receives the focus, record, photo, error and flash callbacks from Capture.
        capture?.setOnCameraCaptureListener(this)
        // The token is requested early so ossUtil exists before a recording finishes. Until the
        // token arrives, ossUtil is null and myUpFile uploads nothing but hides the loading dialog.
        mViewModel.postStsToken()
    }

    /**
     * Read from shared preferences in initData. If it is null, a finished upload submits nothing
     * but still hides the loading dialog.
     */
    private var applyNo: String? = ""
    override fun initData() {

        applyNo =MySPUtils.getInstance().getString(SpConstant.APPLY_NO);
    }

    /**
     * Seconds shown on the recording label. It is reset on every start or stop tap.
     */
    private var timer = 0

    override fun setListener() {

        // The button toggles on isStart. The first tap starts recording and the ticker, and the
        // next tap ends recording and stops the ticker.
        mBinding.tvStart.setOnClickListener {

            timer = 0
            if (isStart == false) {
                capture?.captureRecordStart(cameraOrientationListener?.getOrientation()!!, this)

                isStart = true
                mBinding.tvStart.text = "录制完成，提交视频"

                mBinding.tvRecordingTime.visibility = View.VISIBLE
                // The first tick comes one second after the start, so the label then reads 0S.
                handler.postDelayed(runnable, 1000)

            } else {
                capture?.captureRecordEnd()
                isStart = false

                mBinding.tvStart.text = "开始"
                mBinding.tvRecordingTime.visibility = View.GONE
                timer = 0
                handler.removeCallbacks(runnable)

            }


        }


        // Discards the recording through captureRecordFailed and closes the screen, so nothing is
        // uploaded.
        mBinding.tvEnd.setOnClickListener {
            capture?.captureRecordFailed()
            isStart = false
            mBinding.tvStart.text = "开始"
            mBinding.tvRecordingTime.visibility = View.GONE
            handler.removeCallbacks(runnable)

            timer = 0
            finish()


        }
    }
    val handler= Handler()
    /**
     * The runnable reposts itself before updating, so it ticks every second until removeCallbacks.
     * The label goes 0S, 1S and on up to 29S on the 30th tick. After that timer stays at 30 and
     * the label is hidden, but the ticks go on until stopped.
     */
    private val runnable:Runnable = object :Runnable{
        override fun run() {
            handler.postDelayed(this, 1000)
            if (timer!=30){
                mBinding.tvRecordingTime.visibility = View.VISIBLE
                mBinding.tvRecordingTime.text="视频录制中"+timer+"S"
                timer++
            }else{
                mBinding.tvRecordingTime.visibility = View.GONE
            }
        }

    }

    override fun onFocusSuccess(x: Float, y: Float) {

        val params = mBinding.viewFocusView.layoutParams as FrameLayout.LayoutParams

        // The view is shifted 35 dp left and up from the touch point. On a density of 2, a touch
        // at x=200 px gives a left margin of 200 - 70 = 130 px.
        params.leftMargin = x.toInt() - Util.dip2px(this, 35f)
        params.topMargin = y.toInt() - Util.dip2px(this, 35f)

        mBinding.viewFocusView?.layoutParams = params

        Util.scale(mBinding.viewFocusView)
    }
    /**
     * Only ever set to true or false here, so the comparison with false behaves like a plain
     * boolean test.
     */
    private var isStart: Boolean? = false
    override fun onCaptureRecord(filePath: String?) {
        // A null or empty path is ignored, and no loading dialog appears.
        if (filePath!=null&&filePath.isNotEmpty()){
            YUtils.showLoading(this,"上传中",false)
            myUpFile(filePath)
        }
    }

    override fun onCapturePhoto(photoPath: String) {
    }

    override fun onError(throwable: Throwable) {

    }

    override fun observe() {
        mViewModel.postStsTokenSuccess.observe(this, Observer {
            // Each token emission replaces ossUtil with a new client using the "app/user/" prefix.
            // Token fields that are null are passed on as they are.
            ossUtil = OssUtil(
                this,
                "app/user/",
                it?.securityToken,
                it?.accessKeyId,
                it?.accessKeySecret,
                it?.endPoint,
                it?.bucketName
            )
            ossUtil?.initClient()
        })

        // Fires after the review submit succeeds. It opens MainActivity with "3" and closes this
        // screen.
        mViewModel.postSubmitVideoCheckSuccess.observe(this){
            MainActivity.startIntent(this,"3")
            finish()

        }

    }

    override fun onToggleFlash(flashMode: String) {

    }



    override fun viewModelClass(): Class<MyViewModel> {
        return MyViewModel::class.java
    }
    override fun onDestroy() {
        cameraOrientationListener!!.disable()
        cameraOrientationListener = null
        // Stops the ticker so it no longer posts updates to this destroyed screen.
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }
    private fun myUpFile(path: String) {

        ossUtil?.uploadImage(path, object : OssUtil.OSSUploadHelperCallback {
            override fun onSuccessBean(allOssBean: List<OssAddBean>?) {
            }

            // On failure the loading dialog is hidden and a retry toast is shown, so the user can
            // record again.
            override fun onFailure(clientException: ClientException?, serviceException: ServiceException?) {
                //请求异常
                YUtils.hideLoading()
                ToastUtil.show("视频上传失败,请重试")
            }

            override fun onProgress(progress: Int) {
            }

            override fun onSuccess(allPath: MutableList<String>) {
                // Uploaded paths are combined by MyUtils.joinWithComma and submitted with the
                // stored apply number.
                val videoUrl = MyUtils.joinWithComma(allPath)
                applyNo?.let {
                    mViewModel.postSubmitVideoCheck(videoUrl, it)
                }
                // The dialog closes as soon as the submit is sent, without waiting for its result.
                YUtils.hideLoading()

            }

            override fun onSuccess(allPathMap: MutableMap<String, String>?) {

            }
        }) ?: run {
            // Runs when ossUtil is still null or uploadImage returns null. Besides hiding the
            // dialog, it shows the retry toast.
            YUtils.hideLoading()
            ToastUtil.show("视频上传失败,请重试")
        }

    }
}
