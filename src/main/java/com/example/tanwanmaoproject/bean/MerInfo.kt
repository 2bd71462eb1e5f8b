package com.example.tanwanmaoproject.bean

/**
 * 商家信息数据
 */
data class MerInfo(
    val accBigSeller: Int,
    val permCoverMer: Int,
    val hireBigSeller: Int,
    val headImg: String,
    val nickName: String,
    val saleOrderNums: Int,
    val saleRate: Double,
    val safeTransDay: Int,
    val saleGoods: Int,
    val evaluateRate: Int,
    val evaluateCount: Int,
    val merPermLastDay: Int,
    val merId: Int,
    val enName: String,
    val value: List<String>
)
