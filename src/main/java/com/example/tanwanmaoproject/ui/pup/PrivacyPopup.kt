/*
 * A centered agreement popup. Each button hands its callback to dismissWith, so onRefuse or
 * onAgree is tied to the popup's dismissal instead of being called directly beside dismiss.
 */
package com.example.tanwanmaoproject.ui.pup

import android.content.Context
import android.view.View
import com.example.tanwanmaoproject.R
import com.lxj.xpopup.core.CenterPopupView

/** 隐私协议弹窗 */
class PrivacyPopup(context: Context, private val onClickItem: OnClickItem) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.pup_privacy

    override fun onCreate() {
        findViewById<View>(R.id.tvRefuse).setOnClickListener { dismissWith { onClickItem.onRefuse() } }
        findViewById<View>(R.id.tvAgree).setOnClickListener { dismissWith { onClickItem.onAgree() } }
    }

    /**
     * Each button tap leads to exactly one of these.
     */
    interface OnClickItem {
        fun onAgree()
        fun onRefuse()
    }
}
