/*
 * Plain screen whose title goes to BasePlainActivity; startIntent sends no extras at all.
 */
package com.example.tanwanmaoproject.ui.fragment.home

import android.content.Context
import android.content.Intent
import com.example.tanwanmaoproject.base.BasePlainActivity

class RestrictedSaleActivity : BasePlainActivity("限售专区") {
    companion object {
        fun startIntent(context: Context) = context.startActivity(Intent(context, RestrictedSaleActivity::class.java))
    }
}
