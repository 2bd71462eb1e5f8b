package com.example.tanwanmaoproject.bean

/**
 * 订单售后详情数据
 */
data class OrderQryAfSaleDetailBean(
    val accNo: String,
    val afSaleId: String,
    val applyDesc: String,
    val applyImgs: String,
    val applyReason: String,
    val dealState: Int,
    val refundAmt: String,
    val showTalkRecord: Int
)
