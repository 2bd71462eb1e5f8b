/*
 * Holds one payment record as an immutable data class with no defaults, so every field must be
 * supplied.
 */
package com.example.tanwanmaoproject.bean

data class PayInfo(
    val loginType: Int,
    val afSaleId: Any,
    val afSaleIng: Int,
    val createTime: String,
    val payId: Int,
    val payNo: String,
    val payOrderType: Int,
    val payTime: String,
    val payType: Int,
    val state: Int,
    val subState: Int,
    val thirdChannelNo: String,
    val thirdOrderNo: String
)
