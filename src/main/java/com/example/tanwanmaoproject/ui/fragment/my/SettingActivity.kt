/*
 * Builds the settings screen: each row either opens another screen or acts on local storage, and
 * the video certification row first asks the server for the user's status and then checks runtime
 * permissions. Tapping that row shows a loading dialog and calls MyViewModel.postQryMyInfo. The
 * observer stores the returned failure reason and state, then runs the dispatcher's permission
 * check. That check ends in onCameraNeedsPermission when the permissions are granted, or in the
 * denial dialog otherwise. Logging out and cancelling the account both clear MySPUtils storage
 * before leaving this screen.
 */
package com.example.tanwanmaoproject.ui.fragment.my

import android.content.Context
import android.content.Intent
import android.util.Log
import com.example.tanwanmaoproject.base.AppManager
import com.example.tanwanmaoproject.base.BaseVmActivity
import com.example.tanwanmaoproject.databinding.ActivitySettingBinding
import com.example.tanwanmaoproject.ui.MainActivity
import com.example.tanwanmaoproject.ui.MyGgreementWebViewActivity
import com.example.tanwanmaoproject.ui.SplashActivity
import com.example.tanwanmaoproject.ui.pup.CompletePopUpView
import com.example.tanwanmaoproject.ui.viewmodel.MyViewModel
import com.example.tanwanmaoproject.utils.Utils
import com.example.tanwanmaoproject.utils.VersionUtils
import com.lxj.xpopup.XPopup
import com.tencent.qcloud.tuicore.util.MySPUtils
import com.yechaoa.yutilskt.ToastUtil
import com.yechaoa.yutilskt.YUtils

class SettingActivity : BaseVmActivity<ActivitySettingBinding, MyViewModel>() {
    /**
     * Failure reason from the most recent info query, passed on to the certification screen; it
     * stays empty until a query returns.
     */
    private var videoAuthFail = ""
    /**
     * Certification state handed to the next screen; it keeps 1, or the previous query's value,
     * when a response carries no state.
     */
    private var videoState = 1

    companion object {
        fun startIntent(mContext: Context) {
            mContext.startActivity(Intent(mContext, SettingActivity::class.java))
        }
    }

    override fun getViewBinding(): ActivitySettingBinding =
        ActivitySettingBinding.inflate(layoutInflater)

    override fun initView() {
        mBinding.myTitleBar.tvTitle.text = "设置"
    }

    override fun initData() {
        mBinding.tvVersionCode.text = "v" + VersionUtils.getVersionName(this)
    }

    override fun setListener() {
        // Flips the icon's selected state on each tap, so two taps bring back the original look.
        mBinding.clPush.setOnClickListener {
            //推送通知
            mBinding.ivRadeo.isSelected = !mBinding.ivRadeo.isSelected
        }

        mBinding.clSystemPermissions.setOnClickListener {
            //系统权限授权
            SystemPermissionsActivity.startIntent(this)

        }

        mBinding.clAccountCancellation.setOnClickListener {
            //注销账号
            ToastUtil.show("账号注销成功")
            // Preferences are cleared before the splash screen starts, and finish() drops this
            // screen from the back stack.
            MySPUtils.getInstance().clear()
            SplashActivity.startIntent(this)
            finish()
        }

        mBinding.clPersonalData.setOnClickListener {
            //个人中心
            PersonalDataActivity.startIntent(this)
        }

        mBinding.clVideoAuthentication.setOnClickListener {
            //查询认证状态，结果返回后再申请权限
            YUtils.showLoading(this, "查询认证状态")
            mViewModel.postQryMyInfo()
        }

        mBinding.clAccountSecurity.setOnClickListener {
            //账号安全
            AccountSecurityActivity.startIntent(this)
        }

        mBinding.clAboutUs.setOnClickListener {
            //关于我们
            AboutUsActivity.startIntent(this)
        }

        mBinding.clYinSi.setOnClickListener {
            //隐私协议
            MyGgreementWebViewActivity.startIntent(this, "1")
        }

        mBinding.tvExit.setOnClickListener {
            //退出登录
            MySPUtils.getInstance().clear()
            // The safe call skips closing activities if AppManager returns no instance;
            // MainActivity is then opened with the login target.
            AppManager.getInstance()?.finishAllActivity()
            MainActivity.startIntent(this, "0", "LoginActivity")
        }
    }

    override fun observe() {
        // Runs for each posted result and first hides the loading dialog opened by the video row.
        mViewModel.postQryMyInfoSuccess.observe(this){
            YUtils.hideLoading()
            videoAuthFail = it?.videoAuthFail.toString()
            // Guards against a null response or field so that videoState keeps its earlier value.
            if (it?.videoState != null) {
                videoState = it.videoState
            }
            // Goes through the dispatcher instead of calling onCameraNeedsPermission directly, so
            // the certification screen opens only once all three permissions are held.
            this.onCameraNeedsPermissionWithPermissionCheck()
        }
    }

    /**
     * Reached from the dispatcher, either at once when the permissions are already granted or
     * after the user grants the request.
     */
    fun onCameraNeedsPermission() {
        VideoCertificationCenterActivity.startIntent(this,
            videoAuthFail,
            videoState)
    }

    /**
     * Shows no explanation and sends the system permission request again straight away.
     */
    fun onCameraShowRationale() {
        proceedOnCameraNeedsPermissionPermissionRequest()
    }

    /**
     * The dialog's confirm action opens the app's system settings page, and its cancel action does
     * nothing.
     */
    fun onCameraPermissionDenied() {
        XPopup.Builder(this)
            .asCustom(
                CompletePopUpView(this,
                    "请去设置页面开启相机权限？",
                    null,
                    null,
                    { Utils.gotoAppSettingPage(this) },
                    { }
                ))
            .show()
    }

    fun onCameraNeverAskAgain() {
        XPopup.Builder(this)
            .asCustom(
                CompletePopUpView(this,
                    "请去设置页面开启相机权限？",
                    null,
                    null,
                    { Utils.gotoAppSettingPage(this) },
                    { }
                ))
            .show()
    }

    override fun viewModelClass(): Class<MyViewModel> = MyViewModel::class.java

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Calls the two-argument extension, which is a different overload from this three-argument
        // member, so control does not recurse back here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.e("aa", "onRequestPermissionsResult:$requestCode ")

        // NOTE: delegate the permission handling to the dispatcher
        this.onRequestPermissionsResult(requestCode, grantResults)
    }
}
