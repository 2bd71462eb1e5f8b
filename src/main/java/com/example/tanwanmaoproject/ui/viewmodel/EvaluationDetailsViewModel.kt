/*
 * Fetches the goods evaluation for a payId through the inherited request helper and posts it to
 * postOrderQryPayGoodsEvaSuccess. There is no failure LiveData.
 */
package com.example.tanwanmaoproject.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.tanwanmaoproject.base.BaseViewModel
import com.example.tanwanmaoproject.bean.PayGoodsEvaBean

class EvaluationDetailsViewModel : BaseViewModel() {
    val postOrderQryPayGoodsEvaSuccess = MutableLiveData<PayGoodsEvaBean>()

    fun postOrderQryPayGoodsEva(payId: String) = request(postOrderQryPayGoodsEvaSuccess) { orderQryPayGoodsEva(payId) }
}
