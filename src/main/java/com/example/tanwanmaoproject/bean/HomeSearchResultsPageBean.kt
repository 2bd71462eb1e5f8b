package com.example.tanwanmaoproject.bean

/** Search history kept in MySPUtils. */
data class HomeSearchResultsPageBean(val myDataList: List<String>? = null)
