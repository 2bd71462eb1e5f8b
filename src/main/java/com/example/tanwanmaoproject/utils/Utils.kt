/*
 * Checks whether WeChat is available and opens the system settings page for this app.
 */
package com.example.tanwanmaoproject.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.qcloud.tuicore.util.SpConstant

object Utils {
    fun isWxAppInstalledAndSupported(context: Context): Boolean {
        val api = WXAPIFactory.createWXAPI(context, SpConstant.WX_APP_ID, true)
        // True only when WeChat is installed and its API level is at least
        // OPENID_SUPPORTED_SDK_INT.
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.OPENID_SUPPORTED_SDK_INT
    }

    /** 打开本应用的系统设置页 */
    fun gotoAppSettingPage(context: Context) {
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the settings page.
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
