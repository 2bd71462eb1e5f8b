/*
 * Runs the home screen: a banner, a live broadcast ticker, hot-game shortcuts and a paged goods
 * list. The goods list can be filtered by label tab, game, region, comprehensive sort and price.
 * initData fires the first requests, and the LiveData observers in observe() fill the views from
 * the results. The hot-game result also picks the first game and queries the goods list. All
 * filters share the same fields: current, gameAreaId, gameId, priceSort, synthesizeSort and
 * labelType. Every filter change writes its field, resets current to 1 and calls postQryIndexOrder
 * with the full set. The order observer then replaces the list on page 1 and appends to it on
 * later pages.
 */
package com.example.tanwanmaoproject.ui.fragment

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.adapter.BroadcastAdapter
import com.example.tanwanmaoproject.adapter.HomeSearchAdapter
import com.example.tanwanmaoproject.adapter.NewHomeBannerAdapter
import com.example.tanwanmaoproject.adapter.NewHomeGoodsAdapter
import com.example.tanwanmaoproject.adapter.NewHomeMenuTitleAdapter
import com.example.tanwanmaoproject.base.BaseVmFragment
import com.example.tanwanmaoproject.bean.QryBannerBean
import com.example.tanwanmaoproject.bean.QryGameSrvBean
import com.example.tanwanmaoproject.bean.QryRealTimeDataBean
import com.example.tanwanmaoproject.databinding.FragmentNewhomeBinding
import com.example.tanwanmaoproject.databinding.ViewNodataItem1Binding
import com.example.tanwanmaoproject.ui.LoginActivity
import com.example.tanwanmaoproject.ui.MainActivity
import com.example.tanwanmaoproject.ui.WebViewActivity
import com.example.tanwanmaoproject.ui.fragment.home.GoodsDetailsActivity
import com.example.tanwanmaoproject.ui.fragment.home.HomeAllGamesActivity
import com.example.tanwanmaoproject.ui.fragment.home.HomeSearchPageActivity
import com.example.tanwanmaoproject.ui.fragment.home.HomeSearchResultsPageActivity
import com.example.tanwanmaoproject.ui.fragment.home.MerchantHomepageActivity
import com.example.tanwanmaoproject.ui.fragment.home.PermanentCoverActivity
import com.example.tanwanmaoproject.ui.fragment.home.RentingAreaActivity
import com.example.tanwanmaoproject.ui.fragment.home.RestrictedSaleActivity
import com.example.tanwanmaoproject.ui.fragment.my.OnlineServiceActivity
import com.example.tanwanmaoproject.ui.pup.AllRegionalServicesPopupView
import com.example.tanwanmaoproject.ui.viewmodel.HomeViewModel
import com.example.tanwanmaoproject.utils.GlideUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.qcloud.tuicore.util.MySPUtils
import com.tencent.qcloud.tuicore.util.SpConstant
import com.umeng.analytics.MobclickAgent
import com.yechaoa.yutilskt.YUtils
import com.youth.banner.indicator.CircleIndicator

/**
 * These fields hold the filter and paging state. They are read again on every postQryIndexOrder
 * call, so one filter change keeps all the others in force.
 */
class NewHomeFragment : BaseVmFragment<FragmentNewhomeBinding, HomeViewModel>() {

    /**
     * Inflated once in initView and set as the goods adapter's empty view, so the "暂无数据" text
     * shows when a page comes back with no records.
     */
    private var viewNodataItem1Binding: ViewNodataItem1Binding? = null

    private var newHomeMenuTitleAdapter: NewHomeMenuTitleAdapter? = null
    private var newHomeGoodsAdapter: NewHomeGoodsAdapter? = null
    /**
     * Kept so the banner click handler can look up the tapped bean by position. It is only
     * replaced when a non-empty banner list arrives.
     */
    private var qryBannerList:List<QryBannerBean>?=null
    /**
     * Anchor for the region popup. It is stored on click because the popup opens later, when
     * postQryGameSrvSuccess emits the server list.
     */
    private var atView: View? = null
    /**
     * In these option lists, each index is the popup position and each srvId is the value sent to
     * the server. For example, myPriceList index 2 gives srvId 2, so priceSort becomes "2".
     */
    val myComprehensiveSortingList = mutableListOf<QryGameSrvBean?>()
    val myPriceList = mutableListOf<QryGameSrvBean?>()
    private val screeningList = mutableListOf<QryGameSrvBean?>()

    /**
     * 1-based page number. The order observer checks current == 1 to decide between replacing the
     * list and appending to it.
     */
    var current = 1
    /**
     * An empty gameAreaId or priceSort means no filter on that field. Positions 0 in the region
     * and price popups set exactly this empty value.
     */
    var gameAreaId = ""
    var gameId = ""
    var priceSort = ""
    /**
     * qryType stays "1" throughout this class; nothing here changes it.
     */
    var qryType = "1"
    var synthesizeSort = "1"
    /**
     * Remembered popup selections, passed back into AllRegionalServicesPopupView so a reopened
     * popup shows the current choice. comprehensiveSortingPosition starts at 1 to match
     * synthesizeSort "1".
     */
    var allRegionalServicesPosition=0
    var comprehensiveSortingPosition=1
    var pricePosition=0
    /**
     * Set to "1" through "5" by choseLabel, one value per label tab.
     */
    var labelType = "1"



    override fun getViewBinding(): FragmentNewhomeBinding {
        return FragmentNewhomeBinding.inflate(layoutInflater)
    }

    override fun viewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    /**
     * Builds the adapters and selects the first label tab, which also posts the first goods query
     * with the filter values held at that moment.
     */
    override fun initView() {
        viewNodataItem1Binding = ViewNodataItem1Binding.inflate(layoutInflater)
        viewNodataItem1Binding?.tvNotTitle?.text = "暂无数据"

        newHomeMenuTitleAdapter = NewHomeMenuTitleAdapter()
        mBinding.myHomeMenuRecyclerView.adapter = newHomeMenuTitleAdapter

        newHomeGoodsAdapter = NewHomeGoodsAdapter()
        mBinding.myHomeRecyclerView.adapter = newHomeGoodsAdapter
        // The !! here cannot fail, because the binding was inflated a few lines above.
        newHomeGoodsAdapter?.setEmptyView(viewNodataItem1Binding?.root!!)
        choseLabel(0)


    }

    /**
     * Fills the popup option lists. Each list's first entry is the placeholder shown when nothing
     * is chosen.
     */
    override fun initData() {
        MobclickAgent.onEvent(requireContext(), "Home_page")
        myComprehensiveSortingList.add(QryGameSrvBean(0, "不限"))
        myComprehensiveSortingList.add(QryGameSrvBean(1, "综合排序"))
        myComprehensiveSortingList.add(QryGameSrvBean(2, "最新发布"))

        myPriceList.add(QryGameSrvBean(0, "价格"))
        myPriceList.add(QryGameSrvBean(1, "由低到高"))
        myPriceList.add(QryGameSrvBean(2, "由高到低"))

        screeningList.add(QryGameSrvBean(1, "筛选"))
        screeningList.add(QryGameSrvBean(1, "成品号"))
        screeningList.add(QryGameSrvBean(2, "租号"))



        // These three requests only start the work. Their results arrive through the matching
        // observers registered in observe().
        this.mViewModel.postQryHotGame()
        this.mViewModel.postQryRealTimeData()
        this.mViewModel.postQryBanner("0")

    }

    override fun setListener() {
        mBinding.tvTitleTyp1.setOnClickListener { choseLabel(0) }
        mBinding.tvTitleTyp2.setOnClickListener { choseLabel(1) }
        mBinding.tvTitleTyp3.setOnClickListener { choseLabel(2) }
        mBinding.tvTitleTyp4.setOnClickListener { choseLabel(3) }
        mBinding.tvTitleTyp5.setOnClickListener { choseLabel(4) }

        // If getItem returns null, toString turns the id into the text "null", and that is what
        // gets passed on.
        newHomeGoodsAdapter?.setOnItemClickListener { adapter, view, position ->
            //          商品详情
            GoodsDetailsActivity.startIntent(
                requireContext(),
                newHomeGoodsAdapter?.getItem(position)?.orderId.toString()
            )
        }
        //在线客服
        mBinding.llKeFu.setOnClickListener {
            MobclickAgent.onEvent(requireContext(), "Home_service")
            OnlineServiceActivity.startIntent(requireContext())
        }
        //签约安全
        mBinding.llAnQuan.setOnClickListener {
            // A null myUserInfo is treated as logged out. The user is sent to login instead of the
            // target page. The same check guards the complaint, recycling and banner clicks.
            if (MySPUtils.getInstance().myUserInfo == null) {
                LoginActivity.startIntent(requireContext())
            } else {
                MobclickAgent.onEvent(requireContext(), "Home_secure")
                WebViewActivity.startIntent(requireContext(), SpConstant.Signed_Safety_URL)
            }

        }
        //投诉通道
        mBinding.llTouSu.setOnClickListener {
            if (MySPUtils.getInstance().myUserInfo == null) {
                LoginActivity.startIntent(requireContext())
            } else {
                MobclickAgent.onEvent(requireContext(), "Home_complaint")
                WebViewActivity.startIntent(requireContext(), SpConstant.Signed_complain_URL, "投诉通道")
            }
        }
        mBinding.clEnd.setOnClickListener {
           HomeAllGamesActivity.startIntent(requireContext(), "1")
        }
        mBinding.llAllGame.setOnClickListener {
        //           全部游戏
           HomeAllGamesActivity.startIntent(requireContext(), "1")
        }

        mBinding.clPermanentCoverage.setOnClickListener {
            MobclickAgent.onEvent(requireContext(), "Home_permanent")
            //永久代充
           PermanentCoverActivity.startIntent(requireContext())

        }
        mBinding.clAccountRecycling.setOnClickListener {
            if (MySPUtils.getInstance().myUserInfo == null) {
                LoginActivity.startIntent(requireContext())
            } else {
                //账号回收
                MobclickAgent.onEvent(requireContext(), "Home_recovery")
                WebViewActivity.startIntent(requireContext(),
                    SpConstant.Account_Recovery_URL, "账号回收")
            }

        }
        mBinding.clRentingAccountPlay.setOnClickListener {
            //出租区
            MobclickAgent.onEvent(requireContext(), "Home_hire")
            RentingAreaActivity.startIntent(requireContext())
        }
        mBinding.clRestrictedSale.setOnClickListener {
            //限售区
            MobclickAgent.onEvent(requireContext(), "Home_limit")
            RestrictedSaleActivity.startIntent(requireContext())
        }
        // Opening the region filter takes two steps. First the anchor is saved and the region list
        // for the current gameId is requested. The popup is only shown once postQryGameSrvSuccess
        // delivers that list.
        mBinding.llAllRegionalServices.setOnClickListener {
            atView=it
            mViewModel.postQryGameSrv(gameId)
        }
        // Built from the local myComprehensiveSortingList, so this popup opens at once without a
        // request.
        mBinding.llComprehensiveSorting.setOnClickListener { anchor ->
            val itemPositionListener: AllRegionalServicesPopupView.OnClickItemPosition = object :
                AllRegionalServicesPopupView.OnClickItemPosition {
                override fun onItemClick(position: Int) {
                    // The highlight is on for any choice except index 0 ("不限").
                    mBinding.tvComprehensiveSorting.isSelected = position != 0
                    current = 1
                    comprehensiveSortingPosition = position
                    mBinding.tvComprehensiveSorting.text = myComprehensiveSortingList[position]?.srvName
                    // The chosen entry's srvId becomes the sort value: position 2 ("最新发布") gives
                    // synthesizeSort "2". priceSort is left as it was, so any earlier price order
                    // stays in the query.
                    synthesizeSort = myComprehensiveSortingList[position]?.srvId.toString()
                    mViewModel.postQryIndexOrder(current.toString(), gameAreaId,
                        gameId, priceSort, qryType, synthesizeSort, labelType)
                }
            }
            XPopup.Builder(requireContext()).atView(anchor).popupPosition(PopupPosition.Bottom)
                .asCustom(AllRegionalServicesPopupView(requireContext(),comprehensiveSortingPosition, myComprehensiveSortingList, false, itemPositionListener)).show()
        }
        mBinding.llPrice.setOnClickListener { anchor ->
            val itemPositionListener: AllRegionalServicesPopupView.OnClickItemPosition = object :
                AllRegionalServicesPopupView.OnClickItemPosition {
                override fun onItemClick(position: Int) {
                    mBinding.tvPrice.isSelected = position != 0
                    current = 1
                    pricePosition = position
                    mBinding.tvPrice.text = myPriceList[position]?.srvName
                    // Choosing a price order replaces the comprehensive sort. synthesizeSort
                    // becomes "0" and the remembered position and label go back to 0, so that
                    // popup reopens on "不限".
                    synthesizeSort = "0"
                    comprehensiveSortingPosition = 0
                    mBinding.tvComprehensiveSorting.isSelected = false
                    mBinding.tvComprehensiveSorting.text = myComprehensiveSortingList[0]?.srvName
                    // Position 0 is the "价格" placeholder and clears the price order. Positions 1
                    // and 2 send "1" (由低到高) or "2" (由高到低).
                    priceSort = if (position == 0) {
                        ""
                    } else {
                        myPriceList[position]?.srvId.toString()
                    }
                    mViewModel.postQryIndexOrder(current.toString(), gameAreaId,
                        gameId, priceSort, qryType, synthesizeSort, labelType)
                }
            }
            XPopup.Builder(requireContext()).atView(anchor).popupPosition(PopupPosition.Bottom)
                .asCustom(AllRegionalServicesPopupView(requireContext(),pricePosition, myPriceList,
                    false, itemPositionListener)).show()
        }
        // Single-select game menu: every bean's myStatus is cleared, then only the tapped one is
        // set. notifyDataSetChanged redraws all rows so the old highlight goes away.
        newHomeMenuTitleAdapter?.setOnItemClickListener { adapter, view, position ->

            for (bean in newHomeMenuTitleAdapter?.data.orEmpty()) {
                bean?.myStatus=false
            }
            newHomeMenuTitleAdapter?.data?.get(position)?.myStatus=true
            newHomeMenuTitleAdapter?.notifyDataSetChanged()

            current = 1;
            // toString on a null gameId yields the text "null", and that value goes into the
            // query.
            gameId = newHomeMenuTitleAdapter?.data?.get(position)?.gameId.toString()
            mViewModel.postQryIndexOrder(
                current.toString(), gameAreaId,
                gameId, priceSort, qryType, synthesizeSort, labelType
            )
        }

        // Only llBusiness is registered for child clicks, so the view.id check below is the sole
        // branch that can fire.
        newHomeGoodsAdapter?.addChildClickViewIds(R.id.llBusiness)
        newHomeGoodsAdapter?.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            if (view.id == R.id.llBusiness) {
                //商家
               MerchantHomepageActivity.startIntent(requireContext(),newHomeGoodsAdapter?.getItem(position)?.merId.toString())
            }
        }
        // Refresh reloads the banner and page 1. Load-more increments current before posting, so
        // the observer sees current > 1 and appends instead of replacing.
        mBinding.mySmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.postQryBanner("0")
                current=1
                mViewModel.postQryIndexOrder(current.toString(), gameAreaId,
                    gameId, priceSort, qryType, synthesizeSort, labelType
                )
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                current++
                mViewModel.postQryIndexOrder(current.toString(), gameAreaId,
                    gameId, priceSort, qryType, synthesizeSort, labelType
                )
            }
        })


    }

    override fun observe() {

        // The ticker is shown and started only for a non-empty list; otherwise its container is
        // hidden. Tapping a ticker item does nothing, because onItem is empty.
        this.mViewModel.postQryRealTimeDataSuccess.observe(this, Observer {
            if (it.size > 0) {
                mBinding.clMenu3.visibility = View.VISIBLE
                mBinding.myGuangBoView.setAdapter(BroadcastAdapter(
                    it, object : BroadcastAdapter.OnBackClickListener {
                        override fun onItem(bean: QryRealTimeDataBean?) {
                        }
                    }
                ))
                mBinding.myGuangBoView.start()
            } else {
                mBinding.clMenu3.visibility = View.GONE
            }
        })
        // An empty list hides the banner but keeps the old qryBannerList. The click listener is
        // still attached in both cases.
        mViewModel.postQryBannerSuccess.observe(this, Observer {
            if (it.size==0){
                mBinding.myBanner.visibility=View.GONE
            }else{
                qryBannerList=it
                mBinding.myBanner.visibility=View.VISIBLE
                val newHomeBannerAdapter=NewHomeBannerAdapter(requireContext(),it)
                // Each banner page stays on screen for 9000 ms before advancing.
                // addBannerLifecycleObserver ties the auto-loop to this fragment's lifecycle.
                mBinding.myBanner.setLoopTime(9000)
                mBinding.myBanner.setAdapter(newHomeBannerAdapter).addBannerLifecycleObserver(this)
                    .setIndicator(CircleIndicator(requireContext()))
            }
            mBinding.myBanner.setOnBannerListener { data, position ->
                if (MySPUtils.getInstance().myUserInfo == null) {
                    LoginActivity.startIntent(requireContext())
                } else {
                    MobclickAgent.onEvent(requireContext(), "Home_banner")
                    Log.e("aa", "--------------position==" + position)
                    // The banner position indexes into qryBannerList. jumpType "1" opens
                    // jumpTarget in a web page, "2" switches MainActivity to fragment position 1,
                    // and any other value does nothing.
                    var bean=qryBannerList?.get(position)
                    when(bean?.jumpType){
                        "1"->{
                            WebViewActivity.startIntent(requireContext(), bean!!.jumpTarget)
                        }
                        "2"->{
                            (activity as MainActivity).setFragmentPosition(1)
                        }

                    }
                }

            }
        })
        // The same hot-game list feeds the search ticker, the four fixed game shortcuts and the
        // game menu.
        mViewModel.postQryHotGameSuccess.observe(this, Observer {
            mBinding.myVerticalBannerView.setAdapter(
                HomeSearchAdapter(it) { bean ->
                    MobclickAgent.onEvent(requireContext(), "Home_search")
                    HomeSearchPageActivity.startIntent(requireContext(), null, null, bean)
                })
            mBinding.myVerticalBannerView.start()
            // Each shortcut is filled only if the list reaches its index. With two games, slots 1
            // and 2 get icons and click handlers, while slots 3 and 4 keep their previous content.
            if (it?.size!! > 0) {
                GlideUtils.loadFilletedCorner(mBinding.myGamen1, it[0]?.gameIcon ?: "")
                mBinding.tvGamen1.text = it[0]?.gameName
                mBinding.llGame1.setOnClickListener { _ ->
                    HomeSearchResultsPageActivity.startIntent(
                        requireContext(), null, "2",
                        it[0]!!.gameName, null
                    )
                }
            }
            if (it.size > 1) {
                GlideUtils.loadFilletedCorner(mBinding.myGamen2, it[1]?.gameIcon ?: "")
                mBinding.tvGamen2.text = it[1]?.gameName
                mBinding.llGame2.setOnClickListener { _ ->
                    HomeSearchResultsPageActivity.startIntent(
                        requireContext(), null, "2",
                        it[1]!!.gameName, null
                    )
                }
            }
            if (it.size > 2) {
                GlideUtils.loadFilletedCorner(mBinding.myGamen3, it[2]?.gameIcon ?: "")
                mBinding.tvGamen3.text = it[2]?.gameName
                mBinding.llGame3.setOnClickListener { _ ->
                    HomeSearchResultsPageActivity.startIntent(
                        requireContext(), null, "2",
                        it[2]!!.gameName, null
                    )
                }
            }
            if (it.size > 3) {
                GlideUtils.loadFilletedCorner(mBinding.myGamen4, it[3]?.gameIcon ?: "")
                mBinding.tvGamen4.text = it[3]?.gameName
                mBinding.llGame4.setOnClickListener { _ ->
                    HomeSearchResultsPageActivity.startIntent(
                        requireContext(), null, "2",
                        it[3]!!.gameName, null
                    )
                }
            }
            // The first game is marked selected and becomes gameId before setList, so the menu
            // shows that highlight. The query reuses the current page number as it stands; it does
            // not reset it to 1.
            if (it.size>0){
                it[0]?.myStatus=true
                gameId=it[0]?.gameId.toString()
                mViewModel.postQryIndexOrder(current.toString(), gameAreaId,
                    gameId, priceSort, qryType, synthesizeSort, labelType)
            }
            newHomeMenuTitleAdapter?.setList(it)

        })
        // On page 1 the list is replaced and the no-more-data flag cleared; otherwise the page's
        // records are appended. When the adapter's size equals total, loading stops. For example,
        // with total 25 and pages of 10, the third page brings the size to 25 and load-more ends.
        mViewModel.postQryIndexOrderSuccess.observe(this, Observer {
            YUtils.hideLoading()
            if (current == 1) {
                newHomeGoodsAdapter?.setList(it?.record)
                mBinding.mySmartRefreshLayout.finishRefresh()
                mBinding.mySmartRefreshLayout.setNoMoreData(false)
            } else {
                it?.record?.let { record -> newHomeGoodsAdapter?.addData(record) }
                mBinding.mySmartRefreshLayout.finishLoadMore()
            }
            if (newHomeGoodsAdapter?.data?.size ==  it?.total) {
                mBinding.mySmartRefreshLayout.finishLoadMoreWithNoMoreData()
            }

        })
        // The popup is rebuilt on every result with the server's list, and the listener reads
        // names and ids from that same list. Position 0 clears gameAreaId, so it means no region
        // filter.
        mViewModel.postQryGameSrvSuccess.observe(this, Observer {
            YUtils.hideLoading()

            val  itemPositionListener: AllRegionalServicesPopupView.OnClickItemPosition = object :
                AllRegionalServicesPopupView.OnClickItemPosition {
                override fun onItemClick(position: Int) {
                    mBinding.tvAllRegionalServices.isSelected = position != 0
                    current = 1
                    allRegionalServicesPosition = position
                    mBinding.tvAllRegionalServices.text = it[position]?.srvName
                    gameAreaId = if (position == 0) {
                        ""
                    } else {
                        it[position]?.srvId.toString()
                    }
                    mViewModel.postQryIndexOrder(current.toString(), gameAreaId,
                        gameId, priceSort, qryType, synthesizeSort, labelType)
                }
            }
            // atView is the view saved by the llAllRegionalServices click, so the popup drops down
            // below that filter.
            XPopup.Builder(requireContext()).atView(atView).popupPosition(PopupPosition.Bottom)
                .asCustom(AllRegionalServicesPopupView(requireContext(), allRegionalServicesPosition,
                    it,true, itemPositionListener)).show()


        })

    }

    /**
     * Maps tab index 0–4 to labelType "1"–"5" and highlights only that tab. Any other index leaves
     * labelType and the highlights as they were. In every case it resets current to 1 and queries
     * with all other filters kept.
     */
    private fun choseLabel(choseIndex: Int) {

        when (choseIndex) {
            0 -> {
                labelType = "1"
                mBinding.tvTitleTyp1.isSelected = true
                mBinding.tvTitleTyp2.isSelected = false
                mBinding.tvTitleTyp3.isSelected = false
                mBinding.tvTitleTyp4.isSelected = false
                mBinding.tvTitleTyp5.isSelected = false
            }
            1 -> {
                labelType = "2"
                mBinding.tvTitleTyp1.isSelected = false
                mBinding.tvTitleTyp2.isSelected = true
                mBinding.tvTitleTyp3.isSelected = false
                mBinding.tvTitleTyp4.isSelected = false
                mBinding.tvTitleTyp5.isSelected = false
            }
            2 -> {
                labelType = "3"
                mBinding.tvTitleTyp1.isSelected = false
                mBinding.tvTitleTyp2.isSelected = false
                mBinding.tvTitleTyp3.isSelected = true
                mBinding.tvTitleTyp4.isSelected = false
                mBinding.tvTitleTyp5.isSelected = false
            }
            3 -> {
                labelType = "4"
                mBinding.tvTitleTyp1.isSelected = false
                mBinding.tvTitleTyp2.isSelected = false
                mBinding.tvTitleTyp3.isSelected = false
                mBinding.tvTitleTyp4.isSelected = true
                mBinding.tvTitleTyp5.isSelected = false

            }
            4 -> {
                labelType = "5"
                mBinding.tvTitleTyp1.isSelected = false
                mBinding.tvTitleTyp2.isSelected = false
                mBinding.tvTitleTyp3.isSelected = false
                mBinding.tvTitleTyp4.isSelected = false
                mBinding.tvTitleTyp5.isSelected = true
            }
        }
        current = 1
        mViewModel.postQryIndexOrder(
            current.toString(), gameAreaId, gameId,
            priceSort, qryType, synthesizeSort, labelType
        )
    }
}
