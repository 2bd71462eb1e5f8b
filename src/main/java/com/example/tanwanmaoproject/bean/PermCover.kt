package com.example.tanwanmaoproject.bean

import java.io.Serializable

/**
 * 永久包赔
 */
data class PermCover(
    val permFee: String = "",
    val permDesc: String = ""
) : Serializable
