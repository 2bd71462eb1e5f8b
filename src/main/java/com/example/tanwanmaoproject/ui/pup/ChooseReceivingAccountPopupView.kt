/*
 * Bottom popup offering the user's receiving account and an add-or-change row; the caller learns
 * the choice through OnClickItem, and each tap dismisses the popup before calling back.
 */
package com.example.tanwanmaoproject.ui.pup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.bean.QryUserCenterBean
import com.lxj.xpopup.core.BottomPopupView

/** The user's receiving account (tap toggles its choice) and a row to set one up. */
class ChooseReceivingAccountPopupView(
    context: Context,
    private val bean: QryUserCenterBean?,
    private val onClickItem: OnClickItem,
    private val currentStatus: Boolean
) : BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.pup_choose_account

    override fun onCreate() {
        // True only when the bean exists and recvAccNo is non-empty; otherwise the account row is
        // hidden and the lower row reads as adding.
        val hasAccount = !bean?.recvAccNo.isNullOrEmpty()
        findViewById<View>(R.id.llAccount).apply {
            visibility = if (hasAccount) VISIBLE else GONE
            setOnClickListener {
                dismiss()
                // Reports the flipped state: opened with currentStatus true, a tap sends false.
                onClickItem.onAccountChosen(!currentStatus)
            }
        }
        findViewById<TextView>(R.id.tvAccount).text = "支付宝  ${bean?.recvAccName}  ${bean?.recvAccNo}"
        findViewById<View>(R.id.tvCheck).isSelected = currentStatus
        findViewById<TextView>(R.id.tvAddAccount).apply {
            text = if (hasAccount) "修改收款账户" else "添加收款账户"
            setOnClickListener {
                dismiss()
                onClickItem.onSetAccount()
            }
        }
    }

    /**
     * onAccountChosen receives the new chosen state, not the one the popup was opened with.
     */
    interface OnClickItem {
        fun onSetAccount()
        fun onAccountChosen(myAccountChoseStatus: Boolean)
    }
}
