package com.fenbelio.mobile.newpostdetail.detail

import android.os.Looper
import android.provider.Settings
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.gallery.comments.CommentSortOption
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.Comment
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.Post
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailViewModel
import com.fenbelio.mobile.start.AppWork
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The comments header's sort button: a post's comments, shown best first, are fetched again from
 * the API server stand-in newest first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PostCommentsSortJobTest.DeviceApplication::class)
class PostCommentsSortJobTest {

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
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun sortingByNewestFetchesTheCommentsAgainNewestFirst() {
        val viewModel = PostDetailViewModel()
        viewModel.onNavByPostId(
            postId = "aB3kP9x", scrollToComments = false, scrollToCommentId = 0L, commentId = null,
            scrollToImageId = null, isAlbum = true, isDeepLink = false, detailMediator = null,
            origin = Location.NONE.value, promotedLabel = null,
        )
        fun post() = viewModel.postStreamLiveData.value?.successDataSafely?.firstOrNull() as? Post
        fun commentIds() = post()?.postContent?.filterIsInstance<Comment>()?.map { it.data.commentId }
        fun waitFor(sort: CommentSortOption) =
            AppWork.until("the comments sorted $sort") { post()?.sortOption == sort && !commentIds().isNullOrEmpty() }

        waitFor(CommentSortOption.BEST)
        assertEquals(listOf(50001L, 50003L), commentIds())

        assertEquals(CommentSortOption.NEW, viewModel.onSortOptionChanged("aB3kP9x", null))
        waitFor(CommentSortOption.NEW)
        assertEquals(listOf(50003L, 50001L), commentIds())
    }
}
