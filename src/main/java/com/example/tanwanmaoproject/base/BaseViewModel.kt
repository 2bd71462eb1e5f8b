/*
 * Lets view models call the Api on Dispatchers.IO and publish the outcome through LiveData. The
 * requests run in viewModelScope, so they are cancelled when the view model is cleared.
 */
package com.example.tanwanmaoproject.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.tanwanmaoproject.net.http.Api
import com.example.tanwanmaoproject.net.http.ApiResult
import com.example.tanwanmaoproject.net.http.RetrofitClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    /**
     * Runs [call] on Dispatchers.IO and reads the envelope: code 200 posts data to [success], anything
     * else posts the server's msg (or the exception's message) to [fail]. Posting goes to the main looper.
     * Returns the request's job.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun <T> request(success: MutableLiveData<T>, fail: MutableLiveData<String>? = null, call: suspend Api.() -> ApiResult<T>): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            try {
                val r = RetrofitClient.getApiService().call()
                // A missing msg falls back to 请求失败, and when no fail LiveData is given, both
                // failure kinds post nothing.
                if (r.code == 200) success.postValue(r.data as T) else fail?.postValue(r.msg ?: "请求失败")
            } catch (e: Exception) {
                // An exception without a message posts its toString instead.
                fail?.postValue(e.message ?: e.toString())
            }
        }
    }
}
