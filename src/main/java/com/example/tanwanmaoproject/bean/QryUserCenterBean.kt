/*
 * The user centre data that qryUserCenter returns; balance defaults to 0.00 and the flag fields to
 * 0.
 */
package com.example.tanwanmaoproject.bean

data class QryUserCenterBean(
    val balance: String = "0.00",
    val videoCheck: Int = 0,
    val realCheck: Int = 0,
    val accBigSeller: Int = 0,
    val hireBigSeller: Int = 0,
    val permCoverMer: Int = 0,
    val recvAccName: String = "",
    val recvAccNo: String = ""
)
