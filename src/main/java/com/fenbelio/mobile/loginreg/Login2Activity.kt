package com.fenbelio.mobile.loginreg

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.mvp.BasePresenter
import com.fenbelio.mobile.common.mvp.PresentableActivity
import com.fenbelio.mobile.databinding.ActivityLogin2Binding
import com.fenbelio.mobile.loginreg.util.SmsRetrieverClientManager

/**
 * The host of the login and registration screens (loginreg/screens), opened by AccountUtils'
 * chooseAccount and by the app's sign-in and password reset links. Its layout holds the screens in one animator; the
 * LoginPresenter moves between them through the LoginViewController, and the pill button at the
 * bottom is each screen's primary action. Smart Lock (Google's saved-credentials service) has no
 * client here, so nothing is saved to it.
 */
class Login2Activity : PresentableActivity(), SmsRetrieverClientManager.Listener {

    private var presenter: LoginPresenter? = null
    private var binding: ActivityLogin2Binding? = null
    private lateinit var viewController: LoginViewController
    private var smsRetrieverManager: SmsRetrieverClientManager? = null

    val loginAnalytics: LoginAnalytics = LoginAnalytics()

    val smartLockHelper: SmartLockHelper by lazy { SmartLockHelper(this, null) }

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

    override fun onCreate(savedInstanceState: Bundle?) {
        viewController = LoginViewController(this)
        super.onCreate(savedInstanceState)
        val binding = ActivityLogin2Binding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        viewController.setViewRefs(binding)
        binding.pillButtonView.setOnClickListener { viewController.onPrimaryButtonClicked() }
        binding.upArrowFrame.setOnClickListener { onBackPressed() }
        binding.troubleSigningInBtn()?.setOnClickListener { view -> providePresenter(null).onTroubleSigningInClicked(view) }
        // The landing screen is the first one shown.
        binding.landingScreen.onViewActivated(LoginPresenter.LoginScreen.Landing, binding, null)
        // The app's password reset link (signin/forgotpassword/<reset key>) opens the reset screen,
        // which sends the key that the presenter holds.
        val resetLink = intent.data?.pathSegments
        if (resetLink != null && resetLink.size == 3 && resetLink[0] == "signin" && resetLink[1] == "forgotpassword") {
            providePresenter(null).usernameOrEmail = resetLink[2]
            providePresenter(null).goToScreen(LoginPresenter.LoginScreen.ResetPassword, null)
        }
    }

    /**
     * The app's login presenter (one for the app), taken on first call with its screens reset to
     * the landing screen and handed to every screen of this activity.
     */
    override fun providePresenter(savedInstanceState: Bundle?): AbsLoginPresenter {
        return presenter ?: ImgurApplication.component().loginPresenter().also {
            it.resetLoginPresenter()
            it.setLoginViewInterface(viewController)
            presenter = it
        }
    }

    override fun restorePresenter(savedInstanceState: Bundle?): BasePresenter = providePresenter(savedInstanceState)

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (presenter?.onPresentableBackPressed(this) != true) {
            super.onBackPressed()
        }
    }

    /**
     * Listens for the verification SMS of the phone number screens.
     */
    fun startSmsRetrieverManager() {
        smsRetrieverManager?.stop()
        smsRetrieverManager = SmsRetrieverClientManager(this, this).also { it.start() }
    }

    override fun onSmsCodeReceived(smsCode: String) {
        viewController.maybeAutofillSmsCode(smsCode)
    }

    override fun onDestroy() {
        smsRetrieverManager?.stop()
        super.onDestroy()
    }

    private fun ActivityLogin2Binding.troubleSigningInBtn() =
        bottomActionsLayout.findViewById<android.view.View>(com.fenbelio.mobile.R.id.troubleSigningInBtn)
}
