/*
 * Shows games grouped into letter buckets behind a hot-games header entry, plus a vertical banner
 * of hot games. initData and pull-to-refresh send two view model requests, and the observers in
 * observe turn the responses into list entries and banner data. myList is shared state: the
 * all-games observer appends buckets to it, the hot-games observer fills entry 0, and the side bar
 * searches it. The side bar and the list scroll listener drive each other, and mScrollState stops
 * a jump from echoing back.
 */
package com.example.tanwanmaoproject.ui.fragment

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.tanwanmaoproject.adapter.HomeSearchAdapter
import com.example.tanwanmaoproject.adapter.NewPurchaseNoAdapter
import com.example.tanwanmaoproject.base.BaseVmFragment
import com.example.tanwanmaoproject.bean.NewPurchaseNoBean
import com.example.tanwanmaoproject.bean.QryHotGameBean
import com.example.tanwanmaoproject.databinding.FragmentNewPurchaseNoBinding
import com.example.tanwanmaoproject.ui.fragment.home.HomeSearchPageActivity
import com.example.tanwanmaoproject.ui.fragment.home.HomeSearchResultsPageActivity
import com.example.tanwanmaoproject.ui.viewmodel.PurchaseNoViewModel
import com.example.tanwanmaoproject.utils.PinYinStringHelper
import com.lzj.sidebar.SideBarSortView

class NewPurchaseNoFragment :
    BaseVmFragment<FragmentNewPurchaseNoBinding, PurchaseNoViewModel>() {
    /**
     * Created in initView, so setListener must run after initView or the item click listener is
     * never attached.
     */
    private var newPurchaseNoAdapter: NewPurchaseNoAdapter? = null
    /**
     * Built on the first hot-games response and reused after that.
     */
    private var mySearchAdapter: HomeSearchAdapter? = null
    override fun getViewBinding(): FragmentNewPurchaseNoBinding {
        return FragmentNewPurchaseNoBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The whole list arrives in one response, so only pull-to-refresh is offered.
        mBinding.mySmartRefreshLayout.setEnableLoadMore(false)
        newPurchaseNoAdapter = NewPurchaseNoAdapter()
        mBinding.myRecyclerView.adapter = newPurchaseNoAdapter
        // The header is added before any request is sent, so it holds index 0.
        myList.add(NewPurchaseNoBean("热门游戏"))
    }

    override fun initData() {
        // Both requests go out together, and their responses may arrive in either order.
        mViewModel.postQryHotGame()
        mViewModel.postQryAllGame()
    }

    /**
     * Entry 0 is the header, and observe appends one entry per letter after it.
     */
    private var myList: MutableList<NewPurchaseNoBean> = mutableListOf()
    /**
     * Bucket order here is the order of entries in the list. A game goes to the bucket equal to
     * the first character of its first-pinyin string.
     */
    private var ziMuPaiXuArray =
        arrayListOf<String>(
            "A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "J",
            "K",
            "L",
            "M",
            "N",
            "O",
            "P",
            "Q",
            "R",
            "S",
            "T",
            "W",
            "X",
            "Y",
            "Z",
            "#"
        )

    override fun setListener() {
        mBinding.mySmartRefreshLayout.setOnRefreshListener {
            // Clearing and re-adding the header stops the buckets from being appended a second
            // time.
            myList.clear()
            myList.add(NewPurchaseNoBean("热门游戏"))
            mViewModel.postQryHotGame()
            mViewModel.postQryAllGame()
        }
        newPurchaseNoAdapter?.setOnClickItemClick(object :
            NewPurchaseNoAdapter.OnClickItemClick {
            override fun onItemClick(
                position: Int,
                item: NewPurchaseNoBean,
                positionChild: Int,
                itemChildBean: QryHotGameBean
            ) {
                HomeSearchResultsPageActivity.startIntent(
                    requireContext(), null, "2", null, itemChildBean
                )
            }
        })
        // Every letter in the array gets an entry, even an empty one. So with the header at 0, "C"
        // scrolls to position 3, unless the header's ziMu matches first.
        mBinding.sortView.indexChangedListener =
            object : SideBarSortView.OnIndexChangedListener {
                override fun onSideBarScrollUpdateItem(word: String?) {
                    for (i in myList.indices) {
                        if (myList[i].ziMu == word) {
                            mBinding.myRecyclerView.scrollToPosition(i)
                            // The first match wins.
                            break
                        }
                    }
                }

                override fun onSideBarScrollEndHideText() {

                }
            }
        mBinding.myRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                mScrollState = newState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // -1 means no scroll state has been reported since the last idle. A jump made by
                // scrollToPosition reports no state change, so it does not update the side bar.
                if (mScrollState != -1) {
                    var firstItemPosition = 0
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        // Other layout managers keep position 0, which is the header.
                        firstItemPosition = layoutManager.findFirstVisibleItemPosition()
                    }
                    Log.e("aa", "---------------firstItemPosition==$firstItemPosition")
                    // Read from the adapter, which still shows the old list while a refresh rebuilds
                    // myList.
                    mBinding.sortView.onUpdateSideBarText(newPurchaseNoAdapter?.getItemOrNull(firstItemPosition)?.ziMu)
                    // After the final idle pass, a new scroll gesture is needed before the side
                    // bar text updates again.
                    if (mScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        mScrollState = -1
                    }
                }
            }
        })
    }

    private var mScrollState = -1
    override fun observe() {
        mViewModel.postQryAllGameSuccess.observe(this) {
            // The refresh indicator is stopped on both success and failure.
            mBinding.mySmartRefreshLayout.finishRefresh()
            // The loop runs letters times games, so 24 letters × 100 games means 2400
            // getFirstPinYin calls.
            for (ziMu in ziMuPaiXuArray) {
                val list = mutableListOf<QryHotGameBean>()
                for (data in it) {
                    val pinYin = PinYinStringHelper.getFirstPinYin(data?.gameName)
                    if (ziMu == pinYin.substring(0, 1)) {
                        list.add(data)
                    }
                }
                myList.add(NewPurchaseNoBean(ziMu, list))
            }
            // The buckets land after the header entry.
            newPurchaseNoAdapter?.setList(myList)
        }
        mViewModel.postQryAllGameFail.observe(this) {
            mBinding.mySmartRefreshLayout.finishRefresh()
            Log.d("aaaaaaaaa", it)
        }
        mViewModel.postQryHotGameSuccess.observe(this) {
            // Only the first response starts the banner; later ones just replace its data.
            if (mySearchAdapter == null) {
                mySearchAdapter = HomeSearchAdapter(it) { gameData ->
                    HomeSearchPageActivity.startIntent(requireContext(), "", null, gameData)
                }
                mBinding.myVerticalBannerView.adapter = mySearchAdapter
                mBinding.myVerticalBannerView.start()
            } else {
                mySearchAdapter?.setData(it)
            }
            // Index 0 is the hot-games header added in initView and on refresh, before any request
            // is sent. So it stays first whichever response arrives first; if the list is already
            // shown, the adapter is told.
            if (myList.size > 0) {
                myList[0].record = it
                newPurchaseNoAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun viewModelClass() = PurchaseNoViewModel::class.java

}
