/*
 * Plain titled screen; startIntent starts it with an intent carrying no extras.
 */
package com.example.tanwanmaoproject.ui.fragment.my

import android.content.Context
import android.content.Intent
import com.example.tanwanmaoproject.base.BasePlainActivity

class OnlineServiceActivity : BasePlainActivity("在线客服") {
    companion object {
        fun startIntent(context: Context) = context.startActivity(Intent(context, OnlineServiceActivity::class.java))
    }
}
