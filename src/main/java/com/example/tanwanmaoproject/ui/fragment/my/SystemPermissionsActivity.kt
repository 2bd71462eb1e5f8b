/*
 * Plain screen titled by BasePlainActivity; its startIntent builds an explicit intent with nothing
 * attached.
 */
package com.example.tanwanmaoproject.ui.fragment.my

import android.content.Context
import android.content.Intent
import com.example.tanwanmaoproject.base.BasePlainActivity

class SystemPermissionsActivity : BasePlainActivity("系统权限授权") {
    companion object {
        fun startIntent(context: Context) = context.startActivity(Intent(context, SystemPermissionsActivity::class.java))
    }
}
