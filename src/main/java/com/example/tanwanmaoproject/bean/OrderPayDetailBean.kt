/*
 * Groups the goods, hire, payment and group details of one order as read-only fields.
 */
package com.example.tanwanmaoproject.bean

data class OrderPayDetailBean(
    val goodsInfo: UserQryMyBuyProGoodsRecordBean,
    val hireInfo: HireInfoBean,
    val needBook: Int,
    val orderType: Int,
    val payInfo: PayInfo,
    val groupId: String,
    val groupName: String,
    val cusId: String
)
