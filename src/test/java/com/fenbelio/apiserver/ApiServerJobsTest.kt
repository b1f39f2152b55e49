/*
 * Runs the app's network code end to end against a local API server started before each test and
 * stopped after it. startServer points the developer-endpoint preferences at that server, and the
 * tests then call through the app's own API providers and object graph, so base URLs, JSON
 * adapters and auth headers are the app's. signIn uses the token endpoint and stores the account,
 * after which the app's later calls carry its token. Tests check the server's seeded posts,
 * accounts and comments, and how each write shows up in later reads. Requests the app has no
 * interface for go through a plain OkHttp client built here.
 */
package com.fenbelio.apiserver

import android.provider.Settings
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.http.PostApiProvider
import com.fenbelio.mobile.common.model.comment.CommentItem
import com.fenbelio.mobile.common.model.comment.NewCommentRequest
import com.fenbelio.mobile.common.model.posts.api.NewPostApiModel
import com.fenbelio.mobile.common.model.typeconverter.ColorAdapter
import com.fenbelio.mobile.core.gallery.data.source.remote.api.GalleryApiProvider
import com.fenbelio.mobile.core.posts.data.source.remote.api.PostsApiProvider
import com.fenbelio.mobile.creation.postcreation.data.api.TagsUpdateLegacyApiProvider
import com.fenbelio.mobile.creation.postcreation.data.api.models.UploadMediaItemResponseApiModel
import com.fenbelio.mobile.destinations.notification.data.api.NotificationsApiProvider
import com.fenbelio.mobile.engine.authentication.OAuthResponse
import com.fenbelio.mobile.gallery.contentcontrols.data.api.ContentControlsApiProvider
import com.fenbelio.mobile.gallery.contentcontrols.data.api.model.TopicApiRequestModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException

/**
 * The jobs' requests against the API server stand-in, made through the app's own HTTP layer as
 * the app builds it (ImgurApis and the object graph's Retrofit interfaces, the posts and gallery
 * providers, the HttpClientFactory client with ImgurAuth's token), with the developer-endpoint
 * setting pointing at the stand-in on 127.0.0.1. The media upload and album requests, whose
 * interfaces the app does not build yet, go as plain HTTP.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiServerJobsTest.DeviceApplication::class)
class ApiServerJobsTest {

    /** The manifest's application on a device that has an Android ID, as every device has (the A/B test header is made from it). */
    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            // Written into Settings.Secure before super.onCreate, so the app's startup already
            // finds an Android ID.
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            super.onCreate()
        }
    }

    /**
     * ColorAdapter comes first and KotlinJsonAdapterFactory last, so reflection only handles the
     * types no earlier adapter claims; used to read the upload answer and plain JSON maps.
     */
    private val moshi = Moshi.Builder().add(ColorAdapter()).addLast(KotlinJsonAdapterFactory()).build()
    private lateinit var server: ApiServer
    /**
     * A getter, so it is read from the object graph at each use, after the application has been
     * created.
     */
    private val auth get() = ImgurApplication.component().imgurAuth()

    @Before
    fun startServer() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        // All three URL keys point at the same server, so API, base and CDN links resolve to it;
        // commit writes them before the test's first request.
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .putString(context.getString(R.string.url_cdn_key), server.url())
            .commit()
    }

    @After
    fun stopServer() {
        // Each test gets a newly started server from startServer, so writes from one test do not
        // carry into the next.
        server.stop()
    }

    /** Signs in as the app does: the token endpoint through the app's private API, then ImgurAuth keeps the account. */
    private fun signIn(username: String, password: String): OAuthResponse {
        // The password grant; a wrong password makes blockingFirst throw the HttpException that
        // sessionIsOpenedByPasswordAndKeptByRefresh checks for a 400.
        val session = ImgurApplication.component().privateApi().login("password", "token", username, password).blockingFirst()
        // Stored so that the app's later requests send this account's access token and can use its
        // refresh token.
        auth.saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
        return session
    }

    /** A plain client with a bearer token, for the requests whose interfaces the app does not build yet. */
    private fun client(token: String?) = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request().newBuilder()
        // Without a token the request goes out with no Authorization header.
        if (token != null) request.header("Authorization", "Bearer $token")
        chain.proceed(request.build())
    }.build()

    /**
     * The path is appended to the server URL; a body makes the request a POST, otherwise it is a
     * GET, and the caller must close the returned Response.
     */
    private fun call(path: String, token: String? = null, body: RequestBody? = null): Response {
        val request = Request.Builder().url(server.url() + path)
        if (body != null) request.post(body)
        return client(token).newCall(request.build()).execute()
    }

    /**
     * The map's values come back untyped, so callers cast what they read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun map(json: String): Map<String, Any?> = moshi.adapter(Map::class.java).fromJson(json) as Map<String, Any?>

    private fun json(text: String) = text.toRequestBody("application/json; charset=UTF-8".toMediaType())

    /** A gallery section as the home screen asks for it, as whoever is signed in. */
    private fun feed(section: String = "hot", sort: String = "-viral"): List<NewPostApiModel> = runBlocking {
        // The last argument is the negation of the signed-in state, so a signed-out feed may skip
        // auth while a signed-in one carries the token; mutedTopicLeavesTheFeed relies on this to
        // see the feed change on logout.
        GalleryApiProvider().api.fetchFeed(section, sort, null, 1, emptyMap(), (!auth.isLoggedIn).toString())
    }.body()!!

    /**
     * The !! on body() makes an error answer throw here rather than return null.
     */
    private fun postDetails(postId: String) = runBlocking { PostsApiProvider().getPostsApi().fetchPostDetails(postId) }.body()!!

    /**
     * Each unwrapping step throws on an error answer, so a test fails at the call instead of later
     * on a null.
     */
    private fun comments(postId: String): List<CommentItem> =
        ImgurApplication.component().commentApi().fetchCommentsByPostId(postId, "best", 10).blockingGet()
            .response()!!.body()!!.comments!!

    @Test
    fun homeFeedListsTheSeedsMostViralPostsBestFirst() {
        val feed = feed()
        // These four ids, in this order, are the answer for section hot sorted -viral;
        // mutedTopicLeavesTheFeed counts the same four.
        assertEquals(listOf("aB3kP9x", "Zt5mL2q", "Wx3yZ5a", "Pq1rS7t"), feed.map { it.id })
        assertEquals("alice", feed[0].account!!.username)
        assertTrue(feed.all { it.inMostViral })
        // The second post is the three-item album that postDetailHasItsMediaAndCommentsWithReplies
        // also fetches.
        assertEquals(3, feed[1].media!!.size)
    }

    @Test
    fun homeFeedIsFetchedWithoutExtraQueryParameters() {
        // The Rx post API and the coroutine gallery API both ask for the same section; equal ids
        // show the server gives each request form the same answer.
        val posts = PostApiProvider().getPostApi().fetchPosts("hot", "-viral", null, 1, dontUseBearerToken = "true").blockingFirst()
        assertEquals(listOf("aB3kP9x", "Zt5mL2q", "Wx3yZ5a", "Pq1rS7t"), posts.map { it.id })
        val feed = runBlocking { GalleryApiProvider().api.fetchFeed("hot", "-viral", null, 1, canSkipAuth = "true") }.body()!!
        assertEquals(posts.map { it.id }, feed.map { it.id })
    }

    @Test
    fun postDetailHasItsMediaAndCommentsWithReplies() {
        val post = runBlocking { PostsApiProvider().getPostsApi().fetchAlbumPostDetails("Zt5mL2q") }.body()!!
        assertEquals(true, post.album)
        assertEquals(3, post.media!!.size)
        // Media URLs are absolute on the server, so the prefix is cut off to pass a path to call.
        call(post.media!![0].url!!.removePrefix(server.url())).use {
            assertEquals("image/png", it.header("Content-Type"))
        }

        val comments = comments("aB3kP9x")
        assertEquals(50001L, comments[0].id)
        assertEquals("bob", comments[0].account!!.username)
        val reply = comments[0].comments!![0]
        // Replies are nested under their parent's comments list and carry the parent's id.
        assertEquals(50001L, reply.parentId)
        assertEquals("alice", reply.account!!.username)
    }

    @Test
    fun profileIsTheSeedsAccount() {
        val profileApi = ImgurApplication.component().profileApi()
        val info = profileApi.profile("bob").blockingGet().data
        assertEquals(1002L, info.id)
        assertEquals("bob", info.url)
        assertEquals("Dogs and science.", info.bio)
        // Signed out, another user's profile comes without an email; "me" resolves to the
        // signed-in account, whose email is included.
        assertNull(info.email)

        signIn("bob", "bob-pass-2")
        assertEquals("bob@example.org", profileApi.profile("me").blockingGet().data.email)
    }

    @Test
    fun voteAndCommentShowInTheNextAnswers() {
        signIn("carol", "carol-pass-3")
        // Read after signing in, so it is the count the vote is measured against.
        val upvotesBefore = postDetails("Gh6jW9z").upvoteCount!!

        assertTrue(ImgurApis.getApi().vote("Gh6jW9z", "up", "detail").blockingFirst().success)
        val post = postDetails("Gh6jW9z")
        assertEquals("up", post.vote)
        assertEquals(upvotesBefore + 1, post.upvoteCount)

        val commentApi = ImgurApplication.component().commentApi()
        val created = commentApi.create(NewCommentRequest("Gh6jW9z", "The box always wins.")).blockingGet()
        assertEquals("carol", created.account!!.username)
        // Fetched in best order, the new comment comes first on this post.
        val listed = comments("Gh6jW9z")[0]
        assertEquals(created.id, listed.id)
        assertEquals("The box always wins.", listed.comment)

        // A comment from the seed data on another post; carol's upvote raises its pointCount by
        // one.
        val seedComment = comments("Zt5mL2q")[0]
        assertTrue(commentApi.vote(seedComment.id.toString(), "up").blockingGet().isSuccessful)
        val voted = comments("Zt5mL2q")[0]
        assertEquals("up", voted.vote)
        assertEquals(seedComment.pointCount + 1, voted.pointCount)

        // the post's author hears of it
        signIn("alice", "alice-pass-1")
        val history = runBlocking { NotificationsApiProvider().getApi().notificationHistory() }.body()!!
        assertEquals("postcommentgroup", history.notifications[0].type)
        assertEquals(created.id, history.notifications[0].commentDefinition!!.id)
    }

    @Test
    fun reactionGifFoundBySearchGoesIntoAComment() {
        signIn("bob", "bob-pass-2")
        val api = ImgurApis.getApi()
        // Page 1 of "happy" is empty, so all three gifs are on page 0.
        assertEquals(listOf("Happy", "Sad", "Cats"), api.fetchReactionTypes().blockingGet().data.map { it.name })
        val gifs = api.fetchReactionGifs("happy", 0).blockingGet().data["images"]!!
        assertEquals(listOf("Happy dance", "Thumbs up", "Happy cat"), gifs.map { it.title })
        assertTrue(api.fetchReactionGifs("happy", 1).blockingGet().data["images"]!!.isEmpty())

        val commentApi = ImgurApplication.component().commentApi()
        // The gif's link is posted as the comment's text and read back unchanged.
        val created = commentApi.create(NewCommentRequest("Pq1rS7t", gifs[2].link)).blockingGet()
        assertEquals(gifs[2].link, comments("Pq1rS7t").single { it.id == created.id }.comment)
        // The link also points at the server, which serves it as PNG.
        call(gifs[2].link.removePrefix(server.url())).use { assertEquals("image/png", it.header("Content-Type")) }
    }

    @Test
    fun uploadedImageBecomesASharedPostWithItsTags() {
        // The raw token is needed because the upload and album calls go through the plain client.
        val token = signIn("carol", "carol-pass-3").accessToken
        val png = call("/Lm6sF0d.png").use { it.body!!.bytes() }
        val upload = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("media", "sketch.png", png.toRequestBody("image/png".toMediaType()))
            .addFormDataPart("description", "Second sketch").build()
        // A multipart form with the file part named media and a description, read back with the
        // app's upload answer model.
        val media = call("/media/v1/media", token, upload).use {
            moshi.adapter(UploadMediaItemResponseApiModel::class.java).fromJson(it.body!!.string())!!
        }
        assertEquals("Second sketch", media.metadata!!.description)

        // The album is made from the one uploaded media id, which the server makes its cover.
        val album = call("/post/v1/albums", token, json("""{"title":"Lighthouse, again","ids":["${media.id}"]}""")).use {
            map(it.body!!.string())
        }
        assertEquals(media.id, album["cover_id"])
        val tags = TagsUpdateLegacyApiProvider().tagsUpdateLegacyApi
        // The tags go through the app's legacy tags API as one comma-separated string; the share
        // request repeats them as a list.
        assertTrue(runBlocking { tags.updatePostTags(album["id"] as String, "art,lighthouses") }.body()!!.success)
        call("/post/v1/posts/${album["id"]}/share", token,
            json("""{"title":"Lighthouse, again","tags":["art","lighthouses"],"is_album":true,"mature":false}""")).close()

        // Section user sorted -time lists the newest shared post first.
        val newest = feed("user", "-time")[0]
        assertEquals(album["id"], newest.id)
        assertEquals(listOf("art", "lighthouses"), newest.tags!!.map { it.tag })
        // Byte-for-byte equal: the uploaded file is served back unchanged.
        call(media.url!!.removePrefix(server.url())).use { assertArrayEquals(png, it.body!!.bytes()) }
    }

    @Test
    fun mutedTopicLeavesTheFeed() {
        signIn("bob", "bob-pass-2")
        val controls = ContentControlsApiProvider().contentControlsApi
        runBlocking { controls.activateTopics(TopicApiRequestModel(listOf(2), TopicApiRequestModel.MUTED_TYPE_STRING)) }

        val muted = runBlocking { controls.getMutedTopics() }
        assertEquals(listOf(2), muted.filter { it.isActive == true }.map { it.id })
        // Muting topic 2 removes three of the four hot posts from bob's feed.
        assertEquals(listOf("Pq1rS7t"), feed().map { it.id })
        auth.logout()
        // After logout the feed request may skip auth (see feed), so bob's mute no longer applies
        // and all four posts come back.
        assertEquals(4, feed().size)
    }

    @Test
    fun sessionIsOpenedByPasswordAndKeptByRefresh() {
        // The failed password grant surfaces from signIn as a 400 HttpException.
        val refused = runCatching { signIn("alice", "nope") }.exceptionOrNull() as HttpException
        assertEquals(400, refused.code())

        // a stored access token that the server no longer knows is renewed with the refresh token
        val first = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        // An access token the server does not know, stored with a valid refresh token.
        auth.saveAccount(first.accountUsername, first.accountId, "expired-token", first.refreshToken, null)
        // The vote succeeds only once the token has been renewed with the refresh token;
        // authTokenBlocking then holds the new one.
        assertTrue(ImgurApis.getApi().vote("aB3kP9x", "up", "detail").blockingFirst().success)
        val renewed = auth.authTokenBlocking
        assertNotEquals("expired-token", renewed)
        // The renewed token is accepted: "me" resolves to alice.
        assertEquals("alice", ImgurApplication.component().profileApi().profile("me").blockingGet().data.url)

        // with a refresh token that the server turns down, the request fails as unauthorized
        auth.saveAccount("alice", 1001L, "expired-token", "unknown", null)
        val failed = runCatching { ImgurApis.getApi().vote("aB3kP9x", "down", "detail").blockingFirst() }.exceptionOrNull()
        // The turned-down renewal reaches the caller as a 401 HttpException from the vote.
        assertEquals(401, (failed as HttpException).code())
    }
}
