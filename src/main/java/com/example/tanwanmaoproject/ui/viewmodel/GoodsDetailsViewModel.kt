/*
 * Backs a goods details screen: one goods detail, a page of goods for a game, and two goodsId
 * actions, chatAddWant and offAccRecv. Each is one call through the inherited request helper,
 * posting to its own LiveData. Only the search has no failure LiveData.
 */
package com.example.tanwanmaoproject.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.tanwanmaoproject.base.BaseViewModel
import com.example.tanwanmaoproject.bean.PageBean
import com.example.tanwanmaoproject.bean.QryOrderDetailBean
import com.example.tanwanmaoproject.bean.Record

class GoodsDetailsViewModel : BaseViewModel() {
    val postQryOrderDetailSuccess = MutableLiveData<QryOrderDetailBean>()
    val postQryOrderDetailFail = MutableLiveData<String>()
    /**
     * Filled by postSearchOrder. Each page replaces the previous value, so appending pages to a
     * list is up to the observer.
     */
    val postSearchOrderSuccess = MutableLiveData<PageBean<Record>>()
    val postChatAddWantSuccess = MutableLiveData<Any>()
    val postChatAddWantFail = MutableLiveData<String>()
    val postOffAccRecvSuccess = MutableLiveData<Any>()
    val postOffAccRecvFail = MutableLiveData<String>()

    fun postQryOrderDetail(goodsId: String) = request(postQryOrderDetailSuccess, postQryOrderDetailFail) { qryOrderDetail(goodsId) }

    /** Goods of the same game, for the list under the details. */
    fun postSearchOrder(current: Int, gameId: String) =
        request(postSearchOrderSuccess) { searchOrder(current, "", gameId, "", "0", "", "1", "") }

    fun postChatAddWant(goodsId: String) = request(postChatAddWantSuccess, postChatAddWantFail) { chatAddWant(goodsId) }

    fun postOffAccRecv(goodsId: String) = request(postOffAccRecvSuccess, postOffAccRecvFail) { offAccRecv(goodsId) }
}
