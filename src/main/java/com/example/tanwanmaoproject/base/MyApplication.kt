/*
 * Holds the running Application in instance from onCreate on, and starts the utility and analytics
 * SDKs only when initSDK is called.
 */
package com.example.tanwanmaoproject.base

import android.app.Application
import com.umeng.commonsdk.UMConfigure
import com.yechaoa.yutilskt.YUtils

class MyApplication : Application() {

    companion object {
        var instance: MyApplication? = null
    }

    override fun onCreate() {
        super.onCreate()
        // instance stays null until this line runs.
        instance = this
    }

    /** Starts what the privacy consent gates. */
    fun initSDK() {
        YUtils.init(this)
        UMConfigure.init(this, "tanwanmao", "official", UMConfigure.DEVICE_TYPE_PHONE, "")
    }
}
