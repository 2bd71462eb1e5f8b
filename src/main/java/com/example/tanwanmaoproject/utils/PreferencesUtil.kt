/*
 * One shared instance that reads and writes booleans in the private app_status preferences file.
 */
package com.example.tanwanmaoproject.utils

import android.content.Context
import com.example.tanwanmaoproject.base.MyApplication

/** App-state flags (e.g. the privacy agreement) kept apart from the user cache, so logout keeps them. */
class PreferencesUtil private constructor() {
    companion object {
        private val util = PreferencesUtil()
        fun getInstance() = util
    }

    /**
     * The preferences are looked up on each call, so MyApplication.instance must be set before
     * first use; a null instance throws.
     */
    private fun sp() = MyApplication.instance!!.getSharedPreferences("app_status", Context.MODE_PRIVATE)

    fun getAppStatusBoolean(key: String, default: Boolean) = sp().getBoolean(key, default)

    /**
     * apply writes to disk in the background, while the new value is visible to later reads at
     * once.
     */
    fun putAppStatusBoolean(key: String, value: Boolean) = sp().edit().putBoolean(key, value).apply()
}
