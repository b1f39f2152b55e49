package com.fenbelio.mobile.loginreg

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.fenbelio.mobile.ImgurBaseActivity

/**
 * The host of the login and registration screens (loginreg/screens), opened by AccountUtils'
 * chooseAccount and by the app's sign-in links.
 */
class Login2Activity : ImgurBaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, Login2Activity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
