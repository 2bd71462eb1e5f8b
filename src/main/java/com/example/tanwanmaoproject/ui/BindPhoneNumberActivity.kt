/*
 * Binds a phone number to a third-party login through LoginViewModel, whose success and failure
 * LiveData drive the screen. The user first asks for an SMS code, then submits the third-party
 * token, phone and code. A returned user is cached as JSON, and the screen finishes with result
 * 101, only when its loginState is 1.
 */
package com.example.tanwanmaoproject.ui

import android.app.Activity
import android.content.Intent
import com.example.tanwanmaoproject.base.BaseVmActivity
import com.example.tanwanmaoproject.databinding.ActivityBindphonenumberBinding
import com.example.tanwanmaoproject.ui.viewmodel.LoginViewModel
import com.google.gson.Gson
import com.tencent.qcloud.tuicore.util.MySPUtils
import com.tencent.qcloud.tuicore.util.SpConstant
import com.yechaoa.yutilskt.ToastUtil

/**
 * 第三方登录绑定手机号: 绑定成功后缓存用户并返回 101
 */
class BindPhoneNumberActivity : BaseVmActivity<ActivityBindphonenumberBinding, LoginViewModel>() {
    companion object {
        /**
         * Started for a result with request code 101; a successful bind also sets result code 101.
         */
        fun startIntent(activity: Activity, thirdInfoToken: String?) =
            activity.startActivityForResult(Intent(activity, BindPhoneNumberActivity::class.java).putExtra("thirdInfoToken", thirdInfoToken), 101)
    }

    override fun getViewBinding() = ActivityBindphonenumberBinding.inflate(layoutInflater)

    override fun viewModelClass() = LoginViewModel::class.java

    override fun initView() {
        mBinding.myTitleBar.tvTitle.text = "绑定手机号"
    }

    override fun setListener() {
        mBinding.tvTimer.setOnClickListener {
            mViewModel.postSendSms(mBinding.edPhone.text.toString())
        }
        mBinding.tvCommit.setOnClickListener {
            // A missing token extra is sent as an empty string; phone and code go exactly as
            // typed.
            mViewModel.postAuthBindPhone(
                intent.getStringExtra("thirdInfoToken") ?: "", mBinding.edPhone.text.toString(), mBinding.edCode.text.toString()
            )
        }
    }

    override fun observe() {
        mViewModel.postSendSmsSuccess.observe(this) {
            mBinding.tvTimer.isSelected = true
            ToastUtil.show("短信发送成功")
        }
        mViewModel.postSendSmsFail.observe(this) { ToastUtil.show(it) }
        mViewModel.postAuthThirdLoginSuccess.observe(this) { user ->
            if (user.loginState != 1) {
                ToastUtil.show("账号异常")
                return@observe
            }
            MySPUtils.getInstance().put(SpConstant.USER_INFO, Gson().toJson(user))
            setResult(101)
            finish()
        }
        mViewModel.postAuthThirdLoginFail.observe(this) { ToastUtil.show(it) }
    }
}
