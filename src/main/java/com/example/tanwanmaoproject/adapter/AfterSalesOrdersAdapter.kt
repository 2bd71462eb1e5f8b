/*
 * Binds one after-sales order row: the merchant avatar, the first product image, the title, the
 * merchant name and a status chosen by dealState. The refund price block is hidden on every bind
 * and shown again only in the finished branch.
 */
package com.example.tanwanmaoproject.adapter

import android.annotation.SuppressLint

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.bean.OrderQryBuyAfsaleListRecordBean
import com.example.tanwanmaoproject.utils.GlideUtils

/**
 * 售后订单
 */
class AfterSalesOrdersAdapter :
    BaseQuickAdapter<OrderQryBuyAfsaleListRecordBean, BaseViewHolder>(R.layout.item_aftersalesorders) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: OrderQryBuyAfsaleListRecordBean) {
        GlideUtils.loadFilletedCorner(holder.getView(R.id.myHeader), item.merCover, 1)
        val split = item.imgs.split(",")
        // split always yields at least one element, so split[0] is the text before the first
        // comma, or the whole string when there is no comma.
        if (split.isNotEmpty()) {
            GlideUtils.loadFilletedCorner(holder.getView(R.id.itemImg), split[0], 1)
        }
        holder
            .setText(R.id.tvTitle, item.goodsTitle)
            .setText(R.id.tvNickName, item.merName)
        // Only state 2 makes llPrice visible and fills in the refund amount. Other states keep it
        // hidden, as a recycled row may have shown it.
        holder.setGone(R.id.llPrice, true)
        // A dealState outside 0 to 2 leaves tvStatus as the recycled row last showed it.
        when (item.dealState) { // 处理状态(0-已撤销 1-处理中 2-处理完成)
            0 -> {
                holder.setText(R.id.tvStatus, "已撤销")
            }
            1 -> {
                holder.setText(R.id.tvStatus, "处理中")
            }
            2 -> {
                holder.setText(R.id.tvStatus, "处理完成")
                    .setVisible(R.id.llPrice, true)
                    .setText(R.id.tvPrice, item.refundAmt)
            }
        }
    }
}
