/*
 * Before each test a server is started and the developer URL preferences are pointed at it; after
 * each test it is stopped. profile() resolves the use case from Koin and takes its first emission
 * for a username. The test then checks alice's fields, eligibility for alice against bob, and the
 * result for an unknown name.
 */
package com.fenbelio.mobile.profileV1

import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.profileV1.domain.GetProfileDataUseCase
import com.fenbelio.mobile.profileV1.presentation.AppreciationViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.koin.core.context.GlobalContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.fenbelio.apiserver.ApiServerJobsTest

/**
 * The profile screen's account data (account/v1 with its appreciations) through the app's own use
 * case, repository and HTTP layer as Koin hands them out, with the developer-endpoint setting
 * pointing at the API server stand-in; the appreciation rule reads the reputation it brings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiServerJobsTest.DeviceApplication::class)
class ProfileDataTest {

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        // commit() writes synchronously, so develop mode and all three URLs are stored before any
        // request is made. All three keys point at the one server.
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .putString(context.getString(R.string.url_cdn_key), server.url())
            .commit()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * first() takes only the first emission and then cancels the flow, so runBlocking returns
     * without waiting for later values.
     */
    private fun profile(username: String) = runBlocking {
        GlobalContext.get().get<GetProfileDataUseCase>().execute(username).first()
    }

    @Test
    fun profileIsFetchedAndOnlyAReputationOf5000MakesItsOwnerEligibleForAppreciation() {
        val alice = profile("alice").successResult
        assertEquals(1001L, alice.id)
        assertEquals("alice", alice.username)
        assertEquals(5210L, alice.reputation)
        assertTrue(alice.isAppreciationEnabled)
        assertTrue(alice.appreciations.isEmpty())

        // The view model is built directly, not taken from Koin; the rule reads only the profile
        // passed to it.
        val viewModel = AppreciationViewModel()
        assertTrue(viewModel.isOPEligibleForAppreciation(alice))
        assertFalse(viewModel.isOPEligibleForAppreciation(profile("bob").successResult))

        // An unknown username gives a result that is not a success rather than throwing, and its
        // successResult is never read.
        val unknown = profile("nobody-here")
        assertFalse(unknown.isSuccess)
    }
}
