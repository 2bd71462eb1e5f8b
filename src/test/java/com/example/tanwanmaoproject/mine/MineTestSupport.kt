package com.example.tanwanmaoproject.mine

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.tanwanmaoproject.backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.qcloud.tuicore.util.MySPUtils
import com.tencent.qcloud.tuicore.util.SpConstant
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Fresh stand-in data, then an SMS login of [mobile] whose answer is cached as the app's user. */
fun loginAs(mobile: String) {
    val base = BackendServer.start()
    BackendServer.reset()
    fun post(ep: String, vararg f: Pair<String, String>) = OkHttpClient().newCall(
        Request.Builder().url(base + "cat/v1/" + ep)
            .post(FormBody.Builder().apply { f.forEach { add(it.first, it.second) } }.build()).build()
    ).execute().body!!.string()
    post("sms/send", "mobile" to mobile)
    val answer = Gson().fromJson(post("user/login", "mobile" to mobile, "smsCode" to BackendServer.smsCode(mobile)!!), JsonObject::class.java)
    MySPUtils.getInstance().put(SpConstant.USER_INFO, answer["data"].toString())
}

fun toast(): String? = ShadowToast.getTextOfLatestToast()

/** The text of view [id] in the popup on top, or null when no popup shows. */
fun popupText(id: Int): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(id)?.text?.toString()

fun clickPopup(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

/** Lays the list out and returns view [id] of row [pos]. */
fun RecyclerView.rowView(pos: Int, id: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 5000)
    return findViewHolderForAdapterPosition(pos)!!.itemView.findViewById(id)
}
