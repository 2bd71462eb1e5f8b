/*
 * Runs a checkout screen in two modes: deposit top-up when actType is "1" and paying to open a
 * service when it is "2". startIntent packs the mode and the amounts, and initView reads them and
 * switches sections on or off. setListener records the chosen channel in payType and, on pay,
 * sends one of two view-model requests. observe only watches the open-service result. For channel
 * "2" it stores payParam in orderInfo and runs the Alipay PayTask on a worker thread, which posts
 * its result back to mHandler. Channel "3" finishes at once.
 */
package com.example.tanwanmaoproject.ui.fragment.home

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.alipay.sdk.app.PayTask
import com.example.tanwanmaoproject.base.BaseVmActivity
import com.example.tanwanmaoproject.bean.MealDataBean
import com.example.tanwanmaoproject.databinding.ActivityBusinesspaymentBinding
import com.example.tanwanmaoproject.ui.viewmodel.MainViewModel
import com.example.tanwanmaoproject.utils.AuthResult
import com.example.tanwanmaoproject.utils.PayResult
import com.yechaoa.yutilskt.ToastUtil
import com.yechaoa.yutilskt.YUtils

/**
 * 业务缴费页面
 */
class BusinessPaymentActivity : BaseVmActivity<ActivityBusinesspaymentBinding, MainViewModel>() {

    /**
     * Null when no bean extra was passed; in mode "2" it supplies the amount, month count and
     * service id.
     */
    private var mealDataBean: MealDataBean? = null
    private var mealType = ""
    private var actType = ""
    private var nonPayDepositAmt = ""

    /**
     * Holds "2", "1" or "3" per the selector clicked; it stays empty until the user picks one, and
     * the pay button checks for that.
     */
    private var payType = ""
    /**
     * Written by the open-service observer just before payRunnable starts, so the worker thread
     * reads the current order string.
     */
    private var orderInfo = ""

    companion object {
        fun startIntent(
            mActivity: Activity,
            mealType: String = "",
            actType: String = "",
            nonPayDepositAmt: String = "",
            mealDataBean: MealDataBean? = null
        ) {
            val intent = Intent(mActivity, BusinessPaymentActivity::class.java)
            intent.putExtra("mealType", mealType)
            intent.putExtra("mealDataBean", mealDataBean)
            intent.putExtra("actType", actType)
            intent.putExtra("nonPayDepositAmt", nonPayDepositAmt)
            // Started for a result with request code 101; this screen sets result 101 only after a
            // successful mode "2" payment.
            mActivity.startActivityForResult(intent, 101)
        }
    }

    override fun getViewBinding(): ActivityBusinesspaymentBinding {
        return ActivityBusinesspaymentBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The string template turns a missing extra into the text "null", which matches neither
        // mode, so the layout keeps its default visibility.
        actType = "${intent.getStringExtra("actType")}" //1是充值保证金  2是开通业务
        mealType = "${intent.getStringExtra("mealType")}"
        // The nullable cast lets a missing extra become null instead of throwing.
        mealDataBean = intent.getSerializableExtra("mealDataBean") as MealDataBean?
        nonPayDepositAmt = "${intent.getStringExtra("nonPayDepositAmt")}"

        if (actType == "1") {
            mBinding.myTitleBar.tvTitle.text = "收银台"
            mBinding.clZFSM.visibility = View.GONE
            mBinding.edAmt.text = mealDataBean?.nonPayDepositAmt
            mBinding.clBusinessTariff.visibility = View.GONE
            mBinding.clDepositsAmt.visibility = View.VISIBLE
            // Replaces the bean amount set a few lines above, so deposit mode always shows the
            // nonPayDepositAmt extra.
            mBinding.edAmt.text = nonPayDepositAmt
        } else if (actType == "2") {
            mBinding.myTitleBar.tvTitle.text = "业务缴费"
            mBinding.clZFSM.visibility = View.VISIBLE
            mBinding.clBusinessTariff.visibility = View.VISIBLE
            mBinding.clDepositsAmt.visibility = View.GONE
            mBinding.edAmt.text = mealDataBean?.amt
            // For example, amt "30" and month "3" show "￥30" and "（3个月）".
            mBinding.tvBusinessTariffPrice.text = "￥" + mealDataBean?.amt
            mBinding.tvMonth.text = "（" + mealDataBean?.month + "个月）"
        }
    }

    override fun initData() {
        mViewModel.postQryMyInfo()
    }

    override fun setListener() {
        mBinding.clAlipay.setOnClickListener {
            payType = "2"
            mBinding.ivAlipay.isSelected = true
            mBinding.ivWeChat.isSelected = false
            mBinding.ivVacancies.isSelected = false
        }
        mBinding.clWeChat.setOnClickListener {
            payType = "1"
            mBinding.ivAlipay.isSelected = false
            mBinding.ivWeChat.isSelected = true
            mBinding.ivVacancies.isSelected = false
        }
        mBinding.clVacancies.setOnClickListener {
            payType = "3"
            mBinding.ivAlipay.isSelected = false
            mBinding.ivWeChat.isSelected = false
            mBinding.ivVacancies.isSelected = true
        }

        mBinding.tvPay.setOnClickListener {
            // Without this guard a request would go out with an empty payType.
            if (payType.isEmpty()) {
                ToastUtil.show("请选择支付方式")
                return@setOnClickListener
            }

            // The loading dialog is hidden only by the open-service success and fail observers.
            YUtils.showLoading(this, "支付数据提交中...")
            if (actType == "1") {
                mViewModel.postOrderPayDepositAmt(mealType, payType)
            } else {
                // A null bean sends an empty id.
                mViewModel.postUserOpenSrv(mealDataBean?.id ?: "", payType)
            }
        }

    }

    override fun observe() {
        mViewModel.postQryMyInfoSuccess.observe(this) { result ->
            if (result?.amt != null && result.amt != "null") {
                mBinding.tvYueAmt.text = "余额（可用" + result.amt + ")"
            } else {
                mBinding.tvYueAmt.text = "余额（可用0.00)"
            }
        }


        //开通业务支付
        mViewModel.postUserOpenSrvSuccess.observe(this) { result ->
            YUtils.hideLoading()
            if (payType == "2") {
                //支付宝支付
                orderInfo = result?.payParam ?: ""
                // PayTask.payV2 blocks while the payment runs, so it runs off the main thread.
                Thread(payRunnable).start()
            } else if (payType == "3") {
                //余额支付
                ToastUtil.show("支付成功")
                if(actType == "2"){
                    setResult(101)
                }
                finish()
            } else {
                //微信支付
            }
        }
        mViewModel.postUserOpenSrvFail.observe(this) {
            YUtils.hideLoading()
        }
    }

    override fun viewModelClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    /**
     * 支付宝SDK
     */
    private val SDK_PAY_FLAG = 1
    private val SDK_AUTH_FLAG = 2
    /**
     * Runs on the worker thread and only passes the SDK result map onward; all UI work happens in
     * mHandler.
     */
    private val payRunnable = Runnable {
        val alipay = PayTask(this)
        val result: Map<String, String> = alipay.payV2(orderInfo, true)
        Log.i("msp", result.toString())
        val msg = Message()
        msg.what = SDK_PAY_FLAG
        msg.obj = result
        // The message carries SDK_PAY_FLAG, so mHandler takes the payment branch.
        mHandler.sendMessage(msg)
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread, so toasts and finish() are allowed here.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {

            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // PayResult wraps the raw map, and only resultStatus "9000" counts as success.
                    val result = PayResult(msg.obj as Map<String?, String?>)
                    val resultStatus = result.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.e("aa", "支付成功")
                        ToastUtil.show("支付成功")
                        if(actType == "2"){
                            setResult(101)
                        }
                        finish()
                    } else {
                        Log.e("aa", "支付失败")
                        ToastUtil.show("支付失败")
                    }
                }

                SDK_AUTH_FLAG -> {
                    @Suppress("UNCHECKED_CAST") val authResult =
                        AuthResult(msg.obj as Map<String?, String?>, true)
                    val resultStatus = authResult.resultStatus

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(
                            authResult.resultCode, "200"
                        )
                    ) {
                        Log.e("aa", "授权成功")
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.show("支付成功")
                        if(actType == "2"){
                            setResult(101)
                        }
                        finish()
                        Log.e("aa", "支付失败")
                    }
                }

                else -> {}
            }
        }
    }
}
