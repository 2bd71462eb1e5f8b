/*
 * Shows the video certification status passed in by the caller and decides what the single button
 * does. startIntent puts a state and a failure text into the intent, and initView reads them back
 * and lets showStateLayout set the button label. In state 0 or 3 a tap runs the camera and
 * microphone permission check from the dispatcher file. Once both permissions are granted,
 * onCameraNeedsPermission opens SigningOfAccountTransferAgreementActivity. A refusal shows a popup
 * that leads to the app settings page.
 */
package com.example.tanwanmaoproject.ui.fragment.my

import android.content.Context
import android.content.Intent
import android.util.Log
import com.example.tanwanmaoproject.base.BaseViewModel
import com.example.tanwanmaoproject.base.BaseVmActivity
import com.example.tanwanmaoproject.databinding.ActivityVideocertificationcenterBinding
import com.example.tanwanmaoproject.ui.pup.CompletePopUpView
import com.example.tanwanmaoproject.utils.Utils
import com.lxj.xpopup.XPopup
import com.yechaoa.yutilskt.ToastUtil

class VideoCertificationCenterActivity :
    BaseVmActivity<ActivityVideocertificationcenterBinding, BaseViewModel>() {

    companion object {
        /**
         * videoState picks the label and the click action: 0 apply, 1 under review, 2 certified, 3
         * failed and retry.
         */
        fun startIntent(mContext: Context, videoAuthFail: String, videoState: Int) {
            val intent = Intent(mContext, VideoCertificationCenterActivity::class.java)
            intent.putExtra("videoAuthFail", videoAuthFail)
            intent.putExtra("videoState", videoState)
            mContext.startActivity(intent)
        }
    }

    private var videoState = 0
    private var videoAuthFail: String = ""
    override fun getViewBinding() = ActivityVideocertificationcenterBinding.inflate(layoutInflater)
    override fun viewModelClass() = BaseViewModel::class.java

    override fun initView() {
        mBinding.myTitleBar.tvTitle.text = "视频认证中心"
        videoAuthFail=intent.getStringExtra("videoAuthFail").toString()
        // A missing extra falls back to 0, so the screen then acts as the apply state.
        videoState = intent.getIntExtra("videoState", 0)
            showStateLayout(videoState)

    }

    override fun setListener() {
        mBinding.tvCommit.setOnClickListener {
            // States 1 and 2 only show a toast. A value outside 0 to 3 makes the tap do nothing.
            when (videoState) {
                0 ->
                onCameraNeedsPermissionWithPermissionCheck()
                1 -> ToastUtil.show("账号正在审核中")
                2 -> ToastUtil.show("账号已认证成功")
                3-> onCameraNeedsPermissionWithPermissionCheck()

            }

        }
    }

    /**
     * The dispatcher calls this only after CAMERA and RECORD_AUDIO are both granted, either at
     * once or in the permission result.
     */
    fun onCameraNeedsPermission() {
        startSigning()
    }

    /**
     * Denial and never-ask-again show the same popup. Its first callback opens the app settings
     * page and its second does nothing.
     */
    fun onCameraPermissionDenied() {
        XPopup.Builder(this)
            .asCustom(
                CompletePopUpView(
                    this,
                    "请去设置页面开启相机权限？",
                    null,
                    null,
                    {
                        Utils.gotoAppSettingPage(this)
                    },
                    {}
                )
            )
            .show()
    }

    /**
     * The rationale case shows no explanation and requests the permissions again right away
     * through the dispatcher.
     */
    fun onCameraShowRationale() {
        proceedOnCameraNeedsPermissionPermissionRequest()
    }

    fun onCameraNeverAskAgain() {
        XPopup.Builder(this)
            .asCustom(
                CompletePopUpView(
                    this,
                    "请去设置页面开启相机权限？",
                    null,
                    null,
                    {
                        Utils.gotoAppSettingPage(this)
                    },
                    {}
                )
            )
            .show()
    }

    private fun startSigning() {
        SigningOfAccountTransferAgreementActivity.startIntent(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.e("aa", "onRequestPermissionsResult:$requestCode ")
        // Forwards the result to the dispatcher's two-argument overload, which acts only on its
        // own request code. Without this call a grant would never reach onCameraNeedsPermission.
        onRequestPermissionsResult(requestCode, grantResults)


    }

    /**
     * Only the button text changes. A state outside 0 to 3 leaves the layout's text as it is.
     */
    fun showStateLayout( state: Int) {
        when (state) {
            0 ->{
                mBinding.tvCommit.text = "申请视频认证"

            }
            1 -> {
                mBinding.tvCommit.text = "审核中"
            }
            2 -> {
                mBinding.tvCommit.text = "认证成功"
            }
            3 -> {
                mBinding.tvCommit.text = "认证失败，请重新认证"
            }
        }
    }

}
