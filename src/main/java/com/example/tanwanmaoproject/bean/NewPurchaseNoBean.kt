package com.example.tanwanmaoproject.bean

/** A letter section of the game list; "热门游戏" heads the hot games. */
data class NewPurchaseNoBean(val ziMu: String = "", var record: List<QryHotGameBean> = listOf())
