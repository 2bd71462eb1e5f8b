package com.example.tanwanmaoproject.base

import android.app.Application

class MyApplication : Application() {

    companion object {
        var instance: MyApplication? = null
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    /** Starts what the privacy consent gates. */
    fun initSDK() {
    }
}
