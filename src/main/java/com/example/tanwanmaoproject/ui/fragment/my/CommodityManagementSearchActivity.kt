/*
 * Lets the user search their own listed goods by keyword and act on each result row. Typing,
 * pull-to-refresh and load-more all request a page from the view model, and one observer either
 * replaces or appends the results depending on the page number in current. Row buttons store the
 * tapped record in itemBean and set clickType before calling postQryMyInfo, and the user-info
 * observer reads both to choose between opening a publish screen and showing a price breakdown
 * popup. Delete and relist show a loading indicator, which the matching success or failure
 * observer hides. Fee configuration is fetched once at start and kept for the price popup.
 */
package com.example.tanwanmaoproject.ui.fragment.my

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.adapter.CommodityManagementAdapter
import com.example.tanwanmaoproject.base.BaseVmActivity
import com.example.tanwanmaoproject.bean.QryFeeConfBean
import com.example.tanwanmaoproject.bean.Record
import com.example.tanwanmaoproject.databinding.ActivityCommoditymanagementsearchBinding
import com.example.tanwanmaoproject.ui.fragment.home.GoodsDetailsActivity
import com.example.tanwanmaoproject.ui.fragment.main.HirePublishAccountActivity
import com.example.tanwanmaoproject.ui.fragment.main.SellPublishAccountActivity
import com.example.tanwanmaoproject.ui.pup.ConfirmPopupView
import com.example.tanwanmaoproject.ui.pup.PriceBreakdownPopupView
import com.example.tanwanmaoproject.ui.viewmodel.GoodsOnSaleViewModel
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.yechaoa.yutilskt.ToastUtil
import com.yechaoa.yutilskt.YUtils

class CommodityManagementSearchActivity :
    BaseVmActivity<ActivityCommoditymanagementsearchBinding, GoodsOnSaleViewModel>() {


    companion object {
        /**
         * Starts the screen with a bare Intent that carries no extras.
         */
        fun startIntent(mContext: Context) {
            mContext.startActivity(Intent(mContext, CommodityManagementSearchActivity::class.java))
        }
    }

    private var commodityManagementAdapter: CommodityManagementAdapter? = null
    /**
     * Record behind the last tapped row button. The user-info, delete and relist observers read it
     * when their responses arrive, so a tap on another row before then changes which record they
     * act on.
     */
    var itemBean: Record? = null
    private var qryFeeConfBean: QryFeeConfBean? = null

    /**
     * Page number sent as a string. A value of 1 makes the list observer replace the list, and any
     * higher value makes it append.
     */
    private var current = 1
    /**
     * Sent with every query and copied into each returned record's oderStatus. The shown code
     * never changes it from empty.
     */
    private var qryType = ""
    /**
     * Set to "1" by tvFaHuo and "2" by tvCancel before postQryMyInfo is called. The user-info
     * observer branches on it.
     */
    private var clickType = ""

    private var keywords = "" // 关键词


    override fun getViewBinding(): ActivityCommoditymanagementsearchBinding =
        ActivityCommoditymanagementsearchBinding.inflate(layoutInflater)

    override fun initView() {

        mBinding.myTitleBar.tvTitle.text = "商品管理"
        commodityManagementAdapter = CommodityManagementAdapter()
        mBinding.myRecyclerView.adapter = commodityManagementAdapter


    }

    override fun initData() {
        // Requested up front so the price popup can use it. If the popup opens before this
        // response arrives, null is passed instead.
        mViewModel.postQryFeeConf()
        // First page, requested without a keyword argument.
        mViewModel.postUserQrySaleOrOffGoods(current.toString(), qryType)

    }

    override fun setListener() {
        mBinding.edContext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                //搜索
                keywords = mBinding.edContext.text.toString()
                // Every edit restarts at page 1, so the observer replaces the list instead of
                // appending to it.
                current = 1
                mViewModel.postUserQrySaleOrOffGoods(current.toString(), qryType, keywords)
            }

        })
        commodityManagementAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = commodityManagementAdapter?.getItem(position)
            // A record without a goodsId opens the details screen with an empty id.
            val goodsId = item?.goodsId ?: ""
            GoodsDetailsActivity.startIntent(this, goodsId)
        }
        commodityManagementAdapter?.addChildClickViewIds(
            R.id.tvCancel,
            R.id.tvFaHuo,
            R.id.tvDelete,
            R.id.tvReshelf
        )
        commodityManagementAdapter?.setOnItemChildClickListener { adapter, view, position ->
            itemBean = commodityManagementAdapter?.getItem(position)
            when (view.id) {
                R.id.llFengXian -> {
                    ToastUtil.show("跳转到下架通知对应页面")
                }
                R.id.tvCancel -> {
                    // Both of these buttons wait for fresh user info. The action itself runs in
                    // the postQryMyInfoSuccess observer.
                    clickType = "2"
                    mViewModel.postQryMyInfo()
                }
                //发货
                R.id.tvFaHuo -> {
                    clickType = "1"
                    mViewModel.postQryMyInfo()

                }
                //删除
                R.id.tvDelete -> {
                    XPopup.Builder(this)
                        .asCustom(
                            ConfirmPopupView(this, "提示",
                                "删除商品记录后将不可恢复，确认删除吗?", "取消", "删除"
                                , object : ConfirmPopupView.OnClickListener {
                                    override fun onCenter() {
                                        // The loading indicator stays up until the delete success
                                        // or failure observer hides it.
                                        YUtils.showLoading(
                                            this@CommodityManagementSearchActivity,
                                            "商品删除中..."
                                        )
                                        mViewModel.postUserDelOffGoods(itemBean?.goodsId ?: "")
                                    }

                                    override fun onCancel() {

                                    }

                                })
                        ).show()

                }
                //重新上架
                R.id.tvReshelf -> {
                    // A value of 1 blocks relisting and only shows an information popup. Any other
                    // value, including a null record, sends the relist request.
                    if (itemBean?.offSubState == 1) {
                        //违反规则下架
                        XPopup.Builder(this)
                            .asCustom(
                                ConfirmPopupView(this, "提示",
                                    "商品因违反规则被下架，不可再次上架", "我知道了", ""
                                    , object : ConfirmPopupView.OnClickListener {
                                        override fun onCenter() {

                                        }

                                        override fun onCancel() {

                                        }

                                    }
                                )
                            ).show()
                    } else {
                        //重新上架
                        YUtils.showLoading(this, "重新上架中...")
                        mViewModel.postUserReLineGoods(itemBean?.goodsId ?: "")

                    }
                }
            }
        }
        mBinding.mySmartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh reloads page 1 with the current keyword.
                current = 1
                mViewModel.postUserQrySaleOrOffGoods(current.toString(), qryType, keywords)

            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request, so the observer sees current greater
                // than 1 and appends.
                current++
                mViewModel.postUserQrySaleOrOffGoods(current.toString(), qryType, keywords)
            }
        })
    }

    override fun observe() {
        mViewModel.postUserQrySaleOrOffGoodsSuccess.observe(this) {
            // Each returned record is tagged with qryType before it is displayed.
            it?.record?.forEach {
                it.oderStatus=qryType
            }
            // Page 1 replaces the adapter contents and ends the refresh animation. Later pages are
            // appended and end the load-more animation.
            if (current == 1) {
                commodityManagementAdapter?.setList(it?.record)
                mBinding.mySmartRefreshLayout.finishRefresh()
            } else {
                it?.record?.let { records -> commodityManagementAdapter?.addData(records) }
                mBinding.mySmartRefreshLayout.finishLoadMore()
            }
            // Fewer than 10 records marks the end of the data. For example, if page 3 returns 4
            // records, they are appended and load-more is turned off. A null record list counts as
            // 0 and also ends paging.
            if ((it?.record?.size ?: 0) < 10) {
                mBinding.mySmartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        mViewModel.postQryFeeConfSuccess.observe(this) {
            qryFeeConfBean = it
        }
        mViewModel.postQryMyInfoSuccess.observe(this) {
            if (clickType == "1") {
                // Goods type "1" opens the sell editor and "3" opens the hire editor, both in mode
                // "2" with the stored record. Any other type opens nothing.
                if (itemBean?.goodsType == "1") {
                    SellPublishAccountActivity.startIntent(this, null, null, "2", itemBean)
                } else if (itemBean?.goodsType == "3") {
                    HirePublishAccountActivity.startIntent(this, null, null, "2", itemBean)
                }
            } else if (clickType == "2") {
                // The flag is "1" only when permCoverMer is 1. Otherwise it stays empty.
                var permCover = ""
                if (it?.permCoverMer == 1) {
                    permCover = "1"
                }
                showPriceBreakdown(itemBean?.goodsPrice ?: "", permCover)
            }
        }
        mViewModel.postUserDelOffGoodsSuccess.observe(this) {
            YUtils.hideLoading()
            ToastUtil.show("删除成功")
            // The record is removed by reference to itemBean, so it must still be the record that
            // was deleted.
            commodityManagementAdapter?.data?.remove(itemBean)
            commodityManagementAdapter?.notifyDataSetChanged()

        }
        mViewModel.postUserDelOffGoodsFail.observe(this) {
            YUtils.hideLoading()
            ToastUtil.show("删除失败")

        }
        mViewModel.postUserReLineGoodsSuccess.observe(this) {
            YUtils.hideLoading()
            ToastUtil.show("重新上架成功")
            // After a relist, page 1 is reloaded with the same keyword so the shown states
            // refresh.
            current = 1
            mViewModel.postUserQrySaleOrOffGoods(current.toString(), qryType, keywords)
        }
        mViewModel.postUserReLineGoodsFail.observe(this) {
            YUtils.hideLoading()
            ToastUtil.show("重新上架失败")

        }

    }

    /**  *  价格拆分  */
    private fun showPriceBreakdown(price: String, stSelectPer: String) {
        // Passes the price, the permission flag and the cached fee configuration to the popup. Its
        // commit callback does nothing here.
        XPopup.Builder(this)
            .asCustom(
                PriceBreakdownPopupView(
                    this, price,
                    stSelectPer,
                    qryFeeConfBean,
                    object : PriceBreakdownPopupView.OnClickCommit {
                        override fun onCommit() {

                        }
                    }
                )
            ).show()

    }


    override fun viewModelClass(): Class<GoodsOnSaleViewModel> =
        GoodsOnSaleViewModel::class.java


}
