/*
 * Plain screen given its title through BasePlainActivity; startIntent attaches nothing to the
 * intent.
 */
package com.example.tanwanmaoproject.ui.fragment.my

import android.content.Context
import android.content.Intent
import com.example.tanwanmaoproject.base.BasePlainActivity

class AccountSecurityActivity : BasePlainActivity("账号安全") {
    companion object {
        fun startIntent(context: Context) = context.startActivity(Intent(context, AccountSecurityActivity::class.java))
    }
}
