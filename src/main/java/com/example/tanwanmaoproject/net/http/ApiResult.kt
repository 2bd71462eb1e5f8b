package com.example.tanwanmaoproject.net.http

/** The one envelope of every server answer; code 200 is success, otherwise msg says why. */
data class ApiResult<T>(val code: Int, val msg: String?, val data: T?)
