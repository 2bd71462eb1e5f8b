/*
 * Plain screen titled through BasePlainActivity and opened by startIntent without extras.
 */
package com.example.tanwanmaoproject.ui.fragment.my

import android.content.Context
import android.content.Intent
import com.example.tanwanmaoproject.base.BasePlainActivity

class PersonalDataActivity : BasePlainActivity("个人资料") {
    companion object {
        fun startIntent(context: Context) = context.startActivity(Intent(context, PersonalDataActivity::class.java))
    }
}
