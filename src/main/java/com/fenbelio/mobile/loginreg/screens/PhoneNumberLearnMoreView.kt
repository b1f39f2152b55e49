/*
 * A login sub-screen that only shows phone privacy text with links in it. Activating it hides the
 * bottom action bar and the keyboard, then links the label text. Deactivating it makes the bottom
 * actions visible again through the presenter. Error messages and primary button clicks are
 * ignored here.
 */
package com.fenbelio.mobile.loginreg.screens

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.linkify
import com.fenbelio.mobile.databinding.ActivityLogin2Binding
import com.fenbelio.mobile.databinding.ViewLoginPhoneNumberLearnMoreBinding
import com.fenbelio.mobile.loginreg.LoginPresenter
import com.fenbelio.mobile.loginreg.LoginSubViewInterface
import com.fenbelio.mobile.loginreg.util.LoginViewUtils
import com.fenbelio.mobile.util.InputMethodUtils

import java.util.ArrayList
import java.util.EnumSet

class PhoneNumberLearnMoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LoginSubViewInterface {

    private val bindings = ViewLoginPhoneNumberLearnMoreBinding.inflate(LayoutInflater.from(context), this)

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun onPrimaryButtonClicked() {
    }

    override fun onViewActivated(
        fromScreen: LoginPresenter.LoginScreen,
        activityBinding: ActivityLogin2Binding,
        flags: EnumSet<LoginPresenter.LoginScreenFlag>?
    ) {
        // Hidden here and shown again in onViewDeactivated.
        activityBinding.bottomActionsLayout.visibility = View.GONE
        InputMethodUtils.hideSoftInput(this)
        // Each pair joins two string resources, and linkify uses each pair as one link within the
        // argument text, tinted with the given color.
        val links: MutableList<Pair<String, String>> = ArrayList()
        links.add(Pair(context.getString(R.string.account_info_sharing_learn_more_urls_arg), context.getString(R.string.account_info_sharing_learn_more_cookie_policy)))
        links.add(Pair(context.getString(R.string.learn_more), context.getString(R.string.account_info_sharing_learn_more_cookie_policy_type)))
        bindings.fieldLabelText.linkify(
            context.getString(R.string.phone_privacy_learn_more_arg),
            links,
            R.color.violet_high_emphasis
        )
    }

    override fun onViewDeactivated() {
        // Undoes the hide from onViewActivated before the next screen takes over.
        LoginViewUtils.getPresenter(this).bottomActionsContainer.visibility = View.VISIBLE
    }
}
