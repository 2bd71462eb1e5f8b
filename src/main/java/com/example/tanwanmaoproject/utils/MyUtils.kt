package com.example.tanwanmaoproject.utils

/**
 * Joins strings with commas and no spaces; an empty list gives an empty string.
 */
object MyUtils {
    /** 列表拼接成逗号分隔的字符串 */
    fun joinWithComma(list: List<String>): String = list.joinToString(",")
}
