/*
 * Shows the subscription management screen, whose layout is inflated by the Fragment constructor
 * and bound in onViewCreated. The toolbar's back arrow navigates up, and the root's top margin is
 * set from system window insets. Depending on the stored subscription provider, the screen shows
 * either a fixed description or a button that opens a store deeplink. A settings-viewed analytics
 * event is sent on every view creation.
 */
package com.fenbelio.mobile.destinations.settings.presentation.preferences

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.common.annotation.KeepName
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.topMargin
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsetsProvider
import com.fenbelio.mobile.databinding.FragmentEmeraldBinding
import com.fenbelio.mobile.destinations.subscription.data.repo.InAppPurchaseRepository
import com.fenbelio.mobile.engine.ads.subscription.SubscriptionSettings
import com.fenbelio.mobile.engine.analytics.EmeraldAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

@KeepName
class EmeraldFragment : Fragment(R.layout.fragment_emerald), KoinComponent {

    /**
     * Assigned at the end of onViewCreated and cleared in onDestroyView; the setup code works on
     * its own local binding instead.
     */
    private var binding: FragmentEmeraldBinding? = null

    private val emeraldAnalytics = EmeraldAnalytics()

    companion object {
        const val TAG = "EmeraldFragmentTag"
    }

    private fun manageGoogleSubscription() {
        // The repository is resolved from Koin only when the button is pressed, not when the
        // fragment is created.
        val inAppPurchaseRepo: InAppPurchaseRepository by inject()
        val deeplinkUrl = inAppPurchaseRepo.getDeeplinkForEmeraldSubsPage()
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(deeplinkUrl)
        startActivity(intent)
    }

    private fun setupSubscriptionLayout(binding: FragmentEmeraldBinding) {
        val sharedPrefs: SharedPreferences = get()
        // The two named providers each map to a fixed description string; any other provider value
        // gives null and leads to the button branch.
        val description: String? =
            when (SubscriptionSettings.getProvider(sharedPrefs)) {
                SubscriptionSettings.Provider.IMGUR -> getString(R.string.imgur_manage_desc)
                SubscriptionSettings.Provider.APPLE_IAP -> getString(R.string.apple_iap_manage_desc)
                else -> null
            }
        // An empty string is treated the same as null: the description is hidden and the button is
        // shown and wired to open the deeplink.
        if (description.isNullOrEmpty()) {
            binding.frEmeraldDescription.visibility = View.GONE
            binding.frEmeraldBtn.visibility = View.VISIBLE
            binding.frEmeraldBtn.setOnClickListener {
                manageGoogleSubscription()
            }
        } else {
            // Only the button's visibility is changed here, so the description keeps whatever
            // visibility the layout declares.
            binding.frEmeraldBtn.visibility = View.GONE
            binding.frEmeraldDescription.text = description
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentEmeraldBinding.bind(view)
        binding.toolbar.run {
            setNavigationIcon(R.drawable.ic_nav_back_arrow)
            setNavigationOnClickListener { findNavController().navigateUp() }
        }

        val systemWindowInsets: SystemWindowInsetsProvider by inject()
        // The callback sets the root's top margin to the reported top inset, keeping the content
        // below the status bar area.
        systemWindowInsets.getSystemWindowInsets { insets ->
            binding.run {
                root.topMargin = insets.topInset
            }
        }
        setupSubscriptionLayout(binding)
        this.binding = binding
        emeraldAnalytics.trackSettingsViewed()
    }
}
