/*
 * Open base of HomeViewModel for the game pickers and the index goods list: hot and all games, a
 * filtered page of index goods, and a game's servers. The index query is the only call that keeps
 * its Job. A new filter or page therefore cancels the one before it.
 */
package com.example.tanwanmaoproject.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.tanwanmaoproject.base.BaseViewModel
import com.example.tanwanmaoproject.bean.PageBean
import com.example.tanwanmaoproject.bean.QryGameSrvBean
import com.example.tanwanmaoproject.bean.QryHotGameBean
import com.example.tanwanmaoproject.bean.Record
import kotlinx.coroutines.Job

open class PurchaseNoViewModel : BaseViewModel() {
    val postQryHotGameSuccess = MutableLiveData<List<QryHotGameBean>>()
    val postQryAllGameSuccess = MutableLiveData<List<QryHotGameBean>>()
    val postQryAllGameFail = MutableLiveData<String>()
    val postQryIndexOrderSuccess = MutableLiveData<PageBean<Record>>()
    /**
     * Has no failure LiveData, unlike the same query in HomeSearchResultsPageViewModel.
     */
    val postQryGameSrvSuccess = MutableLiveData<List<QryGameSrvBean>>()

    fun postQryHotGame() = request(postQryHotGameSuccess) { qryHotGame() }

    fun postQryAllGame() = request(postQryAllGameSuccess, postQryAllGameFail) { qryAllGame() }

    /**
     * The Job of the latest index query; it is null before the first query.
     */
    private var indexOrderJob: Job? = null

    /** A newer query cancels one still in flight, so a late answer cannot replace or join the newer one. */
    fun postQryIndexOrder(current: String, gameAreaId: String, gameId: String, priceSort: String,
                          qryType: String, synthesizeSort: String, labelType: String = "") {
        // Cancelling a finished Job does nothing, so calling again after an answer has arrived
        // only starts the new query.
        indexOrderJob?.cancel()
        indexOrderJob = request(postQryIndexOrderSuccess) {
            qryIndexOrder(current, gameAreaId, gameId, priceSort, qryType, synthesizeSort, labelType)
        }
    }

    fun postQryGameSrv(gameId: String) = request(postQryGameSrvSuccess) { qryGameSrv(gameId) }
}
