/*
 * Shows the subscribe screen as a title-less dialog, binds its layout once the view exists and
 * passes the navigation arguments to the root view. When the dialog is dismissed, it sends the
 * caller a fragment result under EMERALD_REQUEST_KEY saying whether the root view reports a
 * successful purchase.
 */
package com.fenbelio.mobile.destinations.subscription.presentation

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.fenbelio.mobile.R
import com.fenbelio.mobile.databinding.FragmentEmeraldSubscribeBinding
import com.fenbelio.mobile.destinations.subscription.presentation.view.Subscribe2EmeraldView
import org.koin.core.component.KoinComponent

class Subscribe2EmeraldFragment : DialogFragment(R.layout.fragment_emerald_subscribe),
    KoinComponent {

    private val args: Subscribe2EmeraldFragmentArgs by navArgs()
    private var binding: FragmentEmeraldSubscribeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ImgurTheme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to a view that no longer exists.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Without a binding, the purchased value in the bundle is null, not false.
        setFragmentResult(
            EMERALD_REQUEST_KEY,
            bundleOf(
                EMERALD_PURCHASED_RESULT_KEY to binding?.root?.successfullyPurchased
            )
        )
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentEmeraldSubscribeBinding.bind(view)
        // Runs after bind, so the root view gets the arguments only once its layout exists.
        binding?.root?.onDestinationViewCreated(args)
    }

    companion object {
        const val TAG = "Subscribe2EmeraldFragment"
        const val EMERALD_REQUEST_KEY = "com.fenbelio.mobile.EMERALD_REQUEST_KEY"
        const val EMERALD_PURCHASED_RESULT_KEY = "com.fenbelio.mobile.EMERALD_PURCHASED_RESULT_KEY"
    }
}
