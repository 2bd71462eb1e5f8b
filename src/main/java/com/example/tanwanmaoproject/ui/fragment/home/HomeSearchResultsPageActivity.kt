/*
 * Shows a paged, filterable list of search results for a keyword or a game, and keeps a persisted
 * search history. initView reads the launch extras, picks the starting keyword and sets up the
 * adapter. initData builds the two fixed sort menus, sends the first query and merges the keyword
 * into the saved history. Each search action, filter pick, refresh or EventBus reload sets current
 * to 1 and calls postSearchOrder with the same eight filter fields; load-more raises current
 * instead. observe replaces or appends rows depending on current, and also opens the server-area
 * popup once that list arrives.
 */
package com.example.tanwanmaoproject.ui.fragment.home

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import com.example.tanwanmaoproject.adapter.HomeAdapter
import com.example.tanwanmaoproject.base.BaseVmActivity
import com.example.tanwanmaoproject.bean.EventMessageUp
import com.example.tanwanmaoproject.bean.HomeSearchResultsPageBean
import com.example.tanwanmaoproject.bean.QryGameSrvBean
import com.example.tanwanmaoproject.bean.QryHotGameBean
import com.example.tanwanmaoproject.databinding.ActivityHomesearchresultspageBinding
import com.example.tanwanmaoproject.databinding.ViewNodataItem1Binding
import com.example.tanwanmaoproject.ui.pup.AllRegionalServicesPopupView
import com.example.tanwanmaoproject.ui.viewmodel.HomeSearchResultsPageViewModel
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.qcloud.tuicore.util.MySPUtils
import com.yechaoa.yutilskt.YUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Search history, newest first, with no duplicates and at most 10 entries; saveSearchHistory keeps these
 * rules and persists the list.
 */
class HomeSearchResultsPageActivity :
    BaseVmActivity<ActivityHomesearchresultspageBinding, HomeSearchResultsPageViewModel>() {
    private val tagsHistoricalList: MutableList<String> = mutableListOf()

    private var bean: QryHotGameBean? = null
    /**
     * Starting keyword from the launch intent; when it is not empty it takes priority over the
     * bean's game name.
     */
    private var stKey = ""
    var actType = ""
    var permCoverQry = ""
    /**
     * Page number, starting at 1. observe replaces the list when it is 1 and appends when it is
     * higher, so every new query must reset it before calling postSearchOrder.
     */
    var current = 1
    /**
     * Empty means no area filter, which is what picking the first row of the area popup sets.
     */
    var gameAreaId = ""
    var gameId = ""
    /**
     * Empty when the placeholder price row (id 0) is selected; otherwise the srvId of the chosen
     * row, "1" or "2".
     */
    var priceSort = ""
    /**
     * Starts at "1", which matches the srvId of the first entry in myComprehensiveSortingList.
     */
    var synthesizeSort = "1"
    var keyWord = ""
    /**
     * Selected indexes handed to each popup so it can show the current choice; all start at the
     * first row.
     */
    var allRegionalServicesPosition = 0
    var pricePosition = 0
    var comprehensiveSortingPosition = 0
    val myComprehensiveSortingList = mutableListOf<QryGameSrvBean>()
    val myPriceList = mutableListOf<QryGameSrvBean>()
    private var homeAdapter: HomeAdapter? = null
    private var viewNodataItem1Binding: ViewNodataItem1Binding? = null
    /**
     * Anchor for the area popup, saved on click because the popup opens later, from the
     * postQryGameSrvSuccess observer.
     */
    private var atView: View? = null
    private var homeSearchResultsPageBean: HomeSearchResultsPageBean? = null
    override fun getViewBinding(): ActivityHomesearchresultspageBinding {
        return ActivityHomesearchresultspageBinding.inflate(layoutInflater)
    }

    /**
     * Null permCoverQry and stKey are replaced with "0" and "", so initView finds these string
     * extras set; the bean is read back with getSerializableExtra.
     */
    companion object {
        /**
         * 跳转页面
         * @param mContext
         */
        fun startIntent(
            mContext: Context, permCoverQry: String? = "0",
            actType: String = "", stKey: String? = "", bean: QryHotGameBean? = null
        ) {
            val intent = Intent(mContext, HomeSearchResultsPageActivity::class.java)
            intent.putExtra("bean", bean)
            intent.putExtra("permCoverQry", permCoverQry ?: "0")
            intent.putExtra("stKey", stKey ?: "")
            intent.putExtra("actType", actType)
            mContext.startActivity(intent)
        }
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        actType = intent.getStringExtra("actType").toString()
        permCoverQry = intent.getStringExtra("permCoverQry").toString()
        // Restores only the history bean here; the in-memory history list is filled in initData.
        if (MySPUtils.getInstance()
                .getString("homeSearchResultsPageBean").isNotEmpty()
        ) {
            homeSearchResultsPageBean = Gson().fromJson(
                MySPUtils.getInstance().getString("homeSearchResultsPageBean"),
                HomeSearchResultsPageBean::class.java
            )
        }
        stKey = intent.getStringExtra("stKey").toString()
        bean = intent.getSerializableExtra("bean") as QryHotGameBean?

        Log.e("aa", "----------------stKey===${stKey}")
        // Example: stKey "abc" puts "abc" in the box and uses it as keyWord; with an empty stKey
        // the bean's gameName is used, or "" when no bean was passed.
        keyWord = if (stKey.isNotEmpty()) {
            mBinding.edSearch.setText(stKey)
            stKey
        } else {
            mBinding.edSearch.setText(bean?.gameName)
            bean?.gameName ?: ""
        }
        // An empty gameId goes unchanged both to the search query and to the server-area request.
        gameId = bean?.gameId ?: ""
        // Only the IME search action is consumed (returns true); other actions return false and
        // keep their default handling. An empty box clears keyWord and still queries, but saves
        // nothing to history.
        mBinding.edSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //处理搜索事件
                current = 1
                if (mBinding.edSearch.text.toString().isEmpty()) {
                    keyWord = ""
                } else {
                    keyWord = mBinding.edSearch.text.toString()
                    saveSearchHistory(keyWord)
                }
                mViewModel.postSearchOrder(
                    current,
                    gameAreaId,
                    gameId,
                    keyWord,
                    permCoverQry,
                    priceSort,
                    synthesizeSort,
                    actType
                )
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        //设置适配器
        homeAdapter = HomeAdapter()
        mBinding.myHomeRecyclerView.adapter = homeAdapter
        // The adapter shows this view in place of the list when it has no rows.
        viewNodataItem1Binding = ViewNodataItem1Binding.inflate(layoutInflater)
        viewNodataItem1Binding!!.tvNotTitle.text = "暂无数据"
        homeAdapter?.setEmptyView(viewNodataItem1Binding!!.root)

    }

    override fun initData() {
        // Option ids become sort parameters: comprehensive id 1 or 2 is copied into
        // synthesizeSort.
        myComprehensiveSortingList.add(
            QryGameSrvBean(
                1,
                "综合排序"
            )
        )
        myComprehensiveSortingList.add(
            QryGameSrvBean(
                2,
                "最新发布"
            )
        )
        // Price row id 0 is a label-only choice that maps to an empty priceSort, not to "0".
        myPriceList.add(
            QryGameSrvBean(
                0,
                "价格"
            )
        )
        myPriceList.add(
            QryGameSrvBean(
                1,
                "由低到高"
            )
        )
        myPriceList.add(
            QryGameSrvBean(
                2,
                "由高到低"
            )
        )
        // First query, with current 1, no area and no price sort, using the keyword chosen in
        // initView.
        mViewModel.postSearchOrder(
            current,
            gameAreaId,
            gameId,
            keyWord,
            permCoverQry,
            priceSort,
            synthesizeSort,
            actType
        )
        if (MySPUtils.getInstance()
                .getString("homeSearchResultsPageBean").isNotEmpty()
        ) {
            // History must be loaded before saveSearchHistory below runs. Otherwise the saved list would be
            // replaced by one holding only the current keyword.
            tagsHistoricalList.clear()
            homeSearchResultsPageBean = Gson().fromJson(
                MySPUtils.getInstance().getString("homeSearchResultsPageBean"),
                HomeSearchResultsPageBean::class.java
            )
            tagsHistoricalList.addAll(homeSearchResultsPageBean?.myDataList!!)
        }
        // A non-empty starting keyword is moved to the front of the restored history and saved
        // again.
        if (keyWord.isNotEmpty()) saveSearchHistory(keyWord)
    }


    override fun setListener() {
        // The area list is fetched again on each tap; the popup itself is shown by the observer
        // when the result arrives.
        mBinding.llAllRegionalServices.setOnClickListener {
            atView = it
            mViewModel.postQryGameSrv(gameId)
        }
        mBinding.llComprehensiveSorting.setOnClickListener {
            XPopup.Builder(this)
                .atView(it)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(
                    AllRegionalServicesPopupView(
                        this,
                        comprehensiveSortingPosition,
                        myComprehensiveSortingList,
                        false,
                        object :
                            AllRegionalServicesPopupView.OnClickItemPosition {
                            // Picking a comprehensive sort keeps the current price sort and area
                            // and reloads from page 1.
                            override fun onItemClick(position: Int) {
                                current = 1
                                comprehensiveSortingPosition = position
                                mBinding.tvComprehensiveSorting.text =
                                    myComprehensiveSortingList[position]?.srvName
                                synthesizeSort =
                                    myComprehensiveSortingList[position]?.srvId.toString()
                                mViewModel.postSearchOrder(
                                    current,
                                    gameAreaId,
                                    gameId,
                                    keyWord,
                                    permCoverQry,
                                    priceSort,
                                    synthesizeSort,
                                    actType
                                )
                            }
                        })
                )
                .show()
        }
        mBinding.llPrice.setOnClickListener {
            XPopup.Builder(this)
                .atView(it)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(
                    AllRegionalServicesPopupView(
                        this,
                        pricePosition,
                        myPriceList,
                        false,
                        object :
                            AllRegionalServicesPopupView.OnClickItemPosition {
                            // Example: tapping row 2 sets priceSort "2" and, because the position
                            // is not 0, resets the comprehensive sort to its first row and
                            // synthesizeSort to "1". Tapping row 0 clears priceSort and leaves the
                            // comprehensive sort unchanged.
                            override fun onItemClick(position: Int) {
                                current = 1
                                pricePosition = position
                                mBinding.tvPrice.text =
                                    myPriceList[position]?.srvName
                                priceSort = if (position == 0) {
                                    ""
                                } else {
                                    myPriceList[position]?.srvId.toString()
                                }
                                if (pricePosition != 0) {
                                    comprehensiveSortingPosition = 0
                                    mBinding.tvComprehensiveSorting.text =
                                        myComprehensiveSortingList[comprehensiveSortingPosition]?.srvName
                                    synthesizeSort =
                                        myComprehensiveSortingList[comprehensiveSortingPosition]?.srvId.toString()
                                }
                                mViewModel.postSearchOrder(
                                    current,
                                    gameAreaId,
                                    gameId,
                                    keyWord,
                                    permCoverQry,
                                    priceSort,
                                    synthesizeSort,
                                    actType
                                )
                            }
                        })
                )
                .show()
        }
        // Only clears the text box; keyWord and the shown results stay until the next search
        // action.
        mBinding.ivClose.setOnClickListener {
            mBinding.edSearch.setText("")
        }
        mBinding.mySmartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            // Pull-to-refresh reloads page 1 with the current filters, which makes observe replace
            // the list.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                current = 1
                mViewModel.postSearchOrder(
                    current,
                    gameAreaId,
                    gameId,
                    keyWord,
                    permCoverQry,
                    priceSort,
                    synthesizeSort,
                    actType
                )
            }

            // Requests the next page; observe sees current above 1 and appends the rows.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                current++
                mViewModel.postSearchOrder(
                    current,
                    gameAreaId,
                    gameId,
                    keyWord,
                    permCoverQry,
                    priceSort,
                    synthesizeSort,
                    actType
                )
            }

        })
        // Opens the details screen for the tapped row, passing "" when the item or its orderId is
        // missing.
        homeAdapter?.setOnItemClickListener { _, _, i ->
            val orderId = homeAdapter?.getItem(i)?.orderId ?: ""
            GoodsDetailsActivity.startIntent(this, orderId)
        }
    }

    /**
     * Delivered on the main thread. Only msgType 1 triggers a reload of page 1; a null event and
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessageUp?) {
        if (event?.msgType == 1) {
            current = 1
            mViewModel.postSearchOrder(
                current,
                gameAreaId,
                gameId,
                keyWord,
                permCoverQry,
                priceSort,
                synthesizeSort,
                actType
            )
        }
    }

    override fun observe() {
        // setNoMoreData(false) re-enables load-more after a refresh that may follow an earlier
        // end-of-data state.
        mViewModel.postSearchOrderSuccess.observe(this) {
            YUtils.hideLoading()
            if (current == 1) {
                homeAdapter?.setList(it?.record)
                mBinding.mySmartRefreshLayout.finishRefresh()
                mBinding.mySmartRefreshLayout.setNoMoreData(false)
            } else {
                // A page with a null record list adds nothing but still finishes the load-more
                // animation.
                it?.record?.let { record -> homeAdapter?.addData(record) }
                mBinding.mySmartRefreshLayout.finishLoadMore()
            }
            // Example: total 25 with pages of 10 reaches 25 rows on page 3, which then stops
            // further load-more.
            if (homeAdapter?.data?.size == it?.total) {
                mBinding.mySmartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        // The popup opens at the view saved in atView, using the returned list and true as its
        // flag, unlike the two sort popups.
        mViewModel.postQryGameSrvSuccess.observe(this) {
            YUtils.hideLoading()
            XPopup.Builder(this)
                .atView(atView)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(
                    AllRegionalServicesPopupView(
                        this,
                        allRegionalServicesPosition,
                        it,
                        true,
                        object :
                            AllRegionalServicesPopupView.OnClickItemPosition {
                            // Row 0 clears gameAreaId so every area is included; any other row
                            // uses that row's srvId as a string.
                            override fun onItemClick(position: Int) {
                                current = 1
                                allRegionalServicesPosition = position
                                mBinding.tvAllRegionalServices.text =
                                    it[position]?.srvName
                                gameAreaId =
                                    if (position == 0) {
                                        ""
                                    } else {
                                        it[position]?.srvId.toString()
                                    }
                                mViewModel.postSearchOrder(
                                    current,
                                    gameAreaId,
                                    gameId,
                                    keyWord,
                                    permCoverQry,
                                    priceSort,
                                    synthesizeSort,
                                    actType
                                )
                            }
                        })
                )
                .show()
        }
        // On failure only the loading indicator is hidden, so no popup appears.
        mViewModel.postQryGameSrvFail.observe(this) {
            YUtils.hideLoading()
        }
    }

    /**
     * 保存搜索历史，最多保留10条
     *
     */
    private fun saveSearchHistory(stKey: String) {
        // Example: [a,b,c] saving "b" gives [b,a,c]. With 10 entries and a new key, the key goes
        // to the front and the oldest entry is dropped, leaving 10.
        if (tagsHistoricalList.contains(stKey)) {
            tagsHistoricalList.remove(stKey)
        }
        tagsHistoricalList.add(0, stKey)
        if (tagsHistoricalList.size > 10) {
            tagsHistoricalList.removeAt(tagsHistoricalList.size - 1)
        }
        // The whole list is written as JSON under the same key that initView and initData read
        // back.
        homeSearchResultsPageBean = HomeSearchResultsPageBean(myDataList = tagsHistoricalList)
        MySPUtils.getInstance().put("homeSearchResultsPageBean", Gson().toJson(homeSearchResultsPageBean))
    }

    override fun onDestroy() {
        // Matches the register call in initView, so no event reaches this screen after it is
        // destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun viewModelClass(): Class<HomeSearchResultsPageViewModel> {
        return HomeSearchResultsPageViewModel::class.java
    }
}
