package com.fenbelio.mobile.loginreg

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsets
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsetsProvider
import com.fenbelio.mobile.databinding.ThirdPartyLoginActivityBinding
import com.fenbelio.mobile.engine.authentication.ThirdPartyLoginView
import org.koin.core.component.KoinComponent

/**
 * Activity used to launch third party login flow (Twitter, etc.)
 *
 * Use [ThirdPartyLoginActivity.start] to begin the login flow
 */
class ThirdPartyLoginActivity : ImgurBaseActivity(), KoinComponent {

    /**
     * Lazy so the inflater is read only once the activity is attached, first in onCreate.
     */
    private val binding: ThirdPartyLoginActivityBinding by lazy {
        ThirdPartyLoginActivityBinding.inflate(layoutInflater)
    }

    /**
     * Kept as one stored instance so onDestroy removes the same listener that onCreate added; a
     * fresh lambda would not match.
     */
    private val windowInsetsChangedListener: (SystemWindowInsets) -> Unit = {
        binding.root.setPadding(it.leftInset, it.topInset, it.rightInset, it.bottomInset)
    }

    companion object {
        /**
         * Key used to pass desired login type to this activity
         */
        const val EXTRA_LOGIN_TYPE = "login_type_extra"

        /**
         * Values used for [EXTRA_LOGIN_TYPE]
         */
        const val LOGIN_TWITTER = "twitter"
        const val LOGIN_YAHOO = "yahoo"

        /**
         * Simple static helper method to kick off third party login without having to worry about creating an intent
         * @param context - used to launch the activity
         * @param loginType - third party login type, see the `LOGIN_*` constants on this activity
         * @param resultCode - Request code used for when returning from third party login
         */
        @JvmStatic
        fun start(context: Context, loginType: String?, resultCode: Int) {
            val loginIntent = Intent(context, ThirdPartyLoginActivity::class.java)

            val loginBundle = Bundle()
            loginBundle.putString(EXTRA_LOGIN_TYPE, loginType)
            loginIntent.putExtras(loginBundle)

            // Only an Activity can receive a result, so resultCode is used just in that case.
            if (context is Activity) {
                context.startActivityForResult(loginIntent, resultCode)
            } else {
                context.startActivity(loginIntent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Attempt to get login type from the intent that launched the activity
        intent.extras?.let {
            // Without the login type no login starts and no result is set.
            if (it.containsKey(EXTRA_LOGIN_TYPE)) {
                val loginType = it.getString(EXTRA_LOGIN_TYPE)
                binding.thirdPartyLoginView.setLoginType(loginType)
                binding.thirdPartyLoginView.startLogin()

                binding.thirdPartyLoginView.setListener(object : ThirdPartyLoginView.ThirdPartyLoginListener {
                    override fun onThirdPartyLoginSuccess() {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    // Errors report RESULT_CANCELED, the same code as backing out, so callers
                    // cannot tell them apart.
                    override fun onThirdPartyLoginError() {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                })
            }
        }

        // Paired with the removal in onDestroy so the provider drops this activity's listener.
        getKoin().apply {
            get<SystemWindowInsetsProvider>().addWindowInsetsChangedListener(windowInsetsChangedListener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        getKoin().apply {
            get<SystemWindowInsetsProvider>().removeWindowInsetsChangedListener(windowInsetsChangedListener)
        }
    }
}
