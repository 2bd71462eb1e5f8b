/*
 * Binds one rental order row, which may be seen either by the renter or by the merchant who owns
 * the goods. Besides the images, title, price and rent hours, it shows 收益 with profitAmt when
 * merId matches the cached user's uid, and 实付 with orderAmt otherwise. Each bind hides the action
 * buttons first. The state branch then shows only what that state allows.
 */
package com.example.tanwanmaoproject.adapter

import android.annotation.SuppressLint

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.bean.UserQryMyBuyProGoodsRecordBean
import com.example.tanwanmaoproject.utils.GlideUtils
import com.example.tanwanmaoproject.utils.MyUtils
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.util.MySPUtils

/**
 * 买物-租用商品
 */
class BuyRentOrderChildAdapter :
    BaseQuickAdapter<UserQryMyBuyProGoodsRecordBean, BaseViewHolder>(R.layout.item_buyrentorderchild) {
    @SuppressLint("SetTextI18n")

    override fun convert(holder: BaseViewHolder, item: UserQryMyBuyProGoodsRecordBean) {
        GlideUtils.loadFilletedCorner(holder.getView(R.id.myHeader), item.merHeadImg, 1)
        val split = item.goodsImg.split(",")
        if (split.isNotEmpty()) {
            GlideUtils.loadFilletedCorner(holder.getView(R.id.itemImg), split[0], 1)
        }
        // Labels are reset on each bind, and an empty list hides tvShuoMin.
        if (item.gameLabels.size > 0) {
            holder.setGone(R.id.tvShuoMin, false)
            holder.setText(R.id.tvShuoMin, MyUtils.joinWithComma(item.gameLabels))
        } else holder.setGone(R.id.tvShuoMin, true)
        holder
            .setText(R.id.tvNickName, item.merName)
            .setText(R.id.tvTitle, item.goodsTitle)
            .setText(R.id.tvPrice, "${item.goodsAmt}")
            .setText(R.id.tvRentalDuration, "租用${item.hireHour}小时")
        // The owner is decided by comparing merId's string form with the uid of the user info
        // cached in MySPUtils.
        if (item.merId.toString()==MySPUtils.getInstance().getMyUserInfo().uid){
            holder.setText(R.id.ProfitOrPay, "收益")
            .setText(R.id.tvOrderAmt, "${item.profitAmt}")
        }else{
            holder.setText(R.id.ProfitOrPay, "实付")
                .setText(R.id.tvOrderAmt, "${item.orderAmt}")
        }

        // 几个 按钮
        holder.setGone(R.id.tvApplyForAfterSalesService, true) //申请售后
        holder.setGone(R.id.tvFaHuo, true)
        holder.setGone(R.id.tvRentingAgain, true) //再次租用
        holder.setGone(R.id.tvEvaluate, true) //评价
        // Only states 3 and 4 show the button bar. State 3 offers 再次租用 and evaluation, and state 4
        // offers 申请售后.
        when (item.state) { //订单状态 0-取消 1-待发货 2-待收货 3-已完成 4-租用中
            3 -> {
                holder.setVisible(R.id.llBut, true)
                holder.setText(R.id.tvStatus, "已完成")
                holder.setVisible(R.id.tvRentingAgain, true)
                holder.setGone(R.id.tvEvaluate, false)
                // This check uses TUILogin's user id, not the cached uid above. A renter sees 评价,
                // or 查看评价 once hasEvaluate is 1.
                if (item.merId.toString() != TUILogin.getUserId()) {
                    if (item.hasEvaluate==1) holder.setText(R.id.tvEvaluate, "查看评价")
                    else holder.setText(R.id.tvEvaluate, "评价")
                }else{

                    // For the merchant's own order, "再次租用" becomes invisible and evaluate is hidden.
                    holder.setVisible(R.id.tvRentingAgain, false)
                    holder.setGone(R.id.tvEvaluate, true)
                }
            }
            4 -> {
                holder.setGone(R.id.llBut, false) //租用中
                holder.setText(R.id.tvStatus, "租用中")
                holder.setGone(R.id.tvApplyForAfterSalesService, false)
            }
            else->{
                // Every state except 3 and 4 hides the button bar.
                holder.setGone(R.id.llBut, true)
                // States 0 to 2 get their labels. Any other state here shows an empty status.
                holder.setText(R.id.tvStatus, when (item.state) {
                    0 -> "已取消"
                    1 -> "待发货"
                    2 -> "待收货"
                    else -> ""
                })
            }
        }
    }
}
