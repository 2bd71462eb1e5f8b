/*
 * Plain titled order-confirmation screen; startIntent passes the goods id and order id as the
 * "goodsId" and "orderId" string extras.
 */
package com.example.tanwanmaoproject.ui.fragment.home

import android.content.Context
import android.content.Intent
import com.example.tanwanmaoproject.base.BasePlainActivity

class PurchaseNumberConfirmOrderActivity : BasePlainActivity("确认订单") {
    companion object {
        fun startIntent(context: Context, goodsId: String, orderId: String) = context.startActivity(
            Intent(context, PurchaseNumberConfirmOrderActivity::class.java).putExtra("goodsId", goodsId).putExtra("orderId", orderId))
    }
}
