/*
 * Puts the score header composable inside a classic Android View, wrapped in the app theme. The
 * view model comes from the enclosing activity's ViewModelProvider, so every user of that class in
 * the same activity shares one instance. When the view is attached while a user is logged in, the
 * composition is disposed right after it is set up.
 */
package com.fenbelio.mobile.userbattle.presentation.ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.ViewModelProvider
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import com.fenbelio.mobile.userbattle.presentation.viewmodel.UserBattleViewModel

class UserBattleHeaderComposeView(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs) {

    /**
     * Lazy, so the activity lookup runs the first time Content composes, not in the constructor.
     * If no activity can be found from the context, the !! throws.
     */
    private val userBattleViewModel: UserBattleViewModel by lazy {
        val activity = context.scanForActivity()!!
        ViewModelProvider(activity).get(UserBattleViewModel::class.java)
    }

    @Composable
    override fun Content() {
        ImgurTheme {
            UserBattleScoreHeader(
                modifier = Modifier.fillMaxWidth().wrapContentWidth(),
                viewModel = userBattleViewModel
            )
        }
    }

    /**
     * Super runs first so the normal attach handling, including any composition setup, happens
     * before the login check. The check runs again on every attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The header is only shown to logged-out users
        if (ImgurApplication.component().imgurAuth().isLoggedIn) {
            disposeComposition()
        }
    }
}
