/*
 * Reads resultStatus and the result_code out of the SDK's result map. A null map, a missing key or
 * no result_code gives null.
 */
package com.example.tanwanmaoproject.utils

/** Alipay's auth result map; its "result" is "key=value&..." holding result_code. */
class AuthResult(rawResult: Map<String?, String?>?, removeBrackets: Boolean) {
    val resultStatus: String? = rawResult?.get("resultStatus")
    /**
     * For example, "success=true&result_code=200" gives "200"; with removeBrackets set,
     * surrounding quotes and braces are also trimmed.
     */
    val resultCode: String? = rawResult?.get("result")?.split("&")
        ?.map { it.split("=", limit = 2) }?.firstOrNull { it[0] == "result_code" }?.getOrNull(1)
        ?.let { if (removeBrackets) it.trim('"', '{', '}') else it }
}
