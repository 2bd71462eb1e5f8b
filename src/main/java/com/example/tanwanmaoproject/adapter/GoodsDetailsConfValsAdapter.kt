/*
 * Binds each parameter of a goods item as a row holding its Chinese name and its value.
 */
package com.example.tanwanmaoproject.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.bean.MyConFsBean

/** The detail parameters: name and value. */
class GoodsDetailsConfValsAdapter : BaseQuickAdapter<MyConFsBean, BaseViewHolder>(R.layout.item_goodsdetails_confvals) {
    override fun convert(holder: BaseViewHolder, item: MyConFsBean) {
        // Both fields are shown as given, with no formatting.
        holder.setText(R.id.tvCnName, item.cnName).setText(R.id.tvValue, item.value)
    }
}
