/*
 * Extends MyViewModel, so a seller's goods screen also gets the profile, withdraw and upload
 * calls. It adds the fee config, a page of the user's goods filtered by qryType, and deleting or
 * re-listing a goods by goodsId.
 */
package com.example.tanwanmaoproject.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.tanwanmaoproject.bean.PageBean
import com.example.tanwanmaoproject.bean.QryFeeConfBean
import com.example.tanwanmaoproject.bean.Record

class GoodsOnSaleViewModel : MyViewModel() {
    /**
     * Receives the same QryFeeConfBean type that PriceBreakdownPopupView takes for its fee
     * figures.
     */
    val postQryFeeConfSuccess = MutableLiveData<QryFeeConfBean>()
    val postUserQrySaleOrOffGoodsSuccess = MutableLiveData<PageBean<Record>>()
    val postUserDelOffGoodsSuccess = MutableLiveData<Any>()
    val postUserDelOffGoodsFail = MutableLiveData<String>()
    val postUserReLineGoodsSuccess = MutableLiveData<Any>()
    val postUserReLineGoodsFail = MutableLiveData<String>()

    fun postQryFeeConf() = request(postQryFeeConfSuccess) { qryFeeConf() }

    /**
     * keywords defaults to empty, so callers without a search box can leave it out. current is a
     * String here, unlike searchOrder's Int.
     */
    fun postUserQrySaleOrOffGoods(current: String, qryType: String, keywords: String = "") =
        request(postUserQrySaleOrOffGoodsSuccess) { userQrySaleOrOffGoods(current, qryType, keywords) }

    fun postUserDelOffGoods(goodsId: String) = request(postUserDelOffGoodsSuccess, postUserDelOffGoodsFail) { userDelOffGoods(goodsId) }

    fun postUserReLineGoods(goodsId: String) = request(postUserReLineGoodsSuccess, postUserReLineGoodsFail) { userReLineGoods(goodsId) }
}
