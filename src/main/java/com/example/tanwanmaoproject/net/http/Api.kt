/*
 * Each endpoint is a suspend function, and BaseViewModel.request unwraps its result by code.
 * Parameters are sent as the form fields named by @Field, and endpoints without fields send no
 * body. The groups cover login, home and search lists, goods details, a seller's goods, payments
 * and services, withdrawal, identity checks and orders.
 */
package com.example.tanwanmaoproject.net.http

import com.example.tanwanmaoproject.bean.*
import com.tencent.qcloud.tuicore.util.User
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The app's server under SpConstant.BASE_URL + "cat/v1/": form posts answered with ApiResult. */
interface Api {
    /**
     * Asks the server to send an SMS code to mobile; the data in the answer is untyped.
     */
    @FormUrlEncoded @POST("sms/send")
    suspend fun sendSms(@Field("mobile") mobile: String): ApiResult<Any>

    /**
     * Logs in with the mobile number and smsCode and returns a User.
     */
    @FormUrlEncoded @POST("user/login")
    suspend fun login(@Field("mobile") mobile: String, @Field("smsCode") smsCode: String): ApiResult<User>

    @POST("user/fastLogin")
    suspend fun fastLogin(): ApiResult<User>

    @FormUrlEncoded @POST("auth/thirdLogin")
    suspend fun authThirdLogin(@Field("code") code: String, @Field("type") type: String): ApiResult<User>

    /**
     * Binds a phone to the thirdInfoToken, checked by smsCode, and returns the user.
     */
    @FormUrlEncoded @POST("auth/bindPhone")
    suspend fun authBindPhone(@Field("thirdInfoToken") thirdInfoToken: String, @Field("mobile") mobile: String,
                              @Field("smsCode") smsCode: String): ApiResult<User>

    @POST("user/qryUserCenter")
    suspend fun qryUserCenter(): ApiResult<QryUserCenterBean>

    @POST("user/qryMyInfo")
    suspend fun qryMyInfo(): ApiResult<QryMyInfoBean>

    /**
     * Hot games and all games share QryHotGameBean.
     */
    @POST("index/qryHotGame")
    suspend fun qryHotGame(): ApiResult<List<QryHotGameBean>>

    @POST("index/qryAllGame")
    suspend fun qryAllGame(): ApiResult<List<QryHotGameBean>>

    @POST("index/qryRealTimeData")
    suspend fun qryRealTimeData(): ApiResult<List<QryRealTimeDataBean>>

    @FormUrlEncoded @POST("index/qryBanner")
    suspend fun qryBanner(@Field("type") type: String): ApiResult<List<QryBannerBean>>

    /**
     * Returns the servers of one game, selected by gameId.
     */
    @FormUrlEncoded @POST("index/qryGameSrv")
    suspend fun qryGameSrv(@Field("gameId") gameId: String): ApiResult<List<QryGameSrvBean>>

    /** priceSort 1 low to high, 2 high to low; synthesizeSort 2 newest first; qryType 1 sale, 3 rent. */
    @FormUrlEncoded @POST("index/qryIndexOrder")
    suspend fun qryIndexOrder(@Field("current") current: String, @Field("gameAreaId") gameAreaId: String,
                              @Field("gameId") gameId: String, @Field("priceSort") priceSort: String,
                              @Field("qryType") qryType: String, @Field("synthesizeSort") synthesizeSort: String,
                              @Field("labelType") labelType: String): ApiResult<PageBean<Record>>

    /**
     * A paged search in which current is an Int, which Retrofit sends as its decimal text, so 2 is
     * sent as 2.
     */
    @FormUrlEncoded @POST("order/searchOrder")
    suspend fun searchOrder(@Field("current") current: Int, @Field("gameAreaId") gameAreaId: String,
                            @Field("gameId") gameId: String, @Field("keyWord") keyWord: String,
                            @Field("permCoverQry") permCoverQry: String, @Field("priceSort") priceSort: String,
                            @Field("synthesizeSort") synthesizeSort: String, @Field("actType") actType: String): ApiResult<PageBean<Record>>

    @FormUrlEncoded @POST("order/qryOrderDetail")
    suspend fun qryOrderDetail(@Field("goodsId") goodsId: String): ApiResult<QryOrderDetailBean>

    @FormUrlEncoded @POST("chat/addWant")
    suspend fun chatAddWant(@Field("goodsId") goodsId: String): ApiResult<Any>

    @FormUrlEncoded @POST("user/offAccRecv")
    suspend fun offAccRecv(@Field("goodsId") goodsId: String): ApiResult<Any>

    /**
     * Returns the evaluations of a paid order, selected by payId.
     */
    @FormUrlEncoded @POST("order/qryPayGoodsEva")
    suspend fun orderQryPayGoodsEva(@Field("payId") payId: String): ApiResult<PayGoodsEvaBean>

    /**
     * Both payment calls return OpenSrvBean; this one pays by mealType and userOpenSrv by mealId,
     * each with a payType.
     */
    @FormUrlEncoded @POST("order/payDepositAmt")
    suspend fun orderPayDepositAmt(@Field("mealType") mealType: String, @Field("payType") payType: String): ApiResult<OpenSrvBean>

    @FormUrlEncoded @POST("user/openSrv")
    suspend fun userOpenSrv(@Field("mealId") mealId: String, @Field("payType") payType: String): ApiResult<OpenSrvBean>

    @POST("user/qryFeeConf")
    suspend fun qryFeeConf(): ApiResult<QryFeeConfBean>

    /** qryType 1 on sale, 2 off shelf, "" both. */
    @FormUrlEncoded @POST("user/qrySaleOrOffGoods")
    suspend fun userQrySaleOrOffGoods(@Field("current") current: String, @Field("qryType") qryType: String,
                                      @Field("keywords") keywords: String): ApiResult<PageBean<Record>>

    /**
     * Deletion and userReLineGoods both act on one goods item by goodsId.
     */
    @FormUrlEncoded @POST("user/delOffGoods")
    suspend fun userDelOffGoods(@Field("goodsId") goodsId: String): ApiResult<Any>

    @FormUrlEncoded @POST("user/reLineGoods")
    suspend fun userReLineGoods(@Field("goodsId") goodsId: String): ApiResult<Any>

    /**
     * amt is sent as text, so its format is up to the caller.
     */
    @FormUrlEncoded @POST("user/withdraw")
    suspend fun userWithdraw(@Field("amt") amt: String): ApiResult<Any>

    @POST("user/stsToken")
    suspend fun stsToken(): ApiResult<StsTokenBean>

    /** Checks the uploaded objects (comma-separated) and answers their urls. */
    @FormUrlEncoded @POST("user/cardImage")
    suspend fun cardImage(@Field("path") path: String): ApiResult<String>

    /**
     * Sends the certificate images and the phone; the applyNo in the answer is what
     * submitVideoCheck takes.
     */
    @FormUrlEncoded @POST("user/certCheck")
    suspend fun userCertCheck(@Field("certImgs") certImgs: String, @Field("phone") phone: String): ApiResult<CertCheckBean>

    @FormUrlEncoded @POST("user/submitVideoCheck")
    suspend fun submitVideoCheck(@Field("videoUrl") videoUrl: String, @Field("applyNo") applyNo: String): ApiResult<Any>

    /**
     * The order detail and the cancellation both address an order by payId.
     */
    @FormUrlEncoded @POST("order/payDetail")
    suspend fun orderPayDetail(@Field("payId") payId: String): ApiResult<OrderPayDetailBean>

    @FormUrlEncoded @POST("order/cancelOrder")
    suspend fun orderCancelOrder(@Field("payId") payId: String): ApiResult<Any>
}
