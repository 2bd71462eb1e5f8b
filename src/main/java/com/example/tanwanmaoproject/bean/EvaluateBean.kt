/*
 * One evaluation as EvaluationDetailsAdapter binds it; each field defaults to empty or zero.
 */
package com.example.tanwanmaoproject.bean

data class EvaluateBean(val headImg: String = "", val nickName: String = "", val score: Int = 0, val content: String = "", val createTime: String = "")
