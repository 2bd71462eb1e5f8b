/*
 * Plain titled screen started with a required purchase record, sent as the "goodsInfo" extra, so
 * that bean type must be Serializable or Parcelable.
 */
package com.example.tanwanmaoproject.ui.fragment.my

import android.content.Context
import android.content.Intent
import com.example.tanwanmaoproject.base.BasePlainActivity
import com.example.tanwanmaoproject.bean.UserQryMyBuyProGoodsRecordBean

class ApplyForAfterSalesServiceActivity : BasePlainActivity("申请售后") {
    companion object {
        fun startIntent(context: Context, goodsInfo: UserQryMyBuyProGoodsRecordBean) =
            context.startActivity(Intent(context, ApplyForAfterSalesServiceActivity::class.java).putExtra("goodsInfo", goodsInfo))
    }
}
