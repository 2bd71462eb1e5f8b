package com.example.tanwanmaoproject.bean

/** A goods row of the home, search, game and commodity-management lists; goodsType 1 sale, 3 rent. */
data class Record(
    val orderId: String = "",
    val goodsId: String = "",
    val merId: String = "",
    val goodsTitle: String = "",
    val goodsImg: String = "",
    val goodsPrice: String = "",
    val goodsType: String = "",
    val gameName: String = "",
    val labels: List<String> = listOf(),
    val merName: String = "",
    val merHeadImg: String = "",
    val createTime: String = "",
    val goodsState: Int = 1,
    val offSubState: Int = 0,
    var oderStatus: String = ""
) : java.io.Serializable
