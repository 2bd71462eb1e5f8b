/*
 * Shows the detail of one evaluation. startIntent passes the id, initData requests it, and the
 * success observer fills in the seller header, price, first goods image, joined labels and the
 * evaluation list. initView must create the adapter and its empty view before that data arrives,
 * because the observer only calls setList on the existing adapter.
 */
package com.example.tanwanmaoproject.ui.fragment.home

import android.content.Context
import android.content.Intent
import com.example.tanwanmaoproject.adapter.EvaluationDetailsAdapter
import com.example.tanwanmaoproject.base.BaseVmActivity
import com.example.tanwanmaoproject.databinding.ActivityEvaluationdetailsBinding
import com.example.tanwanmaoproject.databinding.ViewStoreproductevaluationNodataBinding
import com.example.tanwanmaoproject.ui.viewmodel.EvaluationDetailsViewModel
import com.example.tanwanmaoproject.utils.GlideUtils

/**
 * 评价详情页面
 */
class EvaluationDetailsActivity : BaseVmActivity<ActivityEvaluationdetailsBinding, EvaluationDetailsViewModel>() {

    private var evaluationDetailsAdapter: EvaluationDetailsAdapter? = null
    private var nodataBinding: ViewStoreproductevaluationNodataBinding? = null
    private var id = ""

    companion object {
        fun startIntent(mContext: Context, id: String = "") {
            val intent = Intent(mContext, EvaluationDetailsActivity::class.java)
            intent.putExtra("id", id)
            mContext.startActivity(intent)
        }
    }

    override fun getViewBinding(): ActivityEvaluationdetailsBinding {
        return ActivityEvaluationdetailsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // A missing extra becomes the text "null" through the template, and that text is then sent
        // as the id.
        id = "${intent.getStringExtra("id")}"
        mBinding.myTitleBar.tvTitle.text = "评价详情"
        evaluationDetailsAdapter = EvaluationDetailsAdapter()
        nodataBinding = ViewStoreproductevaluationNodataBinding.inflate(layoutInflater)

        mBinding.myRecyclerView.apply {
            adapter = evaluationDetailsAdapter
        }
        // The no-data layout is shown whenever the adapter's list is empty.
        evaluationDetailsAdapter?.setEmptyView(nodataBinding?.root!!)
    }

    override fun initData() {
        mViewModel.postOrderQryPayGoodsEva(id)
    }

    override fun observe() {

        mViewModel.postOrderQryPayGoodsEvaSuccess.observe(this) {
            GlideUtils.loadFilletedCorner(mBinding.ivHeaderImage, it?.saleUserHeadImg ?: "")
            mBinding.tvNickName.text = it?.saleUserNickName
            mBinding.tvPrice.text = it?.payAmt

            // goodsImgs is comma-separated and only the first entry is shown, so "a.jpg,b.jpg"
            // loads a.jpg. An empty string still splits into one empty entry.
            val list = it?.goodsImgs?.split(",")
            if (!list.isNullOrEmpty()) {
                GlideUtils.loadFilletedCorner(mBinding.goodsImage, list[0])
            }
            // Joins the labels with " | " and leaves no trailing separator, so ["好", "快"] gives "好
            // | 快". A null or empty list gives an empty description.
            var labelText = ""
            it?.labels?.let {
                it.forEachIndexed { index, label ->
                    if (index == it.size - 1) {
                        labelText += label
                    } else {
                        labelText += "$label | "
                    }
                }
            }
            mBinding.tvDes.text = labelText

            evaluationDetailsAdapter?.apply {
                // Replaces the whole list on each emission rather than appending to it.
                setList(it?.evaluateList)
            }
        }

    }

    override fun viewModelClass(): Class<EvaluationDetailsViewModel> {
        return EvaluationDetailsViewModel::class.java
    }

}
