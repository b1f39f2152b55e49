package com.fenbelio.mobile.destinations.notification

import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.NavController
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.navigation.NavControllerSetter
import com.fenbelio.mobile.start.AppWork
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The notifications destination's view (tabs for notifications and messages) shown to a person
 * who is not signed in: the notifications tab asks them to sign in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NotificationsScreenSignedOutTest.DeviceApplication::class)
class NotificationsScreenSignedOutTest {

    /** The manifest's application on a device that has an Android ID. */
    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            super.onCreate()
        }
    }

    @Test
    fun signedOutPersonIsAskedToSignIn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.ImgurTheme)
        // The setter keeps the controller weakly, as the activity's navigation host would hold it.
        val navController = NavController(activity)
        GlobalContext.get().get<NavControllerSetter>().setNavController(navController)
        val view = NotificationsChatComposeView(activity)
        activity.setContentView(view)
        AppWork.settle()
        val texts = mutableListOf<String>()
        fun collect(node: SemanticsNode) {
            node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.forEach { texts += it.text }
            node.children.forEach { collect(it) }
        }
        collect((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        assertTrue(texts.toString(), activity.getString(R.string.sign_in_ask_title) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.notifications_tab_title) in texts)
        java.lang.ref.Reference.reachabilityFence(navController)
    }
}
