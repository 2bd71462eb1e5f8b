package com.example.tanwanmaoproject.start

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.tanwanmaoproject.backend.BackendServer
import com.google.gson.JsonObject
import com.tencent.qcloud.tuicore.util.MySPUtils
import org.robolectric.Shadows.shadowOf

/** Fresh stand-in data and no cached user. */
fun freshStart() {
    BackendServer.start()
    BackendServer.reset()
    MySPUtils.getInstance().clear()
}

fun Activity.nextStarted(): String? = shadowOf(this).nextStartedActivity?.component?.className

/** Lays the list out and clicks row [pos]. */
fun RecyclerView.clickRow(pos: Int) {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 3000)
    findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
}

/** Sets a field of user [uid] in the stand-in's data, as an operator would on the server. */
fun setUserField(uid: String, key: String, value: Int) {
    val db = BackendServer::class.java.getDeclaredField("db").apply { isAccessible = true }.get(null) as JsonObject
    db.getAsJsonArray("users").map { it.asJsonObject }.first { it["uid"].asString == uid }.addProperty(key, value)
}
