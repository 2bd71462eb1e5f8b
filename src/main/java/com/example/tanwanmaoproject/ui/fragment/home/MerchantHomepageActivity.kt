/*
 * Plain screen titled for a merchant's homepage; startIntent passes the merchant id as the "merId"
 * string extra.
 */
package com.example.tanwanmaoproject.ui.fragment.home

import android.content.Context
import android.content.Intent
import com.example.tanwanmaoproject.base.BasePlainActivity

class MerchantHomepageActivity : BasePlainActivity("商家主页") {
    companion object {
        fun startIntent(context: Context, merId: String) =
            context.startActivity(Intent(context, MerchantHomepageActivity::class.java).putExtra("merId", merId))
    }
}
