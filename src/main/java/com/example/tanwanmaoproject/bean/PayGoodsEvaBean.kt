package com.example.tanwanmaoproject.bean

/** An order's evaluations; goodsImgs is comma-separated. */
data class PayGoodsEvaBean(
    val saleUserHeadImg: String = "",
    val saleUserNickName: String = "",
    val payAmt: String = "",
    val goodsImgs: String = "",
    val labels: List<String> = listOf(),
    val evaluateList: List<EvaluateBean> = listOf()
)
