/*
 * Serves the search results screen. postSearchOrder passes all eight filters unchanged to
 * searchOrder, and postQryGameSrv loads a game's server list, each through the inherited request
 * helper.
 */
package com.example.tanwanmaoproject.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.tanwanmaoproject.base.BaseViewModel
import com.example.tanwanmaoproject.bean.PageBean
import com.example.tanwanmaoproject.bean.QryGameSrvBean
import com.example.tanwanmaoproject.bean.Record

class HomeSearchResultsPageViewModel : BaseViewModel() {
    val postSearchOrderSuccess = MutableLiveData<PageBean<Record>>()
    val postQryGameSrvSuccess = MutableLiveData<List<QryGameSrvBean>>()
    val postQryGameSrvFail = MutableLiveData<String>()

    fun postSearchOrder(current: Int, gameAreaId: String, gameId: String, keyWord: String, permCoverQry: String,
                        priceSort: String, synthesizeSort: String, actType: String) =
        request(postSearchOrderSuccess) {
            searchOrder(current, gameAreaId, gameId, keyWord, permCoverQry, priceSort, synthesizeSort, actType)
        }

    /**
     * Unlike PurchaseNoViewModel's call of the same name, failures here reach their own LiveData.
     */
    fun postQryGameSrv(gameId: String) = request(postQryGameSrvSuccess, postQryGameSrvFail) { qryGameSrv(gameId) }
}
