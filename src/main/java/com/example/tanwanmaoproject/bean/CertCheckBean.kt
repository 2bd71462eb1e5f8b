/*
 * Answer of userCertCheck, carrying the applyNo that submitVideoCheck takes.
 */
package com.example.tanwanmaoproject.bean

data class CertCheckBean(val applyNo: String = "")
