package com.fenbelio.mobile.util

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.authentication.LoginReason
import com.fenbelio.mobile.loginreg.Login2Activity
import com.fenbelio.mobile.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An action that needs an account (the bar's create item when signed out) goes through
 * AccountUtils.chooseAccount: the login screen opens with the reason stored, and the screen that
 * asked hears once, when it is back in front, whether the user is now signed in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountUtilsLoginTest {

    @Test
    fun theLoginScreenOpensAndTheAskingScreenHearsTheOutcomeOnceBack() {
        val controller = Robolectric.buildActivity(ProfileActivity::class.java).setup()
        val activity = controller.get()
        val outcomes = mutableListOf<Boolean>()

        AccountUtils.chooseAccount(
            activity,
            { isLoggedIn -> outcomes += isLoggedIn },
            LoginReason.GALLERY_PUBLISH,
            OnboardingAnalytics.Source.CREATION,
        )

        assertEquals(Login2Activity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(LoginReason.GALLERY_PUBLISH, LoginReason.getLoginReasonPref())
        assertEquals(emptyList<Boolean>(), outcomes)

        // The login screen signs the user in, then closes.
        ImgurApplication.component().imgurAuth().saveAccount("alice", 7L, "access", "refresh", null)
        controller.pause().resume()
        assertEquals(listOf(true), outcomes)

        controller.pause().resume()
        assertEquals(listOf(true), outcomes)
    }
}
