/*
 * Centered XPopup dialog on the pup_confirm layout, reporting button taps through OnClickListener
 * after dismissing itself.
 */
package com.example.tanwanmaoproject.ui.pup

import android.content.Context
import android.widget.TextView
import com.example.tanwanmaoproject.R
import com.lxj.xpopup.core.CenterPopupView

/** A title, a message and two buttons; an empty confirmText leaves only the cancel button. */
class ConfirmPopupView(
    context: Context,
    private val title: String,
    private val content: String,
    private val cancelText: String,
    private val confirmText: String,
    private val listener: OnClickListener
) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.pup_confirm

    override fun onCreate() {
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvContent).text = content
        findViewById<TextView>(R.id.tvCancel).apply {
            text = cancelText
            setOnClickListener { dismiss(); listener.onCancel() }
        }
        findViewById<TextView>(R.id.tvConfirm).apply {
            text = confirmText
            // Only the confirm button can be hidden; title, content and cancel are always set as
            // given.
            visibility = if (confirmText.isEmpty()) GONE else VISIBLE
            setOnClickListener { dismiss(); listener.onCenter() }
        }
    }

    /**
     * onCenter is bound to the confirm button and onCancel to the cancel button, each called after
     * dismiss.
     */
    interface OnClickListener {
        fun onCenter()
        fun onCancel()
    }
}
