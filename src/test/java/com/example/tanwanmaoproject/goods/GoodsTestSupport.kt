package com.example.tanwanmaoproject.goods

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.example.tanwanmaoproject.backend.BackendServer
import com.tencent.qcloud.tuicore.util.MySPUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.Serializable

/** Fresh stand-in data and no user. */
fun guest() {
    BackendServer.start()
    BackendServer.reset()
    MySPUtils.getInstance().clear()
}

/** Activities a test opened; destroyed after it so none stays subscribed to EventBus. */
val opened = mutableListOf<ActivityController<*>>()

fun <A : Activity> open(intent: Intent?, cls: Class<A>): A = Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()

fun <A : Activity> open(cls: Class<A>, vararg extras: Pair<String, Serializable?>): A =
    open(Intent(RuntimeEnvironment.getApplication(), cls).apply { extras.forEach { putExtra(it.first, it.second) } }, cls)

fun closeAll() = opened.onEach { runCatching { it.pause().stop().destroy() } }.clear()

fun <F : Fragment> host(f: F): F {
    open(FragmentActivity::class.java).supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
    return f
}

fun Activity.started(): Intent? = shadowOf(this).nextStartedActivity
