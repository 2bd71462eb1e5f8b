package com.example.tanwanmaoproject.bean

/**
 * 售后协商记录 userType: 1-买方 2-卖方 3-平台客服; imgs comma-separated
 */
data class OrderQryAfsaleTalkRecordBean(
    val headImg: String = "",
    val submitTime: String = "",
    val submitDesc: String = "",
    val userType: Int = 0,
    val imgs: String = ""
)
