/*
 * Shows the current post filter as a clickable icon-and-label row, drawn with Compose inside a
 * FrameLayout. A tap on the row opens a bottom card menu of the three filters. Picking one writes
 * it into the view model's Compose state, which crossfades the row, and then calls listener. The
 * row, the menu's tick and getCurrentFilter all read that one state.
 */
package com.fenbelio.mobile.profile

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import com.fenbelio.mobile.common.ui.view.bottomcard.BaseItem
import com.fenbelio.mobile.common.ui.view.bottomcard.BottomCardMenuDialog
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import org.koin.core.component.KoinComponent

class PostFilterSelectionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Called with the new filter after each menu pick. By default it does nothing.
     */
    var listener: (PostFilter) -> Unit = {}

    /**
     * selectedFilter here is the state read by the row, the menu ticks and getCurrentFilter. In
     * this view, only the menu callback writes it.
     */
    private val viewModel: PostFilterViewModel by BackStackScopeViewModel(PostFilterViewModel::class)
    private val fontFamily: FontFamily = FontFamily(
        Font(R.font.cera_pro_medium, FontWeight.Medium),
        Font(R.font.cera_pro_regular, FontWeight.Normal),
        Font(R.font.cera_pro_bold, FontWeight.Bold)
    )

    init {
        // The ComposeView is added as a child at once but stays empty until the posted runnable
        // runs.
        val composeView = ComposeView(context).also { addView(it) }
        // View.post queues the content setup, so composition starts after the constructor returns
        // rather than inside it.
        post {
            composeView.setContent { PostFilterUi() }
        }
    }

    /**
     * Before any pick, this returns PUBLIC.
     */
    fun getCurrentFilter(): PostFilter = viewModel.selectedFilter

    @Composable
    private fun PostFilterUi() {
        ImgurTheme() {
            // Reading selectedFilter here subscribes to it, so assigning it fades from the old row
            // to the new one over 400 ms. During the fade, the lambda also draws the outgoing
            // filter.
            Crossfade(
                targetState = viewModel.selectedFilter,
                animationSpec = tween(durationMillis = CROSSFADE_DURATION_MILLIS)
            ) { filter ->
                FilterRow {
                    FilterIcon(filter)
                    FilterText(filter)
                }
            }
        }
    }

    @Composable
    private fun FilterIcon(filter: PostFilter) {
        val iconResId = when (filter) {
            PostFilter.PUBLIC -> R.drawable.ic_public_fill
            PostFilter.HIDDEN -> R.drawable.ic_hidden_fill
            PostFilter.ALL -> R.drawable.ic_ads_fill
        }

        // The label beside the icon names the filter. The null colorFilter keeps the drawable's
        // own colours.
        Image(
            painter = painterResource(id = iconResId),
            contentDescription = null,
            modifier = Modifier.size(ICON_SIZE_DP.dp),
            contentScale = ContentScale.Fit,
            colorFilter = null
        )
    }

    /**
     * The whole full-width, 32 dp row is the tap target, not just the icon and label.
     */
    @Composable
    private fun FilterRow(content: @Composable RowScope.() -> Unit) {
        val rowModifier = Modifier
            .fillMaxWidth()
            .height(CONTAINER_HEIGHT_DP.dp)

        Row(
            modifier = rowModifier.clickable {
                // A fresh menu is built on every tap, so the tick marks the filter current at tap
                // time.
                showSelectionBottomSheet { newFilter ->
                    viewModel.selectedFilter = newFilter
                    listener(newFilter)
                }
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) { content() }
    }

    @Composable
    private fun FilterText(filter: PostFilter) {
        // These are the same string ids the menu items use, so the row label matches the menu
        // text.
        val textResId = when (filter) {
            PostFilter.PUBLIC -> R.string.profile_post_accordion_header_public
            PostFilter.HIDDEN -> R.string.profile_post_accordion_header_hidden
            PostFilter.ALL -> R.string.profile_post_accordion_header_all
        }
        // Unspecified makes Text take its colour from the current style or the theme's content
        // colour.
        val textColor = Color.Unspecified
        val fontSize = FONT_SIZE_SP.sp
        val fontWeight = FontWeight.Normal
        val textModifier = Modifier.padding(start = TEXT_LEFT_PADDING_DP.dp)

        Text(
            text = stringResource(id = textResId),
            modifier = textModifier,
            color = textColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily
        )
    }

    /**
     * Adds the items in PUBLIC, HIDDEN, ALL order. Each item passes its own filter to callback and
     * changes no state itself.
     */
    private fun showSelectionBottomSheet(callback: (PostFilter) -> Unit) {

        // Resolved once and given to every item as its text colour.
        val iconColor = ContextCompat.getColor(context, R.color.black)

        // The tick is shown only on the currently selected filter
        BottomCardMenuDialog(context)
            .addItem(
                BaseItem(
                    text = context.getString(R.string.profile_post_accordion_header_public),
                    textColor = iconColor,
                    leftIconResId = R.drawable.ic_public_fill,
                    rightIconResId = if (viewModel.selectedFilter == PostFilter.PUBLIC) R.drawable.ic_tick_purple else null,
                    onClick = { callback(PostFilter.PUBLIC) }
                )
            )
            .addItem(
                BaseItem(
                    text = context.getString(R.string.profile_post_accordion_header_hidden),
                    textColor = iconColor,
                    leftIconResId = R.drawable.ic_hidden_fill,
                    rightIconResId = if (viewModel.selectedFilter == PostFilter.HIDDEN) R.drawable.ic_tick_purple else null,
                    onClick = { callback(PostFilter.HIDDEN) }
                )
            )
            .addItem(
                BaseItem(
                    text = context.getString(R.string.profile_post_accordion_header_all),
                    textColor = iconColor,
                    leftIconResId = R.drawable.ic_ads_fill,
                    rightIconResId = if (viewModel.selectedFilter == PostFilter.ALL) R.drawable.ic_tick_purple else null,
                    onClick = { callback(PostFilter.ALL) }
                )
            )
            .show()
    }
}
