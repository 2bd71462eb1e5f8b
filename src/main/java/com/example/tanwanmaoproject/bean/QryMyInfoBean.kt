/*
 * Info record whose fields all have defaults, so it can be built with no arguments.
 */
package com.example.tanwanmaoproject.bean

data class QryMyInfoBean(
    val accBigSeller: Int = 0,
    val amt: String = "0.00",
    val hireBigSeller: Int = 0,
    val permCoverMer: Int = 0,
    val videoAuthFail: String = "",
    val videoState: Int = 0
)
