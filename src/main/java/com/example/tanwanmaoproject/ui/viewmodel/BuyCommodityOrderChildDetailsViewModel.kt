/*
 * Fetches the payment details of an order and cancels an order by payId. Each call goes through
 * the inherited request helper, which is given the LiveData to fill. Only cancel has a LiveData
 * for its failure message.
 */
package com.example.tanwanmaoproject.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.tanwanmaoproject.base.BaseViewModel
import com.example.tanwanmaoproject.bean.OrderPayDetailBean

class BuyCommodityOrderChildDetailsViewModel : BaseViewModel() {
    val postOrderPayDetailSuccess = MutableLiveData<OrderPayDetailBean>()
    val postOrderCancelOrderSuccess = MutableLiveData<Any>()
    val postOrderCancelOrderFail = MutableLiveData<String>()

    fun postOrderPayDetail(payId: String) = request(postOrderPayDetailSuccess) { orderPayDetail(payId) }

    fun postOrderCancelOrder(payId: String) =
        request(postOrderCancelOrderSuccess, postOrderCancelOrderFail) { orderCancelOrder(payId) }
}
