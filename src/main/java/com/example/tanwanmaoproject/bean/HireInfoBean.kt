package com.example.tanwanmaoproject.bean

/**
 * 租用时段 "yyyy-MM-dd HH:mm:ss"
 */
data class HireInfoBean(
    val startHire: String = "",
    val endHire: String = ""
)
