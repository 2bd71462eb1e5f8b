/*
 * Device identifiers: a settable OAID holder and the ANDROID_ID from secure settings, which
 * becomes an empty string when the system returns null.
 */
package com.example.tanwanmaoproject.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object ImeiUtils {
    /** The advertising id (OAID) once an SDK reports it; empty until then. */
    var stOaid = ""

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
