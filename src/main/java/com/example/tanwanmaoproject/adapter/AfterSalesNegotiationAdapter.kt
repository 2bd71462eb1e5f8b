/*
 * Binds one after-sales negotiation record per row: the avatar with rounded corners, the submit
 * time and text, a label chosen by userType, and a nested image list. Each bind creates a new
 * AfterSalesInformationImageAdapter for the row's inner RecyclerView. It fills that adapter with
 * the imgs string split on commas, one item per piece.
 */
package com.example.tanwanmaoproject.adapter

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.bean.OrderQryAfsaleTalkRecordBean
import com.example.tanwanmaoproject.utils.GlideUtils

/**
 * 售后协商
 */
class AfterSalesNegotiationAdapter :
    BaseQuickAdapter<OrderQryAfsaleTalkRecordBean, BaseViewHolder>(R.layout.item_aftersalesnegotiation) {
    override fun convert(holder: BaseViewHolder, item: OrderQryAfsaleTalkRecordBean) {
        GlideUtils.loadFilletedCorner(holder.getView(R.id.myHeader), item.headImg, 1)
        holder
            .setText(R.id.tvTime, item.submitTime)
            .setText(R.id.tvContext, item.submitDesc)
        // Only userType 1, 2 and 3 set tvNickName. Any other value leaves whatever text the
        // recycled row last held.
        when (item.userType) {
            1 -> {
                holder.setText(R.id.tvNickName, "买方提交凭证")
            }

            2 -> {
                holder.setText(R.id.tvNickName, "卖方提交凭证")
            }

            3 -> {
                holder.setText(R.id.tvNickName, "平台客服")
            }
        }
        val myImageRecyclerView = holder.getView<RecyclerView>(R.id.myImageRecyclerView)
        val mAdapter=AfterSalesInformationImageAdapter()
        myImageRecyclerView.adapter=mAdapter
        mAdapter.setList(item.imgs.split(","))
    }
}
