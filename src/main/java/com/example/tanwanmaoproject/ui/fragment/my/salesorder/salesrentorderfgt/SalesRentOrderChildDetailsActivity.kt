/*
 * Shows the detail screen for one sold or rented-out order and lets the user act on it. The order
 * id comes from the launching intent and is sent to the view model, whose detail LiveData drives
 * all rendering. Order types 4 and 5 go to the purchase layout and type 6 to the rental layout;
 * each toggles view visibility and fills text from the goods, pay and hire parts of the bean. The
 * loaded bean and its pay number are kept in fields so click handlers can copy the pay number,
 * open evaluation, after-sales or order chat, or cancel the order. A successful cancel reloads the
 * details.
 */
package com.example.tanwanmaoproject.ui.fragment.my.salesorder.salesrentorderfgt

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import com.example.tanwanmaoproject.base.BaseVmActivity
import com.example.tanwanmaoproject.bean.OrderPayDetailBean
import com.example.tanwanmaoproject.databinding.ActivitySalesrentorderchilddetailsBinding
import com.example.tanwanmaoproject.ui.fragment.home.EvaluationDetailsActivity
import com.example.tanwanmaoproject.ui.fragment.my.ApplyForAfterSalesServiceActivity
import com.example.tanwanmaoproject.ui.pup.ConfirmPopupView
import com.example.tanwanmaoproject.ui.viewmodel.BuyCommodityOrderChildDetailsViewModel
import com.example.tanwanmaoproject.utils.GlideUtils
import com.example.tanwanmaoproject.utils.MyUtils
import com.lxj.xpopup.XPopup
import com.tencent.qcloud.tuikit.tuicontact.classicui.util.ContactStartChatUtils
import com.yechaoa.yutilskt.ToastUtil
import com.yechaoa.yutilskt.YUtils

class SalesRentOrderChildDetailsActivity : BaseVmActivity<ActivitySalesrentorderchilddetailsBinding, BuyCommodityOrderChildDetailsViewModel>() {

    /**
     * Last loaded order detail; stays null until the first detail response arrives, so the
     * listeners read it with safe calls.
     */
    private var orderPayDetailBean: OrderPayDetailBean? = null

    companion object {
        /**
         * Puts the order id under the "id" key, which initView reads back.
         */
        fun startIntent(mContext: Context, id: String) {
            val intent = Intent(mContext, SalesRentOrderChildDetailsActivity::class.java)
            intent.putExtra("id", id)
            mContext.startActivity(intent)
        }
    }

    override fun getViewBinding(): ActivitySalesrentorderchilddetailsBinding {
        return ActivitySalesrentorderchilddetailsBinding.inflate(layoutInflater)
    }

    var id = ""

    /**
     * If the "id" extra is missing, getStringExtra returns null and toString turns it into the
     * text "null", which is then used as the id.
     */
    override fun initView() {
        mBinding.ivChoseBox.isSelected = true
        id = intent.getStringExtra("id").toString()
    }

    override fun initData() {
        // Requests the order detail for the id read in initView; the result arrives through
        // postOrderPayDetailSuccess.
        mViewModel.postOrderPayDetail(id)
    }

    override fun observe() {
        // Runs on each detail load, including the reload after a cancel, so every render must set
        // every view it depends on.
        mViewModel.postOrderPayDetailSuccess.observe(this) {
            orderPayDetailBean = it
            // Order types other than 4, 5 and 6 fill nothing except the label row below.
            when (it.goodsInfo.orderType) {
                4, 5 -> {
                    //购买
                    showPurchaseNumber(it)
                }
                6 -> {
                    showSellAccount(it)
                }
            }

            // The label row is shown only when the label list is non-null and has at least one
            // entry, joined into one comma-separated string.
            if (orderPayDetailBean?.goodsInfo?.gameLabels != null && orderPayDetailBean?.goodsInfo?.gameLabels?.size!! > 0) {
                mBinding.tvShuoMin.visibility = View.VISIBLE
                mBinding.tvShuoMin.text = MyUtils.joinWithComma(orderPayDetailBean?.goodsInfo?.gameLabels!!)
            } else {
                mBinding.tvShuoMin.visibility = View.GONE
            }
        }
    }

    /**
     * Renders a purchase order. Action buttons and the confirmation panel are hidden first, and
     * the state switch below shows only those that fit the current state, so a state change on
     * reload cannot leave a stale button visible.
     */
    private fun showPurchaseNumber(orderPayDetailBean: OrderPayDetailBean) {
        mBinding.clAccountConfirmation.visibility = View.GONE
        mBinding.tvImmediateDelivery.visibility = View.GONE
        mBinding.tvCancel.visibility = View.GONE
        mBinding.tvEvaluate.visibility = View.GONE
        mBinding.llGren.visibility = View.VISIBLE
        mBinding.clTime.visibility = View.GONE
        GlideUtils.loadFilletedCorner(mBinding.myHeader, orderPayDetailBean.goodsInfo.merHeadImg, 1)
        // Only the first entry of the comma-separated image list is shown; for "a.jpg,b.jpg" the
        // item image loads "a.jpg".
        val split = orderPayDetailBean.goodsInfo.goodsImg.split(",")
        if (split.isNotEmpty()) {
            GlideUtils.loadFilletedCorner(mBinding.itemImg, split[0], 1)
        }
        mBinding.tvNickName.text = orderPayDetailBean.goodsInfo.merName
        mBinding.tvTitle.text = orderPayDetailBean.goodsInfo.goodsTitle
        mBinding.tvPrice.text = orderPayDetailBean.goodsInfo.goodsAmt.toString()
        mBinding.tvShiFUFeiYong.text = orderPayDetailBean.goodsInfo.profitAmt.toString()
        mBinding.tvOderAllPrice.text = orderPayDetailBean.goodsInfo.goodsAmt.toString()
        if (orderPayDetailBean.goodsInfo.plateAmt.toString().isNotEmpty()) {
            // Type 4 orders get a rebinding fee label with a fixed amount of "10"; other types
            // show the platform fee label with plateAmt.
            if (orderPayDetailBean.goodsInfo.orderType == 4) {
                mBinding.pingtaifei.text = "换绑服务费"
                mBinding.tvFuWuFei.text = "10"
            } else {
                mBinding.pingtaifei.text = "平台服务费"
                mBinding.tvFuWuFei.text = orderPayDetailBean.goodsInfo.plateAmt.toString()
            }
        }

        // The insurance row is shown only when perCovAmt is a real number. When it is NaN the row
        // is left as it was, which is the layout default on first load.
        if (!orderPayDetailBean.goodsInfo.perCovAmt.isNaN()) {
            mBinding.tvInsurancePremium.text = orderPayDetailBean.goodsInfo.perCovAmt.toString()
            mBinding.clInsurancePremium.visibility = View.VISIBLE
        }

        // Kept in a field so the copy button can read it later.
        payNo = orderPayDetailBean.payInfo.payNo
        mBinding.tvPayNo.text = payNo
        mBinding.tvCreateTime.text = orderPayDetailBean.payInfo.createTime
        // Pay type 1 is WeChat and 2 is Alipay; any other value is shown as balance payment.
        mBinding.tvZhiFuFangShi.text = when (orderPayDetailBean.payInfo.payType) {
            1 -> "微信支付"
            2 -> "支付宝支付"
            else -> "余额支付"
        }
        mBinding.tvPayTime.text = orderPayDetailBean.payInfo.payTime

        // State 1 is the only state that shows the confirmation panel, the delivery button and the
        // cancel button, and state 3 is the only one that shows evaluate. States outside 0 to 3
        // leave the status texts unchanged.
        when (orderPayDetailBean.payInfo.state) {
            0 -> {
                mBinding.tvStatus.text = "已取消订单"
                mBinding.tvStatusMsg.text = "买家在发货前，取消了这笔订单"
                mBinding.clAccountConfirmation.visibility = View.GONE
            }
            1 -> {
                mBinding.tvStatus.text = "等待卖家发货"
                mBinding.tvStatusMsg.text = "点击进入【进入交易】进入账号换绑交易，平台客户协助买卖双方完成账号换绑"
                mBinding.clAccountConfirmation.visibility = View.VISIBLE
                mBinding.tvImmediateDelivery.visibility = View.VISIBLE
                mBinding.tvCancel.visibility = View.VISIBLE
            }
            2 -> {
                mBinding.tvStatus.text = "卖家已发货"
                mBinding.tvStatusMsg.text = "点击进入【交易进入】账号换绑交易，平台客服将协助买卖双方完成账号换绑"
                mBinding.clAccountConfirmation.visibility = View.GONE
            }
            3 -> {
                mBinding.tvStatus.text = "交易已完成"
                mBinding.tvStatusMsg.text = "本次订单已交易完成,祝你游戏愉快"
                mBinding.clAccountConfirmation.visibility = View.GONE
                mBinding.tvEvaluate.visibility = View.VISIBLE
            }
        }

        // Sub-state fills the confirmation panel titles. Cases 2 and 4 set only the title, so the
        // message keeps whatever was in it before.
        when (orderPayDetailBean.payInfo.subState) {
            1 -> {
                mBinding.tvAccountConfirmationStatus.text = "卖家确认账密"
                mBinding.tvAccountConfirmationStatusMsg.text = "点击进入【交易进入】账号换绑交易，平台客服将协助买卖双方完成账号换绑"
            }
            2 -> {
                mBinding.tvAccountConfirmationStatus.text = "买家线上验号"
            }
            3 -> {
                mBinding.tvAccountConfirmationStatus.text = "客服协助换绑"
                mBinding.tvAccountConfirmationStatusMsg.text = "游戏客服将协助您完成账号换绑，请尽快进入交易，交易过程请勿离开"
            }
            4 -> {
                mBinding.tvAccountConfirmationStatus.text = "账号换绑成功"
            }
        }

    }

    /**
     * Renders a rental order: it hides the purchase-only parts and shows the hire time block.
     */
    private fun showSellAccount(orderPayDetailBean: OrderPayDetailBean) {
        mBinding.tvQiDongYouXi.visibility = View.GONE
        mBinding.llGren.visibility = View.GONE
        mBinding.clAccountConfirmation.visibility = View.GONE
        mBinding.tvAfterSales.visibility = View.GONE
        mBinding.clTime.visibility = View.VISIBLE

        // Hire times must contain a space separating date and time; index 0 goes to the year view
        // and index 1 to the time view, and a value without a space throws on index 1.
        val startHire = orderPayDetailBean.hireInfo.startHire.split(" ")
        mBinding.tvStartHireTime.text = startHire[1]
        mBinding.tvStartHireYear.text = startHire[0]

        val endHire = orderPayDetailBean.hireInfo.endHire.split(" ")
        mBinding.tvEndHireTime.text = endHire[1]
        mBinding.tvEndHireYear.text = endHire[0]

        GlideUtils.loadFilletedCorner(mBinding.myHeader, orderPayDetailBean.goodsInfo.merHeadImg, 1)
        val split = orderPayDetailBean.goodsInfo.goodsImg.split(",")
        if (split.isNotEmpty()) {
            GlideUtils.loadFilletedCorner(mBinding.itemImg, split[0], 1)
        }
        mBinding.tvHor.visibility = View.VISIBLE
        mBinding.tvNickName.text = orderPayDetailBean.goodsInfo.merName
        mBinding.tvTitle.text = orderPayDetailBean.goodsInfo.goodsTitle


        //商品费用 tvPrice，订单总价显示为租金总价
        mBinding.tvPrice.text = orderPayDetailBean.goodsInfo.goodsAmt.toString()
        // Rental orders have no service fee or insurance rows, and the total shows orderAmt rather
        // than goodsAmt, labelled as the total rent.
        mBinding.clOderFuWuFei.visibility = View.GONE
        mBinding.clInsurancePremium.visibility = View.GONE
        mBinding.tvOderAllPrice.text = orderPayDetailBean.goodsInfo.orderAmt.toString()
        mBinding.tvOderAllPriceType.text = "租金总价"

        mBinding.tvShiFUFeiYong.text = orderPayDetailBean.goodsInfo.profitAmt.toString()

        payNo = orderPayDetailBean.payInfo.payNo
        mBinding.tvPayNo.text = payNo
        mBinding.tvCreateTime.text = orderPayDetailBean.payInfo.createTime
        mBinding.tvZhiFuFangShi.text = when (orderPayDetailBean.payInfo.payType) {
            1 -> "微信支付"
            2 -> "支付宝支付"
            else -> "余额支付"
        }
        mBinding.tvPayTime.text = orderPayDetailBean.payInfo.payTime

        // Only states 0, 3 and 4 are handled. State 3 is the only one that shows after-sales and
        // evaluate, both hidden or left at their earlier visibility in other states.
        when (orderPayDetailBean.payInfo.state) {
            0 -> {
                //已取消订单
                mBinding.tvStatus.text = "已取消订单"
                mBinding.tvStatusMsg.text = "买家在发货前，取消了这笔订单"
            }
            3 -> {
                //完成
                mBinding.tvStatus.text = "交易完成"
                mBinding.tvStatusMsg.text = "请勿违规使用账号内资产，及号主明确禁止的行为；使用外挂将扣除租金，并永久封号"
                mBinding.tvAfterSales.visibility = View.VISIBLE
                mBinding.tvEvaluate.visibility = View.VISIBLE
            }
            4 -> {
                //账号租用中
                mBinding.tvStatus.text = "账号租用中"
                mBinding.tvStatusMsg.text = "请勿违规使用账号内资产，及号主明确禁止的行为；使用外挂将扣除租金，并永久封号"
            }
        }
        // The hire time text is cleared on every rental render.
        mBinding.tvHorTime.text = ""

    }

    /**
     * Empty until a detail load, so copying before then puts an empty string on the clipboard.
     */
    private var payNo = ""

    override fun setListener() {
        mBinding.tvPayNoCope.setOnClickListener {
            // Writes the stored pay number to the system clipboard and confirms with a toast.
            val cpb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            cpb.setText(payNo)
            ToastUtil.show("复制成功")
        }

        //评论
        mBinding.tvEvaluate.setOnClickListener {
            // With no detail loaded, the safe call yields null and toString passes the text "null"
            // as the pay id.
            EvaluationDetailsActivity.startIntent(this, orderPayDetailBean?.payInfo?.payId.toString())
        }

        mBinding.tvAfterSales.setOnClickListener {
            // Needs loaded details: the non-null assertion throws if goodsInfo is not available
            // yet.
            ApplyForAfterSalesServiceActivity.startIntent(this, orderPayDetailBean?.goodsInfo!!)
        }

        mBinding.tvCancel.setOnClickListener {
            // Asks for confirmation first. Only the confirm button shows a loading dialog and
            // sends the cancel request; the other button does nothing. The result comes back
            // through the cancel observers registered at the end of this method.
            XPopup.Builder(this)
                .asCustom(ConfirmPopupView(this,
                    "取消订单",
                    "买家已付款，取消订单后，该款项将返回至买家账户中，确认取消订单？",
                    "不取消",
                    "取消订单",
                    object : ConfirmPopupView.OnClickListener {
                        override fun onCenter() {
                            YUtils.showLoading(this@SalesRentOrderChildDetailsActivity, "订单取消中...")
                            mViewModel.postOrderCancelOrder(id)
                        }

                        override fun onCancel() {

                        }

                    })).show()
        }

        //去发货
        mBinding.tvImmediateDelivery.setOnClickListener {
            Log.e("aa", "-----------------groupid==" + orderPayDetailBean?.groupId)
            // Opens the order chat group and passes the goods id in the fifth argument, where the
            // confirmation-panel button below passes the pay id instead.
            ContactStartChatUtils.startOderChatActivity(
                orderPayDetailBean?.groupId,
                2, "交易换绑",
                "ChatRoom",
                orderPayDetailBean?.goodsInfo?.goodsId,
                orderPayDetailBean?.payInfo?.payId.toString(),
                orderPayDetailBean?.payInfo?.payId.toString(),
                orderPayDetailBean?.cusId
            )
        }

        mBinding.tvWaitingShouHuo.setOnClickListener {

        }

        mBinding.tvAccountConfirmationStatusBut.setOnClickListener {
            // Same chat entry as the delivery button, but every id argument after "ChatRoom" is
            // the pay id.
            ContactStartChatUtils.startOderChatActivity(
                orderPayDetailBean?.groupId,
                2, "交易换绑",
                "ChatRoom",
                orderPayDetailBean?.payInfo?.payId.toString(),
                orderPayDetailBean?.payInfo?.payId.toString(),
                orderPayDetailBean?.payInfo?.payId.toString(),
                orderPayDetailBean?.cusId
            )
        }

        //取消成功后刷新订单详情
        mViewModel.postOrderCancelOrderSuccess.observe(this) {
            // The loading dialog from the cancel confirm is closed here, and the details are
            // fetched again so the observer redraws the screen for the new state.
            YUtils.hideLoading()
            mViewModel.postOrderPayDetail(id)
        }

        mViewModel.postOrderCancelOrderFail.observe(this) {
            // On failure the loading dialog is closed and the error message from the view model is
            // shown.
            YUtils.hideLoading()
            ToastUtil.show(it)
        }
    }

    /**
     * Supplies the view model class for the base activity, typed to match its second generic
     * parameter.
     */
    override fun viewModelClass(): Class<BuyCommodityOrderChildDetailsViewModel> {
        return BuyCommodityOrderChildDetailsViewModel::class.java
    }

}
