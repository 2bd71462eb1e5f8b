/*
 * Plain titled screen from BasePlainActivity; startIntent opens it without extras or a result
 * request.
 */
package com.example.tanwanmaoproject.ui.fragment.home

import android.content.Context
import android.content.Intent
import com.example.tanwanmaoproject.base.BasePlainActivity

class PermanentCoverActivity : BasePlainActivity("永久代充") {
    companion object {
        fun startIntent(context: Context) = context.startActivity(Intent(context, PermanentCoverActivity::class.java))
    }
}
