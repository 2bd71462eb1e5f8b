/*
 * OkHttp request interceptor that reads the stored cookie string and, when there is one, sets it
 * as the Cookie header before passing the request on.
 */
package com.example.tanwanmaoproject.net.http.interceptor

import com.tencent.qcloud.tuicore.util.MySPUtils
import okhttp3.Interceptor
import okhttp3.Response

/** Sends back the cookies the server has set (kept by ReceivedCookiesInterceptor). */
class AddCookiesInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val cookies = MySPUtils.getInstance().getString(COOKIES)
        val builder = chain.request().newBuilder()
        if (cookies.isNotEmpty()) builder.header("Cookie", cookies)
        return chain.proceed(builder.build())
    }

    companion object {
        /**
         * Preferences key under which both cookie interceptors keep the single joined cookie
         * string.
         */
        const val COOKIES = "COOKIES"
    }
}
