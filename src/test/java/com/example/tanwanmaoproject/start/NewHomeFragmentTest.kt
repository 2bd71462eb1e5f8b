/*
 * Drives the home tab of MainActivity: the hot game shortcuts, the game menu, paging the goods
 * list, the label, region, sort and price filters, and the entries that send a guest to login. The
 * home fragment is found by tag "0", and its binding and goods adapter are read again on every
 * access. open must run first, since main is lateinit. choose opens a filter popup and clicks a
 * row of its list by position.
 */
package com.example.tanwanmaoproject.start

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.tanwanmaoproject.*
import com.example.tanwanmaoproject.adapter.NewHomeGoodsAdapter
import com.example.tanwanmaoproject.adapter.NewHomeMenuTitleAdapter
import com.example.tanwanmaoproject.ui.LoginActivity
import com.example.tanwanmaoproject.ui.MainActivity
import com.example.tanwanmaoproject.ui.fragment.NewHomeFragment
import com.example.tanwanmaoproject.ui.fragment.NewPurchaseNoFragment
import com.example.tanwanmaoproject.ui.fragment.home.HomeSearchResultsPageActivity
import com.youth.banner.adapter.BannerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NewHomeFragmentTest {
    private lateinit var main: MainActivity
    private val home get() = main.supportFragmentManager.findFragmentByTag("0") as NewHomeFragment
    private val b get() = home.mBinding
    private val goods get() = (b.myHomeRecyclerView.adapter as NewHomeGoodsAdapter).data
    private fun ids() = goods.map { it.goodsId }

    @Before
    fun setUp() = freshStart()

    private fun open() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for hot games, the first page of 10 goods, the two banners and the menu together,
        // so each test starts from the same fully loaded screen.
        awaitUntil { b.tvGamen4.text.isNotEmpty() && goods.size == 10 && b.myBanner.realCount == 2 && b.clMenu3.visibility == View.VISIBLE }
    }

    /**
     * The popup can appear after the click returns, so the latest dialog is awaited before its
     * list is touched.
     */
    private fun choose(anchor: View, pos: Int) {
        anchor.performClick()
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.myRecyclerView).row(pos).performClick()
    }

    @Test
    fun homeShowsBannersTickerHotGamesAndPagesGoodsOfTheFirstGame() {
        open()
        assertEquals(listOf("王者荣耀", "和平精英", "原神", "穿越火线"), listOf(b.tvGamen1, b.tvGamen2, b.tvGamen3, b.tvGamen4).map { it.text.toString() })
        val menu = b.myHomeMenuRecyclerView.adapter as NewHomeMenuTitleAdapter
        // The first game is selected by default, and only its goods fill the list.
        assertEquals(listOf(true, false, false, false), menu.data.map { it?.myStatus })
        assertTrue(goods.all { it.gameName == "王者荣耀" && it.goodsType == "1" })
        assertTrue(b.myGuangBoView.findViewById<android.widget.TextView>(R.id.tvGoodsName).text.endsWith("元"))

        // Loading more grows the list from 10 to 12, while a refresh replaces it with the first 10
        // again.
        b.mySmartRefreshLayout.autoLoadMore()
        idle(3)
        awaitUntil { goods.size == 12 }
        b.mySmartRefreshLayout.autoRefresh()
        idle(3)
        awaitUntil { goods.size == 10 }

        b.llGame1.performClick()
        main.started(HomeSearchResultsPageActivity::class.java)
        // Choosing the second menu entry reloads goods for that game alone and moves the selection
        // flag to it.
        b.myHomeMenuRecyclerView.row(1).performClick()
        awaitUntil { ids() == listOf("301") }
        assertEquals(listOf(false, true, false, false), menu.data.map { it?.myStatus })
    }

    @Test
    fun labelRegionSortAndPriceFilterTheGoods() {
        open()
        b.tvTitleTyp2.performClick()
        awaitUntil { ids() == listOf("101", "107", "113") }
        assertTrue(b.tvTitleTyp2.isSelected && !b.tvTitleTyp1.isSelected)
        // The filters build on each other: label 2 narrows the list to three goods. Back on label
        // 1, region row 2 gives four goods in any order. Sort row 2 and then price row 1 each
        // reorder those same four.
        b.tvTitleTyp1.performClick()
        choose(b.llAllRegionalServices, 2)
        awaitUntil { ids().toSet() == setOf("103", "108", "111", "114") }
        assertEquals("QQ区", b.tvAllRegionalServices.text.toString())
        choose(b.llComprehensiveSorting, 2)
        awaitUntil { ids() == listOf("114", "111", "108", "103") }
        choose(b.llPrice, 1)
        awaitUntil { ids() == listOf("103", "114", "111", "108") }
        assertEquals("由低到高", b.tvPrice.text.toString())
        assertTrue(b.tvPrice.isSelected)
    }

    @Test
    fun guestEntriesOpenLoginAndBannerOfJumpType2OpensTab1() {
        open()
        // Each entry is tried as a guest, so each click opens LoginActivity.
        for (entry in listOf(b.llAnQuan, b.llTouSu, b.clAccountRecycling)) {
            entry.performClick()
            main.started(LoginActivity::class.java)
        }
        loginAs("13800000001")
        @Suppress("UNCHECKED_CAST")
        val adapter = b.myBanner.adapter as BannerAdapter<Any?, RecyclerView.ViewHolder>
        // A new holder is created in the banner's ViewPager2 RecyclerView and bound to position 2;
        // its click should switch to tab 1.
        val holder = adapter.onCreateViewHolder(b.myBanner.viewPager2.getChildAt(0) as RecyclerView, 0)
        adapter.onBindViewHolder(holder, 2)
        holder.itemView.performClick()
        assertTrue(main.mBinding.llTabs.getChildAt(1).isSelected)
        assertTrue(main.supportFragmentManager.findFragmentByTag("1") is NewPurchaseNoFragment)
    }
}
