/*
 * Shows one listing, identified by the "goodsId" extra, as either a sale item or a rental item,
 * and lets the viewer buy, rent, chat with the seller or, if they own it, take it off the shelf.
 * onResume asks the view model for the detail, and the postQryOrderDetailSuccess observer fills
 * the banner, price and merchant panel and switches the bottom bar by goodsType. Click handlers
 * check for login first and then real-name status before opening purchase, rent, chat or merchant
 * screens. qryOrderDetailBean is the state they share: the detail observer writes it and the click
 * handlers read it, so before the first response arrives they see null. Taking the item off the
 * shelf shows a loading dialog and calls the view model; on success it posts an EventBus message
 * and reloads the detail.
 */
package com.example.tanwanmaoproject.ui.fragment.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.adapter.GoodsDetailsBusinessAdapter
import com.example.tanwanmaoproject.adapter.GoodsDetailsConfValsAdapter
import com.example.tanwanmaoproject.adapter.ImageAdapter
import com.example.tanwanmaoproject.adapter.NewHomeGoodsAdapter
import com.example.tanwanmaoproject.base.BaseVmActivity
import com.example.tanwanmaoproject.bean.EventMessageUp
import com.example.tanwanmaoproject.bean.QryOrderDetailBean
import com.example.tanwanmaoproject.databinding.ActivityGoodsdetailsBinding
import com.example.tanwanmaoproject.ui.LoginActivity
import com.example.tanwanmaoproject.ui.WebViewActivity
import com.example.tanwanmaoproject.ui.fragment.my.PersonalDataActivity
import com.example.tanwanmaoproject.ui.pup.ConfirmPopupView
import com.example.tanwanmaoproject.ui.pup.EnsurePopupView
import com.example.tanwanmaoproject.ui.pup.FlowPopupView
import com.example.tanwanmaoproject.ui.viewmodel.GoodsDetailsViewModel
import com.example.tanwanmaoproject.utils.GlideUtils
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.tencent.qcloud.tuicore.util.MySPUtils
import com.tencent.qcloud.tuicore.util.SpConstant
import com.tencent.qcloud.tuikit.tuicontact.classicui.util.ContactStartChatUtils
import com.umeng.analytics.MobclickAgent
import com.yechaoa.yutilskt.ToastUtil
import com.yechaoa.yutilskt.YUtils
import com.youth.banner.indicator.CircleIndicator
import org.greenrobot.eventbus.EventBus

/**
 * 商品详情
 */
class GoodsDetailsActivity : BaseVmActivity<ActivityGoodsdetailsBinding, GoodsDetailsViewModel>() {
    /**
     * Assigned in initView; setListener and observe reach the adapters through ?., so any call
     * made while a field is still null does nothing.
     */
    private var goodsDetailsConfValsAdapter: GoodsDetailsConfValsAdapter? = null
    private var goodsDetailsBusinessAdapter: GoodsDetailsBusinessAdapter? = null
    private var goodsDetailsBottomAdapter: NewHomeGoodsAdapter? = null
    /**
     * Latest detail from postQryOrderDetailSuccess, null until the first response; the click
     * handlers read goodsType and merInfo from it.
     */
    private var qryOrderDetailBean: QryOrderDetailBean? = null
    /**
     * Sent with every view model request in this screen and passed on as the id for the purchase,
     * rent and web detail pages.
     */
    private var goodsId:String = ""
    override fun getViewBinding(): ActivityGoodsdetailsBinding =
        ActivityGoodsdetailsBinding.inflate(layoutInflater)

    override fun initView() {
        // Kotlin's toString() on a null extra gives the text "null"; startIntent always puts this
        // extra, defaulting to an empty id.
        goodsId = intent.getStringExtra("goodsId").toString()
        mBinding.tvTitle.text = "商品详情"
        goodsDetailsConfValsAdapter = GoodsDetailsConfValsAdapter()
        goodsDetailsBusinessAdapter = GoodsDetailsBusinessAdapter()
        mBinding.myConfValsRecyclerView.adapter = goodsDetailsConfValsAdapter
        mBinding.reSelectedShops.adapter = goodsDetailsBusinessAdapter

        goodsDetailsBottomAdapter = NewHomeGoodsAdapter()
        mBinding.reSameList.adapter = goodsDetailsBottomAdapter

        // Banner pages turn every 9000 milliseconds.
        mBinding.myBanner.setLoopTime(9000)
        // Runs on each scroll change: once vertical scroll passes 400 px the title bar turns white
        // with black text and back icon, otherwise it uses the noColor resource with white text
        // and icon.
        mBinding.scrollView.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > 400) {
                mBinding.tvTitle.setTextColor(Color.BLACK)
                mBinding.ivBack.setColorFilter(Color.BLACK)
                mBinding.clTitleBar.setBackgroundColor(Color.WHITE)

            } else {
                mBinding.tvTitle.setTextColor(Color.WHITE)
                mBinding.ivBack.setColorFilter(Color.WHITE)
                mBinding.clTitleBar.setBackgroundColor(
                    getColor(R.color.noColor)
                )
            }
        }
    }

    override fun initData() {
        // Only the analytics event lives here; the detail itself is loaded in onResume, so it is
        // fetched again each time the screen comes back.
        MobclickAgent.onEvent(this,"Detail_page")

    }

    override fun setListener() {
        //保价服务确认
        mBinding.clEnsure.setOnClickListener {
            // The popup is built from the current detail; while nothing has loaded, the let yields
            // null and that null is what asCustom receives.
            XPopup.Builder(this).asCustom(qryOrderDetailBean?.let { EnsurePopupView(this, it) }).show()
        }
        //定责标准流程图
        mBinding.clSerViceItem3.setOnClickListener {
            // The liability flow chart opens only for goodsType 1, the sale listing.
            if (qryOrderDetailBean?.goodsType == 1) {
                XPopup.Builder(this).asCustom(FlowPopupView(this)).show()
            }

        }
        //商品赔付说明
        mBinding.clLiPei.setOnClickListener {
            // A null myUserInfo is treated as logged out: the handler opens the login screen and
            // stops.
            if (MySPUtils.getInstance().myUserInfo == null) {
                LoginActivity.startIntent(this)
                return@setOnClickListener
            }
            WebViewActivity.startIntent(this, SpConstant.Account_Compensation_URL)
        }

        //立即购买
        mBinding.tvBuyNow.setOnClickListener {
            // Buy checks run in order: logged in, then real-name verified, then not already sold;
            // analytics and navigation happen only after all three pass.
            if (MySPUtils.getInstance().myUserInfo == null) {
                LoginActivity.startIntent(this)
                return@setOnClickListener
            }
            // realCheck 0 shows a confirm popup; only its onCancel callback opens
            // PersonalDataActivity, while onCenter does nothing.
            if (MySPUtils.getInstance().myUserInfo.realCheck == 0) {
                XPopup.Builder(this).asCustom(
                    ConfirmPopupView(this, "实名认证",
                        "根据国家规定，实名认证后才可以进行下一步操作",
                        "去认证", "", object : ConfirmPopupView.OnClickListener {
                            override fun onCenter() {

                            }

                            override fun onCancel() {
                                PersonalDataActivity.startIntent(this@GoodsDetailsActivity)
                            }

                        })
                ).show()
                return@setOnClickListener
            }
            // isSelected acts as the sold flag here; the detail observer sets it whenever canBuy
            // is not 1.
            if (mBinding.tvBuyNow.isSelected){
                ToastUtil.show("商家已卖出")
                return@setOnClickListener
            }


            MobclickAgent.onEvent(this,"Detail_buy")

            // goodsId is passed as both arguments.
            PurchaseNumberConfirmOrderActivity.startIntent(this, goodsId,goodsId)
        }


        //聊一聊
        mBinding.tvChat.setOnClickListener {
            if (MySPUtils.getInstance().myUserInfo == null) {
                LoginActivity.startIntent(this)
                return@setOnClickListener
            }

            if (MySPUtils.getInstance().myUserInfo.realCheck == 0) {
                XPopup.Builder(this).asCustom(
                    ConfirmPopupView(this, "实名认证",
                        "根据国家规定，实名认证后才可以进行下一步操作",
                        "去认证", "", object : ConfirmPopupView.OnClickListener {
                            override fun onCenter() {

                            }

                            override fun onCancel() {
                                PersonalDataActivity.startIntent(this@GoodsDetailsActivity)
                            }

                        })
                ).show()
                return@setOnClickListener
            }

            // The analytics event name follows goodsType: 1 logs Detail_chat, 3 logs Rent_chat,
            // and any other type logs nothing.
            if (this.qryOrderDetailBean?.goodsType==1){
                MobclickAgent.onEvent(this,"Detail_chat")
            }else  if (this.qryOrderDetailBean?.goodsType==3){
                MobclickAgent.onEvent(this,"Rent_chat")
            }


            // The chat screen does not open here; it opens in the postChatAddWantSuccess observer
            // once this request succeeds.
            mViewModel.postChatAddWant(goodsId)

        }
        //下架
        mBinding.tvUndercarriage.setOnClickListener {
            // isSelected is true when goodsState is 0, so taps on an item already off the shelf
            // are ignored.
            if (mBinding.tvUndercarriage.isSelected){
                return@setOnClickListener
            }
            // The loading dialog is hidden in postOffAccRecvSuccess and postOffAccRecvFail.
            YUtils.showLoading(this, "下架中...")
            // On success the observer reloads the detail, which marks this button selected and
            // labels it "已下架".
            mViewModel.postOffAccRecv(goodsId)

        }
        //租用此号
        mBinding.tvRentNo.setOnClickListener {
            if (MySPUtils.getInstance().myUserInfo == null) {
                LoginActivity.startIntent(this)
                return@setOnClickListener
            }

            if (MySPUtils.getInstance().myUserInfo.realCheck == 0) {
                XPopup.Builder(this).asCustom(
                    ConfirmPopupView(this, "实名认证",
                        "根据国家规定，实名认证后才可以进行下一步操作",
                        "去认证", "", object : ConfirmPopupView.OnClickListener {
                            override fun onCenter() {

                            }

                            override fun onCancel() {
                                PersonalDataActivity.startIntent(this@GoodsDetailsActivity)
                            }

                        })
                ).show()
                return@setOnClickListener
            }
            // isSelected is set whenever canHire is not 1, and that includes a null canHire.
            if (mBinding.tvRentNo.isSelected){
                ToastUtil.show("商品正在租用中")
                return@setOnClickListener
            }
            MobclickAgent.onEvent(this,"Rent_buy")

            RentNumberConfirmOrderActivity.startIntent(this,goodsId)
        }

        //进店
        mBinding.tvJinDian.setOnClickListener {
            // If no detail has loaded, the ?. chain yields null and toString() passes the text
            // "null" as the merchant id.
            MerchantHomepageActivity.startIntent(this,qryOrderDetailBean?.merInfo?.merId.toString())

        }


        //更多详情
        mBinding.tvMoreDetails.setOnClickListener {
            Log.e("GoodsDetailsActivity", "点击事件")
            // The detail page address is the configured base URL with goodsId appended.
            WebViewActivity.startIntent(this, SpConstant.Game_details_URL+goodsId, "商品详情")
        }

        //猜你喜欢点击事件
        goodsDetailsBottomAdapter?.setOnItemClickListener { adapter, view, position ->
            startIntent(this, goodsDetailsBottomAdapter?.getItem(position)?.orderId.toString())

        }
        // Both item lists reopen this same activity on top of the current one; the recommendation
        // list passes each item's orderId, while this list passes its goodsId.
        goodsDetailsBusinessAdapter?.setOnItemClickListener { adapter, view, position ->
            startIntent(
                this,
                goodsDetailsBusinessAdapter?.getItem(position)?.goodsId.toString()
            )
        }

    }

    override fun observe() {
        //查询订单详情回调
        mViewModel.postQryOrderDetailSuccess
            .observe(this) { bean ->
                qryOrderDetailBean = bean
                // Logs the whole detail as JSON before it is applied.
                Log.d("ooooooooooo", Gson().toJson(bean))
                // On the owner's own goods only the shelf button is handled; the goodsType branch
                // below is skipped, so the buy, rent and chat buttons keep whatever state they
                // already had.
                if (bean?.selfGoods==1){
                    //自己的商品
                    mBinding.tvUndercarriage.visibility=View.VISIBLE
                    //商品状态 0已下架 2已卖出
                    when(bean.goodsState){
                        //已下架
                        0->{
                            mBinding.tvUndercarriage.isSelected=true
                            mBinding.tvUndercarriage.text="已下架"
                        }
                        //卖出
                        2->{
                            mBinding.tvUndercarriage.visibility=View.GONE
                        }
                        else->{
                            mBinding.tvUndercarriage.isSelected=false
                            mBinding.tvUndercarriage.text="下架"
                        }
                    }
                    mBinding.tvClaimsMessage.visibility=View.GONE
                    mBinding.ivClaimsRight.visibility=View.GONE
                }else{
                    mBinding.tvUndercarriage.visibility=View.GONE

                    // Type 1 sets the sale layout and type 3 the rental layout; type 2 and any
                    // other value leave the views unchanged.
                    when (bean?.goodsType) {
                        //商品类型 1.出售商品 3.租赁商品
                        1 -> {
                            mBinding.clLiPei.visibility=View.VISIBLE
                            mBinding.clSerViceItem2.visibility=View.VISIBLE
                            //出租多久
                            mBinding.tvLease.visibility = View.GONE
                            mBinding.ivClaims.visibility = View.VISIBLE
                            mBinding.tvClaimsMessage.visibility = View.GONE
                            mBinding.ivClaimsRight.visibility = View.GONE
                            mBinding.everyHour.visibility = View.GONE
                            mBinding.tvChat.visibility = View.VISIBLE
                            mBinding.tvBuyNow.visibility = View.VISIBLE
                            mBinding.tvRentNo.visibility = View.GONE

                            // canBuy 1 enables buying; any other value, including null, selects
                            // the button and relabels it as sold, which the buy handler then
                            // refuses.
                            if (bean.canBuy == 1) {
                                mBinding.tvBuyNow.isSelected = false
                                mBinding.tvBuyNow.text = "立即购买"
                            } else {
                                mBinding.tvBuyNow.isSelected = true
                                mBinding.tvBuyNow.text="商家已卖出"
                            }
                        }
                        2 -> {

                        }
                        3 -> {
                            // Logged every time a rental detail arrives, which includes each
                            // onResume.
                            MobclickAgent.onEvent(this,"Rent_page")
                            mBinding.clSerViceItem2.visibility = View.GONE
                            mBinding.clRentNumberItem1.visibility = View.VISIBLE
                            mBinding.tvLease.visibility = View.VISIBLE
                            mBinding.ivFlow.visibility = View.GONE
                            mBinding.clEnsure.visibility = View.GONE
                            mBinding.ivClaims.visibility = View.GONE
                            mBinding.tvClaimsMessage.visibility = View.VISIBLE
                            //租赁商品底部布局
                            mBinding.everyHour.visibility = View.VISIBLE
                            mBinding.tvChat.visibility = View.VISIBLE
                            mBinding.tvBuyNow.visibility = View.GONE
                            mBinding.tvRentNo.visibility = View.VISIBLE
                            mBinding.tvRentNo.isSelected = bean.canHire != 1
                            // For example, a startHireLen of 2 shows "2小时起租" and an allHireLen of
                            // 24 shows "出租24小时".
                            mBinding.tvStartHireLen.text = "${bean.startHireLen}小时起租"
                            mBinding.tvLease.text = "出租${bean.allHireLen}小时"
                            mBinding.tvFlow.text = "下单-自动上号-交易成功"
                            mBinding.tvClaims.text = "保障"

                        }
                    }
                }




                //banner图片
                val list = bean?.imgs?.split(",")
                // imgs is a comma-separated list; each piece is trimmed, so "a.jpg, b.jpg" becomes
                // two entries, and a null imgs gives an empty list.
                val mList = ArrayList<String>()
                if (list != null) {
                    for (i in list) {
                        mList.add(i.trim())
                    }
                }
                val adapter = ImageAdapter(mList)
                // A new ImageAdapter is set on every detail response, so each reload replaces the
                // banner pages.
                mBinding.myBanner.setAdapter(adapter).addBannerLifecycleObserver(this)
                    .setIndicator(CircleIndicator(this))
                // A null price is shown as "0.0".
                mBinding.tvPrice.text = bean?.orderPrice ?: "0.0"
                mBinding.tvGoodName.text = bean?.goodsTitle

                //详情参数
                goodsDetailsConfValsAdapter?.setList(bean?.confVals)
                //精选商家
                goodsDetailsBusinessAdapter?.setList(bean?.merGoods)
                //商家信息
                GlideUtils.loadFilletedCorner(
                    mBinding.myShopHeader,
                    bean?.merInfo?.headImg ?: "",
                    1
                )
                mBinding.tvShopName.text = bean?.merInfo?.nickName
                // Missing merchant counts fall back to 0 in each label.
                mBinding.tvOrderNumber.text = "${bean?.merInfo?.saleOrderNums ?: 0}笔"
                // saleRate is multiplied by 100 for display, so a rate of 0.95 shows as about 95
                // percent; a null rate shows 0.
                mBinding.tvTransaction.text =
                    "成交率${bean?.merInfo?.saleRate?.times(100) ?: 0}%"
                mBinding.tvGoodsSale.text = "${bean?.merInfo?.saleGoods ?: 0}个"
                mBinding.tvReply.text = "已安全交易${bean?.merInfo?.safeTransDay ?: 0}天"
                mBinding.tvEvaluate.text = "${bean?.merInfo?.evaluateRate ?: 0}分"
                mBinding.tvCommitNumber.text = "共${bean?.merInfo?.evaluateCount ?: 0}条评价"

                //商家销售
                if (bean?.merInfo?.accBigSeller != null) {
                    if (bean.merInfo.accBigSeller == 1) {
                        mBinding.llOpenBigAccSell.visibility = View.VISIBLE
                        mBinding.ivHeatBottom.visibility=View.VISIBLE

                    } else {
                        mBinding.llOpenBigAccSell.visibility = View.GONE
                    }
                } else {
                    mBinding.llOpenBigAccSell.visibility = View.GONE
                }

                //商家永久包赔
                if (bean?.merInfo?.permCoverMer != null) {
                    // With permanent cover on a non-rental item, clEnsure shows the merchant-cover
                    // text; on a rental it stays as the type 3 branch set it.
                    if (bean.merInfo.permCoverMer == 1) {
                        mBinding.llOpenMerPerm.visibility = View.VISIBLE
                        mBinding.ivHeatBottom.visibility=View.VISIBLE
                        if (bean.goodsType!=3){
                            mBinding.clEnsure.visibility=View.VISIBLE
                            mBinding.tvCompensation.text="商家永久包赔 人脸验证 协议保障 账号找回平台先赔"
                        }
                    } else {
                        if (bean.merInfo.permCoverMer == 1) {
                            if (bean.goodsType!=3){
                                mBinding.clEnsure.visibility=View.VISIBLE
                                mBinding.tvCompensation.text="永久包赔 人脸验证 协议保障 账号找回平台先赔"
                            }
                        } else {
                            // In practice, when permCoverMer is not 1, rentals hide clEnsure and
                            // every other type shows it with the insurable text.
                            if (bean?.goodsType==3){
                                mBinding.clEnsure.visibility=View.GONE
                            }else{
                                mBinding.clEnsure.visibility=View.VISIBLE
                                mBinding.tvCompensation.text="可投保 人脸验证 协议保障 账号找回平台先赔"
                            }

                        }
                    }
                } else {
                    // No merInfo or a null permCoverMer gets the same result: hidden for rentals,
                    // insurable text for everything else.
                    if (bean?.goodsType==3){
                        mBinding.clEnsure.visibility=View.GONE
                    }else{
                        mBinding.clEnsure.visibility=View.VISIBLE
                        mBinding.tvCompensation.text="可投保 人脸验证 协议保障 账号找回平台先赔"
                    }

                }

                //租赁大卖
                if (bean?.merInfo?.hireBigSeller != null) {
                    // The rental badge shows only when hireBigSeller is exactly 1; null or any
                    // other value hides it.
                    if (bean.merInfo.hireBigSeller == 1) {
                        mBinding.llRent.visibility = View.VISIBLE
                        mBinding.ivHeatBottom.visibility=View.VISIBLE
                    } else {
                        mBinding.llRent.visibility = View.GONE
                    }
                } else {
                    mBinding.llRent.visibility = View.GONE
                }

                //来源为0时显示账号信息并查询同游戏商品
                if (bean?.source==0){
                    // Source 0 shows the account and recommendation sections and asks for page 1
                    // of goods from the same game; those results arrive in postSearchOrderSuccess.
                    mBinding.clZhangHao.visibility=View.VISIBLE
                    mBinding.llBoutique.visibility=View.VISIBLE
                    mBinding.llHeatBottom.visibility=View.VISIBLE

                    // The gameId is read from the field set a few lines above, and a null gameId
                    // is sent as the text "null".
                    mViewModel.postSearchOrder(1,qryOrderDetailBean?.gameId.toString())
                }

                //商品状态 2已卖出
                if (bean?.goodsState==2){
                    // goodsState 2 shows the sold mark; any other state hides it, so the mark
                    // clears again after a reload.
                    mBinding.tvSold.visibility=View.VISIBLE
                    mBinding.tvSold.isSelected=true
                }else{
                    mBinding.tvSold.visibility=View.GONE
                }
            }

        // Detail load failures only show a toast; the views keep their previous content.
        mViewModel.postQryOrderDetailFail.observe(this) { ToastUtil.show(it) }
        mViewModel.postSearchOrderSuccess

            .observe(this) { bean ->
                YUtils.hideLoading()
                // setList replaces the same-game list with the returned records.
                goodsDetailsBottomAdapter?.setList(bean?.record)
            }

        //聊一聊回调
        mViewModel.postChatAddWantSuccess
            .observe(this) {
                // The chat opens only after a detail has loaded, and it passes the merchant id,
                // merchant nickname and goodsId to ContactStartChatUtils.
                if (qryOrderDetailBean != null) {
                    ContactStartChatUtils.startChatActivity(
                        qryOrderDetailBean?.merInfo?.merId.toString(),
                        1,
                        qryOrderDetailBean?.merInfo?.nickName,
                        "",
                        goodsId
                    )
                }

            }
        // Errors from the chat request are shown as a toast, and no chat is opened.
        mViewModel.postChatAddWantFail.observe(this) { ToastUtil.show(it) }

        //下架成功
        mViewModel.postOffAccRecvSuccess.observe(this) {
            // Closes the loading dialog that the shelf handler opened.
            YUtils.hideLoading()
            ToastUtil.show("下架成功")
            // The EventBus message lets subscribers on other screens react; the detail reload that
            // follows refreshes this screen's shelf button and sold mark.
            EventBus.getDefault().post(EventMessageUp(1))
            mViewModel.postQryOrderDetail(goodsId)

        }
        // Failure also closes the loading dialog, so the screen does not stay blocked.
        mViewModel.postOffAccRecvFail.observe(this) {
            YUtils.hideLoading()
            ToastUtil.show(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume brings back the current sold and rent state after returning
        // from the purchase, rent or login screens.
        mViewModel.postQryOrderDetail(goodsId)
    }

    override fun viewModelClass(): Class<GoodsDetailsViewModel> =
        GoodsDetailsViewModel::class.java

    companion object {
        /**
         * goodsId defaults to an empty string, and it is always written as the extra that initView
         * reads.
         */
        fun startIntent(mContext: Context, goodsId:String="") {
            val intent = Intent(mContext, GoodsDetailsActivity::class.java).apply {
                putExtra("goodsId",goodsId)
            }
            mContext.startActivity(intent)
        }
    }
}
