package com.example.tanwanmaoproject.utils.oss

/** An uploaded file: its local path and its url. */
data class OssAddBean(val path: String = "", val url: String = "")
