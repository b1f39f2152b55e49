/*
 * Opens a post by id in PostDetailViewModel and checks the post stream it publishes from the test
 * API server. The application subclass writes an Android ID before the app starts. Each test
 * starts the server, points the API, base and CDN addresses at it in shared preferences, and stops
 * it afterwards. The test calls onNavByPostId and waits until the first stream item is a Post
 * holding a Comment. It then checks the selected id, single-post mode, the title, the image ids in
 * order and the one comment.
 */
package com.fenbelio.mobile.newpostdetail.detail

import android.os.Looper
import android.provider.Settings
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.Comment
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.Image
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostMetadata
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.Post
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailViewModel
import com.fenbelio.mobile.start.AppWork
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The post detail destination's stream: a post opened by its id is read from the API server
 * stand-in with its media, title and comments.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PostDetailStreamJobTest.DeviceApplication::class)
class PostDetailStreamJobTest {

    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            // The ID is written before super.onCreate, so it is already set when the application's
            // own startup runs.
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
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun aPostOpenedByIdShowsItsMediaTitleAndComments() {
        val viewModel = PostDetailViewModel()
        // The post is opened as an album with no scroll target, comment, mediator or promoted
        // label, and with no deep-link flag.
        viewModel.onNavByPostId(
            postId = "Zt5mL2q", scrollToComments = false, scrollToCommentId = 0L, commentId = null,
            scrollToImageId = null, isAlbum = true, isDeepLink = false, detailMediator = null,
            origin = Location.NONE.value, promotedLabel = null,
        )

        // Returns null when the live data has no value, the success data is null or empty, or the
        // first item is not a Post.
        fun post() = viewModel.postStreamLiveData.value?.successDataSafely?.firstOrNull() as? Post
        // Waiting for a Comment, not only for a Post, makes sure the checks below see the comments
        // as well as the media.
        AppWork.until("the post's comments") { post()?.postContent?.any { it is Comment } == true }

        val post = post()!!
        assertEquals("Zt5mL2q", viewModel.selectedPostId)
        assertTrue(viewModel.isSinglePostView)
        assertEquals("Three dogs, one couch", (post.postMetaContentItem as PostMetadata).postData.title)
        // Order matters here: the image media ids must appear exactly in this sequence.
        assertEquals(listOf("Hn4dG8s", "Jp2vR6e", "Kr9wB3u"), post.postContent.filterIsInstance<Image>().map { it.mediaId })
        val comments = post.postContent.filterIsInstance<Comment>().map { it.data.commentBody }
        // Exactly one comment is expected, and its body is matched by prefix only.
        assertEquals(1, comments.size)
        assertTrue(comments[0].startsWith("That couch is doomed"))
    }
}
