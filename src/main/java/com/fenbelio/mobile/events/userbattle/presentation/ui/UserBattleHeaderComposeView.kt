/*
 * Hosts the score header inside a classic View hierarchy, wrapped in the app theme. The battle
 * view model is resolved lazily, scoped to the activity found through the view's context, so it is
 * shared with that activity. The view must therefore sit in an activity-backed context by the time
 * it first composes.
 */
package com.fenbelio.mobile.events.userbattle.presentation.ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.ViewModelProvider
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import com.fenbelio.mobile.events.userbattle.presentation.viewmodel.UserBattleViewModel

class UserBattleHeaderComposeView(
    context: Context,
    attrs: AttributeSet? = null,
) : AbstractComposeView(context, attrs) {

    /**
     * The !! throws if no activity can be found from the context.
     */
    private val userBattleViewModel by lazy {
        ViewModelProvider(
            context.scanForActivity()!!,
        ).get(UserBattleViewModel::class.java)
    }

    @Composable
    override fun Content() {
        ImgurTheme {
            UserBattleScoreHeader(
                modifier = Modifier.fillMaxWidth().wrapContentSize(),
                viewModel = userBattleViewModel,
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The header is composed only for logged-in users (the view model gives a header state
        // only to them)
        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            disposeComposition()
        }
    }
}
