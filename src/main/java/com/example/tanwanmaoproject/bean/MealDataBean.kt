package com.example.tanwanmaoproject.bean

import java.io.Serializable

/** A business package: its price for some months and the deposit still unpaid. */
data class MealDataBean(
    val id: String = "",
    val amt: String = "",
    val month: String = "",
    val nonPayDepositAmt: String = ""
) : Serializable
