/*
 * Stand-in (not the product's code): a small working replacement of the app's REST API server
 * (api.fenbelio.com), which can't be had here. It serves on 127.0.0.1 the endpoints that the app's
 * jobs call - the /3/ API, the newer /post/v1, /comment/v1, /media/v1, /tag/v1 paths, the
 * /3/larynx notifications, the oauth token endpoint, the analytics pixel on the image host (the
 * older analytics generation's batches) and the chat endpoints (token and conversation,
 * which it gets from the chat service replacement with the secret a backend holds, see
 * io/getstream/chat/android/client/ChatService) - in the JSON shapes the app's models parse.
 * Its data lives in memory (ApiStore), seeded from seed.json and changed by the requests; every
 * answer is computed from that data and the request. Images are plain placeholder PNGs
 * (PlaceholderPng) or the bytes that were uploaded.
 *
 * The app reaches it through its developer-endpoint setting (pref_dev_env_enabled_key and
 * pref_dev_env_api_endpoint_key / pref_dev_env_image_endpoint_key set to the URL start() returns).
 */
package com.fenbelio.apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import com.fenbelio.apiserver.ApiStore.Comment;
import com.fenbelio.apiserver.ApiStore.Folder;
import com.fenbelio.apiserver.ApiStore.Media;
import com.fenbelio.apiserver.ApiStore.Notification;
import com.fenbelio.apiserver.ApiStore.Post;
import com.fenbelio.apiserver.ApiStore.Snackbar;
import com.fenbelio.apiserver.ApiStore.Tag;
import com.fenbelio.apiserver.ApiStore.User;
import io.getstream.chat.android.client.ChatService;

public final class ApiServer {

    private static final Gson JSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final int V3_PAGE_SIZE = 60;
    private static final int REACTION_PAGE_SIZE = 20;
    private static final int V1_PAGE_SIZE = 20;
    private static final int SNACKS_PAGE_SIZE = 2;
    /** Length of the placeholder video served for video media. */
    private static final int VIDEO_PLACEHOLDER_MS = 3000;
    private static final List<String> PUSH_PREFERENCES =
            List.of("marketing", "post_comment", "comment_reply", "points", "gifts", "misc");

    private final HttpServer http;
    private final ApiStore store;
    private final String base;
    private final List<Route> routes = new ArrayList<>();
    /** The HTTP status that the next media upload is refused with (0: none), set by failNextUpload. */
    private volatile int nextUploadFailure;

    private interface Handler {
        Object handle(Req r) throws Exception;
    }

    private record Route(String method, Pattern pattern, Handler handler) {}

    /** One request: its path groups, query, form or JSON body, multipart parts and signed-in user. */
    private static final class Req {
        String method;
        Matcher m;
        Map<String, String> query = new LinkedHashMap<>();
        Map<String, String> form = new LinkedHashMap<>();
        JsonObject json = new JsonObject();
        Map<String, Part> parts = new LinkedHashMap<>();
        User user;

        String g(int i) {
            return decode(m.group(i));
        }

        String q(String key, String fallback) {
            String v = query.get(key);
            return v == null || v.isEmpty() ? fallback : v;
        }

        int qi(String key, int fallback) {
            try {
                return Integer.parseInt(q(key, String.valueOf(fallback)));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String body(String key) {
            if (form.containsKey(key)) {
                return form.get(key);
            }
            Part p = parts.get(key);
            if (p != null) {
                return new String(p.bytes, StandardCharsets.UTF_8);
            }
            JsonElement e = json.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    private record Part(String filename, String contentType, byte[] bytes) {}

    /** An answer: JSON of body, or raw bytes. */
    private static final class Resp {
        int status = 200;
        Object body;
        byte[] bytes;
        String contentType = "application/json; charset=utf-8";
        Map<String, String> headers = new LinkedHashMap<>();
    }

    private static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    // ---- start and stop ----

    /** Starts a server on 127.0.0.1 (port 0: a free one) and returns its base URL. */
    public static String start(int port) throws IOException {
        return startServer(port).url();
    }

    public static ApiServer startServer(int port) throws IOException {
        ApiServer server = new ApiServer(ApiStore.load(), port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API server stand-in on " + url);
    }

    private ApiServer(ApiStore store, int port) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-server-stand-in");
            t.setDaemon(true);
            return t;
        }));
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", this::exchange);
        routes();
    }

    /** The data the server holds, for tests in this package. */
    ApiStore store() {
        return store;
    }

    public String url() {
        return base;
    }

    /** A test's call: the next media upload is refused with this HTTP status, as a failing server refuses it. */
    public void failNextUpload(int status) {
        nextUploadFailure = status;
    }

    /**
     * A test's call: the user has subscribed to Emerald (the purchase goes through a store that
     * isn't here, so nothing else sets it).
     */
    public void subscribe(String username) {
        store.user(username).subscribed = true;
    }

    public void stop() {
        http.stop(0);
    }

    // ---- HTTP plumbing ----

    private void on(String method, String regex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(regex), handler));
    }

    private void exchange(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            resp = dispatch(ex);
        } catch (ApiError e) {
            resp = error(e.status, e.getMessage(), ex.getRequestURI().getRawPath(), ex.getRequestMethod());
        } catch (Exception e) {
            resp = error(500, String.valueOf(e), ex.getRequestURI().getRawPath(), ex.getRequestMethod());
        }
        byte[] out = resp.bytes != null ? resp.bytes
                : resp.body == null ? new byte[0] : JSON.toJson(resp.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", resp.contentType);
        resp.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.sendResponseHeaders(resp.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Resp dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getRawPath().replaceAll("/+$", "");
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern().matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method().equals(method)) {
                continue;
            }
            Req r = new Req();
            r.method = method;
            r.m = m;
            r.query = parseForm(ex.getRequestURI().getRawQuery());
            readBody(ex, r);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
                r.user = store.byAccessToken(auth.substring(7).trim());
            }
            Object result;
            synchronized (store) {
                result = route.handler().handle(r);
            }
            if (result instanceof Resp) {
                return (Resp) result;
            }
            Resp resp = new Resp();
            resp.body = result;
            return resp;
        }
        throw new ApiError(pathKnown ? 405 : 404, pathKnown ? "Method not allowed" : "Not found");
    }

    private static void readBody(HttpExchange ex, Req r) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        if (body.length == 0) {
            return;
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            r.form = parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            r.parts = parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (type.contains("json")) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                r.json = e.getAsJsonObject();
            }
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            // a repeated key (ids[]=5&ids[]=7) keeps all its values, comma-separated
            out.merge(key, eq < 0 ? "" : decode(pair.substring(eq + 1)), (a, b) -> a + "," + b);
        }
        return out;
    }

    private static Map<String, Part> parseMultipart(byte[] body, String boundary) {
        Map<String, Part> parts = new LinkedHashMap<>();
        // ISO-8859-1 maps bytes one to one, so the part contents come back unchanged.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String section : all.split("--" + Pattern.quote(boundary))) {
            int headerEnd = section.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = section.substring(0, headerEnd);
            String content = section.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher ctype = Pattern.compile("(?i)Content-Type:\\s*([^\\r\\n]+)").matcher(headers);
            parts.put(name.group(1), new Part(file.find() ? file.group(1) : null,
                    ctype.find() ? ctype.group(1).trim() : null, content.getBytes(StandardCharsets.ISO_8859_1)));
        }
        return parts;
    }

    private static String decode(String s) {
        return s == null ? null : URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    // ---- answer helpers ----

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    /** The /3/ envelope. */
    private static Map<String, Object> v3(Object data) {
        return obj("data", data, "success", true, "status", 200);
    }

    private ApiStore.ProviderAccount providerAccount(String provider, String token) {
        ApiStore.ProviderAccount account = store.providerAccount(provider, token);
        if (account == null) {
            throw new ApiError(401, "Invalid access token");
        }
        return account;
    }

    /** The token answer of a session opened: [access, refresh]. */
    private Object session(String[] tokens) {
        User u = store.user(store.accessTokens.get(tokens[0]));
        return obj("access_token", tokens[0], "refresh_token", tokens[1], "expires_in", 315360000,
                "token_type", "bearer", "scope", null, "account_username", u.username,
                "account_id", u.id, "email", u.email);
    }

    private static Resp error(int status, String message, String path, String method) {
        Resp resp = new Resp();
        resp.status = status;
        resp.body = obj("data", obj("error", message, "request", path, "method", method),
                "success", false, "status", status);
        return resp;
    }

    private static Resp empty(int status) {
        Resp resp = new Resp();
        resp.status = status;
        return resp;
    }

    private static User signedIn(Req r) {
        if (r.user == null) {
            throw new ApiError(401, "Authentication required");
        }
        return r.user;
    }

    /** A username from the path; "me" is the signed-in user. */
    private User account(Req r, String name) {
        if ("me".equals(name)) {
            return signedIn(r);
        }
        User u = store.user(name);
        if (u == null) {
            throw new ApiError(404, "Unable to find account " + name);
        }
        return u;
    }

    private ApiStore.Battle runningBattle(int statusWhenNone) {
        if (store.battle == null) {
            throw new ApiError(statusWhenNone, "No battle is running");
        }
        return store.battle;
    }

    private Post post(String id) {
        Post p = store.posts.get(id);
        if (p == null) {
            Post ofMedia = store.postOfMedia(id);
            if (ofMedia != null) {
                return ofMedia;
            }
            throw new ApiError(404, "Unable to find post " + id);
        }
        return p;
    }

    private Comment comment(String id) {
        Comment c = null;
        try {
            c = store.comments.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
            // not a comment id: answered below as not found
        }
        if (c == null) {
            throw new ApiError(404, "Unable to find comment " + id);
        }
        return c;
    }

    private Folder folder(String id, User owner) {
        Folder f = store.folders.get(id);
        if (f == null || (owner != null && !f.account.equals(owner.username))) {
            throw new ApiError(404, "Unable to find folder " + id);
        }
        return f;
    }

    /** The bar's posts that the viewer may see, in the bar's order. */
    private List<Post> snackPosts(Snackbar b, User viewer) {
        List<Post> shown = visible(viewer);
        return b.posts.stream().map(store.posts::get).filter(shown::contains).collect(Collectors.toList());
    }

    /** A "snackbar" feed item: its title and colours under primary, its posts as post items. */
    private Map<String, Object> snackbarItem(Snackbar b, User viewer) {
        List<Post> posts = snackPosts(b, viewer);
        return obj("type", "snackbar", "id", b.id,
                "primary", obj("type", "snackbar", "id", b.id, "snackbar", obj("title", b.title, "subtitle", b.subtitle,
                        "logo_hash", b.logoHash, "background_gradient", b.backgroundGradient)),
                "items", posts.stream().map(p -> obj("type", "post", "id", p.id, "post", galleryV3(p, viewer)))
                        .collect(Collectors.toList()),
                "meta", obj("total", posts.size()), "next", null);
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, page) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** "eq:value" (the v1 filter form) or a plain value. */
    private static String filterValue(String v) {
        return v == null ? null : v.startsWith("eq:") ? v.substring(3) : v;
    }

    // ---- JSON shapes (keys as the app's models name them) ----

    private String imageUrl(Media m) {
        String ext = m.mimeType.substring(m.mimeType.indexOf('/') + 1).replace("jpeg", "jpg");
        return base + "/" + m.id + "." + ext;
    }

    /** A user's appreciation links as the account answers list them (none, or the one). */
    private List<Map<String, Object>> appreciations(User u) {
        ApiStore.AppreciationProvider p = u.appreciation == null ? null : store.appreciationProviders.get(u.appreciation.providerId);
        return p == null ? new ArrayList<>() : List.of(obj("id", u.appreciation.id, "provider_name", p.name,
                "icon", base + "/appreciation/icon/" + p.id + ".svg", "url", p.baseUrl + "/" + u.appreciation.socialId,
                "social_id", u.appreciation.socialId));
    }

    /** How often each accolade was given to the post, by id. */
    private Map<String, Object> accoladeCounts(Post p) {
        Map<String, Object> counts = new LinkedHashMap<>();
        p.accolades.values().forEach(a -> counts.merge(String.valueOf(a), 1L, (x, y) -> (Long) x + (Long) y));
        return counts;
    }

    private String avatarUrl(User u) {
        return base + "/user/" + u.username + "/avatar";
    }

    private String postLink(Post p) {
        return base + "/gallery/" + p.id;
    }

    private long points(Post p) {
        return store.upvotes(p) - store.downvotes(p);
    }

    private Map<String, Object> accountV1(User u) {
        return obj("id", u.id, "username", u.username, "avatar_url", avatarUrl(u), "avatar", avatarUrl(u),
                "created_at", java.time.Instant.ofEpochSecond(u.created).toString());
    }

    private Map<String, Object> mediaV1(Media m) {
        String ext = m.mimeType.substring(m.mimeType.indexOf('/') + 1);
        return obj("id", m.id, "account_id", m.accountId, "mime_type", m.mimeType,
                "type", m.mimeType.startsWith("video") ? "video" : "image",
                "name", m.id + "." + ext, "basename", m.id, "url", imageUrl(m), "ext", ext,
                "width", m.width, "height", m.height, "size", m.bytes == null ? 0 : m.bytes.length,
                "created_at", m.createdAt, "updated_at", null,
                "metadata", obj("title", m.title, "description", m.description, "duration", 0,
                        "is_animated", false, "is_looping", false, "has_sound", false));
    }

    /** A tag with the keys of both the v1 TagApiModel and the v3 TagItem. */
    private Map<String, Object> tagJson(Tag t, User viewer) {
        boolean following = viewer != null && viewer.followedTags.contains(t.name);
        long followers = t.followers + store.users.values().stream().filter(u -> u.followedTags.contains(t.name)).count();
        long total = store.posts.values().stream().filter(p -> p.inGallery && p.tags.contains(t.name)).count();
        String background = "tag" + t.name;
        return obj("tag", t.name, "display", t.displayName, "background_id", background,
                "name", t.name, "display_name", t.displayName, "background_hash", background,
                "thumbnail_hash", background, "accent", t.accent, "is_promoted", t.promoted,
                "description", t.description, "followers", followers, "total_items", total,
                "following", following, "tag_follow", obj("status", following));
    }

    private List<Map<String, Object>> tagsOf(Post p, User viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String name : p.tags) {
            Tag t = store.tags.get(name);
            if (t != null) {
                out.add(tagJson(t, viewer));
            }
        }
        return out;
    }

    /** A post with the keys of the v1 NewPostApiModel and PostDetailsApiModel. */
    private Map<String, Object> postV1(Post p, User viewer) {
        User owner = store.user(p.account);
        Media cover = p.media.isEmpty() ? null : p.media.get(0);
        List<Map<String, Object>> topics = new ArrayList<>();
        for (Long id : p.topics) {
            ApiStore.Topic t = store.topics.get(id);
            if (t != null) {
                topics.add(obj("id", t.id, "name", t.name));
            }
        }
        long points = points(p);
        return obj("id", p.id, "account_id", owner.id, "title", p.title, "description", p.description,
                "view_count", p.views, "upvote_count", store.upvotes(p), "downvote_count", store.downvotes(p),
                "point_count", points, "image_count", p.media.size(), "comment_count", store.commentCount(p),
                "favorite_count", store.favoriteCount(p), "virality", String.valueOf(points * 10),
                "score", String.valueOf(points + store.commentCount(p)), "in_most_viral", p.inMostViral,
                "is_album", p.media.size() > 1, "is_mature", p.mature,
                "cover_id", cover == null ? "" : cover.id, "coverId", cover == null ? "" : cover.id,
                "created_at", p.createdAt, "updated_at", null, "url", postLink(p),
                "privacy", p.inGallery ? "public" : "hidden",
                "vote", viewer == null ? null : p.votes.get(viewer.username),
                "favorite", viewer != null && p.favoritedBy.contains(viewer.username),
                "is_ad", false, "ad_type", 0, "ad_url", "", "include_album_ads", false,
                "shared_with_community", p.inGallery, "is_pending", false, "platform", "api",
                "account", accountV1(owner), "cover", cover == null ? null : mediaV1(cover),
                "tags", tagsOf(p, viewer), "topics", topics,
                "media", p.media.stream().map(this::mediaV1).collect(Collectors.toList()));
    }

    private Map<String, Object> imageV3(Media m, Post p, User viewer) {
        User owner = store.userById(m.accountId);
        return obj("id", m.id, "title", m.title, "description", m.description,
                "datetime", ApiStore.epoch(m.createdAt), "type", m.mimeType, "animated", false,
                "width", m.width, "height", m.height, "size", m.bytes == null ? 0 : m.bytes.length,
                "link", imageUrl(m), "favorite", p != null && viewer != null && p.favoritedBy.contains(viewer.username),
                "nsfw", p != null && p.mature, "account_url", owner == null ? null : owner.username,
                "has_sound", false, "mp4", m.mimeType.startsWith("video") ? imageUrl(m) : null);
    }

    /** A post with the keys of the v3 GalleryItemApiModel and the folders' Favorite. */
    private Map<String, Object> galleryV3(Post p, User viewer) {
        User owner = store.user(p.account);
        Media cover = p.media.isEmpty() ? null : p.media.get(0);
        boolean album = p.media.size() > 1;
        boolean follows = viewer != null && viewer.following.contains(p.account);
        Map<String, Object> item = obj("id", p.id, "title", p.title, "description", p.description,
                "datetime", ApiStore.epoch(p.createdAt), "animated", false,
                "width", cover == null ? 0 : cover.width, "height", cover == null ? 0 : cover.height,
                "size", 0, "link", album || cover == null ? postLink(p) : imageUrl(cover),
                "views", p.views, "vote", viewer == null ? null : p.votes.get(viewer.username),
                "account_url", owner.username, "account_id", owner.id, "points", points(p),
                "ups", store.upvotes(p), "downs", store.downvotes(p), "is_album", album,
                "favorite", viewer != null && p.favoritedBy.contains(viewer.username), "nsfw", p.mature,
                "mature", p.mature, "comment_count", store.commentCount(p), "in_gallery", p.inGallery,
                "in_most_viral", p.inMostViral, "is_ad", false, "comments_disabled", false,
                "user_follow", obj("status", follows), "tags", tagsOf(p, viewer),
                "cover", cover == null ? null : cover.id, "cover_width", cover == null ? null : cover.width,
                "cover_height", cover == null ? null : cover.height, "images_count", p.media.size(),
                "images", p.media.stream().map(m -> imageV3(m, p, viewer)).collect(Collectors.toList()),
                "favorite_count", store.favoriteCount(p), "platform", "api",
                "type", cover == null ? null : cover.mimeType, "has_sound", false,
                "privacy", p.inGallery ? "public" : "hidden", "section", "");
        ApiStore.Topic topic = p.topics.isEmpty() ? null : store.topics.get(p.topics.get(0));
        item.put("topic", topic == null ? null : topic.name);
        item.put("topic_id", topic == null ? null : topic.id);
        return item;
    }

    private Map<String, Object> commentV1(Comment c, User viewer, boolean withReplies) {
        User author = store.user(c.account);
        Post p = store.posts.get(c.post);
        Media cover = p == null || p.media.isEmpty() ? null : p.media.get(0);
        List<Map<String, Object>> replies = null;
        if (withReplies) {
            replies = store.replies(c.id).stream().sorted(Comparator.comparing((Comment x) -> x.createdAt))
                    .map(x -> commentV1(x, viewer, true)).collect(Collectors.toList());
        }
        return obj("id", c.id, "parent_id", c.parent, "comment", c.comment, "post_id", c.post,
                "upvote_count", store.upvotes(c), "downvote_count", store.downvotes(c),
                "point_count", store.upvotes(c) - store.downvotes(c),
                "vote", viewer == null ? null : c.votes.get(viewer.username),
                "platform_id", 1, "platform", "api", "created_at", c.createdAt, "updated_at", null,
                "deleted_at", c.deletedAt, "next", null, "comments", replies,
                "account_id", author == null ? 0 : author.id,
                "account", author == null ? null : obj("id", author.id, "username", author.username,
                        "avatar", avatarUrl(author), "avatar_url", avatarUrl(author)),
                "has_admin_badge", false,
                "post", p == null ? null : obj("id", p.id, "cover_id", cover == null ? "" : cover.id,
                        "cover", cover == null ? null : obj("id", cover.id, "url", imageUrl(cover)),
                        "is_album", p.media.size() > 1));
    }

    private Map<String, Object> galleryProfile(User u) {
        long submissions = store.posts.values().stream().filter(p -> p.inGallery && p.account.equals(u.username)).count();
        long favorites = store.posts.values().stream().filter(p -> p.favoritedBy.contains(u.username)).count();
        long comments = store.comments.values().stream().filter(c -> c.account.equals(u.username) && c.deletedAt == null).count();
        return obj("total_gallery_comments", comments, "total_gallery_favorites", favorites,
                "total_gallery_submissions", submissions, "trophies", new ArrayList<>());
    }

    private Map<String, Object> accountInfoV3(User u, User viewer) {
        boolean self = viewer != null && viewer.id == u.id;
        return obj("id", u.id, "url", u.username, "bio", u.bio, "avatar", avatarUrl(u),
                "cover", base + "/user/" + u.username + "/cover", "created", u.created,
                "reputation", u.reputation, "reputation_name", u.reputationName,
                "is_blocked", viewer != null && viewer.blocked.contains(u.username),
                "email", self ? u.email : null, "show_mature", self && u.showMature,
                "is_subscribed", self && u.subscribed, "is_community", false,
                "user_follow", obj("status", viewer != null && viewer.following.contains(u.username)));
    }

    private Map<String, Object> userAccountV3(User u, User viewer) {
        Map<String, Object> account = accountInfoV3(u, viewer);
        account.put("username", u.username);
        account.put("total_gallery_submissions", galleryProfile(u).get("total_gallery_submissions"));
        return account;
    }

    private Map<String, Object> folderJson(Folder f) {
        User owner = store.user(f.account);
        Post first = f.posts.isEmpty() ? null : store.posts.get(f.posts.get(0));
        Media cover = first == null || first.media.isEmpty() ? null : first.media.get(0);
        return obj("id", f.id, "account_id", owner.id, "name", f.name, "created_at", f.createdAt,
                "updated_at", f.updatedAt, "deleted_at", null, "is_private", f.isPrivate,
                "account_url", owner.username, "cover_hash", cover == null ? null : cover.id,
                "cover_width", cover == null ? null : cover.width, "cover_height", cover == null ? null : cover.height,
                "link", base + "/user/" + owner.username + "/favorites/folder/" + f.id,
                "datetime", ApiStore.epoch(f.createdAt), "items_count", f.posts.size());
    }

    private Map<String, Object> notificationJson(Notification n) {
        Post p = n.post == null ? null : store.posts.get(n.post);
        Media cover = p == null || p.media.isEmpty() ? null : p.media.get(0);
        Comment c = store.comments.get(n.comment);
        return obj("id", n.id, "state", n.state, "updated_at", n.updatedAt, "type", n.type,
                // Without a post (a trophy), the notification shows its account's avatar.
                "image", cover != null ? obj("url", imageUrl(cover), "hash", cover.id,
                        "width", cover.width, "height", cover.height)
                        : store.user(n.account) == null ? null : obj("url", avatarUrl(store.user(n.account)),
                        "hash", n.account, "width", 160, "height", 160),
                "action", p == null ? null : postLink(p), "text", n.text, "annotations", null,
                "comment_definition", c == null ? null : obj("hash", c.post, "is_album", p != null && p.media.size() > 1,
                        "author", c.account, "caption", c.comment, "id", c.id, "parent_id", c.parent,
                        "points", store.upvotes(c) - store.downvotes(c)),
                "trophy_definition", n.trophyName == null ? null : obj("username", n.account,
                        "trophy_name", n.trophyName, "trophy_message", n.trophyMessage));
    }

    // ---- lists ----

    /** Gallery posts a viewer may see: public, not by blocked users, without muted tags. */
    private List<Post> visible(User viewer) {
        return store.posts.values().stream()
                .filter(p -> p.inGallery)
                .filter(p -> viewer == null || (!viewer.blocked.contains(p.account)
                        && p.tags.stream().noneMatch(viewer.mutedTags::contains)
                        && p.topics.stream().noneMatch(viewer.mutedTopics::contains)))
                .collect(Collectors.toList());
    }

    private List<Post> sorted(List<Post> posts, String sort) {
        Comparator<Post> byTime = Comparator.comparing((Post p) -> p.createdAt).reversed();
        Comparator<Post> byPoints = Comparator.comparingLong(this::points).reversed();
        Comparator<Post> byScore = Comparator.comparingLong((Post p) -> points(p) + 10 * store.commentCount(p)
                + (p.inMostViral ? 1000 : 0)).reversed();
        String s = sort == null ? "" : sort.toLowerCase(Locale.ROOT).replaceFirst("^-", "");
        if (s.equals("random")) {
            java.util.Collections.shuffle(posts);
            return posts;
        }
        Comparator<Post> order = s.startsWith("new") || s.equals("time") ? byTime
                : s.equals("top") || s.equals("popular") ? byPoints : byScore;
        posts.sort(order.thenComparing(byTime));
        return posts;
    }

    private static boolean matches(Post p, String q) {
        String needle = q.toLowerCase(Locale.ROOT).replaceFirst("^#", "");
        return p.title.toLowerCase(Locale.ROOT).contains(needle)
                || p.description.toLowerCase(Locale.ROOT).contains(needle)
                || p.tags.stream().anyMatch(t -> t.contains(needle));
    }

    private List<Map<String, Object>> v3List(List<Post> posts, User viewer) {
        return posts.stream().map(p -> galleryV3(p, viewer)).collect(Collectors.toList());
    }

    private List<Post> favoritesOf(User u) {
        return store.posts.values().stream().filter(p -> p.favoritedBy.contains(u.username)).collect(Collectors.toList());
    }

    private List<Post> postsOf(User u, boolean galleryOnly) {
        return store.posts.values().stream()
                .filter(p -> p.account.equals(u.username) && (!galleryOnly || p.inGallery))
                .collect(Collectors.toList());
    }

    private Comparator<Comment> commentOrder(String sort) {
        Comparator<Comment> byTime = Comparator.comparing((Comment c) -> c.createdAt);
        Comparator<Comment> byPoints = Comparator.comparingLong((Comment c) -> store.upvotes(c) - store.downvotes(c)).reversed();
        String s = sort == null ? "best" : sort.toLowerCase(Locale.ROOT);
        return s.startsWith("new") ? byTime.reversed() : s.startsWith("old") ? byTime : byPoints.thenComparing(byTime);
    }

    // ---- images ----

    private Resp png(byte[] bytes, String type) {
        Resp resp = new Resp();
        resp.bytes = bytes;
        resp.contentType = type;
        resp.headers.put("Cache-Control", "max-age=3600");
        return resp;
    }

    /** A media file by its hash (or hash and size letter); a video's own .mp4 is the placeholder video. */
    private Resp image(String name, String ext) {
        Media m = store.media.get(name);
        if (m == null && name.length() > 1) {
            // thumbnail form: the hash followed by one size letter
            m = store.media.get(name.substring(0, name.length() - 1));
        }
        if (m == null) {
            // a one-image post's own id (the v3 gallery's id of such a post) stands for its image
            Post p = store.posts.get(name.length() > 1 && !store.posts.containsKey(name) ? name.substring(0, name.length() - 1) : name);
            m = p == null || p.media.isEmpty() ? null : p.media.get(0);
        }
        if (m == null) {
            // tag backgrounds: "tag" + the tag's name, in its accent colour
            for (int cut = 0; cut <= 1 && name.length() > 3 + cut; cut++) {
                Tag t = store.tags.get(name.substring(3, name.length() - cut));
                if (name.startsWith("tag") && t != null) {
                    return png(PlaceholderPng.solid(t.accent, 640, 360), "image/png");
                }
            }
            throw new ApiError(404, "No image " + name);
        }
        if (m.bytes == null && m.mimeType.startsWith("video") && "mp4".equals(ext) && name.equals(m.id)) {
            return png(PlaceholderMp4.blank(VIDEO_PLACEHOLDER_MS), m.mimeType);
        }
        return m.bytes != null ? png(m.bytes, m.mimeType) : png(PlaceholderPng.solid(m.color, m.width, m.height), "image/png");
    }

    /** Whether a registration carries a phone verification whose code was checked. */
    private boolean phoneVerified(Req r) {
        String reference = r.body("phone_verification[reference_id]");
        return reference != null && store.verifiedPhones.contains(reference)
                && store.checkPhoneCode(reference, r.body("phone_verification[sms_code]"));
    }

    /** The reaction GIFs of the collections named like q, then those whose own title holds it; all for an empty q. */
    private List<Media> reactionMedia(String query) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        List<Media> found = new ArrayList<>();
        for (ApiStore.Reaction x : store.reactions.values()) {
            boolean named = x.name.toLowerCase(Locale.ROOT).contains(q);
            x.media.stream().filter(m -> named || m.title.toLowerCase(Locale.ROOT).contains(q))
                    .filter(m -> !found.contains(m)).forEach(found::add);
        }
        return found;
    }

    // ---- the endpoints ----

    private void routes() {
        final String v3 = "/3";
        final String id = "([^/]+)";

        // session: log in with a username or email and password, or refresh the token
        Handler token = r -> {
            String grant = r.body("grant_type");
            String[] tokens = "refresh_token".equals(grant) ? store.refresh(r.body("refresh_token"))
                    : store.login(r.body("username"), r.body("password"));
            if (tokens == null) {
                throw new ApiError(400, "Invalid username or password");
            }
            User u = store.user(store.accessTokens.get(tokens[0]));
            return obj("access_token", tokens[0], "refresh_token", tokens[1], "expires_in", 315360000,
                    "token_type", "bearer", "scope", null, "account_username", u.username,
                    "account_id", u.id, "email", u.email);
        };
        on("POST", "/generatetoken/androidcoolpriv", token);
        // sign-in with a provider's token: the linked account's session, or what a sign-up needs
        on("POST", "/generatetoken/thirdpartynativeandroid", r -> {
            ApiStore.ProviderAccount account = providerAccount(r.q("type", null), r.body("access_token"));
            String[] tokens = store.thirdPartyLogin(account);
            if (tokens == null) {
                return obj("requires_registration", true, "suggested_username", store.suggestUsername(account),
                        "email", account.email);
            }
            return session(tokens);
        });
        on("POST", "/register/thirdpartynative", r -> {
            ApiStore.ProviderAccount account = providerAccount(r.body("third_party"), r.body("access_token"));
            String message = store.thirdPartyRegister(account, r.body("url"), r.body("user_info"));
            if (message != null) {
                throw new ApiError(400, message);
            }
            return session(store.thirdPartyLogin(account));
        });
        on("POST", "/generatetoken", token);

        // analytics: a batch of up to three events, one JSON event in each of the query's a, b, c
        on("GET", "/(?:lumbar|blank)\\.gif", r -> {
            for (char key = 'a'; r.query.containsKey(String.valueOf(key)); key++) {
                store.analyticsEvents.add(r.query.get(String.valueOf(key)));
            }
            return empty(204);
        });
        on("POST", v3 + "/account/mobile", r -> {
            // a new account needs a captcha token, or a phone number verified with its SMS code
            String captcha = r.body("g-recaptcha-response");
            if ((captcha == null || captcha.isBlank()) && !phoneVerified(r)) {
                throw new ApiError(400, "Captcha is missing");
            }
            String message = store.register(r.body("url"), r.body("email"), r.body("password"), r.body("confirm_password"));
            if (message != null) {
                throw new ApiError(400, message);
            }
            User u = store.user(r.body("url"));
            return v3(obj("id", u.id, "url", u.username));
        });
        on("POST", "/signin/forgotpassword", r -> {
            if (store.forgotPassword(r.body("username_email")) == null) {
                throw new ApiError(404, "No account has that email or username");
            }
            return obj("data", null, "success", true, "status", 200);
        });
        on("POST", "/signin/reset_password", r -> {
            String password = r.body("password");
            if (password == null || password.length() < 6 || !password.equals(r.body("confirm_password"))) {
                throw new ApiError(400, "Invalid password");
            }
            String[] tokens = store.resetPassword(r.body("reset_key"), password);
            if (tokens == null) {
                throw new ApiError(400, "This reset link is no longer valid");
            }
            User u = store.user(store.accessTokens.get(tokens[0]));
            return obj("access_token", tokens[0], "refresh_token", tokens[1], "expires_in", 315360000,
                    "token_type", "bearer", "scope", null, "account_username", u.username,
                    "account_id", u.id, "email", u.email);
        });
        on("POST", "/account/v1/phones/verify", r -> {
            String number = r.body("phone_number");
            if (number == null || !number.matches("\\d{4,15}")) {
                throw new ApiError(400, "Invalid phone number");
            }
            return obj("reference_id", store.verifyPhone(number, r.body("region_code")));
        });
        on("POST", "/account/v1/phones/verify/" + id, r -> {
            if (!store.checkPhoneCode(r.q("reference_id", null), r.g(1))) {
                throw new ApiError(400, "Wrong code");
            }
            return null;
        });
        on("GET", v3 + "/account/" + id + "/exists", r -> v3(store.userByNameOrEmail(r.g(1)) != null));

        on("GET", v3 + "/configuration/android", r -> {
            // a subscriber's configuration says so, with the features Emerald brings
            if (r.user == null || !r.user.subscribed) {
                return v3(store.config);
            }
            Map<String, Object> config = new LinkedHashMap<>(store.config);
            config.put("subscription", obj("is_subscribed", true, "provider", "Android IAP", "features",
                    obj("no_ads", true, "no_promoted_posts", true, "accolades", true, "avatars", true, "cake_icon", true)));
            return v3(config);
        });

        // home feed, posts (v1)
        on("GET", "/post/v1/posts", r -> {
            User viewer = r.user;
            String section = r.q("filter[section]", "hot").toLowerCase(Locale.ROOT);
            List<Post> posts = visible(viewer);
            if (section.equals("hot") || section.contains("viral")) {
                posts.removeIf(p -> !p.inMostViral);
            } else if (section.equals("following")) {
                User u = signedIn(r);
                posts.removeIf(p -> !u.following.contains(p.account) && p.tags.stream().noneMatch(u.followedTags::contains));
            }
            String tag = filterValue(r.query.get("filter[tag]"));
            if (tag != null) {
                posts.removeIf(p -> !p.tags.contains(tag));
            }
            String account = filterValue(r.query.get("filter[account]"));
            if (account != null) {
                posts.removeIf(p -> !p.account.equals(account));
            }
            return page(sorted(posts, r.q("sort", "viral")), r.qi("page", 1) - 1, V1_PAGE_SIZE).stream()
                    .map(p -> postV1(p, viewer)).collect(Collectors.toList());
        });
        Handler postDetail = r -> postV1(post(r.g(1)), r.user);
        on("GET", "/post/v1/posts/" + id, postDetail);
        on("GET", "/post/v1/albums/" + id, postDetail);
        on("GET", "/post/v1/media/" + id, r -> {
            Media m = store.media.get(r.g(1));
            if (m == null) {
                throw new ApiError(404, "Unable to find media " + r.g(1));
            }
            Post p = store.postOfMedia(m.id);
            return p != null ? postV1(p, r.user) : mediaV1(m);
        });

        on("GET", "/post/v1/posts/" + id + "/meta", r -> {
            Post p = post(r.g(1));
            User u = r.user;
            Map<String, Object> commentPoints = new LinkedHashMap<>();
            Map<String, Object> commentVotes = new LinkedHashMap<>();
            for (Comment c : store.comments.values()) {
                if (c.post.equals(p.id)) {
                    commentPoints.put(String.valueOf(c.id), store.upvotes(c) - store.downvotes(c));
                    if (u != null && c.votes.containsKey(u.username)) {
                        commentVotes.put(String.valueOf(c.id), c.votes.get(u.username));
                    }
                }
            }
            return obj("id", p.id,
                    "post", obj("view_count", p.views, "upvote_count", store.upvotes(p), "downvote_count", store.downvotes(p),
                            "point_count", points(p), "event_score_count", 0, "favorite_count", store.favoriteCount(p),
                            "comment_count", store.commentCount(p), "comment_points", commentPoints,
                            "accolades_counts", accoladeCounts(p)),
                    "user", u == null ? null : obj("tags_follow", p.tags.stream().filter(u.followedTags::contains)
                                    .collect(Collectors.toList()), "comment_votes", commentVotes,
                            "user_follow", u.following.contains(p.account), "user_follow_type", 1,
                            "favorite", p.favoritedBy.contains(u.username), "vote", p.votes.get(u.username),
                            "accolades", obj("accolade_id", p.accolades.get(u.username), "remaining", store.accoladesLeftToday(u),
                                    "total", u.subscribed ? store.accoladesPerDay : 0, "timer_reset", java.time.LocalDate.now(java.time.ZoneOffset.UTC)
                                            .plusDays(1).atStartOfDay(java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")))),
                    "accolades", obj("available", store.accolades.values().stream().map(a -> obj("id", a.id, "name", a.name,
                            "description", a.description, "image_url", imageUrl(a.image))).collect(Collectors.toList())));
        });
        // a subscriber gives the post an accolade (or swaps the one they gave), a day's few
        on("POST", "/post/v1/posts/" + id + "/accolades", r -> {
            Post p = post(r.g(1));
            User u = signedIn(r);
            String accoladeId = r.body("accolade_id");
            if (accoladeId == null || !store.accolades.containsKey(Long.parseLong(accoladeId))) {
                throw new ApiError(400, "Unknown accolade");
            }
            if (!u.subscribed) {
                throw new ApiError(403, "Accolades are given by Emerald subscribers");
            }
            if (!p.accolades.containsKey(u.username)) {
                if (store.accoladesLeftToday(u) <= 0) {
                    throw new ApiError(403, "No accolades left today");
                }
                p.accoladeDays.put(u.username, java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString());
            }
            p.accolades.put(u.username, Long.parseLong(accoladeId));
            return empty(200);
        });

        // user feed (v3 feed items: a post item carries its post under "primary", where the user
        // feed reads it) and explore/search feed
        on("GET", v3 + "/feed", r -> {
            User u = r.user;
            List<Post> posts = visible(u);
            if (u != null) {
                posts.removeIf(p -> !u.following.contains(p.account) && p.tags.stream().noneMatch(u.followedTags::contains));
            } else {
                posts.removeIf(p -> !p.inMostViral);
            }
            return v3(obj("items", posts.stream().sorted(Comparator.comparing((Post p) -> p.createdAt).reversed())
                    .map(p -> obj("type", "post", "id", p.id, "post", galleryV3(p, u),
                            "primary", obj("type", "post", "id", p.id, "post", galleryV3(p, u)))).collect(Collectors.toList()),
                    "next", null));
        });
        on("GET", v3 + "/search", r -> {
            User u = r.user;
            String q = r.q("q", "").toLowerCase(Locale.ROOT);
            List<Object> items = new ArrayList<>();
            store.tags.values().stream().filter(t -> q.isEmpty() ? t.featured : t.name.contains(q.replaceFirst("^#", "")))
                    .forEach(t -> items.add(obj("type", "tag", "id", t.name, "tag", tagJson(t, u))));
            if (!q.isEmpty()) {
                store.users.values().stream().filter(x -> x.username.toLowerCase(Locale.ROOT).contains(q.replaceFirst("^@", "")))
                        .forEach(x -> items.add(obj("type", "user", "id", String.valueOf(x.id), "user", userAccountV3(x, u))));
            }
            List<Post> posts = visible(u);
            posts.removeIf(p -> q.isEmpty() ? !p.inMostViral : !matches(p, q));
            sorted(posts, "viral").forEach(p -> items.add(obj("type", "post", "id", p.id, "post", galleryV3(p, u))));
            return v3(obj("items", items, "next", null));
        });

        // snacks: the bars (a page each, "next" links the following page) and one bar's posts
        on("GET", v3 + "/snacks/bars", r -> {
            User u = r.user;
            List<Snackbar> bars = store.snacks.values().stream().filter(b -> !snackPosts(b, u).isEmpty())
                    .collect(Collectors.toList());
            int pageNo = r.qi("page", 1);
            String next = pageNo * SNACKS_PAGE_SIZE < bars.size() ? base + v3 + "/snacks/bars?page=" + (pageNo + 1) : null;
            return v3(obj("items", page(bars, pageNo - 1, SNACKS_PAGE_SIZE).stream().map(b -> snackbarItem(b, u))
                    .collect(Collectors.toList()), "next", next));
        });
        on("GET", v3 + "/snacks/bars/" + id + "/snacks", r -> {
            Snackbar b = store.snacks.get(r.g(1));
            if (b == null) {
                throw new ApiError(404, "Unable to find snacks bar " + r.g(1));
            }
            // a bar's snacks: its posts whose first media is a video, each with the item meta the snack player reads
            List<Map<String, Object>> snacks = snackPosts(b, r.user).stream()
                    .filter(p -> !p.media.isEmpty() && p.media.get(0).mimeType.startsWith("video"))
                    .map(p -> obj("type", "post", "id", p.id, "post", galleryV3(p, r.user),
                            "meta", obj("display", new ArrayList<>())))
                    .collect(Collectors.toList());
            return v3(obj("items", snacks, "next", null));
        });

        // comments (v1)
        on("GET", "/comment/v1/comments", r -> {
            User viewer = r.user;
            String postId = filterValue(r.query.get("filter[post]"));
            String commentId = filterValue(r.query.get("filter[comment]"));
            String account = filterValue(r.query.get("filter[account]"));
            List<Comment> list;
            boolean nested = true;
            if (commentId != null) {
                // the comment itself, its replies nested
                list = new ArrayList<>(List.of(comment(commentId)));
            } else if (postId != null) {
                Post p = post(postId);
                list = store.comments.values().stream().filter(c -> c.post.equals(p.id) && c.parent == 0)
                        .collect(Collectors.toList());
            } else if (account != null) {
                User u = account(r, account);
                list = store.comments.values().stream().filter(c -> c.account.equals(u.username) && c.deletedAt == null)
                        .collect(Collectors.toList());
                nested = false;
            } else {
                throw new ApiError(400, "A filter is required");
            }
            list.sort(commentOrder(r.query.get("sort")));
            int perPage = r.qi("per_page", 50);
            int pageNo = r.qi("page", 1);
            boolean withReplies = nested;
            Resp resp = new Resp();
            resp.body = obj("data", page(list, pageNo - 1, perPage).stream()
                    .map(c -> commentV1(c, viewer, withReplies)).collect(Collectors.toList()));
            if (pageNo * perPage < list.size()) {
                Map<String, String> next = new LinkedHashMap<>(r.query);
                next.put("page", String.valueOf(pageNo + 1));
                next.put("per_page", String.valueOf(perPage));
                String q = next.entrySet().stream().map(e -> encode(e.getKey()) + "=" + encode(e.getValue()))
                        .collect(Collectors.joining("&"));
                resp.headers.put("Link", "<" + base + "/comment/v1/comments?" + q + ">; rel=\"next\"");
            }
            return resp;
        });
        on("POST", "/comment/v1/comments", r -> {
            User u = signedIn(r);
            String text = r.body("comment");
            if (text == null || text.isBlank()) {
                throw new ApiError(400, "Comment is empty");
            }
            if (text.length() > maxCommentLength()) {
                throw new ApiError(400, "Comment is longer than " + maxCommentLength() + " characters");
            }
            Post p = post(String.valueOf(r.body("post_id")));
            String parentId = r.body("parent_id");
            long parent = parentId == null ? 0 : (long) Double.parseDouble(parentId);
            if (parent != 0) {
                comment(String.valueOf(parent));
            }
            return commentV1(store.addComment(u, p, parent, text), u, true);
        });
        on("GET", "/comment/v1/comments/" + id, r -> commentV1(comment(r.g(1)), r.user, true));
        on("DELETE", "/comment/v1/comments/" + id, r -> {
            Comment c = comment(r.g(1));
            if (!c.account.equals(signedIn(r).username)) {
                throw new ApiError(403, "Not your comment");
            }
            store.deleteComment(c);
            return empty(200);
        });
        on("POST", "/comment/v1/comments/" + id + "/vote/" + id, r -> {
            if (!store.voteComment(comment(r.g(1)), signedIn(r), r.g(2))) {
                throw new ApiError(400, "Unknown vote " + r.g(2));
            }
            return empty(200);
        });
        on("POST", "/comment/v1/comments/" + id + "/report", r -> {
            comment(r.g(1)).reportedBy.add(signedIn(r).username);
            return empty(200);
        });
        on("POST", v3 + "/comment/" + id + "/vote/" + id, r -> {
            if (!store.voteComment(comment(r.g(1)), signedIn(r), r.g(2))) {
                throw new ApiError(400, "Unknown vote " + r.g(2));
            }
            return v3(true);
        });

        // vote, favorite, post user data (v3)
        on("POST", v3 + "/gallery/" + id + "/vote/" + id, r -> {
            if (!store.votePost(post(r.g(1)), signedIn(r), r.g(2))) {
                throw new ApiError(400, "Unknown vote " + r.g(2));
            }
            return v3(true);
        });
        on("POST", v3 + "/gallery/" + id + "/report", r -> {
            Post p = post(r.g(1));
            String reason = r.form.get("reason");
            if (reason == null || !reason.matches("\\d+")) {
                throw new ApiError(400, "A report needs a reason");
            }
            p.reports.put(signedIn(r).username, Integer.parseInt(reason));
            return v3(true);
        });
        on("POST", v3 + "/account/me/report/user/" + id, r -> {
            String reason = r.form.get("reason");
            if (reason == null || !reason.matches("\\d+")) {
                throw new ApiError(400, "A report needs a reason");
            }
            account(r, r.g(1)).reports.put(signedIn(r).username, Integer.parseInt(reason));
            return v3(true);
        });
        on("POST", v3 + "/report/hidden_post", r -> {
            String url = r.form.get("url");
            String reason = r.form.get("reason");
            if (url == null || reason == null || reason.isEmpty()) {
                throw new ApiError(400, "A report needs the post's link and a reason");
            }
            String path = url.replaceAll("[?#].*$", "").replaceAll("/+$", "");
            post(path.substring(path.lastIndexOf('/') + 1)).linkReports.put(signedIn(r).username, reason);
            return v3(true);
        });
        on("POST", v3 + "/(?:image|album|gallery)/" + id + "/favorite", r ->
                v3(store.toggleFavorite(post(r.g(1)), signedIn(r)) ? "favorited" : "unfavorited"));
        on("GET", v3 + "/gallery/userdata/" + id, r -> {
            Post p = post(r.g(1));
            User u = r.user;
            return v3(obj("favorite", u != null && p.favoritedBy.contains(u.username), "tags", tagsOf(p, u),
                    "user_follow", obj("status", u != null && u.following.contains(p.account)),
                    "vote", u == null ? null : p.votes.get(u.username)));
        });
        on("GET", v3 + "/image/" + id, r -> {
            Media m = store.media.get(r.g(1));
            if (m == null) {
                throw new ApiError(404, "Unable to find image " + r.g(1));
            }
            return v3(imageV3(m, store.postOfMedia(m.id), r.user));
        });
        // the older upload: an image (into an album given by its id), an album of uploaded images,
        // and the gallery submission of an album or of a single image
        on("POST", v3 + "/image", r -> {
            User u = signedIn(r);
            Media m = upload(r, u);
            m.title = r.body("title") == null ? "" : r.body("title");
            Post album = r.body("album") == null ? null : store.posts.get(r.body("album"));
            if (album != null && album.account.equals(u.username)) {
                album.media.add(m);
            }
            Map<String, Object> json = imageV3(m, album, u);
            json.put("deletehash", m.id);
            return v3(json);
        });
        // the task-queue upload: an image sent with no account (the app asks for no bearer token), later
        // claimed by the signed-in account through its delete hash
        on("POST", v3 + "/upload", r -> {
            Media m = upload(r, r.user);
            m.title = r.body("title") == null ? "" : r.body("title");
            Map<String, Object> json = imageV3(m, null, r.user);
            json.put("deletehash", m.id);
            return v3(json);
        });
        on("POST", v3 + "/account/me/associateimages/?", r -> {
            User u = signedIn(r);
            for (String hash : namesIn(r, "deletehashes", "deletehashes")) {
                Media m = store.media.get(hash);
                if (m != null && m.accountId == 0) {
                    m.accountId = u.id;
                }
            }
            return v3(obj());
        });
        on("POST", v3 + "/album", r -> {
            List<String> ids = idsIn(r);
            // the task-queue upload names the album's images by their delete hashes, which are their ids here
            ids.addAll(namesIn(r, "deletehashes", "deletehashes"));
            Post p = store.createAlbum(signedIn(r), r.body("title"), ids);
            p.description = r.body("description") == null ? "" : r.body("description");
            return v3(obj("id", p.id, "deletehash", p.id));
        });
        on("POST", v3 + "/gallery/(album|image)/" + id, r -> {
            User u = signedIn(r);
            Post p;
            if (r.g(1).equals("album")) {
                p = store.posts.get(r.g(2));
            } else {
                Media m = store.media.get(r.g(2));
                // the image's post takes the image's id, which the app's link to the post names
                p = m == null || m.accountId != u.id ? null : store.posts.containsKey(m.id) ? store.posts.get(m.id)
                        : store.createAlbum(u, m.id, r.body("title"), List.of(m.id));
            }
            if (p == null || !p.account.equals(u.username)) {
                throw new ApiError(404, "Unable to find " + r.g(1) + " " + r.g(2));
            }
            p.title = r.body("title") == null ? p.title : r.body("title");
            p.mature = "1".equals(r.body("mature")) || Boolean.parseBoolean(r.body("mature"));
            // the topic that the post is submitted to, by its id ("-1" when the app knows no such topic)
            if (r.body("topic") != null && store.topics.containsKey(Long.parseLong(r.body("topic")))) {
                p.topics.add(Long.parseLong(r.body("topic")));
            }
            p.inGallery = true;
            return v3(galleryV3(p, u));
        });
        on("GET", v3 + "/topics/(\\d+)(?:/(viral|top|time|rising))?(?:/(\\d+))?", r -> {
            long topicId = Long.parseLong(r.g(1));
            List<Post> posts = visible(r.user);
            posts.removeIf(p -> !p.topics.contains(topicId));
            return v3(v3List(page(sorted(posts, r.m.group(2)), r.m.group(3) == null ? 0 : Integer.parseInt(r.m.group(3)),
                    V3_PAGE_SIZE), r.user));
        });
        on("GET", v3 + "/gallery/search(?:/" + id + ")?(?:/(\\d+))?", r -> {
            String q = r.q("q", r.q("q_all", ""));
            List<Post> posts = visible(r.user);
            posts.removeIf(p -> !matches(p, q));
            return v3(v3List(page(sorted(posts, r.m.group(1)), r.m.group(2) == null ? 0 : Integer.parseInt(r.m.group(2)),
                    V3_PAGE_SIZE), r.user));
        });
        on("DELETE", v3 + "/gallery/" + id, r -> {
            Post p = post(r.g(1));
            if (!p.account.equals(signedIn(r).username)) {
                throw new ApiError(403, "Not your post");
            }
            p.inGallery = false;
            return v3(true);
        });
        on("POST", v3 + "/gallery/tags/" + id, r -> {
            Post p = post(r.g(1));
            if (!p.account.equals(signedIn(r).username)) {
                throw new ApiError(403, "Not your post");
            }
            setTags(p, List.of(String.valueOf(r.body("tags")).split(",")));
            return v3(true);
        });

        // reaction GIFs (the comments' GIF picker): the seed's collections, searched by name and title
        on("GET", v3 + "/reaction/collections", r -> v3(store.reactions.values().stream()
                .map(x -> obj("name", x.name, "preview", x.media.isEmpty() ? null : imageUrl(x.media.get(0)),
                        "subtitle", x.subtitle, "is_promoted", x.promoted))
                .collect(Collectors.toList())));
        on("GET", v3 + "/reaction/search_full", r -> v3(obj("images",
                page(reactionMedia(r.q("q", "")), r.qi("page", 0), REACTION_PAGE_SIZE).stream()
                        .map(m -> imageV3(m, null, r.user)).collect(Collectors.toList()))));
        on("GET", v3 + "/reaction/suggest", r -> {
            String q = r.q("q", "").trim().toLowerCase(Locale.ROOT);
            List<String> words = new ArrayList<>();
            for (ApiStore.Reaction x : store.reactions.values()) {
                words.add(x.name);
                x.media.forEach(m -> words.add(m.title));
            }
            return v3(words.stream().filter(w -> !w.isEmpty() && w.toLowerCase(Locale.ROOT).contains(q))
                    .distinct().limit(10).collect(Collectors.toList()));
        });

        // tags
        on("GET", v3 + "/tags", r -> {
            List<Map<String, Object>> featured = store.tags.values().stream().filter(t -> t.featured)
                    .map(t -> tagJson(t, r.user)).collect(Collectors.toList());
            // the galleries are the topics, each with its most upvoted post that the viewer may see
            List<Post> shown = visible(r.user);
            List<Map<String, Object>> galleries = store.topics.values().stream().map(t -> {
                Post top = shown.stream().filter(p -> p.topics.contains(t.id))
                        .max(Comparator.comparingLong(p -> store.upvotes(p))).orElse(null);
                return obj("id", t.id, "name", t.name, "description", "", "topPost", top == null ? null
                        : obj("id", top.id, "is_album", top.media.size() > 1, "cover", top.media.isEmpty() ? null : top.media.get(0).id));
            }).collect(Collectors.toList());
            return v3(obj("tags", featured, "featured", featured.isEmpty() ? null : featured.get(0).get("name"),
                    "galleries", galleries));
        });
        on("GET", v3 + "/gallery/tag_info/" + id, r -> {
            Tag t = store.tags.get(r.g(1).toLowerCase(Locale.ROOT));
            if (t == null) {
                throw new ApiError(404, "Unable to find tag " + r.g(1));
            }
            return v3(tagJson(t, r.user));
        });
        on("GET", v3 + "/gallery/t/" + id + "(?:/" + id + ")?(?:/(\\d+))?", r -> {
            Tag t = store.tags.get(r.g(1).toLowerCase(Locale.ROOT));
            if (t == null) {
                throw new ApiError(404, "Unable to find tag " + r.g(1));
            }
            List<Post> posts = visible(r.user);
            posts.removeIf(p -> !p.tags.contains(t.name));
            Map<String, Object> data = tagJson(t, r.user);
            data.put("items", v3List(page(sorted(posts, r.m.group(2)),
                    r.m.group(3) == null ? 0 : Integer.parseInt(r.m.group(3)), V3_PAGE_SIZE), r.user));
            return v3(data);
        });
        // a gallery section's listing (hot: the most viral posts; user: the rest), as the
        // home-screen widget and the art source ask for it
        on("GET", v3 + "/gallery/(hot|top|user)(?:/(viral|top|time|rising))?(?:/(\\d+))?(?:\\.json)?", r -> {
            List<Post> posts = visible(r.user);
            posts.removeIf(p -> r.g(1).equals("hot") ? !p.inMostViral : r.g(1).equals("user") && p.inMostViral);
            return v3(v3List(page(sorted(posts, r.m.group(2)), r.m.group(3) == null ? 0 : Integer.parseInt(r.m.group(3)),
                    V3_PAGE_SIZE), r.user));
        });
        Handler suggested = r -> {
            String q = r.q("q", "").toLowerCase(Locale.ROOT).replaceFirst("^#", "");
            int size = r.qi("size", 10);
            return store.tags.values().stream().filter(t -> t.name.contains(q) || t.displayName.toLowerCase(Locale.ROOT).contains(q))
                    .sorted(Comparator.comparingLong((Tag t) -> -t.followers)).limit(size)
                    .map(t -> tagJson(t, r.user)).collect(Collectors.toList());
        };
        on("GET", v3 + "/gallery/suggested_tags", r -> v3(obj("tags", suggested.handle(r))));
        on("GET", v3 + "/onboarding/tags", r -> v3(obj("tags", store.tags.values().stream()
                .map(t -> tagJson(t, r.user)).collect(Collectors.toList()))));
        on("GET", "/tag/v1/suggested", r -> {
            Object matching = suggested.handle(r);
            List<Map<String, Object>> trending = store.tags.values().stream()
                    .sorted(Comparator.comparingLong((Tag t) -> -t.followers)).limit(r.qi("size", 10))
                    .map(t -> tagJson(t, r.user)).collect(Collectors.toList());
            List<Map<String, Object>> recent = new ArrayList<>();
            if (r.user != null) {
                for (Post p : postsOf(r.user, false)) {
                    for (Map<String, Object> t : tagsOf(p, r.user)) {
                        if (!recent.contains(t)) {
                            recent.add(t);
                        }
                    }
                }
            }
            return obj("recent", recent, "trending", trending, "recommended", matching);
        });
        on("POST", v3 + "/account/me/follow/tag/" + id, r -> {
            Tag t = store.tags.get(r.g(1).toLowerCase(Locale.ROOT));
            if (t == null) {
                throw new ApiError(404, "Unable to find tag " + r.g(1));
            }
            signedIn(r).followedTags.add(t.name);
            return v3(obj("status", true));
        });
        on("DELETE", v3 + "/account/me/follow/tag/" + id, r -> {
            signedIn(r).followedTags.remove(r.g(1).toLowerCase(Locale.ROOT));
            return v3(obj("status", false));
        });
        on("GET", v3 + "/account/me/tags", r -> v3(obj("next", null, "items", signedIn(r).followedTags.stream()
                .map(store.tags::get).filter(t -> t != null)
                .map(t -> obj("type", "TAG", "primary", obj("type", "TAG", "tag", tagJson(t, r.user)),
                        "meta", obj("display", List.of(t.displayName))))
                .collect(Collectors.toList()))));

        // users: search, follow
        on("GET", v3 + "/account/search", r -> {
            String q = r.q("q", "").toLowerCase(Locale.ROOT).replaceFirst("^@", "");
            return v3(store.users.values().stream().filter(u -> u.username.toLowerCase(Locale.ROOT).contains(q))
                    .map(u -> obj("account", userAccountV3(u, r.user), "gallery_profile", galleryProfile(u)))
                    .collect(Collectors.toList()));
        });
        on("GET", v3 + "/account/me/follow/users/(\\d+)", r -> v3(page(new ArrayList<>(signedIn(r).following),
                Integer.parseInt(r.m.group(1)), V3_PAGE_SIZE).stream().map(store::user).filter(u -> u != null)
                .map(u -> userAccountV3(u, r.user)).collect(Collectors.toList())));
        on("GET", v3 + "/account/me/follow/user/(\\d+)", r -> {
            User target = followTarget(r);
            User u = signedIn(r);
            return obj("status", u.following.contains(target.username), "type", u.followTypes.getOrDefault(target.username, 1));
        });
        on("POST", v3 + "/account/me/follow/user/(\\d+)", r -> {
            User target = followTarget(r);
            User u = signedIn(r);
            if (target.id == u.id) {
                throw new ApiError(400, "You can't follow yourself");
            }
            u.following.add(target.username);
            return obj("status", true, "type", 1);
        });
        on("DELETE", v3 + "/account/me/follow/user/(\\d+)", r -> {
            signedIn(r).following.remove(followTarget(r).username);
            return obj("status", false, "type", 1);
        });
        on("POST", "/account/v1/" + id + "/block", r -> {
            User target = account(r, r.g(1));
            User u = signedIn(r);
            u.blocked.add(target.username);
            u.following.remove(target.username);
            return empty(200);
        });
        on("DELETE", "/account/v1/" + id + "/block", r -> {
            signedIn(r).blocked.remove(account(r, r.g(1)).username);
            return empty(200);
        });
        on("GET", "/account/v1/" + id + "/block", r ->
                obj("data", obj("blocked", signedIn(r).blocked.contains(account(r, r.g(1)).username))));
        on("GET", v3 + "/account/me/block", r -> v3(obj("next", null, "items", signedIn(r).blocked.stream()
                .map(store::user).filter(u -> u != null).map(u -> userAccountV3(u, r.user)).collect(Collectors.toList()))));

        // content controls: muted tags and topics
        on("GET", "/account/v1/muted_tags", r -> {
            List<String> names = new ArrayList<>(store.tags.keySet());
            return signedIn(r).mutedTags.stream().map(n -> obj("id", names.indexOf(n) + 1, "tag_name", n))
                    .collect(Collectors.toList());
        });
        on("POST", "/account/v1/muted_tags", r -> {
            User u = signedIn(r);
            namesIn(r, "tag_names", "tags").forEach(n -> u.mutedTags.add(n.toLowerCase(Locale.ROOT)));
            return "updated";
        });
        on("DELETE", "/account/v1/muted_tags", r -> {
            User u = signedIn(r);
            namesIn(r, "tag_names", "tags").forEach(n -> u.mutedTags.remove(n.toLowerCase(Locale.ROOT)));
            return "updated";
        });
        on("GET", "/post/v1/topics", r -> store.topics.values().stream().map(t -> obj("id", t.id, "name", t.name,
                "is_blocked", r.user != null && r.user.mutedTopics.contains(t.id))).collect(Collectors.toList()));
        on("POST", "/post/v1/topics/mute", r -> {
            User u = signedIn(r);
            namesIn(r, "topic_ids", "ids").forEach(n -> u.mutedTopics.add((long) Double.parseDouble(n)));
            return empty(200);
        });
        on("DELETE", "/post/v1/topics/mute", r -> {
            User u = signedIn(r);
            namesIn(r, "topic_ids", "ids").forEach(n -> u.mutedTopics.remove((long) Double.parseDouble(n)));
            return empty(200);
        });

        on("GET", "/account/v1/topics", r -> {
            User u = signedIn(r);
            java.util.Set<Long> active = "preference".equals(r.query.get("type")) ? u.preferredTopics : u.mutedTopics;
            return store.topics.values().stream().map(t -> obj("id", t.id, "name", t.name, "is_active", active.contains(t.id)))
                    .collect(Collectors.toList());
        });
        Handler topicsV1 = r -> {
            User u = signedIn(r);
            java.util.Set<Long> set = "preference".equals(r.body("type")) ? u.preferredTopics : u.mutedTopics;
            for (String n : namesIn(r, "topic_ids", "ids")) {
                long topicId = (long) Double.parseDouble(n);
                if (r.method.equals("POST")) {
                    set.add(topicId);
                } else {
                    set.remove(topicId);
                }
            }
            return "updated";
        };
        on("POST", "/account/v1/topics", topicsV1);
        on("DELETE", "/account/v1/topics", topicsV1);

        // following users and the profile (account/v1)
        on("GET", "/account/v1/accounts/([^/?]+)", r -> {
            User u = account(r, r.m.group(1));
            return obj("id", u.id, "username", u.username, "bio", u.bio,
                    "reputation_count", u.reputation, "reputation_name", u.reputationName,
                    "avatar_url", avatarUrl(u), "cover_url", base + "/user/" + u.username + "/cover",
                    "created_at", java.time.Instant.ofEpochSecond(u.created).toString(),
                    "roles", new ArrayList<>(), "appreciations", appreciations(u),
                    "is_appreciation_disabled", u.appreciationDisabled, "is_appreciation_banned", false);
        });
        on("GET", "/account/v1/follow/users/(\\d+)", r -> {
            User u = signedIn(r);
            return obj("data", page(new ArrayList<>(u.following), Integer.parseInt(r.m.group(1)), V1_PAGE_SIZE).stream()
                    .map(store::user).filter(x -> x != null).map(x -> obj("id", x.id, "username", x.username,
                            "type", u.followTypes.getOrDefault(x.username, 1))).collect(Collectors.toList()));
        });
        Handler followV1 = r -> {
            User u = signedIn(r);
            User target = followTarget(r);
            if (target.id == u.id) {
                throw new ApiError(400, "You can't follow yourself");
            }
            u.following.add(target.username);
            String type = r.body("type");
            if (type != null) {
                u.followTypes.put(target.username, (int) Double.parseDouble(type));
            }
            return empty(200);
        };
        on("POST", "/account/v1/follow/user/(\\d+)", followV1);
        on("PATCH", "/account/v1/follow/user/(\\d+)", followV1);
        on("DELETE", "/account/v1/follow/user/(\\d+)", r -> {
            User u = signedIn(r);
            String name = followTarget(r).username;
            u.following.remove(name);
            u.followTypes.remove(name);
            return empty(200);
        });
        on("GET", "/account/v1/push_preferences", r -> {
            Map<String, Object> prefs = new LinkedHashMap<>();
            for (String key : PUSH_PREFERENCES) {
                prefs.put(key, signedIn(r).pushPreferences.getOrDefault(key, true));
            }
            return prefs;
        });
        on("PUT", "/account/v1/push_preferences", r -> {
            User u = signedIn(r);
            for (String key : PUSH_PREFERENCES) {
                JsonElement e = r.json.get(key);
                if (e != null && !e.isJsonNull()) {
                    u.pushPreferences.put(key, e.getAsBoolean());
                }
            }
            return empty(200);
        });
        on("POST", "/account/v1/device/token", r -> {
            signedIn(r).deviceTokens.add(String.valueOf(r.body("device_token")));
            return empty(200);
        });
        on("DELETE", "/account/v1/device/token", r -> {
            signedIn(r).deviceTokens.remove(String.valueOf(r.body("device_token")));
            return empty(200);
        });
        on("GET", "/post/v1/promoted", r -> store.posts.values().stream().filter(p -> p.promoted && p.inGallery)
                .map(p -> postV1(p, r.user)).collect(Collectors.toList()));
        on("GET", "/account/v1/accounts/me/games/token", r ->
                obj("token", store.gameToken(signedIn(r))));
        // chat: the chat service's token for the signed-in user, and the conversation with another user
        on("POST", "/account/v1/accounts/me/messaging/token", r -> {
            User u = signedIn(r);
            ChatService.INSTANCE.upsertUser(new io.getstream.chat.android.models.User(String.valueOf(u.id), u.username, avatarUrl(u)));
            return obj("token", ChatService.INSTANCE.createToken(String.valueOf(u.id)));
        });
        on("PUT", "/account/v1/accounts/" + id + "/messaging/conversation", r -> {
            User u = signedIn(r);
            User other = account(r, r.g(1));
            if (other.id == u.id) {
                throw new ApiError(400, "You can't message yourself");
            }
            ChatService.INSTANCE.upsertUser(new io.getstream.chat.android.models.User(String.valueOf(other.id), other.username, avatarUrl(other)));
            return obj("cid", ChatService.INSTANCE.distinctChannel("messaging", List.of(String.valueOf(u.id), String.valueOf(other.id))));
        });
        on("GET", "/account/v1/accounts/" + id, r -> {
            User u = account(r, r.g(1));
            return obj("id", u.id, "username", u.username, "bio", u.bio, "reputation_count", u.reputation,
                    "reputation_name", u.reputationName, "avatar_id", u.username, "avatar_url", avatarUrl(u),
                    "cover_id", u.username, "cover_url", base + "/user/" + u.username + "/cover",
                    "created_at", java.time.Instant.ofEpochSecond(u.created).toString(), "trophies", new ArrayList<>(),
                    "medallions", new ArrayList<>(), "roles", new ArrayList<>(), "appreciations", appreciations(u),
                    "is_appreciation_disabled", u.appreciationDisabled, "is_appreciation_banned", false, "event_score", 0);
        });

        // notifications
        on("GET", v3 + "/larynx/history", r -> {
            User u = signedIn(r);
            List<Notification> mine = store.notifications.stream().filter(n -> n.account.equals(u.username))
                    .sorted(Comparator.comparingDouble((Notification n) -> -n.updatedAt).thenComparingLong(n -> -n.id)).collect(Collectors.toList());
            int start = r.query.containsKey("pageToken") ? Integer.parseInt(r.query.get("pageToken")) : 0;
            List<Notification> pageList = mine.subList(Math.min(start, mine.size()), Math.min(mine.size(), start + 20));
            // The token always names the next page; the page past the last is empty, which ends paging.
            return obj("page_token", String.valueOf(start + 20),
                    "unseen_notifications", mine.stream().filter(n -> "unseen".equals(n.state)).count(),
                    "notifications", pageList.stream().map(this::notificationJson).collect(Collectors.toList()));
        });
        // the older message check: the signed-in user's new-message notifications, and their delete (ids[])
        on("GET", v3 + "/notification/messages", r -> {
            User u = signedIn(r);
            return v3(store.notifications.stream().filter(n -> n.account.equals(u.username) && "messages".equals(n.type))
                    .map(n -> obj("id", n.id, "content", obj("id", n.id, "account_id", u.id,
                            "with_account", store.user(n.from) == null ? 0 : store.user(n.from).id, "from", n.from,
                            "last_message", n.text, "message_num", 1, "datetime", (long) n.updatedAt)))
                    .collect(Collectors.toList()));
        });
        on("POST", v3 + "/notification", r -> {
            User u = signedIn(r);
            List<String> ids = List.of(r.form.getOrDefault("ids[]", "").split(","));
            store.notifications.removeIf(n -> n.account.equals(u.username) && ids.contains(String.valueOf(n.id)));
            return v3(true);
        });
        on("PUT", v3 + "/larynx/mark/read/" + id, r -> {
            User u = signedIn(r);
            store.notifications.stream().filter(n -> n.account.equals(u.username) && String.valueOf(n.id).equals(r.g(1)))
                    .forEach(n -> n.state = "read");
            return empty(200);
        });
        on("PUT", v3 + "/larynx/mark/read", r -> {
            User u = signedIn(r);
            store.notifications.stream().filter(n -> n.account.equals(u.username)).forEach(n -> n.state = "read");
            return empty(200);
        });
        on("PUT", v3 + "/larynx/mark/seen/(\\d+)", r -> {
            User u = signedIn(r);
            long until = Long.parseLong(r.m.group(1));
            store.notifications.stream().filter(n -> n.account.equals(u.username) && "unseen".equals(n.state)
                    && n.updatedAt <= until).forEach(n -> n.state = "seen");
            return empty(200);
        });

        // favorite folders
        on("GET", v3 + "/folders", r -> v3(store.folders.values().stream().filter(f -> f.account.equals(signedIn(r).username))
                .map(this::folderJson).collect(Collectors.toList())));
        on("POST", v3 + "/folders", r -> {
            String name = r.body("name");
            if (name == null || name.isBlank()) {
                throw new ApiError(400, "A folder needs a name");
            }
            return v3(folderJson(store.createFolder(signedIn(r), name, Boolean.parseBoolean(r.body("is_private")))));
        });
        on("GET", v3 + "/folders/" + id, r -> {
            // a public folder's details are anyone's to read (its link opens it); a private one only its owner's
            Folder f = folder(r.g(1), null);
            return v3(folderJson(f.isPrivate ? folder(r.g(1), signedIn(r)) : f));
        });
        on("PATCH", v3 + "/folders/" + id, r -> {
            Folder f = folder(r.g(1), signedIn(r));
            if (r.body("name") != null) {
                f.name = r.body("name");
            }
            if (r.body("is_private") != null) {
                f.isPrivate = Boolean.parseBoolean(r.body("is_private"));
            }
            f.updatedAt = ApiStore.now();
            return v3(folderJson(f));
        });
        on("DELETE", v3 + "/folders/" + id, r -> {
            store.folders.remove(folder(r.g(1), signedIn(r)).id);
            return v3(obj("boolean_data", true));
        });
        on("GET", v3 + "/folders/" + id + "/favorites", r -> {
            Folder f = folder(r.g(1), signedIn(r));
            return v3(v3List(page(sorted(f.posts.stream().map(store.posts::get).filter(p -> p != null)
                    .collect(Collectors.toList()), r.query.get("sort")), r.qi("page", 0), V3_PAGE_SIZE), r.user));
        });
        on("PUT", v3 + "/folders/" + id + "/favorites/" + id + "/" + id, r -> {
            store.addToFolder(folder(r.g(1), signedIn(r)), post(r.g(3)));
            return v3(obj("boolean_data", true));
        });
        on("POST", v3 + "/folders/" + id + "/favorites/bulk/(add|delete)", r -> {
            Folder f = folder(r.g(1), signedIn(r));
            for (Map.Entry<String, String> e : r.form.entrySet()) {
                if (e.getKey().startsWith("image_ids") || e.getKey().startsWith("album_ids")) {
                    for (String postId : e.getValue().split(",")) {
                        Post p = post(postId.trim());
                        if (r.m.group(2).equals("add")) {
                            store.addToFolder(f, p);
                        } else {
                            f.posts.remove(p.id);
                        }
                    }
                }
            }
            return v3(obj("integer_data", f.posts.size()));
        });
        on("GET", v3 + "/account/" + id + "/folders", r -> {
            User u = account(r, r.g(1));
            boolean self = r.user != null && r.user.id == u.id;
            return v3(store.folders.values().stream().filter(f -> f.account.equals(u.username) && (self || !f.isPrivate))
                    .map(this::folderJson).collect(Collectors.toList()));
        });
        on("GET", v3 + "/account/" + id + "/folders/" + id + "/favorites", r -> {
            User u = account(r, r.g(1));
            Folder f = folder(r.g(2), u);
            if (f.isPrivate && (r.user == null || r.user.id != u.id)) {
                throw new ApiError(403, "This folder is private");
            }
            List<Post> posts = f.posts.stream().map(store.posts::get).filter(p -> p != null && p.inGallery)
                    .collect(Collectors.toList());
            return v3(v3List(page(posts, r.qi("page", 0), V3_PAGE_SIZE), r.user));
        });
        on("GET", v3 + "/account/" + id + "/unorganized_favorites", r -> {
            User u = account(r, r.g(1));
            List<Post> posts = favoritesOf(u);
            posts.removeIf(p -> store.folders.values().stream().anyMatch(f -> f.account.equals(u.username) && f.posts.contains(p.id)));
            return v3(v3List(page(sorted(posts, r.query.get("sort")), r.qi("page", 0), V3_PAGE_SIZE), r.user));
        });

        // profiles (v3)
        on("GET", v3 + "/account/" + id + "/gallery_profile", r -> v3(galleryProfile(account(r, r.g(1)))));
        on("GET", v3 + "/account/" + id + "/(avatar|cover)", r -> {
            User u = account(r, r.g(1));
            String kind = r.m.group(2);
            String chosen = kind.equals("avatar") ? u.avatar : u.cover;
            return obj("data", obj(kind, base + "/user/" + u.username + "/" + kind, kind + "_name", chosen != null ? chosen : u.username),
                    "success", true, "code", 200);
        });
        on("GET", v3 + "/account/" + id + "/available_(avatars|covers)", r -> {
            User u = account(r, r.g(1));
            String kinds = r.m.group(2);
            String kind = kinds.substring(0, kinds.length() - 1);
            List<Map<String, Object>> available = (kind.equals("avatar") ? store.avatars : store.covers).values().stream()
                    .map(i -> obj("name", i.name, "location", base + "/profile_image/" + kind + "/" + i.name)).collect(Collectors.toList());
            return obj("data", obj("available_" + kinds, available, "available_" + kinds + "_count", available.size(),
                    kinds + "_are_default", true), "success", true, "code", 200);
        });
        on("GET", v3 + "/account/" + id + "/settings", r -> {
            User u = account(r, r.g(1));
            if (r.user == null || r.user.id != u.id) {
                throw new ApiError(403, "Permission denied");
            }
            return v3(obj("account_url", u.username, "email", u.email, "show_mature", u.showMature,
                    "public_images", false, "album_privacy", "hidden", "active_emails", List.of(u.email)));
        });
        Handler settings = r -> {
            User u = account(r, r.g(1));
            if (r.user == null || r.user.id != u.id) {
                throw new ApiError(403, "Permission denied");
            }
            String message = store.updateSettings(u, r.form);
            if (message != null) {
                throw new ApiError(400, message);
            }
            return obj("success", true, "status", 200, "data", true);
        };
        on("POST", v3 + "/account/" + id + "/settings", settings);
        on("PUT", v3 + "/account/" + id + "/settings", settings);
        on("POST", v3 + "/account/me/delete", r -> {
            User u = signedIn(r);
            if (!u.password.equals(r.body("password"))) {
                throw new ApiError(403, "Wrong password");
            }
            store.posts.values().removeIf(p -> p.account.equals(u.username));
            store.folders.values().removeIf(f -> f.account.equals(u.username));
            store.notifications.removeIf(n -> n.account.equals(u.username));
            store.users.remove(u.username);
            store.accessTokens.values().removeIf(u.username::equals);
            return obj("success", true, "status", 200);
        });
        on("GET", v3 + "/account/" + id + "/(?:submissions)/(\\d+)(?:/" + id + ")?", r -> {
            User u = account(r, r.g(1));
            return v3(v3List(page(sorted(postsOf(u, true), r.m.group(3)), Integer.parseInt(r.m.group(2)), V3_PAGE_SIZE), r.user));
        });
        // how many of a user's posts are of one image, and how many are albums (the older profile adds them up)
        on("GET", v3 + "/account/" + id + "/(images|albums)/count", r -> v3(postsOf(account(r, r.g(1)), false).stream()
                .filter(p -> (p.media.size() > 1) == r.g(2).equals("albums")).count()));
        on("GET", v3 + "/account/" + id + "/items/" + id + "/(\\d+)", r -> {
            User u = account(r, r.g(1));
            boolean self = r.user != null && r.user.id == u.id;
            return v3(v3List(page(sorted(postsOf(u, !self), r.g(2)), Integer.parseInt(r.m.group(3)), V3_PAGE_SIZE), r.user));
        });
        on("GET", v3 + "/account/me/albums_hidden/" + id + "/(\\d+)", r -> {
            List<Post> hidden = postsOf(signedIn(r), false);
            hidden.removeIf(p -> p.inGallery);
            return v3(v3List(page(sorted(hidden, r.g(1)), Integer.parseInt(r.m.group(2)), V3_PAGE_SIZE), r.user));
        });
        on("GET", v3 + "/account/" + id + "/(gallery_favorites|favorites)(?:/(\\d+))?(?:/" + id + ")?", r -> {
            User u = account(r, r.g(1));
            List<Post> posts = favoritesOf(u);
            if (r.m.group(2).startsWith("gallery")) {
                posts.removeIf(p -> !p.inGallery);
            }
            int pageNo = r.m.group(3) != null ? Integer.parseInt(r.m.group(3)) : r.qi("page", 0);
            return v3(v3List(page(sorted(posts, r.m.group(4) != null ? r.m.group(4) : r.query.get("sort")),
                    pageNo, V3_PAGE_SIZE), r.user));
        });
        on("GET", v3 + "/account/" + id + "/comments(?:/" + id + ")?(?:/(\\d+))?", r -> {
            User u = account(r, r.g(1));
            List<Comment> list = store.comments.values().stream().filter(c -> c.account.equals(u.username) && c.deletedAt == null)
                    .sorted(commentOrder(r.m.group(2))).collect(Collectors.toList());
            return v3(page(list, r.m.group(3) == null ? 0 : Integer.parseInt(r.m.group(3)), V3_PAGE_SIZE).stream()
                    .map(c -> commentV1(c, r.user, false)).collect(Collectors.toList()));
        });
        on("GET", v3 + "/account/" + id, r -> v3(accountInfoV3(account(r, r.g(1)), r.user)));

        // upload and post creation
        on("POST", "/media/v1/media", r -> {
            Media m = upload(r, signedIn(r));
            return uploadJson(m);
        });
        on("PATCH", "/media/v1/media/" + id, r -> {
            Media m = ownMedia(r);
            JsonElement meta = r.json.get("metadata");
            if (meta != null && meta.isJsonObject() && meta.getAsJsonObject().has("description")) {
                m.description = meta.getAsJsonObject().get("description").getAsString();
            }
            return uploadJson(m);
        });
        on("DELETE", "/media/v1/media/" + id, r -> {
            Media m = ownMedia(r);
            store.media.remove(m.id);
            store.posts.values().forEach(p -> p.media.remove(m));
            return empty(200);
        });
        on("POST", "/post/v1/albums", r -> {
            List<String> ids = idsIn(r);
            // the task-queue upload names the album's images by their delete hashes, which are their ids here
            ids.addAll(namesIn(r, "deletehashes", "deletehashes"));
            Post p = store.createAlbum(signedIn(r), r.body("title"), ids);
            return albumJson(p);
        });
        on("PATCH", "/post/v1/albums/" + id, r -> {
            Post p = ownPost(r);
            if (r.body("title") != null) {
                p.title = r.body("title");
            }
            if (r.body("description") != null) {
                p.description = r.body("description");
            }
            return albumJson(p);
        });
        on("DELETE", "/post/v1/albums/" + id, r -> {
            store.posts.remove(ownPost(r).id);
            return empty(200);
        });
        on("PUT", "/post/v1/albums/" + id + "/media", r -> {
            Post p = ownPost(r);
            for (String mediaId : idsIn(r)) {
                Media m = store.media.get(mediaId);
                if (m != null && m.accountId == r.user.id && !p.media.contains(m)) {
                    p.media.add(m);
                }
            }
            return empty(200);
        });
        on("DELETE", "/post/v1/albums/" + id + "/media", r -> {
            Post p = ownPost(r);
            List<String> ids = idsIn(r);
            p.media.removeIf(m -> ids.contains(m.id));
            return empty(200);
        });
        on("POST", "/post/v1/albums/" + id + "/media", r -> {
            Post p = ownPost(r);
            List<String> ids = idsIn(r);
            p.media.sort(Comparator.comparingInt(m -> ids.contains(m.id) ? ids.indexOf(m.id) : Integer.MAX_VALUE));
            return empty(200);
        });
        on("POST", "/post/v1/posts/" + id + "/share", r -> {
            Post p = ownPost(r);
            if (r.body("title") != null) {
                p.title = r.body("title");
            }
            p.mature = Boolean.parseBoolean(r.body("mature"));
            setTags(p, namesIn(r, "tags", "tag"));
            p.inGallery = true;
            return obj("id", p.id, "url", postLink(p));
        });
        on("DELETE", "/post/v1/posts/" + id, r -> {
            ownPost(r).inGallery = false;
            return empty(200);
        });

        // a post in the v3 shape (after the fixed gallery/... paths above)
        on("GET", v3 + "/(?:gallery/album|gallery/image|gallery|album)/" + id, r -> v3(galleryV3(post(r.g(1)), r.user)));

        // meme templates: each template's image and its square thumbnail (the hash with the size letter b)
        on("GET", "/search/v1/meme", r -> store.memes.stream().map(x -> obj("meme_name", x.name,
                "thumbnail", obj("url", base + "/" + x.image.id + "b.png", "width", x.image.width, "height", x.image.height),
                "image", obj("url", imageUrl(x.image), "width", x.image.width, "height", x.image.height)))
                .collect(Collectors.toList()));

        // the user battle event (account/v1/battle): the signed-in user's team and the scores;
        // a post's votes and the user's votes left for it; a vote, which counts for the post and
        // the user's team. 404: no battle runs; 500 on a post: no battle runs (as the app reads it).
        on("GET", "/account/v1/battle/user", r -> {
            ApiStore.Battle b = runningBattle(404);
            ApiStore.BattleTeam own = r.user == null ? null : b.teamOf(r.user.username);
            return obj("team_id", own == null ? null : own.id,
                    "teams", b.teams.stream().map(t -> obj("id", t.id, "name", t.name, "icon", imageUrl(t.icon),
                            "count", t.count, "color", t.color, "gradient", String.join(",", t.gradient)))
                            .collect(Collectors.toList()),
                    "metadata", obj("modal_background", imageUrl(b.background), "modal_top_text", b.modalTopText,
                            "modal_bottom_lose_text", b.modalBottomLoseText, "modal_bottom_win_text", b.modalBottomWinText,
                            "top_icon", imageUrl(b.topIcon), "interaction_icon", imageUrl(b.interactionIcon),
                            "event_images", b.eventImages.stream().map(this::imageUrl).collect(Collectors.joining(",")),
                            "user_interaction_limit", String.valueOf(b.userInteractionLimit), "event_name", b.eventName));
        });
        on("GET", "/account/v1/battle/gallery/" + id, r -> {
            ApiStore.Battle b = runningBattle(500);
            String post = post(r.g(1)).id;
            return obj("count", b.postCounts.getOrDefault(post, 0L),
                    "user_remaining_count", r.user == null || b.teamOf(r.user.username) == null ? 0 : b.remaining(r.user.username, post));
        });
        on("POST", "/account/v1/battle/gallery/" + id, r -> {
            ApiStore.Battle b = runningBattle(500);
            User u = signedIn(r);
            String post = post(r.g(1)).id;
            ApiStore.BattleTeam team = b.teamOf(u.username);
            int votes = r.body("interactions") == null ? 0 : Integer.parseInt(r.body("interactions"));
            if (team == null) {
                throw new ApiError(403, "Not in a team of the battle");
            }
            if (votes < 1 || votes > b.remaining(u.username, post)) {
                throw new ApiError(400, "Interactions must be between 1 and the votes left");
            }
            b.userVotes.merge(u.username + " " + post, votes, Integer::sum);
            b.postCounts.merge(post, (long) votes, Long::sum);
            team.count += votes;
            return empty(200);
        });

        // images: media by hash (with an optional size letter), avatars and covers
        on("GET", "/([A-Za-z0-9]+)\\.(png|jpg|jpeg|gif|gifv|webp|mp4)", r -> image(r.g(1), r.g(2)));
        on("GET", "/user/" + id + "/(avatar|cover)", r -> {
            User u = store.user(r.g(1));
            if (u == null) {
                throw new ApiError(404, "No user " + r.g(1));
            }
            boolean avatar = r.m.group(2).equals("avatar");
            ApiStore.ProfileImage chosen = avatar ? store.avatars.get(String.valueOf(u.avatar)) : store.covers.get(String.valueOf(u.cover));
            return png(PlaceholderPng.solid(chosen != null ? chosen.color : u.color, avatar ? 64 : 640, avatar ? 64 : 200), "image/png");
        });
        on("GET", "/profile_image/(avatar|cover)/" + id, r -> {
            boolean avatar = r.m.group(1).equals("avatar");
            ApiStore.ProfileImage image = (avatar ? store.avatars : store.covers).get(r.g(2));
            if (image == null) {
                throw new ApiError(404, "No " + r.m.group(1) + " " + r.g(2));
            }
            return png(PlaceholderPng.solid(image.color, avatar ? 64 : 640, avatar ? 64 : 200), "image/png");
        });

        // appreciation (tip) links (account/v1)
        on("GET", "/account/v1/appreciation/providers", r -> store.appreciationProviders.values().stream()
                .map(p -> obj("id", p.id, "name", p.name, "base_url", p.baseUrl, "icon", base + "/appreciation/icon/" + p.id + ".svg",
                        "input_hint", p.inputHint, "input_type", p.inputType)).collect(Collectors.toList()));
        on("GET", "/appreciation/icon/(\\d+)\\.svg", r -> png(("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"24\" height=\"24\">"
                + "<rect width=\"24\" height=\"24\" fill=\"#ffb300\"/></svg>").getBytes(StandardCharsets.UTF_8), "image/svg+xml"));
        Handler appreciationLink = r -> {
            User u = signedIn(r);
            Long linkId = r.m.groupCount() > 0 ? Long.valueOf(r.m.group(1)) : null;
            if (linkId != null && (u.appreciation == null || u.appreciation.id != linkId)) {
                throw new ApiError(404, "No appreciation link " + linkId);
            }
            String provider = r.body("provider_id");
            String message = store.setAppreciation(u, linkId, provider == null ? 0 : (long) Double.parseDouble(provider), r.body("social_id"));
            if (message != null) {
                throw new ApiError(400, message);
            }
            return empty(200);
        };
        on("POST", "/account/v1/appreciation/links", appreciationLink);
        on("PATCH", "/account/v1/appreciation/links/(\\d+)", appreciationLink);
        on("DELETE", "/account/v1/appreciation/links/(\\d+)", r -> {
            User u = signedIn(r);
            if (u.appreciation == null || u.appreciation.id != Long.parseLong(r.m.group(1))) {
                throw new ApiError(404, "No appreciation link " + r.m.group(1));
            }
            u.appreciation = null;
            return empty(200);
        });
        on("POST", "/account/v1/appreciation/links/(enable|disable)", r -> {
            signedIn(r).appreciationDisabled = r.m.group(1).equals("disable");
            return empty(200);
        });
    }

    /** Tags a post; a tag that doesn't exist yet is made. */
    private void setTags(Post p, List<String> names) {
        p.tags.clear();
        for (String t : names) {
            String name = t.trim().toLowerCase(Locale.ROOT).replaceFirst("^#", "");
            if (!name.isEmpty() && !"null".equals(name) && !p.tags.contains(name)) {
                store.tags.computeIfAbsent(name, n -> {
                    Tag tag = new Tag();
                    tag.name = n;
                    tag.displayName = n;
                    return tag;
                });
                p.tags.add(name);
            }
        }
    }

    private int maxCommentLength() {
        Object limits = store.config.get("limits");
        Object max = limits instanceof Map ? ((Map<?, ?>) limits).get("maxCommentLength") : null;
        return max instanceof Number ? ((Number) max).intValue() : Integer.MAX_VALUE;
    }

    private User followTarget(Req r) {
        User target = store.userById(Long.parseLong(r.m.group(1)));
        if (target == null) {
            throw new ApiError(404, "Unable to find user " + r.m.group(1));
        }
        return target;
    }

    private Media ownMedia(Req r) {
        Media m = store.media.get(r.g(1));
        if (m == null || m.accountId != signedIn(r).id) {
            throw new ApiError(404, "Unable to find media " + r.g(1));
        }
        return m;
    }

    private Post ownPost(Req r) {
        Post p = post(r.g(1));
        if (!p.account.equals(signedIn(r).username)) {
            throw new ApiError(403, "Not your post");
        }
        return p;
    }

    /** A media upload of the request's file part ("media" or "image"), unless the server is set to refuse it. */
    private Media upload(Req r, User u) {
        int failure = nextUploadFailure;
        if (failure != 0) {
            nextUploadFailure = 0;
            throw new ApiError(failure, "The upload failed");
        }
        Part file = r.parts.containsKey("media") ? r.parts.get("media") : r.parts.get("image");
        if (file == null || file.bytes().length == 0) {
            throw new ApiError(400, "No media in the request");
        }
        int width = 0;
        int height = 0;
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(file.bytes()));
            if (img != null) {
                width = img.getWidth();
                height = img.getHeight();
            }
        } catch (IOException ignored) {
            // not a still image: its size stays unknown
        }
        String type = file.contentType() == null ? "image/png" : file.contentType();
        return store.addMedia(u, file.bytes(), type, r.body("description"), width, height);
    }

    private Map<String, Object> uploadJson(Media m) {
        Map<String, Object> json = mediaV1(m);
        json.put("delete_id", m.id);
        json.put("is_animated", false);
        json.put("description", m.description);
        return json;
    }

    private Map<String, Object> albumJson(Post p) {
        return obj("id", p.id, "url", postLink(p), "cover_id", p.media.isEmpty() ? null : p.media.get(0).id);
    }

    /** The "ids" list of a JSON body. */
    private static List<String> idsIn(Req r) {
        return namesIn(r, "ids", "ids");
    }

    /** A list given as a JSON array, a comma-separated text, or form fields "key[...]". */
    private static List<String> namesIn(Req r, String key, String altKey) {
        List<String> out = new ArrayList<>();
        for (String k : new String[] {key, altKey}) {
            JsonElement e = r.json.get(k);
            if (e != null && e.isJsonArray()) {
                e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
            } else if (e != null && e.isJsonPrimitive()) {
                out.addAll(List.of(e.getAsString().split(",")));
            }
            for (Map.Entry<String, String> f : r.form.entrySet()) {
                if (f.getKey().equals(k) || f.getKey().startsWith(k + "[")) {
                    out.addAll(List.of(f.getValue().split(",")));
                }
            }
            for (Map.Entry<String, String> f : r.query.entrySet()) {
                if (f.getKey().equals(k) || f.getKey().startsWith(k + "[")) {
                    out.addAll(List.of(f.getValue().split(",")));
                }
            }
            if (!out.isEmpty()) {
                break;
            }
        }
        out.replaceAll(String::trim);
        out.removeIf(String::isEmpty);
        return out;
    }
}
