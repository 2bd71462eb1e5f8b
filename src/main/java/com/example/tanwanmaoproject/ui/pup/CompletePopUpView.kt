/*
 * Centered XPopup dialog built from constructor values on the same pup_confirm layout as
 * ConfirmPopupView; both buttons dismiss it before running their lambda.
 */
package com.example.tanwanmaoproject.ui.pup

import android.content.Context
import android.widget.TextView
import com.example.tanwanmaoproject.R
import com.lxj.xpopup.core.CenterPopupView

/** A question with a confirm and a cancel button; content and confirmText are optional. */
class CompletePopUpView(
    context: Context,
    private val title: String,
    private val content: String? = null,
    private val confirmText: String? = null,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.pup_confirm

    override fun onCreate() {
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvContent).apply {
            text = content
            // Null or empty content hides the message line.
            visibility = if (content.isNullOrEmpty()) GONE else VISIBLE
        }
        findViewById<TextView>(R.id.tvCancel).apply {
            // The cancel label is fixed here, unlike in ConfirmPopupView.
            text = "取消"
            setOnClickListener {
                dismiss()
                onCancel()
            }
        }
        findViewById<TextView>(R.id.tvConfirm).apply {
            // A null confirmText shows the default "去设置" label; an empty one shows an empty
            // button.
            text = confirmText ?: "去设置"
            setOnClickListener {
                dismiss()
                onConfirm()
            }
        }
    }
}
