/*
 * Hosts the post detail as a regular navigation destination and forwards lifecycle and detail
 * calls to a DetailDestinationFragmentManager that lives from onCreate to onDestroy. Unlike the
 * dialog variant, it handles back presses itself and supplies a location name.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationFragment
import org.koin.core.component.KoinComponent

class DetailDestinationFragment : BaseNavDestinationFragment(), DetailFragment, KoinComponent {

    override val locationName: String = "Post"
    override val currentPostId: String?
        get() = manager?.getCurrentPostId()

    private var manager: DetailDestinationFragmentManager? = null

    override fun getDestinationView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The callback is bound to this fragment's lifecycle. It only intercepts back presses
        // while the fragment is at least started, and it is dropped when the fragment is
        // destroyed. While it is active, back goes to the manager instead of the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            this
        ) {
            manager?.onBackPressed()
        }
        return manager?.getDestinationView(inflater, container, savedInstanceState)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        manager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        manager = DetailDestinationFragmentManager().also { it.setFragment(this) }
    }

    override fun onDestroy() {
        // Nulled before super, so a late callback finds no manager and does nothing.
        manager = null
        super.onDestroy()
    }

    override fun onDestroyView() {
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
