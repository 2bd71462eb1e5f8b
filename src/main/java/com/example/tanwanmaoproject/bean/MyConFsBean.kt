/*
 * A name and value pair, as GoodsDetailsConfValsAdapter binds it.
 */
package com.example.tanwanmaoproject.bean

data class MyConFsBean(
    val cnName: String = "",
    val value: String = ""
)
