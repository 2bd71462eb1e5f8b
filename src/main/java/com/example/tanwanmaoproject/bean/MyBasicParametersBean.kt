/*
 * Describes one basic parameter of a form and its options; edContext and stStatus are mutable so
 * they can hold the user's entry and selection.
 */
package com.example.tanwanmaoproject.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 基本参数 itemType: SpConstant.BASIC_*; inputType "string" / "number"
 */
data class MyBasicParametersBean(
    val cnName: String = "",
    val require: Boolean = false,
    val inputType: String = "",
    val placeHolder: String = "",
    var edContext: String = "",
    val options: List<MyBasicParametersOptionBean> = listOf(),
    override val itemType: Int = 0
) : MultiItemEntity

/**
 * One option; its stStatus drives the selected state in BasicParametersSelectMultiselectAdapter.
 */
data class MyBasicParametersOptionBean(
    val value: String = "",
    var stStatus: Boolean = false
)
