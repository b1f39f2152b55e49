package com.fenbelio.mobile.gallery.feed.presentation.ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.ViewModelProvider
import com.fenbelio.mobile.ads.RewardedFabViewModel
import com.fenbelio.mobile.ads.RewardedViewModel
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.destinations.spaces.presentation.viewmodel.SpacesViewModel
import com.fenbelio.mobile.gallery.posts.presentation.viewmodel.GalleryGridViewModel
import org.koin.core.component.KoinComponent

class UserFeedComposeView(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs), KoinComponent {

    var tabName: String? = null
        set(value) {
            field = value
            // tabName is not Compose state, so changing it does not recompose on its own;
            // disposing the composition makes Content run again with the new value the next time
            // it composes.
            disposeComposition()
        }

    private val spacesViewModel by BackStackScopeViewModel(SpacesViewModel::class)
    private val galleryGridViewModel by BackStackScopeViewModel(GalleryGridViewModel::class)
    private val rewardedFabViewModel by BackStackScopeViewModel(RewardedFabViewModel::class)
    private val rewardedViewModel by lazy {
        // This stays null when the context has no activity behind it, and UserFeedView then gets
        // null.
        context.scanForActivity()?.let { ViewModelProvider(it)[RewardedViewModel::class.java] }
    }

    @Composable
    override fun Content() {
        // This runs every time Content composes, so the following gallery is selected again after
        // each tabName change.
        galleryGridViewModel.onGallerySelected(GalleryType.FOLLOWING, getFollowingGallerySort())

        ImgurTheme {
            UserFeedView(
                modifier = Modifier.fillMaxSize(),
                tabName = tabName,
                onNavigate = { spacesViewModel.navigateToMostViral() },
                galleryGridViewModel = galleryGridViewModel,
                spacesViewModel = spacesViewModel,
                rewardedFabViewModel = rewardedFabViewModel,
                rewardedViewModel = rewardedViewModel
            )
        }
    }
}
