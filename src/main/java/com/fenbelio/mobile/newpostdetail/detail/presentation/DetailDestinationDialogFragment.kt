/*
 * Hosts the post detail as a full-screen, frameless dialog and hands every lifecycle and detail
 * call to a DetailDestinationFragmentManager it creates in onCreate. The manager exists from
 * onCreate until onDestroy, and each forwarding call is null-safe, so calls outside that span do
 * nothing.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationDialogFragment
import org.koin.core.component.KoinComponent

class DetailDestinationDialogFragment : BaseNavDestinationDialogFragment(), DetailFragment, KoinComponent {

    override val currentPostId: String?
        get() = manager?.getCurrentPostId()

    private var manager: DetailDestinationFragmentManager? = null

    override fun getDestinationView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return manager?.getDestinationView(inflater, container, savedInstanceState)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        manager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before onCreateDialog builds the dialog, so it sits in onCreate ahead
        // of the manager setup.
        setStyle(
            DialogFragment.STYLE_NO_FRAME,
            R.style.PostDetail_NoTitleBar_FullScreen
        )
        manager = DetailDestinationFragmentManager().also { it.setFragment(this) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.apply {
            // Sets the window's animation style for showing and hiding, then pins the dialog to
            // the top centre of the screen.
            window?.attributes?.windowAnimations = R.style.DetailView_Animation
            window?.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        }
        return dialog
    }

    override fun onDestroy() {
        // Cleared before super, so any callback arriving after destruction finds no manager and
        // does nothing.
        manager = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The manager runs before super, while the fragment's view is still in place.
        manager?.onDestroyView()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        manager?.onPause()
    }

    override fun onResume() {
        super.onResume()
        manager?.onResume()
    }

    override fun onResumeFromLightbox(data: Intent?) {
        manager?.onResumeFromLightbox(data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        manager?.onViewCreated(view, savedInstanceState)
    }

    override fun refreshPostDetail() {
        manager?.refreshPostDetail()
    }
}
