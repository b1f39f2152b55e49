package com.fenbelio.apiserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenbelio.mobile.common.model.ImgurAccountInfo;
import com.fenbelio.mobile.common.model.ImgurAccountInfoResponse;
import com.fenbelio.mobile.common.model.V3EmptyDataResponse;
import com.fenbelio.mobile.common.model.comment.CommentItem;
import com.fenbelio.mobile.common.model.comment.CommentListResponse;
import com.fenbelio.mobile.common.model.comment.NewCommentRequest;
import com.fenbelio.mobile.common.model.typeconverter.ColorAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs' requests against the API server stand-in, read with the app's own models and Moshi
 * set-up (the app's Retrofit interfaces are not in the build yet, so the requests are plain HTTP).
 */
public class ApiServerJobsTest {

    private final Moshi moshi = new Moshi.Builder().add(new ColorAdapter()).addLast(new KotlinJsonAdapterFactory()).build();
    private final OkHttpClient client = new OkHttpClient();
    private ApiServer server;

    @Before
    public void startServer() throws IOException {
        server = ApiServer.startServer(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Response call(Request.Builder request, String token) throws IOException {
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        return client.newCall(request.build()).execute();
    }

    private String get(String path, String token) throws IOException {
        try (Response response = call(new Request.Builder().url(server.url() + path), token)) {
            assertEquals(path, 200, response.code());
            return response.body().string();
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> map(String json) throws IOException {
        return moshi.adapter(Map.class).fromJson(json);
    }

    private String login(String username, String password) throws IOException {
        RequestBody form = new FormBody.Builder().add("grant_type", "password").add("response_type", "token")
                .add("username", username).add("password", password).build();
        try (Response response = call(new Request.Builder().url(server.url() + "/generatetoken/androidcoolpriv").post(form), null)) {
            assertEquals(200, response.code());
            Map<String, Object> oauth = map(response.body().string());
            assertEquals(username, oauth.get("account_username"));
            return (String) oauth.get("access_token");
        }
    }

    private List<CommentItem> comments(String postId) throws IOException {
        String json = get("/comment/v1/comments?include=account&filter%5Bpost%5D=eq%3A" + postId + "&sort=best&per_page=10", null);
        return moshi.adapter(CommentListResponse.class).fromJson(json).getComments();
    }

    @Test
    public void homeFeedListsTheSeedsMostViralPostsBestFirst() throws IOException {
        List<Map<String, Object>> feed = moshi.<List<Map<String, Object>>>adapter(Types.newParameterizedType(List.class, Map.class))
                .fromJson(get("/post/v1/posts?filter%5Bsection%5D=hot&sort=viral&page=1", null));
        assertEquals(3, feed.size());
        assertEquals("aB3kP9x", feed.get(0).get("id"));
        assertEquals("alice", ((Map<?, ?>) feed.get(0).get("account")).get("username"));
        for (Map<String, Object> post : feed) {
            assertEquals(Boolean.TRUE, post.get("in_most_viral"));
        }
    }

    @Test
    public void postDetailHasItsMediaAndCommentsWithReplies() throws IOException {
        Map<String, Object> post = map(get("/post/v1/albums/Zt5mL2q?include=account,tags,topics,viral,mature,media,promoted,adconfig", null));
        assertEquals(Boolean.TRUE, post.get("is_album"));
        List<?> media = (List<?>) post.get("media");
        assertEquals(3, media.size());
        String imageUrl = (String) ((Map<?, ?>) media.get(0)).get("url");
        try (Response image = call(new Request.Builder().url(imageUrl), null)) {
            assertEquals("image/png", image.header("Content-Type"));
        }

        List<CommentItem> comments = comments("aB3kP9x");
        assertEquals(50001L, comments.get(0).getId());
        assertEquals("bob", comments.get(0).getAccount().getUsername());
        CommentItem reply = comments.get(0).getComments().get(0);
        assertEquals(50001L, reply.getParentId());
        assertEquals("alice", reply.getAccount().getUsername());
    }

    @Test
    public void profileIsTheSeedsAccount() throws IOException {
        ImgurAccountInfo info = moshi.adapter(ImgurAccountInfoResponse.class).fromJson(get("/3/account/bob", null)).getData();
        assertEquals(1002L, info.getId());
        assertEquals("bob", info.getUrl());
        assertEquals("Dogs and science.", info.getBio());
        assertNull(info.getEmail());

        String token = login("bob", "bob-pass-2");
        ImgurAccountInfo me = moshi.adapter(ImgurAccountInfoResponse.class).fromJson(get("/3/account/me", token)).getData();
        assertEquals("bob@example.org", me.getEmail());
    }

    @Test
    public void voteAndCommentShowInTheNextAnswers() throws IOException {
        String token = login("carol", "carol-pass-3");
        long upvotesBefore = ((Number) map(get("/post/v1/posts/Gh6jW9z", token)).get("upvote_count")).longValue();

        RequestBody source = new FormBody.Builder().add("source", "detail").build();
        try (Response response = call(new Request.Builder().url(server.url() + "/3/gallery/Gh6jW9z/vote/up").post(source), token)) {
            assertTrue(moshi.adapter(V3EmptyDataResponse.class).fromJson(response.body().string()).getSuccess());
        }
        Map<String, Object> post = map(get("/post/v1/posts/Gh6jW9z", token));
        assertEquals("up", post.get("vote"));
        assertEquals(upvotesBefore + 1, ((Number) post.get("upvote_count")).longValue());

        String json = moshi.adapter(NewCommentRequest.class).toJson(new NewCommentRequest("Gh6jW9z", "The box always wins.", null, false));
        RequestBody body = RequestBody.create(json, MediaType.get("application/json; charset=UTF-8"));
        CommentItem created;
        try (Response response = call(new Request.Builder().url(server.url() + "/comment/v1/comments").post(body), token)) {
            created = moshi.adapter(CommentItem.class).fromJson(response.body().string());
        }
        assertEquals("carol", created.getAccount().getUsername());
        CommentItem listed = comments("Gh6jW9z").get(0);
        assertEquals(created.getId(), listed.getId());
        assertEquals("The box always wins.", listed.getComment());
        // the post's author hears of it
        Map<String, Object> history = map(get("/3/larynx/history", login("alice", "alice-pass-1")));
        assertEquals("postcommentgroup", ((Map<?, ?>) ((List<?>) history.get("notifications")).get(0)).get("type"));
    }

    @Test
    public void wrongPasswordAndMissingSessionAreRefused() throws IOException {
        RequestBody form = new FormBody.Builder().add("grant_type", "password").add("username", "alice").add("password", "nope").build();
        try (Response response = call(new Request.Builder().url(server.url() + "/generatetoken/androidcoolpriv").post(form), null)) {
            assertEquals(400, response.code());
        }
        try (Response response = call(new Request.Builder().url(server.url() + "/3/gallery/aB3kP9x/vote/up")
                .post(new FormBody.Builder().add("source", "x").build()), "not-a-token")) {
            assertEquals(401, response.code());
        }
        assertNotNull(map(get("/post/v1/posts/aB3kP9x", null)).get("id"));
    }
}
