/*
 * Immutable goods summary: id, image, title, and price as Double.
 */
package com.example.tanwanmaoproject.bean

data class MerGoods(
    val goodsId: Int,
    val goodsImg: String,
    val goodsTitle: String,
    val goodsPrice: Double
)
