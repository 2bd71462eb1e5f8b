package com.example.tanwanmaoproject.bean

/** Fee rates (fractions of the price) and the minimum platform fee. */
data class QryFeeConfBean(val plateRate: Double = 0.0, val minPlateAmt: Double = 0.0, val permCoverRate: Double = 0.0)
