package com.example.tanwanmaoproject.bean

import java.io.Serializable

/**
 * 买物订单商品 state: 0-取消 1-待发货 2-待收货 3-已完成 4-租用中
 */
data class UserQryMyBuyProGoodsRecordBean(
    val payId: String = "",
    val goodsId: String = "",
    val goodsTitle: String = "",
    val goodsImg: String = "",
    val goodsAmt: String = "",
    val orderAmt: String = "",
    val profitAmt: String = "",
    val plateAmt: String = "",
    val perCovAmt: Double = Double.NaN,
    val hireHour: String = "",
    val merId: Int = 0,
    val merName: String = "",
    val merHeadImg: String = "",
    val orderType: Int = 0,
    val state: Int = 0,
    val hasAfSale: Int = 0,
    val hasEvaluate: Int = 0,
    val gameLabels: List<String> = listOf()
) : Serializable
