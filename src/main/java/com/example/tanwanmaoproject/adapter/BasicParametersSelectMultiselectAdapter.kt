/*
 * Lists the options of a basic parameter, each as tvOption text whose selected state follows the
 * option's stStatus.
 */
package com.example.tanwanmaoproject.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.bean.MyBasicParametersOptionBean

/**
 * 基本参数 单选/多选项
 */
class BasicParametersSelectMultiselectAdapter :
    BaseQuickAdapter<MyBasicParametersOptionBean, BaseViewHolder>(R.layout.item_basicparameters_option) {
    override fun convert(holder: BaseViewHolder, item: MyBasicParametersOptionBean) {
        holder.setText(R.id.tvOption, item.value)
        // This is set on every bind, so a recycled row never keeps an earlier option's selection.
        holder.getView<android.view.View>(R.id.tvOption).isSelected = item.stStatus
    }
}
