/*
 * Plain titled order-confirmation screen for renting; startIntent passes only the goods id, as the
 * "goodsId" extra.
 */
package com.example.tanwanmaoproject.ui.fragment.home

import android.content.Context
import android.content.Intent
import com.example.tanwanmaoproject.base.BasePlainActivity

class RentNumberConfirmOrderActivity : BasePlainActivity("租号确认订单") {
    companion object {
        fun startIntent(context: Context, goodsId: String) =
            context.startActivity(Intent(context, RentNumberConfirmOrderActivity::class.java).putExtra("goodsId", goodsId))
    }
}
