/*
 * Shows a filtered list of purchase orders for one game passed in through startIntent. Filter
 * state (region id, price sort, general sort, query type, page) lives in fields and is sent in
 * full to PurchaseNoViewModel.postQryIndexOrder on first view setup and after every popup choice,
 * and each result goes to the adapter. The price and general sort popups use fixed option lists
 * built in initData, while the region popup opens only after postQryGameSrv returns, anchored to
 * the view tapped earlier. Each popup also gets the index last chosen for it, kept in the position
 * fields.
 */
package com.example.tanwanmaoproject.ui.fragment

import android.os.Bundle
import android.view.View
import com.example.tanwanmaoproject.adapter.PurchaseNoAdapter
import com.example.tanwanmaoproject.base.BaseVmFragment
import com.example.tanwanmaoproject.bean.QryGameSrvBean
import com.example.tanwanmaoproject.databinding.FragmentGoodsListBinding
import com.example.tanwanmaoproject.ui.pup.AllRegionalServicesPopupView
import com.example.tanwanmaoproject.ui.viewmodel.PurchaseNoViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.yechaoa.yutilskt.YUtils

class GoodsListFragment : BaseVmFragment<FragmentGoodsListBinding, PurchaseNoViewModel>() {
    companion object {
        /**
         * 启动方法
         */
        fun startIntent(gameId: String): GoodsListFragment {
            val goodsListFragment = GoodsListFragment()
            val bundle = Bundle()
            bundle.putString("gameId", gameId)
            goodsListFragment.arguments = bundle
            return goodsListFragment
        }
    }

    /**
     * The query fields below are sent as strings; empty gameAreaId and priceSort mean no region or
     * price filter, as set when option 0 is picked.
     */
    var gameId = ""
    /**
     * Page number for postQryIndexOrder; each filter change resets it to 1.
     */
    var current = 1
    var gameAreaId = ""
    var priceSort = ""
    var qryType = "1"
    var synthesizeSort = "1"


    private var purchaseNoAdapter: PurchaseNoAdapter? = null
    private var atView: View? = null

    override fun viewModelClass() = PurchaseNoViewModel::class.java

    override fun getViewBinding(): FragmentGoodsListBinding =
        FragmentGoodsListBinding.inflate(layoutInflater)

    override fun initView() {
        // Reads the argument, then requests page 1 with default filters: no region, no price sort,
        // qryType "1", synthesizeSort "1".
        gameId = arguments?.get("gameId") as String
        purchaseNoAdapter = PurchaseNoAdapter()
        mBinding.myHomeRecyclerView.adapter = purchaseNoAdapter
        mViewModel.postQryIndexOrder(
            current.toString(),
            gameAreaId,
            gameId,
            priceSort,
            qryType,
            synthesizeSort
        )
    }

    override fun initData() {
        // Option ids match list indexes, so a picked position maps directly to srvId, e.g.
        // position 2 in myPriceList gives priceSort "2".
        myComprehensiveSortingList.add(QryGameSrvBean(0, "不限"))
        myComprehensiveSortingList.add(QryGameSrvBean(1, "综合排序"))
        myComprehensiveSortingList.add(QryGameSrvBean(2, "最新发布"))
        myPriceList.add(QryGameSrvBean(0, "价格"))
        myPriceList.add(QryGameSrvBean(1, "由低到高"))
        myPriceList.add(QryGameSrvBean(2, "由高到低"))
    }

    override fun setListener() {
        mBinding.llAllRegionalServices.setOnClickListener {
            // The tapped view is kept in atView because the region popup is built later, in the
            // postQryGameSrvSuccess observer, and needs an anchor.
            atView = it
            mViewModel.postQryGameSrv(gameId)
        }
        mBinding.llComprehensiveSorting.setOnClickListener {
            XPopup.Builder(requireContext())
                .atView(it)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(
                    AllRegionalServicesPopupView(
                        requireContext(),
                        comprehensiveSortingPosition,
                        myComprehensiveSortingList,
                        false,
                        object : AllRegionalServicesPopupView.OnClickItemPosition {
                            override fun onItemClick(position: Int) {
                                current = 1
                                comprehensiveSortingPosition = position
                                mBinding.tvComprehensiveSorting.text = myComprehensiveSortingList[position]?.srvName
                                // Unlike price and region, option 0 here is sent as its id "0",
                                // not as an empty string.
                                synthesizeSort = myComprehensiveSortingList[position]?.srvId.toString()
                                mViewModel.postQryIndexOrder(
                                    current.toString(),
                                    gameAreaId,
                                    gameId,
                                    priceSort,
                                    qryType,
                                    synthesizeSort
                                )
                            }
                        })
                )
                .show()
        }
        mBinding.llPrice.setOnClickListener {
            XPopup.Builder(requireContext())
                .atView(it)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(
                    AllRegionalServicesPopupView(
                        requireContext(),
                        pricePosition,
                        myPriceList,
                        false,
                        object : AllRegionalServicesPopupView.OnClickItemPosition {
                            override fun onItemClick(position: Int) {
                                current = 1
                                pricePosition = position
                                mBinding.tvPrice.text = myPriceList[position]?.srvName
                                // Position 0 is the plain "价格" label, so it clears the sort;
                                // picking position 1 sends priceSort "1".
                                priceSort = if (position == 0) {
                                    ""
                                } else {
                                    myPriceList[position]?.srvId.toString()
                                }
                                mViewModel.postQryIndexOrder(
                                    current.toString(),
                                    gameAreaId,
                                    gameId,
                                    priceSort,
                                    qryType,
                                    synthesizeSort
                                )
                            }
                        })
                )
                .show()
        }
    }

    override fun observe() {
        mViewModel.postQryIndexOrderSuccess.observe(this) {
            YUtils.hideLoading()
            // Each response is handed to setList as a whole list; record is null when the response
            // itself is null.
            purchaseNoAdapter?.setList(it?.record)
        }
        // myList comes from the server, so the region options and their srvIds vary per game; the
        // stored index is reused on every opening even if the list changed.
        mViewModel.postQryGameSrvSuccess.observe(this) { myList ->
            YUtils.hideLoading()
            XPopup.Builder(requireContext())
                .atView(atView)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(
                    AllRegionalServicesPopupView(
                        requireContext(),
                        allRegionalServicesPosition,
                        myList,
                        true,
                        object : AllRegionalServicesPopupView.OnClickItemPosition {
                            override fun onItemClick(position: Int) {
                                current = 1
                                allRegionalServicesPosition = position
                                mBinding.tvAllRegionalServices.text = myList[position]?.srvName
                                // Position 0 is treated as the all-regions entry and sent as an
                                // empty gameAreaId; other positions send that entry's srvId.
                                gameAreaId = if (position == 0) {
                                    ""
                                } else {
                                    myList[position]?.srvId.toString()
                                }
                                mViewModel.postQryIndexOrder(
                                    current.toString(),
                                    gameAreaId,
                                    gameId,
                                    priceSort,
                                    qryType,
                                    synthesizeSort
                                )
                            }
                        })
                )
                .show()
        }
    }

    /**
     * Last picked index for each popup, passed in when it opens and updated on selection; all
     * start at 0, the first option.
     */
    var allRegionalServicesPosition = 0
    var pricePosition = 0

    // 综合排序位置
    var comprehensiveSortingPosition = 0
    /**
     * Filled in initData and read by the sort popups.
     */
    val myComprehensiveSortingList: MutableList<QryGameSrvBean?> = ArrayList()

    private var screeningPosition = 0
    val myPriceList: MutableList<QryGameSrvBean?> = ArrayList()
}
