/*
 * Hosts the reactions picker as a screen started for a result. Callers launch it through the
 * companion's startForResult helpers, which put a Location ordinal under EXTRA_LOCATION and use
 * request code 110. onCreate turns that ordinal back into a Location for the host view. While the
 * activity lives, it pads the host view by the system window insets: the listener is registered in
 * onCreate and removed in onDestroy. Back presses go to the host view.
 */
package com.fenbelio.mobile.gallery.comments.reactions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.kotlin.runAfterDelay
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsets
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsetsProvider
import com.fenbelio.mobile.engine.analytics.Location
import com.safedk.android.utils.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

open class ReactionsPickerActivity : ImgurBaseActivity(), KoinComponent {

    private lateinit var reactionPickerHostView: ReactionsPickerHostView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reactions_picker)
        reactionPickerHostView = requireViewById(R.id.reaction_picker_host)
        // A missing extra falls back to NONE's ordinal. The value indexes Location.values(), so
        // sender and receiver rely on the same enum order.
        if (intent != null) {
            reactionPickerHostView.setLocation(
                Location.values()[
                    intent.getIntExtra(
                        EXTRA_LOCATION,
                        Location.NONE.ordinal
                    )
                ]
            )
        }

        // Clear the window background once the host view has had time to draw.
        reactionPickerHostView.runAfterDelay(ResourceConstants.getDrawingDelay()) { window.setBackgroundDrawable(null) }
        // Paired with the removal in onDestroy so the provider stops calling this listener once
        // the activity is destroyed.
        get<SystemWindowInsetsProvider>().addWindowInsetsChangedListener(windowInsetsChangedListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        get<SystemWindowInsetsProvider>().removeWindowInsetsChangedListener(windowInsetsChangedListener)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super.onBackPressed is not called, so whether the screen closes is left to the host
        // view.
        reactionPickerHostView.onBackPressed()
    }

    /**
     * Held in a property so that one lambda instance is both added and removed. It is set when the
     * activity is constructed, before onCreate registers it.
     */
    private val windowInsetsChangedListener = { insets: SystemWindowInsets ->
        requireViewById<ReactionsPickerHostView>(R.id.reaction_picker_host).run {
            val l = insets.leftInset
            val t = insets.topInset
            val r = insets.rightInset
            val b = insets.bottomInset
            // Each padding side equals its inset; for example, a top inset of 24 px gives 24 px of
            // top padding, keeping the picker's content out of the inset areas.
            setPadding(l, t, r, b)
        }
        Unit
    }

    companion object {
        const val ADD_REACTION_REQ_CODE = 110
        const val SELECTED_REACTION_EXTRA = "selected_reaction"
        const val EXTRA_LOCATION = "location"

        @JvmField
        var SELECTED_REACTION_RES_CODE = 111

        @JvmStatic
        fun startForResult(activity: Activity, location: Location) {
            val intent = Intent(
                activity,
                ReactionsPickerActivity::class.java
            )
            intent.putExtra(EXTRA_LOCATION, location.ordinal)

            safeStartActivityForResult(activity, intent, ADD_REACTION_REQ_CODE)
        }

        @JvmStatic
        fun startForResult(fragment: Fragment, location: Location) {
            val intent = Intent(
                fragment.context,
                ReactionsPickerActivity::class.java
            )
            intent.putExtra(EXTRA_LOCATION, location.ordinal)

            safeStartActivityForResult(fragment, intent, ADD_REACTION_REQ_CODE)
        }

        /**
         * Logs the call first, then starts nothing when the intent is null.
         */
        fun safeStartActivityForResult(activity: Activity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Fragment variant of the helper above: the result goes to the fragment's onActivityResult
         * instead of the activity's.
         */
        fun safeStartActivityForResult(fragment: Fragment, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
