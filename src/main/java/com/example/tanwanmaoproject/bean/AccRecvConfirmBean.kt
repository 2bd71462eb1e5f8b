/*
 * Immutable holder for one goods' confirm data: game and server names, user images and nickname,
 * fees, quotes and a MyConFsBean list.
 */
package com.example.tanwanmaoproject.bean

data class AccRecvConfirmBean(
    val areaName: String, //区服名
    val bindFee: String,
    val gameName: String, //游戏名
    val goodsId: Int,
    val goodsImg: String,
    val maxQuoteAmt: String,
    val pubAccUserHeadImg: String,
    val permFee: String,
    val pubAccUserNickName: String, //用户昵称
    val quoteNum: String,
    val recvAccUserHeadImg: String,
    val recvQuoteAmt: Int, // 还价金额
    val confs: List<MyConFsBean>
)
