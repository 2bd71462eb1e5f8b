// Stand-in for YUtils' com.yechaoa.yutilskt.YUtils: app holder and a loading dialog.
package com.yechaoa.yutilskt

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.widget.TextView

object YUtils {
    private var app: Application? = null
    private var loading: Dialog? = null

    fun init(application: Application) { app = application }

    fun getApp(): Application = app!!

    fun showLoading(activity: Activity, msg: String, cancelable: Boolean = false) {
        hideLoading()
        loading = Dialog(activity).apply {
            setContentView(TextView(activity).apply { text = msg; setPadding(48, 48, 48, 48) })
            setCancelable(cancelable)
            show()
        }
    }

    fun hideLoading() {
        loading?.let { runCatching { if (it.isShowing) it.dismiss() } }
        loading = null
    }
}
