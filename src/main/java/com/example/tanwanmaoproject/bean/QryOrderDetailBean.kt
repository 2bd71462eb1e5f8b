package com.example.tanwanmaoproject.bean

/**
 * A goods item's details. goodsType 1 sale, 3 rent; goodsState 0 off shelf, 1 on sale, 2 sold;
 * selfGoods 1 when it is the viewer's own; source 0 shows the account part and same-game goods.
 */
data class QryOrderDetailBean(
    val gameId: String = "",
    val goodsTitle: String? = null,
    val orderPrice: String? = null,
    val imgs: String? = null,
    val goodsType: Int = 1,
    val goodsState: Int = 1,
    val selfGoods: Int = 0,
    val source: Int = 0,
    val canBuy: Int = 1,
    val canHire: Int? = null,
    val startHireLen: Int = 0,
    val allHireLen: Int = 0,
    val confVals: List<MyConFsBean> = listOf(),
    val merGoods: List<MerGoods> = listOf(),
    val merInfo: MerInfo? = null
)
