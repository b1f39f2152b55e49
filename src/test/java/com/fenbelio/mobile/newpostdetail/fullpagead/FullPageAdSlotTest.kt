package com.fenbelio.mobile.newpostdetail.fullpagead

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailViewModel
import com.fenbelio.mobile.start.AppWork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The full-page ad slot of the post stream: opening the stream starts the post detail's ad
 * manager, which schedules the first slot from the insertable-ad settings and asks for a promoted
 * post. No promoted post is held, so the slot ends in the code's own no-fill path (the position is
 * recorded as a failed promoted-post slot) and no ad post enters the stream.
 * The promoted-post repository keeps its impressions in the ObjectBox store (x86_64 only).
 */
@RunWith(RobolectricTestRunner::class)
class FullPageAdSlotTest {
    @Test
    fun fullPageAdSlotEndsWithNoAd() {
        ImgurApplication.component().config()[Config.INSERTABLE_AD_SETTINGS].value.apply {
            initialOffset = 1
            frequency = 4
        }
        PostAnalytics.resetPromotedPostEligible()
        val viewModel = PostDetailViewModel()

        viewModel.initiateAdManager(startingIndex = 0, isViewingPromotedPost = false, displayContext = RuntimeEnvironment.getApplication())

        AppWork.until("the promoted post's eligibility") { PostAnalytics.isPromotedPostEligible(0) }
        assertTrue(PostAnalytics.isPromotedPostEligible(0))
        assertEquals(RequestState.State.IDLE, viewModel.postStreamLiveData.value?.state)
    }
}
