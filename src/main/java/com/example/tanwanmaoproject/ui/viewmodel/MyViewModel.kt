/*
 * Open base holding the account-screen calls that GoodsOnSaleViewModel and MainViewModel inherit:
 * profile and user-center queries, a withdrawal, a storage token, turning uploaded paths into
 * urls, a certificate check and a video check. Each is one call through BaseViewModel's request
 * helper into its own LiveData. Only withdraw and the certificate check report failures
 * separately.
 */
package com.example.tanwanmaoproject.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.tanwanmaoproject.base.BaseViewModel
import com.example.tanwanmaoproject.bean.CertCheckBean
import com.example.tanwanmaoproject.bean.QryMyInfoBean
import com.example.tanwanmaoproject.bean.QryUserCenterBean
import com.example.tanwanmaoproject.bean.StsTokenBean

open class MyViewModel : BaseViewModel() {
    val postQryMyInfoSuccess = MutableLiveData<QryMyInfoBean>()
    val postQryUserCenterSuccess = MutableLiveData<QryUserCenterBean>()
    val postUserWithdrawSuccess = MutableLiveData<Any>()
    val postUserWithdrawFail = MutableLiveData<String>()
    val postStsTokenSuccess = MutableLiveData<StsTokenBean>()
    /**
     * Holds the server's answer as a single String, not a list, even when several paths were sent.
     */
    val postCardImageSuccess = MutableLiveData<String>()
    val postUserCertCheckSuccess = MutableLiveData<CertCheckBean>()
    val postUserCertCheckFail = MutableLiveData<String>()
    val postSubmitVideoCheckSuccess = MutableLiveData<Any>()

    fun postQryMyInfo() = request(postQryMyInfoSuccess) { qryMyInfo() }

    fun postQryUserCenter() = request(postQryUserCenterSuccess) { qryUserCenter() }

    fun postUserWithdraw(amt: String) = request(postUserWithdrawSuccess, postUserWithdrawFail) { userWithdraw(amt) }

    fun postStsToken() = request(postStsTokenSuccess) { stsToken() }

    /** Hands the uploaded object paths to the server, which answers their urls. */
    fun postCardImage(path: String) = request(postCardImageSuccess) { cardImage(path) }

    /**
     * certImgs is one String, so several images must already be joined, for example with
     * MyUtils.joinWithComma.
     */
    fun postUserCertCheck(certImgs: String, phone: String) =
        request(postUserCertCheckSuccess, postUserCertCheckFail) { userCertCheck(certImgs, phone) }

    /**
     * There is no failure LiveData, so an observer only hears of success.
     */
    fun postSubmitVideoCheck(videoUrl: String, applyNo: String) =
        request(postSubmitVideoCheckSuccess) { submitVideoCheck(videoUrl, applyNo) }
}
