/*
 * Decides where the app goes at launch. Third-party SDKs start only after the user accepts the
 * privacy popup, a choice kept under AGREEMENT_KEY. With consent stored and cached user info
 * present, initData asks LoginViewModel for a fast login and leaves navigation to observe. On
 * loginState 1, observe logs into the IM SDK, registers offline push with mBussinessId and the
 * returned token, then opens MainActivity; loginState 2, an IM login error or a failed request
 * clear the cached user data first. Each path that leaves the screen finishes the splash.
 */
package com.example.tanwanmaoproject.ui

import android.content.Context
import android.content.Intent
import android.util.Log
import com.example.tanwanmaoproject.base.BaseVmActivity
import com.example.tanwanmaoproject.base.MyApplication
import com.example.tanwanmaoproject.databinding.ActivitySplashBinding
import com.example.tanwanmaoproject.ui.pup.PrivacyPopup
import com.example.tanwanmaoproject.ui.viewmodel.LoginViewModel
import com.example.tanwanmaoproject.utils.PreferencesUtil
import com.lxj.xpopup.XPopup
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig
import com.tencent.qcloud.tim.tuiofflinepush.PrivateConstants
import com.tencent.qcloud.tim.tuiofflinepush.TUIOfflinePushManager
import com.tencent.qcloud.tim.tuiofflinepush.utils.BrandUtil
import com.tencent.qcloud.tim.tuiofflinepush.utils.TUIOfflinePushLog
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.tencent.qcloud.tuicore.util.MySPUtils
import com.tencent.qcloud.tuicore.util.SpConstant
import com.tencent.qcloud.tuicore.util.User
import com.umeng.commonsdk.UMConfigure
import com.yechaoa.yutilskt.ToastUtil
import com.yechaoa.yutilskt.YUtils

/**
 * 开屏页
 */
class SplashActivity : BaseVmActivity<ActivitySplashBinding, LoginViewModel>() {
    companion object {
        private const val AGREEMENT_KEY = "AGREEMENT_KEY"

        /**
         * 启动方法
         */
        fun startIntent(mContext: Context) {
            val intent = Intent(mContext, SplashActivity::class.java)
            // NEW_TASK with CLEAR_TASK drops every activity already in the task, so the splash
            // becomes the sole root and a caller without an activity context can still start it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            mContext.startActivity(intent)
        }
    }

    override fun viewModelClass() = LoginViewModel::class.java

    override fun getViewBinding(): ActivitySplashBinding =
        ActivitySplashBinding.inflate(layoutInflater)

    override fun initData() {
        // 用户同意隐私协议后才初始化三方SDK
        if (!PreferencesUtil.getInstance()
                .getAppStatusBoolean(AGREEMENT_KEY, false)
        ) {
            // Neither outside touches nor back dismiss the popup, so the user has to answer
            // through the two callbacks below.
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(PrivacyPopup(this, object : PrivacyPopup.OnClickItem {
                    override fun onRefuse() {
                        // Refusing closes the splash without saving the flag or starting any SDK,
                        // so the popup appears again on the next launch.
                        this@SplashActivity.finish()
                    }

                    override fun onAgree() {
                        // Consent is reported to Umeng and persisted before initSDK runs; this
                        // path goes to MainActivity without trying fast login.
                        UMConfigure.submitPolicyGrantResult(this@SplashActivity, true)
                        //用户是否同意过了协议
                        PreferencesUtil.getInstance().putAppStatusBoolean(AGREEMENT_KEY, true)
                        MyApplication.instance?.initSDK()
                        MainActivity.startIntent(this@SplashActivity)
                        this@SplashActivity.finish()
                    }
                }))
                .show()
        } else {
            // With consent already stored, the grant is reported and initSDK is called again on
            // each launch before any login decision.
            UMConfigure.submitPolicyGrantResult(this, true)
            MyApplication.instance?.initSDK()
            // Cached user info triggers a fast login; no navigation happens here, and the splash
            // waits for postUserFastLoginSuccess or postUserFastLoginFail in observe.
            if (MySPUtils.getInstance().getMyUserInfo() != null) {
                Log.d("MyApplicationTAG", "uid: " + MySPUtils.getInstance().getMyUserInfo().uid)
                mViewModel.postUserFastLogin()
            } else {
                MainActivity.startIntent(this)
                this.finish()
            }
        }
    }

    override fun observe() {
        mViewModel.postUserFastLoginSuccess.observe(this) {
            if (it.loginState == 1) {
                // The IM login reuses the uid and imSign cached by MySPUtils, the same record
                // checked in initData.
                TUILogin.login(this,
                    SpConstant.TEN_XUN_IM_SDK_APP_ID,
                    MySPUtils.getInstance().getMyUserInfo().uid.toString(),
                    MySPUtils.getInstance().getMyUserInfo().imSign,
                    object : TUICallback() {
                        override fun onSuccess() {
                            // 登录之后需要设置离线推送
                            val flavor: Int = BrandUtil.getInstanceType()
                            TUIOfflinePushLog.i(
                                TUIOfflinePushManager.TAG,
                                "flavor local"
                            )
                            // The brand code from BrandUtil picks the push business id from
                            // PrivateConstants; for any code not listed, the FCM id is used only
                            // when Google services are available, otherwise mBussinessId keeps its
                            // current value, which is 0 unless set earlier.
                            when (flavor) {
                                2004 -> mBussinessId = PrivateConstants.oppoPushBussinessId
                                2000 -> mBussinessId = PrivateConstants.xiaomiPushBussinessId
                                2001 -> mBussinessId = PrivateConstants.huaweiPushBussinessId
                                2003 -> mBussinessId = PrivateConstants.meizuPushBussinessId
                                2005 -> mBussinessId = PrivateConstants.vivoPushBussinessId
                                2006 -> mBussinessId = PrivateConstants.honorPushBussinessId
                                else -> {
                                    //FCM
                                    if (BrandUtil.isGoogleServiceSupport()) {
                                        mBussinessId = PrivateConstants.fcmPushBussinessId
                                    }
                                }
                            }

                            Log.e("测试一下", "------测试测试测试测试$mBussinessId")
                            Log.e("测试一下token", "------测试测试测试测试")
                            //如果客户端之前有使用设备推送，并拿到设备 Token 可以在这里将 token 值传入 SDK
                            val config =
                                V2TIMOfflinePushConfig(mBussinessId, it.token)
                            // The config pairs the chosen business id with the token from the
                            // fast-login response; its result is not awaited, so navigation below
                            // runs right after the request is issued.
                            V2TIMManager.getOfflinePushManager()
                                .setOfflinePushConfig(config, object : V2TIMCallback {
                                    override fun onSuccess() {
                                    }

                                    override fun onError(code: Int, desc: String?) {
                                    }
                                })
                            MainActivity.startIntent(this@SplashActivity)
                            this@SplashActivity.finish()
                        }

                        override fun onError(errorCode: Int, errorMsg: String) {
                            YUtils.hideLoading()
                            ToastUtil.show(errorMsg)
                            // An IM login failure still leads to MainActivity, but the cached user
                            // record is wiped so the next launch skips fast login.
                            MainActivity.startIntent(this@SplashActivity)
                            MySPUtils.getInstance().clear()
                            this@SplashActivity.finish()
                        }
                    })
            } else if (it.loginState == 2) {
                ToastUtil.show("账号异常")
                MySPUtils.getInstance().clear()
                MainActivity.startIntent(this)
                this.finish()
            }
        }
        // A failed fast-login request is handled like an account problem: the message is shown,
        // the cached user is cleared and MainActivity is opened.
        mViewModel.postUserFastLoginFail.observe(this) {
            YUtils.hideLoading()
            ToastUtil.show(it)
            MySPUtils.getInstance().clear()
            MainActivity.startIntent(this)
            this.finish()
        }
    }


    /**
     * Business id handed to V2TIMOfflinePushConfig; it starts at 0 and is only set inside the IM
     * login success callback.
     */
    var mBussinessId: Long = 0

}
