package com.fenbelio.mobile.destinations.subscription.presentation

/**
 * Visible only within this file, so no other file can depend on it.
 */
private const val PARTICLES_COUNT = 180

/**
 * Shown over the subscribe screen once a purchase of the subscription went through.
 */
class DialogSubscriptionCompletedFragment : androidx.fragment.app.DialogFragment() {

    override fun onCreateDialog(savedInstanceState: android.os.Bundle?): android.app.Dialog =
        androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setMessage(com.fenbelio.mobile.R.string.emerald_subscription_completed)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
