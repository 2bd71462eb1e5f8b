/*
 * Binds one evaluation per row: the reviewer's head image, nickname, score, text and time.
 */
package com.example.tanwanmaoproject.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.bean.EvaluateBean
import com.example.tanwanmaoproject.utils.GlideUtils

/** An order's evaluations. */
class EvaluationDetailsAdapter : BaseQuickAdapter<EvaluateBean, BaseViewHolder>(R.layout.item_evaluation_details) {
    override fun convert(holder: BaseViewHolder, item: EvaluateBean) {
        // The portrait load uses the adapter's context and the row's ivHead view.
        GlideUtils.fangImgPortrait(context, item.headImg, holder.getView(R.id.ivHead))
        // The score gets the 分 suffix, so 4 reads as 4分.
        holder.setText(R.id.tvNickName, item.nickName).setText(R.id.tvScore, "${item.score}分")
            .setText(R.id.tvContent, item.content).setText(R.id.tvTime, item.createTime)
    }
}
