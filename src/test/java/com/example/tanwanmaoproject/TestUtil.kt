package com.example.tanwanmaoproject

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Requests run on Dispatchers.IO and post their LiveData to the main looper: start the stand-in with
 * `BackendServer.start()` (and `BackendServer.reset()` for fresh data) before the screen or view model
 * makes its first request, then `awaitUntil { liveData.value != null }` (or any view state).
 */
fun awaitUntil(timeoutMs: Long = 10000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        if (System.currentTimeMillis() > end) throw AssertionError("not reached within $timeoutMs ms")
        Thread.sleep(20)
    }
}
