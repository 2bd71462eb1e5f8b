/*
 * OkHttp interceptor that merges each response's Set-Cookie values into the stored string that
 * AddCookiesInterceptor sends; a response without Set-Cookie leaves the store untouched.
 */
package com.example.tanwanmaoproject.net.http.interceptor

import com.tencent.qcloud.tuicore.util.MySPUtils
import okhttp3.Interceptor
import okhttp3.Response

/** Keeps the cookies the server sets (name=value, a later one replacing one of the same name). */
class ReceivedCookiesInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val set = response.headers("Set-Cookie")
        if (set.isNotEmpty()) {
            val sp = MySPUtils.getInstance()
            // Example: stored "a=1; b=2" and header "b=3; Path=/" save "a=1; b=3", because
            // attributes after ';' are cut, key b keeps its place, and the '=' filter drops the
            // empty piece an empty store splits into.
            val jar = LinkedHashMap<String, String>()
            (sp.getString(AddCookiesInterceptor.COOKIES).split("; ") + set.map { it.substringBefore(';') })
                .filter { '=' in it }.forEach { jar[it.substringBefore('=')] = it }
            sp.put(AddCookiesInterceptor.COOKIES, jar.values.joinToString("; "))
        }
        return response
    }
}
