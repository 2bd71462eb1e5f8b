/*
 * Plain titled screen built on BasePlainActivity; startIntent opens it from any Context with no
 * extras.
 */
package com.example.tanwanmaoproject.ui.fragment.my

import android.content.Context
import android.content.Intent
import com.example.tanwanmaoproject.base.BasePlainActivity

class CollectionAccountSettingsActivity : BasePlainActivity("收款账户设置") {
    companion object {
        fun startIntent(context: Context) = context.startActivity(Intent(context, CollectionAccountSettingsActivity::class.java))
    }
}
