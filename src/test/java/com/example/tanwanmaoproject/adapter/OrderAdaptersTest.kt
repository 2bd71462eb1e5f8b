/*
 * Checks the order and after-sales list adapters by giving each a list of beans, hosting it in a
 * RecyclerView and reading the bound rows by view id. Most tests end by rebinding a row to an item
 * in another state. Rows are recycled, so a text or visibility that the adapter sets in only one
 * branch would carry over from the earlier item. setUp clears stored preferences and the cached
 * user; the rent adapter reads the user's uid, so that test stores its own.
 */
package com.example.tanwanmaoproject.adapter

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.tanwanmaoproject.*
import com.example.tanwanmaoproject.bean.*
import com.tencent.qcloud.tuicore.util.MySPUtils
import com.tencent.qcloud.tuicore.util.SpConstant
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderAdaptersTest {
    @Before fun setUp() = freshStart()

    /** Hosts [adapter] in a RecyclerView on screen and returns the row views. */
    private fun rows(adapter: RecyclerView.Adapter<*>): List<View> {
        // A bare activity supplies the context. The RecyclerView is never added to its window;
        // row() measures and lays it out directly, so the rows become its children.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val rv = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        // row() lays the list out again at 20000 px for each position, so in these short lists
        // every row is bound and can be found by adapter position.
        return (0 until adapter.itemCount).map { rv.row(it) }
    }

    /**
     * Throws when the row has no TextView with that id, so a missing view fails the test.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Binds [row] again, to item [pos], as the list does when it recycles a row. */
    private fun rebind(adapter: BaseQuickAdapter<*, BaseViewHolder>, row: View, pos: Int) =
        row.also { adapter.bindViewHolder((it.parent as RecyclerView).getChildViewHolder(it) as BaseViewHolder, pos) }

    @Test
    fun negotiationRowsNameTheSenderAndShowEveryImage() {
        val adapter = AfterSalesNegotiationAdapter()
        // The records differ only in the integer from 1 to 3, a text and a time; each carries the
        // same comma-separated pair of image names.
        adapter.setList((1..3).map { OrderQryAfsaleTalkRecordBean("", "2024-01-0$it", "说明$it", it, "a.png,b.png") })
        val r = rows(adapter)
        // Sender types 1, 2 and 3 each get their own label, so the name follows that integer and
        // not the row's position.
        assertEquals(listOf("买方提交凭证", "卖方提交凭证", "平台客服"), r.map { it.text(R.id.tvNickName) })
        assertEquals("说明2", r[1].text(R.id.tvContext))
        assertEquals("2024-01-03", r[2].text(R.id.tvTime))
        // Two names in the image string give an inner image list of two items.
        assertEquals(2, r[0].findViewById<RecyclerView>(R.id.myImageRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun afterSalesRowsShowStateAndRefundOnlyWhenDone() {
        val adapter = AfterSalesOrdersAdapter()
        // States 0, 1 and 2 give three rows. Every row carries the refund amount, yet only one
        // should show it.
        adapter.setList((0..2).map { OrderQryBuyAfsaleListRecordBean("", "商家$it", "账号$it", "x.png", it, "88.00") })
        val r = rows(adapter)
        assertEquals(listOf("已撤销", "处理中", "处理完成"), r.map { it.text(R.id.tvStatus) })
        // The refund block shows for state 2 alone.
        assertEquals(listOf(false, false, true), r.map { it.shown(R.id.llPrice) })
        assertEquals("88.00", r[2].text(R.id.tvPrice))
        assertEquals("账号1", r[1].text(R.id.tvTitle))
        // Row 2 rebound to the state-0 item must show that status and hide the refund block again;
        // an adapter that only ever sets the block visible would fail here.
        assertEquals("已撤销" to false, rebind(adapter, r[2], 0).let { it.text(R.id.tvStatus) to it.shown(R.id.llPrice) })
    }

    @Test
    fun basicParametersBindEachKindAndReportInputAndTaps() {
        // Listener calls are collected as (row, text) pairs for input and (row, option) pairs for
        // taps.
        val inputs = mutableListOf<Pair<Int, String>>()
        val taps = mutableListOf<Pair<Int, Int>>()
        val adapter = BasicParametersAdapter(object : BasicParametersAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int, childPosition: Int) { taps += position to childPosition }
            override fun inputBackText(position: Int, edContext: String) { inputs += position to edContext }
        })
        // The second option starts selected, so the select row should mark it and a CHOSE row
        // holding it should count as chosen.
        val opts = listOf(MyBasicParametersOptionBean("安卓"), MyBasicParametersOptionBean("苹果", true))
        // One row of each kind in a fixed order: a required number input with text and hint, a
        // select row, a CHOSE row with a selected option, a CHOSE row with none selected, and a
        // plain text input.
        adapter.setList(listOf(
            MyBasicParametersBean("等级", require = true, inputType = "number", placeHolder = "请输入等级", edContext = "30", itemType = SpConstant.BASIC_INPUT),
            MyBasicParametersBean("系统", options = opts, itemType = SpConstant.BASIC_SELECT),
            MyBasicParametersBean("区服", options = opts, itemType = SpConstant.BASIC_CHOSE),
            MyBasicParametersBean("大区", options = listOf(MyBasicParametersOptionBean("一区")), itemType = SpConstant.BASIC_CHOSE),
            MyBasicParametersBean("昵称", inputType = "string", itemType = SpConstant.BASIC_INPUT)))
        val r = rows(adapter)
        val ed = r[0].findViewById<EditText>(R.id.edCnName)
        // The stored edContext fills the box and placeHolder becomes its hint.
        assertEquals("30" to "请输入等级", ed.text.toString() to ed.hint.toString())
        assertEquals(listOf(false, true), listOf(r[0], r[1]).map { it.shown(R.id.tvRequire) })
        ed.setText("31")
        // setText triggers the row's text watcher, which reports row 0 and the new text straight
        // away.
        assertEquals(0 to "31", inputs.last())
        val options = r[1].findViewById<RecyclerView>(R.id.myAccountSourceRecyclerView)
        // The options form a nested list inside the row; child 1 is the second option, and its
        // name is bound.
        assertEquals("苹果", options.getChildAt(1).findViewById<TextView>(R.id.tvOption).text.toString())
        // Selection is carried from the option bean onto the view.
        assertEquals(true, options.getChildAt(1).findViewById<View>(R.id.tvOption).isSelected)
        options.getChildAt(1).performClick()
        // A tap reports the outer row and the tapped option, here row 1 and option 1.
        assertEquals(listOf(1 to 1), taps)
        // With an option selected, the CHOSE row shows a fixed chosen label instead of an option's
        // name.
        assertEquals("已选择", r[2].text(R.id.tvGameAreaClothing))
        // With nothing selected the label stays empty, and its hint is a fixed prompt followed by
        // the row's name.
        assertEquals("" to "请选择大区", r[3].text(R.id.tvGameAreaClothing) to r[3].findViewById<TextView>(R.id.tvGameAreaClothing).hint.toString())

        r[4].findViewById<EditText>(R.id.edCnName).setText("小明")
        // After a full rebind, row 4's box shows the bean's value again; that value is empty, not
        // the text typed into the earlier binding.
        adapter.notifyDataSetChanged()
        val again = (r[0].parent as RecyclerView).row(4, R.id.edCnName) as EditText
        assertEquals("", again.text.toString())
        // Exactly one report may follow; a watcher left over from the earlier binding would record
        // the same edit twice, or under another row.
        inputs.clear()
        again.setText("小红")
        assertEquals(listOf(4 to "小红"), inputs)
    }

    /**
     * Builds a goods record whose ids, title and status all come from state. The amounts 100.00,
     * 105.00 and 95.00 are distinct, so each test can see which one a row picked.
     */
    private fun goods(state: Int, merId: Int = 2001, labels: List<String> = listOf(), afSale: Int = 0, eva: Int = 0) =
        UserQryMyBuyProGoodsRecordBean("$state", "$state", "账号$state", "g.png,h.png", "100.00", "105.00", "95.00",
            hireHour = "2", merId = merId, merName = "商家", state = state, hasAfSale = afSale, hasEvaluate = eva, gameLabels = labels)

    /**
     * All the action buttons a bought row may show, in the order the expected lists use.
     */
    private val buyButtons = listOf(R.id.tvRepurchase, R.id.tvCancel, R.id.tvFaHuo, R.id.tvAfterSales, R.id.tvConfirmReceipt, R.id.tvEvaluate)

    @Test
    fun boughtGoodsRowsShowTheButtonsOfTheirState() {
        val adapter = BuyCommodityOrderChildAdapter()
        // States 0 to 4, with state 3 twice: once with the after-sale and evaluation flags set and
        // once without, so both label variants are covered.
        adapter.setList(listOf(goods(0, labels = listOf("满级", "全皮肤")), goods(1), goods(2), goods(3, afSale = 1, eva = 1), goods(3), goods(4)))
        val r = rows(adapter)
        assertEquals(listOf("已取消", "待发货", "待收货", "已完成", "已完成", "租用中"), r.map { it.text(R.id.tvStatus) })
        // For every row, the buttons from buyButtons that are visible, kept in that order.
        val shown = r.map { row -> buyButtons.filter { row.shown(it) } }
        assertEquals(listOf(R.id.tvRepurchase), shown[0])
        assertEquals(listOf(R.id.tvCancel, R.id.tvFaHuo), shown[1])
        assertEquals(listOf(R.id.tvAfterSales, R.id.tvConfirmReceipt), shown[2])
        assertEquals(listOf(R.id.tvAfterSales, R.id.tvEvaluate), shown[3])
        // With both flags set to 1, the two buttons switch to their viewing labels.
        assertEquals("查看售后" to "查看评价", r[3].text(R.id.tvAfterSales) to r[3].text(R.id.tvEvaluate))
        assertEquals("评价", r[4].text(R.id.tvEvaluate))
        // State 4 hides the whole button bar rather than single buttons.
        assertEquals(false, r[5].shown(R.id.llBut))
        // gameLabels are joined with commas; a row with no labels hides the text.
        assertEquals("满级,全皮肤" to false, r[0].text(R.id.tvShuoMin) to r[1].shown(R.id.tvShuoMin))
        // tvPrice takes the first amount and tvOrderAmt the second.
        assertEquals("100.00" to "105.00", r[0].text(R.id.tvPrice) to r[0].text(R.id.tvOrderAmt))
        // Rebinding the flagged state-3 row to the unflagged state-2 item must bring back the
        // apply label.
        assertEquals("申请售后", rebind(adapter, r[3], 2).text(R.id.tvAfterSales))
    }

    @Test
    fun rentedGoodsRowsShowPaidOrProfitAndStateButtons() {
        // Stores a user with uid 2001, the default merId of goods(), so rows from that merchant
        // belong to the user.
        MySPUtils.getInstance().put(SpConstant.USER_INFO, """{"uid":"2001"}""")
        val adapter = BuyRentOrderChildAdapter()
        // Rows 0 and 1 come from merchant 3001; rows 2 and 3 are the user's own.
        adapter.setList(listOf(goods(3, merId = 3001, eva = 1), goods(4, merId = 3001), goods(1), goods(3)))
        val r = rows(adapter)
        // Another merchant's row shows the amount paid: the paid label with the order amount,
        // 105.00.
        assertEquals("实付" to "105.00", r[0].text(R.id.ProfitOrPay) to r[0].text(R.id.tvOrderAmt))
        // The user's own row shows the third amount, 95.00, as profit; the choice is made by
        // comparing merId with the stored uid.
        assertEquals("收益" to "95.00", r[2].text(R.id.ProfitOrPay) to r[2].text(R.id.tvOrderAmt))
        // hireHour 2 is shown as a rental of 2 hours.
        assertEquals("租用2小时", r[0].text(R.id.tvRentalDuration))
        // A finished rental from another merchant offers renting again and evaluation, but not
        // after-sales.
        assertEquals(listOf(true, true, false), listOf(R.id.tvRentingAgain, R.id.tvEvaluate, R.id.tvApplyForAfterSalesService).map { r[0].shown(it) })
        assertEquals("已完成" to "查看评价", r[0].text(R.id.tvStatus) to r[0].text(R.id.tvEvaluate))
        // State 4 shows the after-sales button that state 3 hides.
        assertEquals("租用中" to true, r[1].text(R.id.tvStatus) to r[1].shown(R.id.tvApplyForAfterSalesService))
        // Row 2, in state 1 and the user's own, hides the whole button bar.
        assertEquals(false, r[2].shown(R.id.llBut))
        assertEquals("评价", r[3].text(R.id.tvEvaluate))
        // Row 0 rebound to the state-1 item must switch its status text.
        assertEquals("待发货", rebind(adapter, r[0], 2).text(R.id.tvStatus))
    }
}
