/*
 * Temporary storage credentials, endpoint and bucket returned by stsToken.
 */
package com.example.tanwanmaoproject.bean

data class StsTokenBean(
    val securityToken: String = "",
    val accessKeyId: String = "",
    val accessKeySecret: String = "",
    val endPoint: String = "",
    val bucketName: String = ""
)
