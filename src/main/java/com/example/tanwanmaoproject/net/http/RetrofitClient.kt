/*
 * Builds the app's single Retrofit `Api` service over an OkHttp client with fixed timeouts, cookie
 * interceptors, a header interceptor and body-level logging. Everything is assembled once, in the
 * object's `init` block, and `getApiService` hands back that one instance. On each request the
 * header interceptor reads the stored user info and attaches device, channel and version headers,
 * plus the token when a user is present. `getChannelName` supplies the channel header from the app
 * manifest's meta-data, falling back to a default.
 */
package com.example.tanwanmaoproject.net.http

import android.content.pm.PackageManager
import android.util.Log
import com.example.tanwanmaoproject.base.MyApplication
import com.example.tanwanmaoproject.net.http.interceptor.AddCookiesInterceptor
import com.example.tanwanmaoproject.net.http.interceptor.ReceivedCookiesInterceptor
import com.example.tanwanmaoproject.utils.ImeiUtils
import com.example.tanwanmaoproject.utils.VersionUtils
import com.google.gson.Gson
import com.tencent.qcloud.tuicore.util.MySPUtils
import com.tencent.qcloud.tuicore.util.SpConstant
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Kotlin runs the `init` block on the first access to this object, so the first `getApiService`
 * call builds the client and the service.
 */
object RetrofitClient {
    private const val IO_TIMEOUT = 30L
    /**
     * The call timeout spans the whole call, so at 20 seconds it ends a call before the 30-second
     * connect or I/O timeouts can fire on their own.
     */
    private const val CALL_TIMEOUT = 20L
    private const val CONNECT_TIMEOUT = 30L

    /**
     * Assigned as the last step of `init` and only read through `getApiService`.
     */
    private lateinit var apiService: Api

    init {
        // Adds the auth token (when logged in) and device/channel/version headers to every request
        val headerInterceptor =
                Interceptor { chain ->
                    val originalRequest = chain.request()
                    var request: Request? = null
                    var response: Response? = null

                    val builder = originalRequest.newBuilder()

                    // A non-null user info picks the first branch, which adds `Authorization` with
                    // its token. Otherwise the same device headers go out without it. Because
                    // `header` replaces any value of the same name, these headers override
                    // whatever a caller set.
                    if (MySPUtils.getInstance().myUserInfo != null) {
                        request =
                                builder
                                        .header(
                                                "Authorization",
                                                MySPUtils.getInstance().myUserInfo.token
                                        )
                                        .header("deviceType", "1")
                                        .header("channelNo", getChannelName())
                                        .header("imei", "imei")
                                        .header(
                                                "deviceId",
                                                ImeiUtils.getDeviceId(
                                                        MyApplication.instance!!.baseContext
                                                )
                                        )
                                        .header("oaid", ImeiUtils.stOaid)
                                        .header(
                                                "version",
                                                VersionUtils.getVersionName(MyApplication.instance!!.baseContext)
                                        )
                                        .build()
                        // The copy from `newBuilder()` drops `Authorization` only for this log
                        // line, and the request still carries the token.
                        Log.e("aa", "---------------header===" +Gson().toJson(request.headers.newBuilder().removeAll("Authorization").build()))
                        response = chain.proceed(request)
                    } else {
                        request =
                                builder
                                        .header("deviceType", "1")
                                        .header("channelNo", getChannelName())
                                        .header("imei", "imei")
                                        .header(
                                                "deviceId",
                                                ImeiUtils.getDeviceId(
                                                        MyApplication.instance!!.baseContext
                                                )
                                        )
                                        .header("oaid", ImeiUtils.stOaid)
                                        .header(
                                                "version",
                                                VersionUtils.getVersionName(MyApplication.instance!!.baseContext)
                                        )
                                        .build()
                        Log.e("aa", "---------------header===" +Gson().toJson(request.headers))

                        response = chain.proceed(request)
                    }
                    // Hands the downstream response back unchanged, so this interceptor only
                    // alters the outgoing request.
                    response
                }

        // As a network interceptor, it logs requests as they go on the wire at BODY level, with
        // `Authorization` shown redacted.
        val loggingInterceptor = HttpLoggingInterceptor { message -> Log.e("loggingInterceptor", message) }
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        loggingInterceptor.redactHeader("Authorization")

        // Application interceptors run in the order added, so the two cookie interceptors come
        // before the header interceptor, and the logger runs after all of them.
        val okHttpClient =
                OkHttpClient.Builder()
                        .callTimeout(CALL_TIMEOUT, TimeUnit.SECONDS)
                        .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                        .readTimeout(IO_TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(IO_TIMEOUT, TimeUnit.SECONDS)
                        .addInterceptor(AddCookiesInterceptor())
                        .addInterceptor(ReceivedCookiesInterceptor())
                        .addNetworkInterceptor(loggingInterceptor)
                        .addInterceptor(headerInterceptor)
                        .retryOnConnectionFailure(true)
                        .build();

        val retrofitBuilder =
                Retrofit.Builder()
                        .baseUrl(SpConstant.BASE_URL + "cat/v1/")
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())

        apiService = retrofitBuilder.build().create(Api::class.java)
    }

    fun getApiService(): Api {
        return apiService
    }

    /**
     * Returns "gw" unless the manifest meta-data can be read. When meta-data exists but lacks
     * `ATMAN_CHANNEL`, `getString` returns null and the concatenation yields the text "null".
     */
    private fun getChannelName(): String {
        var property = "gw"
        try {
            val info =
                    MyApplication.instance?.packageManager!!
                            .getApplicationInfo(
                                    "" + MyApplication.instance?.packageName,
                                    PackageManager.GET_META_DATA
                            );
            if (info.metaData != null) {
                property = "" + info.metaData.getString("ATMAN_CHANNEL")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return property
    }
}
