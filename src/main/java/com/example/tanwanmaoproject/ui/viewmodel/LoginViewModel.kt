/*
 * Drives sign-in. An SMS code is sent to a mobile, then the user logs in with it; the other paths
 * are a third-party code login, a one-tap fastLogin, and binding a phone after a third-party
 * login. Each path posts a User to a success LiveData and a message to a failure LiveData. The
 * user-center file is a separate query for the user who is logged in.
 */
package com.example.tanwanmaoproject.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.tanwanmaoproject.base.BaseViewModel
import com.example.tanwanmaoproject.bean.QryUserCenterBean
import com.tencent.qcloud.tuicore.util.User

class LoginViewModel : BaseViewModel() {
    val postSendSmsSuccess = MutableLiveData<Any>()
    val postSendSmsFail = MutableLiveData<String>()
    val postLoginSuccess = MutableLiveData<User>()
    val postLoginFail = MutableLiveData<String>()
    /**
     * Shared by postAuthThirdLogin and postAuthBindPhone, so one observer handles both answers.
     */
    val postAuthThirdLoginSuccess = MutableLiveData<User>()
    val postAuthThirdLoginFail = MutableLiveData<String>()
    val postUserQryUserCenterFileSuccess = MutableLiveData<QryUserCenterBean>()
    val postUserQryUserCenterFileFail = MutableLiveData<String>()
    val postUserFastLoginSuccess = MutableLiveData<User>()
    val postUserFastLoginFail = MutableLiveData<String>()

    /**
     * Success carries no data, typed Any; a failure message goes to postSendSmsFail.
     */
    fun postSendSms(mobile: String) = request(postSendSmsSuccess, postSendSmsFail) { sendSms(mobile) }

    fun postLogin(mobile: String, smsCode: String) = request(postLoginSuccess, postLoginFail) { login(mobile, smsCode) }

    fun postAuthThirdLogin(code: String, type: String) =
        request(postAuthThirdLoginSuccess, postAuthThirdLoginFail) { authThirdLogin(code, type) }

    /** Binding a phone to a third-party login answers like that login. */
    fun postAuthBindPhone(thirdInfoToken: String, mobile: String, smsCode: String) =
        request(postAuthThirdLoginSuccess, postAuthThirdLoginFail) { authBindPhone(thirdInfoToken, mobile, smsCode) }

    /** The user-center file (seller and check states) of the user logged in. */
    fun postUserQryUserCenterFile() =
        request(postUserQryUserCenterFileSuccess, postUserQryUserCenterFileFail) { qryUserCenter() }

    /**
     * Sends no arguments; whatever identifies the device or user is left to fastLogin.
     */
    fun postUserFastLogin() = request(postUserFastLoginSuccess, postUserFastLoginFail) { fastLogin() }
}
