/*
 * Shared Robolectric helpers for screens that load data over HTTP from BackendServer. freshStart
 * or loginAs resets the server, the stored preferences and the IM login before a test. open builds
 * activities and records their controllers so that closeAll can destroy them afterwards.
 * awaitUntil and idle drive the main looper while results arrive from background threads, and the
 * remaining helpers read toasts, dialogs, started intents and RecyclerView rows.
 */
package com.example.tanwanmaoproject

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.tanwanmaoproject.backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuicore.util.MySPUtils
import com.tencent.qcloud.tuicore.util.SpConstant
import com.yechaoa.yutilskt.YUtils
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.Serializable
import java.time.Duration

/**
 * Requests run on Dispatchers.IO and post their LiveData to the main looper: start from `freshStart()` or
 * `loginAs(mobile)` before the screen or view model makes its first request, then `awaitUntil { liveData.value != null }`.
 */
fun awaitUntil(timeoutMs: Long = 10000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Idling first runs results already posted by the IO threads, so a condition that already
        // holds returns without sleeping.
        idle()
        if (cond()) return
        // Checked after the condition, so a result that lands on the last pass still counts; with
        // the default, it gives up after 10 s.
        if (System.currentTimeMillis() > end) throw AssertionError("not reached within $timeoutMs ms")
        // The sleep gives the background threads time to finish; what they post waits for the next
        // idle.
        Thread.sleep(20)
    }
}

/**
 * idleFor advances the main looper's clock by the given seconds and runs the tasks due by then; 0
 * runs only what is already due.
 */
fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/** Fresh stand-in data, no cached user and no one logged in to the IM stand-in (a static that outlives a test); YUtils set up as SplashActivity's initSDK does. */
fun freshStart() {
    YUtils.init(RuntimeEnvironment.getApplication())
    BackendServer.start()
    BackendServer.reset()
    // Clearing the preferences also drops MySPUtils' cached user, so no login carries over into
    // the next test.
    MySPUtils.getInstance().clear()
    // loginUser is private, so it is reached by reflection; if the field were renamed,
    // getDeclaredField would throw NoSuchFieldException and every test would fail here.
    V2TIMManager::class.java.getDeclaredField("loginUser").apply { isAccessible = true }.set(V2TIMManager.getInstance(), null)
}

/** A fresh start, then an SMS login of [mobile] whose answer is cached as the app's user. */
fun loginAs(mobile: String) {
    freshStart()
    // Posts the form fields synchronously to the server's cat/v1/ endpoints and returns the body
    // text; a missing body fails at the !! operator.
    fun post(ep: String, vararg f: Pair<String, String>) = OkHttpClient().newCall(
        Request.Builder().url(BackendServer.start() + "cat/v1/" + ep)
            .post(FormBody.Builder().apply { f.forEach { add(it.first, it.second) } }.build()).build()
    ).execute().body!!.string()
    // The code is requested first so that BackendServer.smsCode has one for this number; a null
    // there fails at the !! operator.
    post("sms/send", "mobile" to mobile)
    val answer = Gson().fromJson(post("user/login", "mobile" to mobile, "smsCode" to BackendServer.smsCode(mobile)!!), JsonObject::class.java)
    // Only the answer's data object is stored, as JSON text, which is what getMyUserInfo parses
    // back into a User.
    MySPUtils.getInstance().put(SpConstant.USER_INFO, answer["data"].toString())
}

/** Activities a test opened; `closeAll()` after it so none stays subscribed to EventBus. */
val opened = mutableListOf<ActivityController<*>>()

/**
 * The controller is recorded before setup, so closeAll still tears it down when create or resume
 * throws.
 */
fun <A : Activity> open(intent: Intent?, cls: Class<A>): A = Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()

/**
 * Each pair becomes a Serializable extra on an explicit intent; a null value is stored as a null
 * extra.
 */
fun <A : Activity> open(cls: Class<A>, vararg extras: Pair<String, Serializable?>): A =
    open(Intent(RuntimeEnvironment.getApplication(), cls).apply { extras.forEach { putExtra(it.first, it.second) } }, cls)

/**
 * runCatching keeps one failing teardown from skipping the others, and the list is emptied for the
 * next test.
 */
fun closeAll() = opened.onEach { runCatching { it.pause().stop().destroy() } }.clear()

/** The screen this one started next, checked to be [cls]. */
fun Activity.started(cls: Class<*>): Intent = shadowOf(this).nextStartedActivity.also { assertEquals(cls.name, it?.component?.className) }

/**
 * The text of the latest toast shown, or null when none has been shown.
 */
fun toast(): String? = ShadowToast.getTextOfLatestToast()

/** The text of view [id] in the popup on top, or null when no popup shows. */
fun popupText(id: Int): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(id)?.text?.toString()

/**
 * Unlike popupText, this expects a dialog holding the view; without one, performClick is called on
 * null and throws.
 */
fun clickPopup(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

/** Whether this view (or its child [id]) is set visible. */
fun View.shown(id: Int? = null) = (id?.let { findViewById<View>(it) } ?: this).visibility == View.VISIBLE

/** Lays the list out [height] px tall, as Robolectric doesn't by itself. */
fun RecyclerView.laidOut(height: Int = 20000) = apply {
    // Exactly 1080 px wide; the default height of 20000 px is enough for every row of a short list
    // to be laid out, so findViewHolderForAdapterPosition finds it.
    measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    layout(0, 0, 1080, height)
}

/** Row [pos] of the laid out list, or its view [id]. */
fun RecyclerView.row(pos: Int, id: Int? = null): View = laidOut().findViewHolderForAdapterPosition(pos)!!.itemView.let { v -> id?.let { v.findViewById(it) } ?: v }
