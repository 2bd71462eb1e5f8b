/*
 * Extends PurchaseNoViewModel, so the home screen gets the hot and all-games lists, the cancelling
 * index query and server lists. It adds live trade data and banners chosen by type.
 */
package com.example.tanwanmaoproject.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.tanwanmaoproject.bean.QryBannerBean
import com.example.tanwanmaoproject.bean.QryRealTimeDataBean

class HomeViewModel : PurchaseNoViewModel() {
    val postQryRealTimeDataSuccess = MutableLiveData<List<QryRealTimeDataBean>>()
    val postQryBannerSuccess = MutableLiveData<List<QryBannerBean>>()

    fun postQryRealTimeData() = request(postQryRealTimeDataSuccess) { qryRealTimeData() }

    fun postQryBanner(type: String) = request(postQryBannerSuccess) { qryBanner(type) }
}
