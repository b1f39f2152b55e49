/*
 * Starts listening as soon as it is built: the init block observes awardEventData of a
 * PostAccoladesViewModel obtained through BackStackScopeViewModel, tied to the coordinator layout.
 * showAccolade adds a temporary image view to that layout and removes it when its fade ends.
 */
package com.fenbelio.mobile.gallery.accolades.common.presentation.util

import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.fenbelio.mobile.common.kotlin.observeLiveData
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.gallery.accolades.common.presentation.viewmodel.PostAccoladesViewModel
import com.fenbelio.mobile.ResourceConstants
import org.koin.core.component.KoinComponent

/**
 * Listens, for the post shown in [coordinatorLayout], for an accolade awarded in the picker: the
 * awarded accolade's image shows over the post and fades away, and [onAccoladeAwarded] runs.
 */
class AccoladeAwardEventManager(
    private val coordinatorLayout: CoordinatorLayout,
    private val postId: String,
    private val onAccoladeAwarded: () -> Unit,
) : KoinComponent {

    private val viewModel: PostAccoladesViewModel by BackStackScopeViewModel(PostAccoladesViewModel::class)

    init {
        // When consumeOnCondition returns null nothing happens; otherwise the bitmap, if there is
        // one, is shown, and onAccoladeAwarded runs even without a bitmap.
        coordinatorLayout.observeLiveData(viewModel.awardEventData) { event ->
            event.consumeOnCondition { it.postId == postId }?.let { award ->
                award.accoladeBitmap?.let(::showAccolade)
                onAccoladeAwarded()
            }
        }
    }

    private fun showAccolade(bitmap: android.graphics.Bitmap) {
        // A centred square a third of the screen width, e.g. 360 px on a 1080 px wide screen.
        val size = coordinatorLayout.resources.displayMetrics.widthPixels / 3
        val imageView = AppCompatImageView(coordinatorLayout.context).apply { setImageBitmap(bitmap) }
        coordinatorLayout.addView(imageView, CoordinatorLayout.LayoutParams(size, size).apply { gravity = Gravity.CENTER })
        // Fades to transparent after a short start delay, then detaches the view; the as? cast
        // skips removal if the view already has no parent.
        imageView.animate()
            .alpha(0f)
            .setStartDelay(ResourceConstants.getAnimDurationReallyShort().toLong())
            .withEndAction { (imageView.parent as? ViewGroup)?.removeView(imageView) }
            .start()
    }
}
