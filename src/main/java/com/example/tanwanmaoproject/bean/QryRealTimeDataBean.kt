package com.example.tanwanmaoproject.bean

/** A broadcast line: nickName + saleOrBuyAcc + amt 元. */
data class QryRealTimeDataBean(val headImg: String? = "", val nickName: String = "", val saleOrBuyAcc: String = "", val amt: String = "")
