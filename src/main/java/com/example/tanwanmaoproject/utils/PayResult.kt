/*
 * Reads only resultStatus from the map; a null map gives null.
 */
package com.example.tanwanmaoproject.utils

/** Alipay's pay result map: resultStatus "9000" is paid. */
class PayResult(rawResult: Map<String?, String?>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
}
