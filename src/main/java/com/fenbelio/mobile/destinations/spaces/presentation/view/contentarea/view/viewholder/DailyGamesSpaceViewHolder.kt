/*
 * Hosts a daily game compose view inside a spaces list row. It replaces that view with a fresh
 * instance when the view reports a sign-in change, or when the fragment starts again after its
 * view lifecycle was destroyed. Once the row is attached, the init block registers a
 * FragmentLifecycleObserver on the fragment lifecycle. Its onStart registers a nested
 * ViewLifecycleObserver on the fragment view lifecycle, whose onDestroy sets a flag that the next
 * onStart consumes by calling addNewComposeView. Scroll callbacks go to the base class first, and
 * a row that is fully on screen also notifies spacesViewModel.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenbelio.mobile.common.kotlin.fragmentLifecycle
import com.fenbelio.mobile.common.kotlin.fragmentViewLifecycle
import com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate.OnScreenStateViewHolder
import com.fenbelio.mobile.databinding.ItemSpaceDailyGameBinding
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.dailygame.DailyGameComposeView
import org.koin.core.component.KoinComponent

class DailyGamesSpaceViewHolder(
    private val bindings: ItemSpaceDailyGameBinding
) : SpaceContentViewHolder(bindings.root), OnScreenStateViewHolder, KoinComponent {

    // The DailyGameComposeView is replaced by a fresh instance when the sign-in state changes and when the
    // fragment starts again after its view has been destroyed.
    private var currentComposeView: DailyGameComposeView = bindings.composeView

    init {
        // Only the inflated view gets this callback here; addNewComposeView sets the same callback
        // on each replacement, so later sign-in changes keep triggering a swap.
        bindings.composeView.onSignInStateChanged = {
            addNewComposeView()
        }

        // The fragment lifecycle is looked up from the attached view, so a holder built while
        // detached defers registration until its first attach; the !! assumes an attached itemView
        // always yields a lifecycle.
        if (itemView.isAttachedToWindow) {
            val fragmentLifecycle = itemView.fragmentLifecycle!!
            fragmentLifecycle.addObserver(
                FragmentLifecycleObserver(fragmentLifecycle = fragmentLifecycle)
            )
        } else {
            itemView.addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // The listener removes itself on the first attach, so the fragment
                        // observer is registered once rather than again on every reattach during
                        // recycling.
                        itemView.removeOnAttachStateChangeListener(/* listener = */ this)
                        val fragmentLifecycle = itemView.fragmentLifecycle!!
                        fragmentLifecycle.addObserver(
                            FragmentLifecycleObserver(fragmentLifecycle = fragmentLifecycle)
                        )
                    }

                    override fun onViewDetachedFromWindow(v: View) { }
                }
            )
        }
    }

    /**
     * Gets the view that will be used for the on-screen visibility callbacks.
     */
    override fun getPartialVisibilityTargetView(): View {
        return bindings.visibilityView
    }

    /**
     * Swaps the current compose view for a new one in the same parent: the composition is disposed
     * before removal, and the old id is copied over. Example: a view with id X is disposed and
     * removed, then a new view with id X is appended to the root's children and becomes
     * currentComposeView.
     */
    fun addNewComposeView() {
        val id = currentComposeView.id
        currentComposeView.disposeComposition()
        bindings.root.removeView(/* view = */ currentComposeView)

        val context = bindings.root.context
        val newComposeView = DailyGameComposeView(/* context = */ context).apply {
            this.id = id
        }
        bindings.root.addView(newComposeView) // NOTE: Add the new ComposeView.
        newComposeView.onSignInStateChanged = { addNewComposeView() }
        currentComposeView = newComposeView
    }

    override fun onNewPostIndicatorClicked() {
        // Space doesn't need to react to this event.
    }

    override fun onScrolledOnScreen(percentageOnScreen: Float, isUserInitiated: Boolean) {
        // NOTE: Make sure you call the super function.
        super<SpaceContentViewHolder>.onScrolledOnScreen(percentageOnScreen, isUserInitiated)

        // Uses exact equality, so 0.99 does nothing, and every scroll that reaches full visibility
        // calls the view model again.
        if (percentageOnScreen == 1f) { // Fully On Screen
            spacesViewModel.onUserVisitedArcade()
        }
    }

    private inner class FragmentLifecycleObserver(
        private val fragmentLifecycle: Lifecycle
    ) : DefaultLifecycleObserver {

        /**
         * Set once the fragment's view lifecycle is destroyed, so that the next onStart() adds a new
         * DailyGameComposeView.
         */
        private var shouldAddNewComposeView: Boolean = false
        /**
         * Created on the first onStart that finds the row attached and reused afterwards, so a
         * single instance is moved between registrations.
         */
        private var fragmentViewLifecycleObserver: DefaultLifecycleObserver? = null

        private inner class ViewLifecycleObserver(
            private val fragmentViewLifecycle: Lifecycle
        ) : DefaultLifecycleObserver {

            /**
             * The swap is not done here; the flag defers it to the next fragment onStart. The
             * observer then unregisters from the lifecycle it was built with.
             */
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner = owner)
                // NOTE: Flag the compose view for recreation on the next onStart().
                shouldAddNewComposeView = true
                fragmentViewLifecycle.removeObserver(/* observer = */ this)
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner = owner)
            // Unregisters when the fragment is destroyed; nothing adds it again, since
            // registration happens only from the init block.
            fragmentLifecycle.removeObserver(/* observer = */ this)
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner = owner)
            if (itemView.isAttachedToWindow) {
                val fragmentViewLifecycle = itemView.fragmentViewLifecycle!!

                if (fragmentViewLifecycleObserver == null) {
                    fragmentViewLifecycleObserver = ViewLifecycleObserver(fragmentViewLifecycle)
                }

                // Removing before adding keeps a single registration on the current view lifecycle
                // each time onStart runs again, for example after the fragment comes back from the
                // stopped state.
                fragmentViewLifecycle.apply {
                    fragmentViewLifecycleObserver?.let {
                        removeObserver(/* observer = */ it)
                        addObserver(/* observer = */ it)
                    }
                }
            } else {
                // Same deferral as in init: the view lifecycle is read only after the row is
                // attached.
                itemView.addOnAttachStateChangeListener(
                    object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            itemView.removeOnAttachStateChangeListener(
                                /* listener = */
                                this
                            )
                            val fragmentViewLifecycle = itemView.fragmentViewLifecycle!!

                            if (fragmentViewLifecycleObserver == null) {
                                fragmentViewLifecycleObserver = ViewLifecycleObserver(
                                    fragmentViewLifecycle = fragmentViewLifecycle
                                )
                            }

                            fragmentViewLifecycle.apply {
                                fragmentViewLifecycleObserver?.let {
                                    removeObserver(/* observer = */ it)
                                    addObserver(/* observer = */ it)
                                }
                            }
                        }

                        override fun onViewDetachedFromWindow(v: View) { }
                    }
                )
            }

            // NOTE: Recreate the compose view if the fragment's view was destroyed since the last start.
            if (shouldAddNewComposeView) {
                // Cleared before the swap, so each destroyed view lifecycle causes exactly one
                // replacement: destroy sets true, the next onStart swaps once, and later starts
                // see false.
                shouldAddNewComposeView = false
                addNewComposeView() // NOTE: Recompose the DailyGamesComposeView.
            }
        }
    }

    companion object {
        /**
         * Inflates without attaching to parent, so a new holder starts detached and init takes the
         * attach-listener path.
         */
        fun buildViewHolder(parent: ViewGroup) = DailyGamesSpaceViewHolder(
            bindings = ItemSpaceDailyGameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
