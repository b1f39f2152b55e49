package com.fenbelio.mobile.gallery.posts.presentation.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.lifecycle.ViewModelProvider

import com.fenbelio.mobile.R
import com.fenbelio.mobile.ads.RewardedFabViewModel
import com.fenbelio.mobile.ads.RewardedViewModel
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.destinations.spaces.presentation.viewmodel.SpacesViewModel
import com.fenbelio.mobile.gallery.GallerySort
import com.fenbelio.mobile.gallery.contentcontrols.view.ContentControlsBottomSheet
import com.fenbelio.mobile.gallery.posts.presentation.viewmodel.GalleryGridViewModel

import org.koin.core.component.KoinComponent

/**
 * Wraps [GalleryGrid] as a standard traditional view. This is a compatible view that can be used with the Android View
 * system while allowing the bulk of the code to be written in Compose.
 *
 * Set a [GalleryType] and [GallerySort] when this view is initialized.
 */
internal class GalleryGridComposeView(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs), KoinComponent {

    private val viewModel by BackStackScopeViewModel(GalleryGridViewModel::class)
    private val spacesViewModel by BackStackScopeViewModel(SpacesViewModel::class)
    private val rewardedFabViewModel by BackStackScopeViewModel(RewardedFabViewModel::class)

    /**
     * Resolved on first access and scoped to the host activity. It is null when the context does
     * not lead to an activity.
     */
    private val rewardedViewModel: RewardedViewModel? by lazy {
        context.scanForActivity()?.let { activity ->
            ViewModelProvider(activity).get(RewardedViewModel::class.java)
        }
    }

    /**
     * While this is null, the content controls sheet never opens.
     */
    var gallerySort: GallerySort? = null

    var galleryType: GalleryType = GalleryType.MOST_VIRAL
        set(value) {
            field = value
            // Dispose composition to force rebuild with the new galleryType.
            disposeComposition()
        }

    /** Emulate `onCreateView` and capture the [View] in the composition tree as an accessible [View]. */
    var composeViewGetter: () -> View = {
        @Suppress("LeakingThis")
        this
    }

    @Composable
    override fun Content() {
        ImgurTheme {

            // The composition outlives detach and reattach and is disposed only when the view
            // tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            val modifier = Modifier
                .fillMaxWidth()
                .nestedScroll(connection = rememberNestedScrollInteropConnection())

            GalleryGrid(
                modifier = modifier,
                viewModel = viewModel,
                spacesViewModel = spacesViewModel,
                rewardedFabViewModel = rewardedFabViewModel,
                rewardedViewModel = rewardedViewModel,
                columnCount = context.resources.getInteger(R.integer.gallery_grid_columns),
                openContentControls = ::openContentControls,
                navigateToPostDetail = ::navigateToPostDetail,
                galleryType = galleryType,
            )

            // Emulates `onCreateView` in a Fragment: exposes the compose view to wrapper classes so they can hook
            // into and interact with the Android View hierarchy.
            val androidView: View = LocalView.current
            // Keyed on the view, so the getter is replaced only when the hosting view changes, not
            // on every recomposition.
            composeViewGetter = remember(androidView) { { androidView } }
        }
    }

    /** Navigates to the post detail destination. */
    private fun navigateToPostDetail(argumentsBundle: Bundle) {
        // NavSystem is looked up from Koin on each navigation rather than stored in the view.
        getKoin().get<NavSystem>(NavSystem::class, null, null)
            .navigateTo(NavDestination.POST_DETAIL)
            .withArguments(argumentsBundle)
            .executeNavRequest()
    }

    /** Opens the [ContentControlsBottomSheet] **/
    private fun openContentControls() {
        // Without a sort there is nothing to refresh with, so the sheet is not shown.
        val sort = gallerySort ?: return
        ContentControlsBottomSheet.show(
            viewRef = this,
            onChangeCallback = {
                viewModel.onPullToRefresh(galleryType, sort, true)
            }
        )
    }
}
