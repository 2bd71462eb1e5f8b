/*
 * Shows the balance-withdrawal screen and refreshes user-center data on every resume. The latest
 * response is kept in qryUserCenterBean, which feeds the balance label, the "all" button, the
 * account row and the confirm checks. Confirm runs its guards in order (video check, chosen
 * account, non-empty amount, amount not above the balance, amount at least 10) before it shows
 * loading and calls postUserWithdraw. Success hides loading and closes the screen, and failure
 * only hides loading. When videoCheck is not 2, a popup instead leads into the camera-permission
 * flow, whose results come back through onRequestPermissionsResult to the dispatcher extensions.
 */
package com.example.tanwanmaoproject.ui.fragment.my

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.util.Log
import android.view.View
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.base.BaseVmActivity
import com.example.tanwanmaoproject.bean.QryUserCenterBean
import com.example.tanwanmaoproject.databinding.ActivityWithdrawalofbalanceBinding
import com.example.tanwanmaoproject.ui.pup.ChooseReceivingAccountPopupView
import com.example.tanwanmaoproject.ui.pup.CompletePopUpView
import com.example.tanwanmaoproject.ui.pup.ConfirmPopupView
import com.example.tanwanmaoproject.ui.viewmodel.MyViewModel
import com.example.tanwanmaoproject.utils.Utils
import com.example.tanwanmaoproject.view.OnlyOneEditText
import com.lxj.xpopup.XPopup
import com.yechaoa.yutilskt.ToastUtil
import com.yechaoa.yutilskt.YUtils

class WithdrawalOfBalanceActivity :
    BaseVmActivity<ActivityWithdrawalofbalanceBinding, MyViewModel>() {

    /**
     * Latest user-center response, null until the first postQryUserCenterSuccess; while null,
     * confirm skips the video guard and reads the balance as 0.0.
     */
    private var qryUserCenterBean: QryUserCenterBean? = null
    /**
     * Set only by onAccountChosen. Confirm refuses to go on while it is false, and it is passed
     * back to the chooser popup as its starting state.
     */
    private var accountStatus = false
    override fun viewModelClass(): Class<MyViewModel> {
        return MyViewModel::class.java
    }

    override fun getViewBinding(): ActivityWithdrawalofbalanceBinding {
        return ActivityWithdrawalofbalanceBinding.inflate(layoutInflater)
    }

    /**
     * Passed to VideoCertificationCenterActivity and never reassigned in this class.
     */
    private var videoAuthFail = ""
    /**
     * Copied from videoCheck just before the certification popup, so the certification screen
     * receives the state that blocked the withdrawal.
     */
    private var videoState = 1
    override fun onResume() {
        super.onResume()
        // Runs on each resume, so coming back from account settings or video certification reloads
        // the balance, account and videoCheck; the answer arrives in observe.
        mViewModel.postQryUserCenter()
    }
    override fun initView() {
        mBinding.myTitleBar.tvTitle.text = "余额提现"
        mBinding.myTitleBar.tvTitleRight.setTextColor(resources.getColor(R.color.color_666666))
        mBinding.myTitleBar.tvTitleRight.text = "提现记录"
        mBinding.edMoney.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // Hides the hint when the field is empty; otherwise 10 or less (e.g. 8.5 or 10) shows the
        // minimum-amount text, and above 10 (e.g. 10.01) adds the 10% fee note.
        mBinding.edMoney.addTextChangedListener(OnlyOneEditText(mBinding.edMoney) {
            if (mBinding.edMoney.text.toString().isEmpty()) {
                mBinding.tvBalanceShowText.visibility = View.GONE
                return@OnlyOneEditText
            }
            mBinding.tvBalanceShowText.visibility = View.VISIBLE
            if (mBinding.edMoney.text.toString().toDouble() <= 10) {
                mBinding.tvBalanceShowText.text = "最底单次金额为¥10.00"
            } else {
                mBinding.tvBalanceShowText.text = "最底单次金额为¥10.00需要收取10%的手续费"
            }

        }.setInputNum(2))
    }

    override fun setListener() {
        mBinding.tvAllMoney.setOnClickListener {
            // Fills the field with the balance string from the last user-center response, or
            // empties it while none has arrived.
            mBinding.edMoney.setText(qryUserCenterBean?.balance ?: "")
        }
        mBinding.myTitleBar.tvTitleRight.setOnClickListener {
            WithdrawalRecordsActivity.startIntent(this)
        }
        // The account row and the "select account" prompt open the same chooser, because only one
        // of them is visible at a time.
        mBinding.clZFBlayout.setOnClickListener {
            showAccount()
        }

        mBinding.tvPleaseSelectACollectionAccount.setOnClickListener {
            showAccount()
        }

        mBinding.tvConfirmWithdrawal.setOnClickListener {
            // The video guard comes first, so an uncertified user never reaches the account or
            // amount checks.
            if (qryUserCenterBean != null && qryUserCenterBean!!.videoCheck != 2) {
                videoState = qryUserCenterBean?.videoCheck!!
                XPopup.Builder(this)
                    .asCustom(
                        ConfirmPopupView(
                            this@WithdrawalOfBalanceActivity,
                            "提醒",
                            "根据平台交易规则，申请提现必须完成视频认证。您还未完成视频认证，请先进行视频认证。",
                            "去认证",
                            "暂不认证",
                            object : ConfirmPopupView.OnClickListener {
                                override fun onCancel() {
                                    // The popup's onCancel callback starts the permission check
                                    // that leads to video certification.
                                    onCameraNeedsPermissionWithPermissionCheck()
                                }

                                // Left empty, so this callback only closes the popup.
                                override fun onCenter() {
                                }
                            })
                    )
                    .show()
                // Stops here so that no withdrawal request is sent while certification is
                // outstanding.
                return@setOnClickListener
            }
            if (!accountStatus) {
                ToastUtil.show("请先选择账号")
                return@setOnClickListener
            }
            val stringMoney = mBinding.edMoney.text.toString()
            if (stringMoney.isEmpty()) {
                ToastUtil.show("请先输入提现金额")
                return@setOnClickListener
            }
            val doubleMoney = stringMoney.toDouble()
            // The balance comes as a string from the last response, and with no response it counts
            // as 0.0. For example, balance "25.50" with input "30" gives 30 > 25.5, so the request
            // is refused.
            val money = qryUserCenterBean?.balance?.toDouble() ?: 0.0
            if (doubleMoney > money) {
                ToastUtil.show("您提现的金额不足")
                return@setOnClickListener
            }
            // Only amounts below 10 are refused here, e.g. 9.99; exactly 10 passes.
            if (stringMoney.toDouble() < 10) {
                ToastUtil.show("最底单次金额为¥10.00")
                return@setOnClickListener
            }
            // Loading is hidden only by the success or failure observer, so each request must end
            // in one of them.
            YUtils.showLoading(this@WithdrawalOfBalanceActivity, "提现中...")
            // Sends the field text as typed, not the parsed double.
            mViewModel.postUserWithdraw(stringMoney)
        }
    }

    override fun observe() {
        // Stores the response for every later check and refreshes the balance label.
        mViewModel.postQryUserCenterSuccess.observe(this) {
            qryUserCenterBean = it
            mBinding.tvBalance.text = "可提现余额" + it?.balance
        }
        mViewModel.postUserWithdrawSuccess.observe(this) {
            YUtils.hideLoading()
            ToastUtil.show("提现成功")
            // Closes the screen after a successful withdrawal.
            finish()
        }
        mViewModel.postUserWithdrawFail.observe(this) {
            YUtils.hideLoading()
        }
    }

    /**
     * Opens the account chooser with the current response and accountStatus. onSetAccount leads to
     * the settings screen, and onResume reloads the data on return. onAccountChosen switches
     * between the prompt and the account row, which shows recvAccName and recvAccNo separated by
     * three spaces.
     */
    private fun showAccount() {
        XPopup.Builder(this)
            .asCustom(
                ChooseReceivingAccountPopupView(
                    this,
                    qryUserCenterBean,
                    object : ChooseReceivingAccountPopupView.OnClickItem {
                        override fun onSetAccount() {
                            CollectionAccountSettingsActivity.startIntent(this@WithdrawalOfBalanceActivity)
                        }

                        override fun onAccountChosen(myAccountChoseStatus: Boolean) {
                            if (!myAccountChoseStatus) {
                                accountStatus = false
                                mBinding.tvPleaseSelectACollectionAccount.visibility = View.VISIBLE
                                mBinding.clZFBlayout.visibility = View.GONE
                            } else {
                                accountStatus = true
                                mBinding.tvPleaseSelectACollectionAccount.visibility = View.GONE
                                mBinding.clZFBlayout.visibility = View.VISIBLE
                                mBinding.tvZhiFuBaoTitle.text =
                                    "${qryUserCenterBean?.recvAccName}" + "   " + "${qryUserCenterBean?.recvAccNo}"
                            }
                        }
                    },
                    accountStatus
                )
            )
            .show()
    }

    companion object {
        fun startIntent(mContext: Context) {
            mContext.startActivity(Intent(mContext, WithdrawalOfBalanceActivity::class.java))
        }
    }

    /**
     * End of the granted path, which opens video certification with videoAuthFail and videoState.
     */
    fun onCameraNeedsPermission() {
        VideoCertificationCenterActivity.startIntent(this, videoAuthFail, videoState)
    }

    /**
     * Shown when permission is denied; confirming opens the app's settings page, and the trailing
     * lambda does nothing.
     */
    fun onCameraPermissionDenied() {
        XPopup.Builder(this)
            .asCustom(
                CompletePopUpView(this, "请去设置页面开启相机权限？", onConfirm = {
                    Utils.gotoAppSettingPage(this)
                }) {}).show()
    }


    /**
     * After an earlier denial, asks for the permissions again.
     */
    fun onCameraShowRationale() {
        proceedOnCameraNeedsPermissionPermissionRequest()
    }

    /**
     * Uses the same settings popup as the denial case.
     */
    fun onCameraNeverAskAgain() {
        XPopup.Builder(this)
            .asCustom(
                CompletePopUpView(this, "请去设置页面开启相机权限？", onConfirm = {
                    Utils.gotoAppSettingPage(this)
                })
                {}).show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.e("aa", "onRequestPermissionsResult:" + requestCode + " ")
        // Calls the two-argument dispatcher extension, which acts only on its own request code.
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
