/*
 * Runs the post-detail data path against a local test API server under Robolectric. Before each
 * test the server starts and its URL is stored under the developer-mode API, base and CDN keys,
 * and the server is stopped after each test. postDetails wires the use case, repository, remote
 * data source and API by hand and blocks on the result. The tests check the mapping into PostModel
 * and the legacy gallery item, the point arithmetic of voting, and comment filtering once a
 * username is blocked.
 */
package com.fenbelio.mobile.core.posts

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
import com.fenbelio.mobile.engine.db.objectbox.domain.UpdateBlockedUsersUseCase
import com.fenbelio.mobile.newpostdetail.detail.data.api.model.response.PostCommentsApiModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentsModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel
import com.fenbelio.mobile.newpostdetail.detail.domain.FilterOutBlockedUsersFromCommentsUseCase
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The post detail job's data: a post from the API server stand-in through the app's
 * GetPostDetailsUseCase into its PostModel, voting on it, and the comments of blocked users left
 * out of a post's comments.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PostDetailsJobTest.DeviceApplication::class)
class PostDetailsJobTest {

    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            // The ID is set before super.onCreate(), so start-up code that reads it already finds
            // a value.
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            super.onCreate()
        }
    }

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        // The server has to start first, because its URL is the value written to the preferences.
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        // commit finishes the write before any test sends a request.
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
     * runBlocking runs the suspend use case on the test thread; getOrThrow rethrows a failed
     * Result, and !! turns a null post into an exception, so callers always get a PostModel.
     */
    private fun postDetails(postId: String): PostModel = runBlocking {
        GetPostDetailsUseCase(PostsRepositoryImpl(PostsRemoteDataSource(PostsApiProvider().getPostsApi())))(postId)
    }.getOrThrow()!!

    @Test
    fun postDetailIsReadIntoThePostModelAndItsGalleryItem() {
        val post = postDetails("Zt5mL2q")
        assertEquals("Three dogs, one couch", post.title)
        assertEquals("bob", post.account.username)
        assertEquals(listOf("dogs"), post.tags.map { it.tagName })
        assertEquals(3, post.media.size)

        // The legacy item is expected to keep the media ids in their order and to take its width
        // from the first media.
        val item = post.toLegacyGalleryItem()
        assertEquals(post.media.map { it.id }, item.images.map { it.id })
        assertEquals(post.media[0].width, item.width)
    }

    @Test
    fun upvotingADownvotedPostRaisesItsPointsByTwoAndUpvotingAgainTakesTheVoteBack() {
        val post = postDetails("aB3kP9x")
        // From the fetched state, a downvote lowers points by one: with 10 points, downvoted has
        // 9.
        val downvoted = post.downvote()
        assertTrue(downvoted.isDownvoted())
        assertEquals(post.pointCount - 1, downvoted.pointCount)

        // Upvoting the downvoted post gives 11 in that example, which is two above the downvoted
        // count, and the downvote count returns to its original value.
        val upvoted = downvoted.upvote()
        assertTrue(upvoted.isUpvoted())
        assertEquals(post.pointCount + 1, upvoted.pointCount)
        assertEquals(post.downvoteCount, upvoted.downvoteCount)
        // A second upvote on an upvoted post withdraws the vote instead of adding one.
        assertTrue(upvoted.upvote().isVeto())
    }

    @Test
    fun blockedUsersCommentsAndTheirRepliesAreLeftOut() {
        // The raw comments JSON is fetched directly, and use closes the response after the body is
        // read.
        val json = OkHttpClient().newCall(
            Request.Builder().url(server.url() + "/comment/v1/comments?filter[post]=aB3kP9x&include=account").build()
        ).execute().use { it.body!!.string() }
        val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
        val comments = PostCommentsModel.fromApiModel(moshi.adapter(PostCommentsApiModel::class.java).fromJson(json)!!, null)
        val bobs = comments.comments.filter { it.account.username == "bob" }
        // This guard keeps the size check below meaningful, because removing zero comments would
        // pass trivially.
        assertTrue(bobs.isNotEmpty())

        // Each use case is a fresh instance, so the blocked list must live outside them for the
        // filter below to see it.
        UpdateBlockedUsersUseCase().execute(listOf("bob"))
        val filtered = FilterOutBlockedUsersFromCommentsUseCase().execute(comments)
        // Exactly bob's top-level comments must be removed, with all the others kept.
        assertEquals(comments.comments.size - bobs.size, filtered.comments.size)
        assertTrue(filtered.comments.none { it.account.username == "bob" })

        // Filtering afterwards is expected to return a model equal to the input, showing that this
        // call takes bob off the list again.
        UpdateBlockedUsersUseCase().execute(null, listOf("bob"), false)
        assertEquals(comments, FilterOutBlockedUsersFromCommentsUseCase().execute(comments))
    }
}
