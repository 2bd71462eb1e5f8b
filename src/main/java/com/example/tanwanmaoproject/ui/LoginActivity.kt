/*
 * Login screen with two paths: a phone number plus SMS code, and a third-party authorization sent
 * through IWXAPI as a SendAuth request, whose code comes back via onNewIntent in the WX_LOGIN_CODE
 * extra. Click handlers check the input, show a loading dialog and call LoginViewModel; observe()
 * reacts to the ViewModel's LiveData results and hides that dialog. A successful login goes to
 * timLogin, which hands the User to TimLoginCallback. When the user-center result arrives, its
 * flags are written into the cached user info in MySPUtils and persisted before the screen closes.
 * regToWx runs in initView and sets api, so it must come before any wxLogin call; onDestroy stops
 * the countdown and unregisters the receiver it creates.
 */
package com.example.tanwanmaoproject.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import androidx.lifecycle.Observer
import com.example.tanwanmaoproject.base.BaseVmActivity
import com.example.tanwanmaoproject.databinding.ActivityLoginBinding
import com.example.tanwanmaoproject.ui.viewmodel.LoginViewModel
import com.example.tanwanmaoproject.utils.Utils
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.util.MySPUtils
import com.tencent.qcloud.tuicore.util.SpConstant
import com.tencent.qcloud.tuicore.util.User
import com.yechaoa.yutilskt.ToastUtil
import com.yechaoa.yutilskt.YUtils

class LoginActivity : BaseVmActivity<ActivityLoginBinding, LoginViewModel>() {

    companion object {
        const val WX_LOGIN_CODE = "WX_LOGIN_CODE"

        fun startIntent(mContext: Context) {
            mContext.startActivity(Intent(mContext, LoginActivity::class.java))
        }

    }
    var mBussinessId: Long = 0
    override fun getViewBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    override fun initView() {
        regToWx()
    }

    override fun initData() {

    }

    override fun setListener() {
        mBinding.tvPrivacyAgreement.setOnClickListener {// 隐私协议

            MyGgreementWebViewActivity.startIntent(this, "1")
        }
        mBinding.tvUserAgreement.setOnClickListener { //用户协议
            MyGgreementWebViewActivity.startIntent(this, "2")
        }

        mBinding.edPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // tvCommit's selected state serves as its enabled flag: true only while both fields
            // are non-empty. For example, phone "13800000000" with an empty code gives false. The
            // edCode watcher repeats the same test, so editing either field refreshes it.
            override fun afterTextChanged(s: Editable) {
                mBinding.tvCommit.isSelected =
                    mBinding.edPhone.text.toString().length > 0 && mBinding.edCode.text.toString().length > 0
            }
        })
        mBinding.edCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                mBinding.tvCommit.isSelected =
                    mBinding.edPhone.text.toString().length > 0 && mBinding.edCode.text.toString().length > 0
            }
        })

        mBinding.tvTimer.setOnClickListener {
            // Only the length is checked, so any 11 characters pass here. The send result arrives
            // through postSendSmsSuccess or postSendSmsFail in observe(), and both of those hide
            // the loading dialog.
            if (mBinding.edPhone.text.toString().length != 11) {
                ToastUtil.show("手机号码输入位数不对")
                return@setOnClickListener
            }
            YUtils.showLoading(this, "短信发送中...")
            mViewModel.postSendSms(mBinding.edPhone.text.toString())

        }

        mBinding.llYinSi.setOnClickListener {
            mBinding.ivRadio.isSelected = !mBinding.ivRadio.isSelected
        }

        mBinding.tvCommit.setOnClickListener {
            // The checks run in order: both fields filled, an 11-character phone number, a
            // 6-character code, then the agreement toggle. The first check that fails returns with
            // a toast, or silently for the first one.
            if (!mBinding.tvCommit.isSelected) {
                return@setOnClickListener
            }
            val mobile: String = mBinding.edPhone.text.toString()
            if (mobile.length != 11) {

                ToastUtil.show("手机号码输入位数不对")
                return@setOnClickListener
            }
            val smsCode: String = mBinding.edCode.text.toString()
            if (smsCode.length != 6) {
                ToastUtil.show("验证码输入位数不对")
                return@setOnClickListener
            }
            if (!mBinding.ivRadio.isSelected) {
                ToastUtil.show("请同意用户隐私协议")
                return@setOnClickListener
            }
            YUtils.showLoading(this, "登录中...")
            mViewModel.postLogin(mobile, smsCode)
        }

        mBinding.ivWxLogin.setOnClickListener {
            if (!mBinding.ivRadio.isSelected) {
                ToastUtil.show("请同意用户隐私协议")
                return@setOnClickListener
            }
            if (!Utils.isWxAppInstalledAndSupported(this)) {
                ToastUtil.show("您尚未安装微信，请安装后重试.")
                return@setOnClickListener
            }

            // type is kept in a field because the authorization result arrives later in
            // onNewIntent, which passes it to postAuthThirdLogin.
            type = "2"
            wxLogin()
        }
    }

    override fun observe() {


        mViewModel.postSendSmsSuccess.observe(this) {
            //开始倒计时1分钟
            mBinding.tvTimer.isEnabled = false
            timer.start()
            YUtils.hideLoading()
            ToastUtil.show("短信发送成功")

        }
        mViewModel.postSendSmsFail.observe(
            this,
            Observer<String> { msg -> //发送失败
                YUtils.hideLoading()
                ToastUtil.show(msg)
            })

        mViewModel.postLoginSuccess.observe(this) { user ->
            if (user.uid == null || user.token == null) {
                YUtils.hideLoading()

                ToastUtil.show("账号被禁用" + user.time)
            } else {
                timLogin(user)

            }
        }

        mViewModel.postLoginFail.observe(
            this,
            Observer<String> { msg -> //登录或腾讯IM登录失败
                YUtils.hideLoading()
                ToastUtil.show(msg)
            })

        mViewModel.postAuthThirdLoginSuccess.observe(this, Observer<User> { user ->
            //第三方登录成功
            YUtils.hideLoading()
            // needPhone == 1 sends the user to BindPhoneNumberActivity with thirdInfoToken. A
            // 101/101 result in onActivityResult then closes this screen.
            if (user.needPhone == 1) { //需要绑定手机号
                val thirdInfoToken = user.thirdInfoToken
                BindPhoneNumberActivity.startIntent(this, thirdInfoToken)
            } else { //进入首页
                if (user.loginState == 1) { //正常
                    timLogin(user)
                } else if (user.loginState == 2) { //异常
                    ToastUtil.show("账号异常")
                }
            }
        })
        mViewModel.postAuthThirdLoginFail.observe(
            this,
            Observer<String> { msg -> //第三方登录失败
                YUtils.hideLoading()
                ToastUtil.show(msg)
            })

        mViewModel.postUserQryUserCenterFileSuccess.observe(this) { bean ->
            if (bean != null) {
                MySPUtils.getInstance()
                    .getMyUserInfo().accBigSeller = bean.accBigSeller
                MySPUtils.getInstance()
                    .getMyUserInfo().hireBigSeller = bean.hireBigSeller
                MySPUtils.getInstance()
                    .getMyUserInfo().permCoverMer = bean.permCoverMer

                MySPUtils.getInstance()
                    .getMyUserInfo().videoCheck = bean.videoCheck
                MySPUtils.getInstance()
                    .getMyUserInfo().realCheck = bean.realCheck
                val myUserInfo = MySPUtils.getInstance().myUserInfo
                print("即将缓存的userModel = " + myUserInfo)
                MySPUtils.getInstance().put(
                    SpConstant.USER_INFO,
                    Gson().toJson(myUserInfo)
                )

                print("缓存好的realCheck" + MySPUtils.getInstance().myUserInfo.realCheck)
                finish()
            }
        }

        // On failure only the message is shown, and the activity stays open.
        mViewModel.postUserQryUserCenterFileFail.observe(this) { s ->
            ToastUtil.show(
                s.toString()
            )
        }
    }

    fun timLogin(user: User) {
        // The uid is converted to a string to serve as the user ID, and imSign is the signature.
        // The outcome and any later steps are handled by TimLoginCallback, which receives the user
        // and this activity.
        TUILogin.login(
            this,
            SpConstant.TEN_XUN_IM_SDK_APP_ID,
            user.uid.toString(),
            user.imSign,
            TimLoginCallback(user, this)
        )
    }

    /**
     * The timer runs 60000 ms in total and ticks every 1000 ms. The label shows the whole seconds
     * left: a diff of 45500 gives "重新获取45s".
     */
    private var timer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(diff: Long) {
            mBinding.tvTimer.isSelected = true
            mBinding.tvTimer.text = "重新获取" + diff / 1000 + "s"
        }

        override fun onFinish() {
            mBinding.tvTimer.isEnabled = true
            mBinding.tvTimer.text = "重新发送"
            cancelTimer()
        }
    }

    fun cancelTimer() {
        timer.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The countdown is cancelled so onTick cannot touch mBinding after the activity is
        // destroyed. The receiver from regToWx is unregistered only if it was created.
        cancelTimer()
        wxLoginReceiver?.let { unregisterReceiver(it) }
    }

    private var api: IWXAPI? = null
    private var wxLoginReceiver: BroadcastReceiver? = null

    private var type = ""

    private fun regToWx() {
        // The API is created and the app ID registered once. The receiver then registers the ID
        // again each time the ACTION_REFRESH_WXAPP broadcast arrives.
        api =
            WXAPIFactory.createWXAPI(this, SpConstant.WX_APP_ID, true)

        api?.registerApp(SpConstant.WX_APP_ID)

        // 将应用的appId注册到微信
        wxLoginReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                api?.registerApp(SpConstant.WX_APP_ID)
            }
        }
        // 将该app注册到微信
        registerReceiver(
            wxLoginReceiver,
            IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        )
    }

    private fun wxLogin() {
        // The request asks for the snsapi_userinfo scope. The resulting code does not come back
        // here; it is delivered later to onNewIntent.
        val req: SendAuth.Req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        val sent = api?.sendReq(req)
        Log.e("aa", "wxLogin: $sent") //当返回true时 已经唤起微信
        if (!sent!!) {
            ToastUtil.show("请检查是否安装微信")
        }
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest intent. The code is read from the
        // WX_LOGIN_CODE extra and saved in wxCode. An empty code sends no postAuthThirdLogin
        // request.
        setIntent(intent)
        wxCode = intent.getStringExtra(WX_LOGIN_CODE) as String
        Log.e("aa", "onNewIntent: code received")
        YUtils.showLoading(this, "登录中...")
        if (!TextUtils.isEmpty(wxCode)) {
            mViewModel.postAuthThirdLogin(wxCode, type)
        }
    }

    private var wxCode: String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //第三方登录绑定手机号
        if (requestCode == 101 && resultCode == 101) {
            finish()
        }
    }

    override fun viewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }
}
