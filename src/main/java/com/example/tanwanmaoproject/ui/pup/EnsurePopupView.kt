/*
 * Bottom XPopup that builds a one-line guarantee text from the order detail and closes on the
 * acknowledge button.
 */
package com.example.tanwanmaoproject.ui.pup

import android.content.Context
import android.widget.TextView
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.bean.QryOrderDetailBean
import com.lxj.xpopup.core.BottomPopupView

/** The guarantee service of the goods shown: permanent cover by the merchant or insurable. */
class EnsurePopupView(context: Context, private val detail: QryOrderDetailBean) : BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.pup_ensure

    override fun onCreate() {
        // Only permCoverMer exactly 1 shows merchant cover; a null merInfo or any other value
        // shows insurable.
        val cover = if (detail.merInfo?.permCoverMer == 1) "商家永久包赔" else "可投保"
        findViewById<TextView>(R.id.tvContent).text = "$cover 人脸验证 协议保障 账号找回平台先赔"
        findViewById<TextView>(R.id.tvKnow).setOnClickListener { dismiss() }
    }
}
