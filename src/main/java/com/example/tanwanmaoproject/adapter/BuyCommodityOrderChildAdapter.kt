/*
 * Binds one purchased-goods order row: the merchant avatar, the first goods image, the merchant
 * name, the title, the goods price and the order amount. It then sets the button bar and status
 * text for the order state. Every bind first hides all action buttons and resets the after-sales
 * label, and each state branch only turns buttons on. A recycled row therefore never keeps buttons
 * from another state. Game labels, if any, are joined by MyUtils.joinWithComma into one line.
 */
package com.example.tanwanmaoproject.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.bean.UserQryMyBuyProGoodsRecordBean
import com.example.tanwanmaoproject.utils.GlideUtils
import com.example.tanwanmaoproject.utils.MyUtils

/**
 * 买物-购买商品
 */
class BuyCommodityOrderChildAdapter :
    BaseQuickAdapter<UserQryMyBuyProGoodsRecordBean, BaseViewHolder>(R.layout.item_buycommodityorderchild) {
    override fun convert(holder: BaseViewHolder, item: UserQryMyBuyProGoodsRecordBean) {
        GlideUtils.loadFilletedCorner(holder.getView(R.id.myHeader), item.merHeadImg, 1)
        val split = item.goodsImg.split(",")
        // split always yields at least one element, so the image loaded is the text before the
        // first comma.
        if (split.isNotEmpty()) {
            GlideUtils.loadFilletedCorner(holder.getView(R.id.itemImg), split[0], 1)
        }
        holder
            .setText(R.id.tvNickName, item.merName)
            .setText(R.id.tvTitle, item.goodsTitle)
            .setText(R.id.tvPrice, "${item.goodsAmt}")
            .setText(R.id.tvOrderAmt, "${item.orderAmt}")

        // 几个 按钮
        holder.setGone(R.id.tvRepurchase, true) //重新购买
        holder.setGone(R.id.tvCancel, true) //取消订单
        holder.setGone(R.id.tvFaHuo, true) //确认发货
        holder.setGone(R.id.tvAfterSales, true) //申请售后
        holder.setText(R.id.tvAfterSales, "申请售后")
        holder.setGone(R.id.tvConfirmReceipt, true) //确认收货
        holder.setGone(R.id.tvEvaluate, true) //评价
        // State 0 shows re-purchase. State 1 shows cancel and 确认发货, state 2 shows after-sales and
        // confirm receipt, and state 3 shows after-sales and evaluate. State 4 hides the whole
        // bar. Any other state shows no buttons and leaves llBut and tvStatus as they were.
        when (item.state) { //订单状态 0-取消 1-待发货 2-待收货 3-已完成 4-租用中
            0 -> {
                holder.setGone(R.id.llBut, false)
                holder.setGone(R.id.tvRepurchase, false)
                holder.setText(R.id.tvStatus, "已取消")
            }
            1 -> {
                holder.setGone(R.id.llBut, false)
                holder.setGone(R.id.tvCancel, false)
                holder.setGone(R.id.tvFaHuo, false)
                holder.setText(R.id.tvStatus, "待发货")
            }
            2 -> {
                holder.setGone(R.id.llBut, false)
                holder.setGone(R.id.tvAfterSales, false)

                holder.setGone(R.id.tvConfirmReceipt, false)
                holder.setText(R.id.tvStatus, "待收货")
            }
            3 -> {
                holder.setGone(R.id.llBut, false)
                // hasAfSale == 1 relabels the after-sales button as "查看售后". Otherwise it keeps the
                // "申请售后" set above.
                if (item.hasAfSale==1){
                    holder.setText(R.id.tvAfterSales, "查看售后")
                }
                holder.setGone(R.id.tvAfterSales, false)

                holder.setGone(R.id.tvEvaluate, false)

                if (item.hasEvaluate==1) holder.setText(R.id.tvEvaluate, "查看评价")
                else holder.setText(R.id.tvEvaluate, "评价")
                holder.setText(R.id.tvStatus, "已完成")
            }
            4 -> {
                holder.setGone(R.id.llBut, true)
                holder.setText(R.id.tvStatus, "租用中")
            }
        }
        // An empty gameLabels list hides the line, so a recycled row drops its old labels.
        if(item.gameLabels.size>0){
            holder.setGone(R.id.tvShuoMin, false)
            holder.setText(R.id.tvShuoMin, MyUtils.joinWithComma(item.gameLabels))
        }else holder.setGone(R.id.tvShuoMin, true)
    }
}
