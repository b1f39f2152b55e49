package com.fenbelio.mobile.destinations.subscription

import android.os.Looper
import com.fenbelio.mobile.common.flow.flowstate.FlowState
import com.fenbelio.mobile.destinations.subscription.presentation.viewmodel.SubscriptionViewModel
import com.fenbelio.mobile.start.AppWork
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The subscription offer through the app's view model, use case, repository and billing manager as
 * Koin hands them out: with no store on the device the offer ends in an error, never in a
 * subscription.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionViewModelTest {

    @Test
    fun withoutAStoreTheOfferEndsInAnError() {
        val viewModel = SubscriptionViewModel()
        viewModel.fetchSubscriptionDetail()

        AppWork.until("the offer's end") { viewModel.subscriptionListFlow.value is FlowState.Finished }

        assertTrue(viewModel.subscriptionListFlow.value.toString(),
            viewModel.subscriptionListFlow.value is FlowState.Error)
    }
}
