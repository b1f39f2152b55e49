/*
 * Wraps one fixed fragment as a no-argument function that always returns it.
 */
package com.fenbelio.mobile.destinations.profile.presentation

import androidx.fragment.app.Fragment

internal class FragmentProducer(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
