// Stand-in for YUtils' com.yechaoa.yutilskt.ToastUtil.
package com.yechaoa.yutilskt

import android.widget.Toast

object ToastUtil {
    fun show(msg: String?) = Toast.makeText(YUtils.getApp(), msg, Toast.LENGTH_SHORT).show()
}
