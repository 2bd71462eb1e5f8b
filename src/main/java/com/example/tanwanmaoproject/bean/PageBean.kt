package com.example.tanwanmaoproject.bean

/** One page of a list: the rows and the count of all rows. */
data class PageBean<T>(val record: List<T> = listOf(), val total: Int = 0)
