/*
 * Votes on a post through the PostVoteUseCase that Koin provides, then checks that a fresh read of
 * the post shows the vote. Setup starts the test API server and points the API, base and CDN
 * addresses at it. It then logs alice in with the password grant and saves the session through
 * imgurAuth, so the vote is sent for a signed-in account. Post details are read before and after
 * the vote through a use case built by hand from the posts repository, the remote data source and
 * the API provider.
 */
package com.fenbelio.mobile.newpostdetail.engagementbar

import android.provider.Settings
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.core.posts.data.repository.PostsRepositoryImpl
import com.fenbelio.mobile.core.posts.data.source.remote.PostsRemoteDataSource
import com.fenbelio.mobile.core.posts.data.source.remote.api.PostsApiProvider
import com.fenbelio.mobile.core.posts.domain.GetPostDetailsUseCase
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel
import com.fenbelio.mobile.newpostdetail.detail.domain.PostVoteUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The engagement bar's vote job: the use case the engagement bar managers get from Koin sends the
 * vote to the API server stand-in, and the post's next answer carries it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PostVoteJobTest.DeviceApplication::class)
class PostVoteJobTest {

    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            super.onCreate()
        }
    }

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .putString(context.getString(R.string.url_cdn_key), server.url())
            .commit()
        // blockingFirst blocks the test thread until the login observable emits its first session.
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        // Saving the returned username, account id and both tokens signs alice in for the requests
        // that follow. The last argument is passed as null.
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * runBlocking runs the suspending use case on the test thread. getOrThrow rethrows a failed
     * result, and !! fails the test if the post is null.
     */
    private fun postDetails(postId: String): PostModel = runBlocking {
        GetPostDetailsUseCase(PostsRepositoryImpl(PostsRemoteDataSource(PostsApiProvider().getPostsApi())))(postId)
    }.getOrThrow()!!

    @Test
    fun anUpvoteIsSeenInThePostsNextAnswer() {
        val before = postDetails("Xy8nV4w")
        // The post must start out not upvoted, or the +1 check below would not show that the vote
        // took effect.
        assertFalse(before.isUpvoted())

        val useCase = KoinJavaComponent.get<PostVoteUseCase>(PostVoteUseCase::class.java)
        // The post's current point, upvote and downvote counts are sent with the direction "up",
        // and blockingGet waits for the result.
        val result = useCase.execute(before.id, before.pointCount, before.upvoteCount, before.downvoteCount, "up")
            .blockingGet()
        assertTrue(result.isSuccess)

        val after = postDetails("Xy8nV4w")
        assertTrue(after.isUpvoted())
        // One upvote must raise the count by exactly one: a post read with 5 upvotes must come
        // back with 6.
        assertEquals(before.upvoteCount + 1, after.upvoteCount)
    }
}
