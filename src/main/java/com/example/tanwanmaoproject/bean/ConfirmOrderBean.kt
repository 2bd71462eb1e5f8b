/*
 * Order details; every field has a default, so any subset can be passed, and Serializable allows
 * Java serialization.
 */
package com.example.tanwanmaoproject.bean

import java.io.Serializable

data class ConfirmOrderBean(
    val type: String = "",
    val goodsId: String = "",
    val orderAmt: String = "",
    val allPrice: String = "",
    val changeBindAmt: String = "",
    val permCoverBean: PermCover? = null,
    val hireHour: String = "",
    val hireType: String = "",
    val goodsTitle: String = ""
):Serializable
