/*
 * Shows each after-sales voucher image url of the list in its row's ivImage with rounded corners.
 */
package com.example.tanwanmaoproject.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.utils.GlideUtils

/**
 * 售后凭证图片
 */
class AfterSalesInformationImageAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_aftersalesinformationimage) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // Each item is one url string, passed to loadFilletedCorner with 1 as its third argument.
        GlideUtils.loadFilletedCorner(holder.getView(R.id.ivImage), item, 1)
    }
}
