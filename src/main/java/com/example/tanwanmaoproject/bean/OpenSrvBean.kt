package com.example.tanwanmaoproject.bean

/** The answer of a payment: payParam is the Alipay order string. */
data class OpenSrvBean(val payNo: String = "", val payParam: String = "")
