package com.fenbelio.apiserver

import com.fenbelio.mobile.common.http.CommentApi
import com.fenbelio.mobile.common.http.ImgurPrivateApi
import com.fenbelio.mobile.common.http.ImgurRefreshTokenApi
import com.fenbelio.mobile.common.model.ImgurAccountInfoResponse
import com.fenbelio.mobile.common.model.V3EmptyDataResponse
import com.fenbelio.mobile.common.model.comment.CommentItem
import com.fenbelio.mobile.common.model.comment.NewCommentRequest
import com.fenbelio.mobile.common.model.typeconverter.ColorAdapter
import com.fenbelio.mobile.creation.postcreation.data.api.gateway.TagsUpdateLegacyApi
import com.fenbelio.mobile.creation.postcreation.data.api.models.UploadMediaItemResponseApiModel
import com.fenbelio.mobile.destinations.notification.data.api.gateway.NotificationsApi
import com.fenbelio.mobile.engine.authentication.OAuthResponse
import com.fenbelio.mobile.gallery.contentcontrols.data.api.gateway.ContentControlsApi
import com.fenbelio.mobile.gallery.contentcontrols.data.api.model.TopicApiRequestModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The jobs' requests against the API server stand-in, made through the app's own Retrofit
 * interfaces and models with its Moshi and RxJava 3 set-up where those are in the build (log-in,
 * comments, notifications, content controls, tags, token refresh); the rest go as plain HTTP
 * until their interfaces are built.
 */
class ApiServerJobsTest {

    private val moshi = Moshi.Builder().add(ColorAdapter()).addLast(KotlinJsonAdapterFactory()).build()
    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = ApiServer.startServer(0)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** What the app's HTTP client does for a signed-in user: the bearer token on each request. */
    private fun client(token: String?) = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request().newBuilder()
        if (token != null) request.header("Authorization", "Bearer $token")
        chain.proceed(request.build())
    }.build()

    private fun <T> api(path: String, type: Class<T>, token: String?): T = Retrofit.Builder()
        .client(client(token))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .baseUrl(server.url() + path)
        .build()
        .create(type)

    private fun call(path: String, token: String? = null, body: RequestBody? = null): Response {
        val request = Request.Builder().url(server.url() + path)
        if (body != null) request.post(body)
        return client(token).newCall(request.build()).execute()
    }

    private fun get(path: String, token: String? = null): String = call(path, token).use {
        assertEquals(path, 200, it.code)
        it.body!!.string()
    }

    @Suppress("UNCHECKED_CAST")
    private fun map(json: String): Map<String, Any?> = moshi.adapter(Map::class.java).fromJson(json) as Map<String, Any?>

    private fun feed(token: String? = null): List<Map<String, Any?>> =
        moshi.adapter<List<Map<String, Any?>>>(Types.newParameterizedType(List::class.java, Map::class.java))
            .fromJson(get("/post/v1/posts?filter%5Bsection%5D=hot&sort=-viral&page=1", token))!!

    private fun json(text: String) = text.toRequestBody("application/json; charset=UTF-8".toMediaType())

    private fun session(username: String, password: String): OAuthResponse =
        api("/", ImgurPrivateApi::class.java, null).login("password", "token", username, password).blockingFirst()

    private fun login(username: String, password: String): String = session(username, password).accessToken

    private fun comments(postId: String, token: String? = null): List<CommentItem> =
        api("/", CommentApi::class.java, token).fetchCommentsByPostId(postId, "best", 10).blockingGet()
            .response()!!.body()!!.comments!!

    @Test
    fun homeFeedListsTheSeedsMostViralPostsBestFirst() {
        val feed = feed()
        assertEquals(listOf("aB3kP9x", "Zt5mL2q", "Wx3yZ5a", "Pq1rS7t"), feed.map { it["id"] })
        assertEquals("alice", (feed[0]["account"] as Map<*, *>)["username"])
        assertTrue(feed.all { it["in_most_viral"] == true })
    }

    @Test
    fun snacksBarsComeFromTheSeedAndPageByTheNextUrl() {
        fun bars(path: String) = map(get(path))["data"] as Map<*, *>
        val first = bars("/3/snacks/bars")
        val items = first["items"] as List<*>
        assertEquals(listOf("cat-snacks", "dog-snacks"), items.map { (it as Map<*, *>)["id"] })
        val cats = items[0] as Map<*, *>
        assertEquals("Cats being cats", (((cats["primary"] as Map<*, *>)["snackbar"]) as Map<*, *>)["title"])
        assertEquals(listOf("aB3kP9x", "Gh6jW9z", "Yz2aB4c"), (cats["items"] as List<*>).map { (it as Map<*, *>)["id"] })
        val next = first["next"] as String
        assertTrue(next, next.startsWith(server.url()))
        val second = bars(next.removePrefix(server.url()))
        assertEquals(listOf("science-snacks"), (second["items"] as List<*>).map { (it as Map<*, *>)["id"] })
        assertNull(second["next"])
    }

    @Test
    fun postDetailHasItsMediaAndCommentsWithReplies() {
        val post = map(get("/post/v1/albums/Zt5mL2q?include=account,tags,topics,viral,mature,media,promoted,adconfig"))
        assertEquals(true, post["is_album"])
        val media = post["media"] as List<*>
        assertEquals(3, media.size)
        call((media[0] as Map<*, *>)["url"].toString().removePrefix(server.url())).use {
            assertEquals("image/png", it.header("Content-Type"))
        }

        val comments = comments("aB3kP9x")
        assertEquals(50001L, comments[0].id)
        assertEquals("bob", comments[0].account!!.username)
        val reply = comments[0].comments!![0]
        assertEquals(50001L, reply.parentId)
        assertEquals("alice", reply.account!!.username)
    }

    @Test
    fun profileIsTheSeedsAccount() {
        val info = moshi.adapter(ImgurAccountInfoResponse::class.java).fromJson(get("/3/account/bob"))!!.data
        assertEquals(1002L, info.id)
        assertEquals("bob", info.url)
        assertEquals("Dogs and science.", info.bio)
        assertNull(info.email)

        val me = moshi.adapter(ImgurAccountInfoResponse::class.java)
            .fromJson(get("/3/account/me", login("bob", "bob-pass-2")))!!.data
        assertEquals("bob@example.org", me.email)
    }

    @Test
    fun voteAndCommentShowInTheNextAnswers() {
        val token = login("carol", "carol-pass-3")
        val upvotesBefore = (map(get("/post/v1/posts/Gh6jW9z", token))["upvote_count"] as Number).toLong()

        call("/3/gallery/Gh6jW9z/vote/up", token, FormBody.Builder().add("source", "detail").build()).use {
            assertTrue(moshi.adapter(V3EmptyDataResponse::class.java).fromJson(it.body!!.string())!!.success)
        }
        val post = map(get("/post/v1/posts/Gh6jW9z", token))
        assertEquals("up", post["vote"])
        assertEquals(upvotesBefore + 1, (post["upvote_count"] as Number).toLong())

        val commentApi = api("/", CommentApi::class.java, token)
        val created = commentApi.create(NewCommentRequest("Gh6jW9z", "The box always wins.")).blockingGet()
        assertEquals("carol", created.account!!.username)
        val listed = comments("Gh6jW9z")[0]
        assertEquals(created.id, listed.id)
        assertEquals("The box always wins.", listed.comment)

        val seedComment = comments("Zt5mL2q")[0]
        assertTrue(commentApi.vote(seedComment.id.toString(), "up").blockingGet().isSuccessful)
        val voted = comments("Zt5mL2q", token)[0]
        assertEquals("up", voted.vote)
        assertEquals(seedComment.pointCount + 1, voted.pointCount)

        // the post's author hears of it, through the app's notifications interface
        val notifications = api("/3/larynx/", NotificationsApi::class.java, login("alice", "alice-pass-1"))
        val history = runBlocking { notifications.notificationHistory() }.body()!!
        assertEquals("postcommentgroup", history.notifications[0].type)
        assertEquals(created.id, history.notifications[0].commentDefinition!!.id)
    }

    @Test
    fun uploadedImageBecomesASharedPostWithItsTags() {
        val token = login("carol", "carol-pass-3")
        val png = call("/Lm6sF0d.png").use { it.body!!.bytes() }
        val upload = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("media", "sketch.png", png.toRequestBody("image/png".toMediaType()))
            .addFormDataPart("description", "Second sketch").build()
        val media = call("/media/v1/media", token, upload).use {
            moshi.adapter(UploadMediaItemResponseApiModel::class.java).fromJson(it.body!!.string())!!
        }
        assertEquals("Second sketch", media.metadata!!.description)

        val album = call("/post/v1/albums", token, json("""{"title":"Lighthouse, again","ids":["${media.id}"]}""")).use {
            map(it.body!!.string())
        }
        assertEquals(media.id, album["cover_id"])
        val tags = api("/3/", TagsUpdateLegacyApi::class.java, token)
        assertTrue(runBlocking { tags.updatePostTags(album["id"] as String, "art,lighthouses") }.body()!!.success)
        call("/post/v1/posts/${album["id"]}/share", token,
            json("""{"title":"Lighthouse, again","tags":["art","lighthouses"],"is_album":true,"mature":false}""")).close()

        val newest = moshi.adapter<List<Map<String, Any?>>>(Types.newParameterizedType(List::class.java, Map::class.java))
            .fromJson(get("/post/v1/posts?filter%5Bsection%5D=user&sort=-time&page=1"))!![0]
        assertEquals(album["id"], newest["id"])
        assertEquals(listOf("art", "lighthouses"), (newest["tags"] as List<*>).map { (it as Map<*, *>)["tag"] })
        call(media.url!!.removePrefix(server.url())).use { assertArrayEquals(png, it.body!!.bytes()) }
    }

    @Test
    fun mutedTopicLeavesTheFeed() {
        val token = login("bob", "bob-pass-2")
        val controls = api("/account/v1/", ContentControlsApi::class.java, token)
        runBlocking { controls.activateTopics(TopicApiRequestModel(listOf(2), TopicApiRequestModel.MUTED_TYPE_STRING)) }

        val muted = runBlocking { controls.getMutedTopics() }
        assertEquals(listOf(2), muted.filter { it.isActive == true }.map { it.id })
        assertEquals(listOf("Pq1rS7t"), feed(token).map { it["id"] })
        assertEquals(4, feed().size)
    }

    @Test
    fun sessionIsOpenedByPasswordAndKeptByRefresh() {
        val refused = runCatching { session("alice", "nope") }.exceptionOrNull() as HttpException
        assertEquals(400, refused.code())
        call("/3/gallery/aB3kP9x/vote/up", "not-a-token", FormBody.Builder().add("source", "x").build()).use {
            assertEquals(401, it.code)
        }

        val first = session("alice", "alice-pass-1")
        assertEquals("alice", first.accountUsername)
        val refresh = api("/", ImgurRefreshTokenApi::class.java, null)
        val renewed = refresh.refreshToken("refresh_token", "token", first.refreshToken).execute().body()!!
        assertEquals(1001L, renewed.accountId)
        val me = moshi.adapter(ImgurAccountInfoResponse::class.java).fromJson(get("/3/account/me", renewed.accessToken))!!.data
        assertEquals("alice", me.url)
        assertEquals(400, refresh.refreshToken("refresh_token", "token", "unknown").execute().code())
    }
}
