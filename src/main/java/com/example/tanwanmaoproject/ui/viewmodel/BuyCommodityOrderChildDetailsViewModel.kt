package com.example.tanwanmaoproject.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.tanwanmaoproject.base.BaseViewModel
import com.example.tanwanmaoproject.bean.OrderPayDetailBean

class BuyCommodityOrderChildDetailsViewModel : BaseViewModel() {
    val postOrderPayDetailSuccess = MutableLiveData<OrderPayDetailBean>()
    val postOrderCancenOrderSuccess = MutableLiveData<Any>()
    val postOrderCancenOrderFail = MutableLiveData<String>()

    /** The order's pay detail (the screen asks for it under this name). */
    fun postQryUserCenter(payId: String) = request(postOrderPayDetailSuccess) { orderPayDetail(payId) }

    fun postOrderCancenOrder(payId: String) =
        request(postOrderCancenOrderSuccess, postOrderCancenOrderFail) { orderCancelOrder(payId) }
}
