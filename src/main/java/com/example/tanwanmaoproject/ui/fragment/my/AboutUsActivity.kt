/*
 * Plain titled screen from BasePlainActivity, opened by startIntent with no extras.
 */
package com.example.tanwanmaoproject.ui.fragment.my

import android.content.Context
import android.content.Intent
import com.example.tanwanmaoproject.base.BasePlainActivity

class AboutUsActivity : BasePlainActivity("关于我们") {
    companion object {
        fun startIntent(context: Context) = context.startActivity(Intent(context, AboutUsActivity::class.java))
    }
}
