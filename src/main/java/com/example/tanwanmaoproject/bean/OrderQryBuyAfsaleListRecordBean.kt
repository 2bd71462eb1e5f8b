package com.example.tanwanmaoproject.bean

/**
 * 售后订单 dealState: 0-已撤销 1-处理中 2-处理完成
 */
data class OrderQryBuyAfsaleListRecordBean(
    val merCover: String = "",
    val merName: String = "",
    val goodsTitle: String = "",
    val imgs: String = "",
    val dealState: Int = 0,
    val refundAmt: String = ""
)
