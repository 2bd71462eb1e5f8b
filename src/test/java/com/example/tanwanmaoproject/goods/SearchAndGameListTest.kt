/*
 * Exercises searching and browsing: the search history kept in preferences, paging and filtering
 * search results, the per-game goods list, and the letter-grouped game list with its ticker. Each
 * test resets the data, hosts fragments in a bare FragmentActivity and waits on adapter data,
 * because every load runs through background requests. pick drives the shared filter popups: click
 * the label's parent, wait for the popup's list, tap a row, then wait for the goods list to match.
 */
package com.example.tanwanmaoproject.goods

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.tanwanmaoproject.*
import com.example.tanwanmaoproject.adapter.NewHomeGoodsAdapter
import com.example.tanwanmaoproject.adapter.NewPurchaseNoAdapter
import com.example.tanwanmaoproject.bean.HomeSearchResultsPageBean
import com.example.tanwanmaoproject.bean.QryHotGameBean
import com.example.tanwanmaoproject.ui.fragment.GoodsListFragment
import com.example.tanwanmaoproject.ui.fragment.NewPurchaseNoFragment
import com.example.tanwanmaoproject.ui.fragment.home.HomeSearchPageActivity
import com.example.tanwanmaoproject.ui.fragment.home.HomeSearchResultsPageActivity
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tencent.qcloud.tuicore.util.MySPUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SearchAndGameListTest {
    @Before fun setUp() = freshStart()
    @After fun tearDown() = closeAll()

    private fun <F : Fragment> host(f: F) =
        f.also { open(FragmentActivity::class.java).supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }

    private val king = QryHotGameBean(gameId = "1", gameName = "王者荣耀")

    /**
     * The results screen is always opened with these four extras; a null bean is passed as a null
     * extra.
     */
    private fun results(stKey: String = "", bean: QryHotGameBean? = null) = open(HomeSearchResultsPageActivity::class.java,
        "stKey" to stKey, "bean" to bean, "permCoverQry" to "0", "actType" to "")

    /**
     * Goods ids in the adapter, in display order.
     */
    private fun ids(rv: RecyclerView) = (rv.adapter as NewHomeGoodsAdapter).data.map { it.goodsId }

    /** Opens a filter popup by [anchor] and picks its entry at [pos], then waits for [expect] on the list. */
    private fun pick(anchor: TextView, pos: Int, rv: RecyclerView, expect: (List<String>) -> Boolean) {
        (anchor.parent as View).performClick()
        // Waits for a showing dialog that holds the list, not just any dialog.
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.myRecyclerView) != null }
        // row() lays out the popup's list so the entry's name view can be tapped.
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.myRecyclerView).row(pos, R.id.tvName).performClick()
        awaitUntil { expect(ids(rv)) }
    }

    @Test
    fun searchKeepsTenNewestHistoryEntriesWithoutRepeats() {
        val a = results("k0")
        // After k0 come the searches k1 to k11, then k5 again.
        for (k in (1..11).map { "k$it" } + "k5") {
            a.mBinding.edSearch.setText(k)
            a.mBinding.edSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        val saved = Gson().fromJson(MySPUtils.getInstance().getString("homeSearchResultsPageBean"), HomeSearchResultsPageBean::class.java)
        // Ten entries are kept, newest first. With k11 down to k2 held, repeating k5 moves it to
        // the front without a copy, and k1 has already been pushed out.
        assertEquals(listOf("k5", "k11", "k10", "k9", "k8", "k7", "k6", "k4", "k3", "k2"), saved.myDataList)
    }

    @Test
    fun searchResultsLoadMoreAgainAfterANewSearchThenFilterAndSort() {
        val b = results(bean = king).mBinding
        val rv = b.myHomeRecyclerView
        // The first pass uses the game's own load and the second follows a keyword search, so a
        // new search must restart paging.
        for (keyWord in listOf(null, "王者")) {
            keyWord?.let {
                b.edSearch.setText(it)
                b.edSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            }
            // A page holds 10 goods.
            awaitUntil { ids(rv).size == 10 }
            b.mySmartRefreshLayout.autoLoadMore()
            // Advances the clock 3 s so that delayed load-more work in the refresh layout runs.
            idle(3)
            // The second page adds the remaining 4.
            awaitUntil { ids(rv).size == 14 }
        }
        // Region entry 2 narrows the list to five goods in this order.
        pick(b.tvAllRegionalServices, 2, rv) { it == listOf("103", "108", "111", "114", "202") }
        // The label takes the chosen region's name.
        assertEquals("QQ区", b.tvAllRegionalServices.text)
        // Sort entry 1 puts 114 first.
        pick(b.tvComprehensiveSorting, 1, rv) { it.first() == "114" }
        // Price entry 2 puts 108 first and 202 last.
        pick(b.tvPrice, 2, rv) { it.first() == "108" && it.last() == "202" }
    }

    @Test
    fun goodsListFiltersByRegionSortAndPrice() {
        // startIntent returns the fragment for game id 1.
        val f = host(GoodsListFragment.startIntent("1"))
        val b = f.mBinding
        val rv = b.myHomeRecyclerView
        awaitUntil { ids(rv).size == 10 }
        // Sort entry 2 puts 115 first, and the label takes that entry's name.
        pick(b.tvComprehensiveSorting, 2, rv) { it.first() == "115" }
        assertEquals("最新发布", b.tvComprehensiveSorting.text)
        // Price entry 1 puts 110 first.
        pick(b.tvPrice, 1, rv) { it.first() == "110" }
        // Region entry 2 then keeps four goods, in the earlier sort and price order.
        pick(b.tvAllRegionalServices, 2, rv) { it == listOf("103", "114", "111", "108") }
    }

    @Test
    fun gameListGroupsByLetterAndTickerOpensTheSearch() {
        val f = host(NewPurchaseNoFragment())
        val adapter = f.mBinding.myRecyclerView.adapter as NewPurchaseNoAdapter
        // 25 groups are expected, and the first must also hold its records, which arrive by their
        // own request, as the last test shows.
        awaitUntil { adapter.data.size == 25 && adapter.data[0].record.isNotEmpty() }
        // Maps each group's letter to the game names in it.
        val groups = adapter.data.associate { it.ziMu to it.record.map { g -> g.gameName } }
        assertEquals(listOf("王者荣耀"), groups["W"])
        assertEquals(listOf("崩坏：星穹铁道"), groups["B"])
        // A name that starts with a digit goes into the # group.
        assertEquals(listOf("300英雄"), groups["#"])
        assertEquals(4, groups["热门游戏"]?.size)

        // Acts as the side bar picking W; with the list only 100 px tall, the W group must become
        // the first visible row.
        f.mBinding.sortView.indexChangedListener!!.onSideBarScrollUpdateItem("W")
        assertEquals(adapter.data.indexOfFirst { it.ziMu == "W" },
            (f.mBinding.myRecyclerView.laidOut(100).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())

        // The banner's only child is the adapter's item view, which shows the first hot game.
        val ticker = f.mBinding.myVerticalBannerView.getChildAt(0) as TextView
        assertEquals("王者荣耀", ticker.text)
        ticker.performClick()
        // The ticker tap starts the search page, which is then opened from that very intent and
        // shows the game's name.
        val page = open(f.requireActivity().started(HomeSearchPageActivity::class.java), HomeSearchPageActivity::class.java)
        assertEquals("王者荣耀", page.mBinding.edSearch.text.toString())
        page.mBinding.edSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val next = page.started(HomeSearchResultsPageActivity::class.java)
        assertEquals("王者荣耀", next.getStringExtra("stKey"))
        // Searching there passes both the keyword and the game bean on to the results screen.
        assertTrue(next.getSerializableExtra("bean") is QryHotGameBean)
    }

    @Test
    fun gameListShowsLateHotGamesAndScrollsDuringARefresh() {
        val f = host(NewPurchaseNoFragment())
        val rv = f.mBinding.myRecyclerView
        val adapter = rv.adapter as NewPurchaseNoAdapter
        awaitUntil { adapter.data.size == 25 && adapter.data[0].record.isNotEmpty() }
        // Hot games posted after the list has loaded must still reach the nested list in the first
        // row.
        f.mViewModel.postQryHotGameSuccess.value = listOf(king)
        assertEquals(1, (rv.row(0, R.id.myChildRecyclerView) as RecyclerView).adapter!!.itemCount)

        val layout = f.mBinding.mySmartRefreshLayout
        // The refresh listener is private in SmartRefreshLayout, so it is read by reflection and
        // called directly, starting a refresh without a pull gesture.
        val refresh = SmartRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }
        (refresh.get(layout) as OnRefreshListener).onRefresh(layout)
        // With the list 300 px tall, scrolling during the refresh must still move it past the
        // first row.
        rv.laidOut(300).smoothScrollBy(0, 10)
        rv.scrollBy(0, 3000)
        assertTrue((rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0)
    }
}
