/*
 * Keeps every open activity in one process-wide list so that finishAllActivity can close them all;
 * BaseVmActivity adds and removes itself.
 */
package com.example.tanwanmaoproject.base

import android.app.Activity

class AppManager private constructor() {
    private val activities = mutableListOf<Activity>()

    companion object {
        private val manager = AppManager()
        fun getInstance(): AppManager? = manager
    }

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun finishAllActivity() {
        // Finishes the activities from a copy, then empties the list, so the list is empty even
        // before their onDestroy runs.
        activities.toList().forEach { it.finish() }
        activities.clear()
    }
}
