/*
 * Extends MyViewModel with paid purchases: opening a service by mealId and paying a deposit by
 * mealType. Both take a payType and report an OpenSrvBean to the same two LiveData.
 */
package com.example.tanwanmaoproject.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.tanwanmaoproject.bean.OpenSrvBean

class MainViewModel : MyViewModel() {
    val postUserOpenSrvSuccess = MutableLiveData<OpenSrvBean>()
    val postUserOpenSrvFail = MutableLiveData<String>()

    fun postUserOpenSrv(mealId: String, payType: String) =
        request(postUserOpenSrvSuccess, postUserOpenSrvFail) { userOpenSrv(mealId, payType) }

    /** A deposit is paid like a service: its answer reaches the same observers. */
    fun postOrderPayDepositAmt(mealType: String, payType: String) =
        request(postUserOpenSrvSuccess, postUserOpenSrvFail) { orderPayDepositAmt(mealType, payType) }
}
