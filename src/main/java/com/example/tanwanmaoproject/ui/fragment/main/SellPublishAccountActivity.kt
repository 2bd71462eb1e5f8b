/*
 * Plain titled screen for publishing an account for sale, given the game and a mode through
 * extras.
 */
package com.example.tanwanmaoproject.ui.fragment.main

import android.content.Context
import android.content.Intent
import com.example.tanwanmaoproject.base.BasePlainActivity
import com.example.tanwanmaoproject.bean.Record

class SellPublishAccountActivity : BasePlainActivity("出售账号") {
    /**
     * gameId and gameName may be null; passing record to putExtra needs Record to be Serializable
     * or Parcelable.
     */
    companion object {
        /** type "2" edits [record]. */
        fun startIntent(context: Context, gameId: String?, gameName: String?, type: String, record: Record?) =
            context.startActivity(
                Intent(context, SellPublishAccountActivity::class.java).putExtra("gameId", gameId)
                    .putExtra("gameName", gameName).putExtra("type", type).putExtra("record", record)
            )
    }
}
