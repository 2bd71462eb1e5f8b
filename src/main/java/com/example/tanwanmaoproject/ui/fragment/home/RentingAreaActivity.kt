/*
 * Plain titled screen built on BasePlainActivity; its startIntent launches it with no extras.
 */
package com.example.tanwanmaoproject.ui.fragment.home

import android.content.Context
import android.content.Intent
import com.example.tanwanmaoproject.base.BasePlainActivity

class RentingAreaActivity : BasePlainActivity("出租专区") {
    companion object {
        fun startIntent(context: Context) = context.startActivity(Intent(context, RentingAreaActivity::class.java))
    }
}
