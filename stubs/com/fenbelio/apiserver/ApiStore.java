/*
 * Stand-in (not the product's code): the in-memory data of the replacement REST API server
 * (ApiServer). It is seeded from seed.json beside it and changed by the requests; every answer of
 * the server is computed from it.
 */
package com.fenbelio.apiserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class ApiStore {

    static final class User {
        long id;
        String username;
        String password;
        String email;
        String bio = "";
        long created;
        long reputation;
        String reputationName = "Neutral";
        boolean showMature;
        String color = "#9e9e9e";
        Set<String> following = new LinkedHashSet<>();
        /** How each followed user is followed (the app's follow type); 1 when not set. */
        Map<String, Integer> followTypes = new LinkedHashMap<>();
        Set<String> followedTags = new LinkedHashSet<>();
        Set<String> mutedTags = new LinkedHashSet<>();
        Set<Long> mutedTopics = new LinkedHashSet<>();
        Set<Long> preferredTopics = new LinkedHashSet<>();
        Set<String> blocked = new LinkedHashSet<>();
        /** Reason id of each user's report of this user. */
        Map<String, Integer> reports = new LinkedHashMap<>();
        Map<String, Boolean> pushPreferences = new LinkedHashMap<>();
        Set<String> deviceTokens = new LinkedHashSet<>();
        /** The avatar and cover chosen from the server's lists; null: the user's own colour. */
        String avatar;
        String cover;
        /** The user's appreciation (tip) link, null when none; whether links are turned off. */
        Appreciation appreciation;
        boolean appreciationDisabled;
        /** Subscribed to Emerald: only a test's call sets it (the purchase goes through a store that isn't here). */
        boolean subscribed;
    }

    /** An accolade that subscribers may give a post, a day's few, with its image. */
    static final class Accolade {
        long id;
        String name;
        String description;
        Media image;
    }

    /** A profile image that users may choose (an avatar or a cover), shown in its colour. */
    static final class ProfileImage {
        String name;
        String color;
    }

    static final class AppreciationProvider {
        long id;
        String name;
        String baseUrl;
        String inputHint;
        /** "email": the link is an e-mail address; otherwise a name of letters, digits, '.', '_' or '-'. */
        String inputType;
    }

    static final class Appreciation {
        long id;
        long providerId;
        String socialId;
    }

    static final class Media {
        String id;
        long accountId;
        String title = "";
        String description = "";
        int width = 640;
        int height = 480;
        String color = "#9e9e9e";
        String createdAt;
        String mimeType = "image/png";
        byte[] bytes;
    }

    static final class Post {
        String id;
        String account;
        String title = "";
        String description = "";
        String createdAt;
        long views;
        long ups;
        long downs;
        long favorites;
        boolean inMostViral;
        boolean mature;
        boolean inGallery = true;
        boolean promoted;
        List<String> tags = new ArrayList<>();
        List<Long> topics = new ArrayList<>();
        List<Media> media = new ArrayList<>();
        Map<String, String> votes = new LinkedHashMap<>();
        Set<String> favoritedBy = new LinkedHashSet<>();
        /** Reason id of each user's report of the post. */
        Map<String, Integer> reports = new LinkedHashMap<>();
        /** Each user's own words reporting the post by its link (a hidden post's report). */
        Map<String, String> linkReports = new LinkedHashMap<>();
        /** The accolade each user gave the post, and the day (UTC) they gave it. */
        Map<String, Long> accolades = new LinkedHashMap<>();
        Map<String, String> accoladeDays = new LinkedHashMap<>();
    }

    static final class Comment {
        long id;
        String post;
        String account;
        long parent;
        String comment;
        String createdAt;
        String deletedAt;
        long ups;
        long downs;
        Map<String, String> votes = new LinkedHashMap<>();
        Set<String> reportedBy = new LinkedHashSet<>();
    }

    static final class Tag {
        String name;
        String displayName;
        String description = "";
        String accent = "#607d8b";
        long followers;
        boolean featured;
        boolean promoted;
    }

    static final class Topic {
        long id;
        String name;
    }

    static final class Folder {
        String id;
        String account;
        String name;
        boolean isPrivate;
        String createdAt;
        String updatedAt;
        List<String> posts = new ArrayList<>();
    }

    static final class Notification {
        long id;
        String account;
        String type;
        String state = "unseen";
        double updatedAt;
        String post;
        long comment;
        String text;
        String trophyName;
        String trophyMessage;
        /** A message notification's sender. */
        String from;
    }

    /** A snacks bar: a titled run of posts, shown as one tile with its first image. */
    static final class Snackbar {
        String id;
        String title;
        String subtitle = "";
        String logoHash;
        List<String> backgroundGradient = new ArrayList<>();
        List<String> posts = new ArrayList<>();
    }

    /** A collection of reaction GIFs (a category of the comments' GIF picker) with its images. */
    /** A meme template: its name and its image. */
    static final class Meme {
        String name;
        Media image;
    }

    /**
     * A running user battle event: its texts and images, its teams (each with its members and
     * score), how often a user may vote for one post, and the votes each post got.
     */
    static final class Battle {
        String eventName;
        String modalTopText;
        String modalBottomWinText;
        String modalBottomLoseText;
        int userInteractionLimit;
        Media background;
        Media topIcon;
        Media interactionIcon;
        List<Media> eventImages = new ArrayList<>();
        List<BattleTeam> teams = new ArrayList<>();
        Map<String, Long> postCounts = new LinkedHashMap<>();
        /** username + " " + post id -> the votes the user gave the post. */
        Map<String, Integer> userVotes = new LinkedHashMap<>();

        BattleTeam teamOf(String username) {
            return teams.stream().filter(t -> t.members.contains(username)).findFirst().orElse(null);
        }

        int remaining(String username, String post) {
            return userInteractionLimit - userVotes.getOrDefault(username + " " + post, 0);
        }
    }

    static final class BattleTeam {
        int id;
        String name;
        Media icon;
        long count;
        String color;
        List<String> gradient = new ArrayList<>();
        List<String> members = new ArrayList<>();
    }

    static final class Reaction {
        String name;
        String subtitle = "";
        boolean promoted;
        List<Media> media = new ArrayList<>();
    }

    static final class Seed {
        Map<String, Object> config = new LinkedHashMap<>();
        List<User> users = new ArrayList<>();
        List<Topic> topics = new ArrayList<>();
        List<Tag> tags = new ArrayList<>();
        List<Post> posts = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Folder> folders = new ArrayList<>();
        List<Notification> notifications = new ArrayList<>();
        List<Snackbar> snacks = new ArrayList<>();
        List<Reaction> reactions = new ArrayList<>();
        List<Meme> memes = new ArrayList<>();
        Battle battle;
        List<ProfileImage> avatars = new ArrayList<>();
        List<ProfileImage> covers = new ArrayList<>();
        List<AppreciationProvider> appreciationProviders = new ArrayList<>();
        List<Accolade> accolades = new ArrayList<>();
        int accoladesPerDay;
        List<ProviderAccount> providerAccounts = new ArrayList<>();
    }

    /**
     * An account at a sign-in provider (Google, Facebook, ...) as the provider knows it: the token
     * that stands for it, its email and name, and the account here that it is linked to (null: none
     * yet).
     */
    static final class ProviderAccount {
        String provider;
        String token;
        String email;
        String name;
        String username;
    }

    static final String SEED_RESOURCE = "/com/fenbelio/apiserver/seed.json";
    static final String SEED_FILE = "stubs/com/fenbelio/apiserver/seed.json";

    final Map<String, Object> config;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<Long, Topic> topics = new LinkedHashMap<>();
    final Map<String, Tag> tags = new LinkedHashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Media> media = new LinkedHashMap<>();
    final Map<Long, Comment> comments = new LinkedHashMap<>();
    final Map<String, Folder> folders = new LinkedHashMap<>();
    final List<Notification> notifications = new ArrayList<>();
    final Map<String, Snackbar> snacks = new LinkedHashMap<>();
    final Map<String, Reaction> reactions = new LinkedHashMap<>();
    final List<Meme> memes = new ArrayList<>();
    /** The running user battle; null when none runs. */
    Battle battle;
    final Map<String, ProfileImage> avatars = new LinkedHashMap<>();
    final Map<String, ProfileImage> covers = new LinkedHashMap<>();
    final Map<Long, AppreciationProvider> appreciationProviders = new LinkedHashMap<>();
    final Map<Long, Accolade> accolades = new LinkedHashMap<>();
    final int accoladesPerDay;
    /** access token -> username; refresh token -> username. */
    final Map<String, String> accessTokens = new LinkedHashMap<>();
    final Map<String, String> refreshTokens = new LinkedHashMap<>();
    final Map<String, String> gameTokens = new LinkedHashMap<>();
    /** The analytics events that the app's batches brought to the analytics pixel, in order (JSON). */
    final List<String> analyticsEvents = new ArrayList<>();
    /** The sign-in providers' accounts: provider + ":" + token -> account. */
    final Map<String, ProviderAccount> providerAccounts = new LinkedHashMap<>();
    /** Password reset keys that were mailed: key -> username. */
    final Map<String, String> resetKeys = new LinkedHashMap<>();
    /** Phone verifications asked for: reference id -> the number and its code; verified ones. */
    final Map<String, String[]> phoneCodes = new LinkedHashMap<>();
    final Set<String> verifiedPhones = new LinkedHashSet<>();
    private final String smsSecret = UUID.randomUUID().toString();

    private long nextId = 1;

    static Gson gson() {
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                .create();
    }

    /** Reads the seed from the class path, else from the source tree (the working directory). */
    static ApiStore load() throws IOException {
        InputStream in = ApiStore.class.getResourceAsStream(SEED_RESOURCE);
        if (in == null) {
            Path file = Paths.get(System.getProperty("apiserver.seed", SEED_FILE));
            in = Files.newInputStream(file);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new ApiStore(gson().fromJson(reader, Seed.class));
        }
    }

    ApiStore(Seed seed) {
        config = seed.config;
        for (User u : seed.users) {
            users.put(u.username, u);
            nextId = Math.max(nextId, u.id + 1);
        }
        for (Topic t : seed.topics) {
            topics.put(t.id, t);
        }
        for (Tag t : seed.tags) {
            tags.put(t.name, t);
        }
        for (Post p : seed.posts) {
            posts.put(p.id, p);
            for (Media m : p.media) {
                m.accountId = user(p.account).id;
                if (m.createdAt == null) {
                    m.createdAt = p.createdAt;
                }
                media.put(m.id, m);
            }
        }
        for (Comment c : seed.comments) {
            comments.put(c.id, c);
            nextId = Math.max(nextId, c.id + 1);
        }
        for (Folder f : seed.folders) {
            folders.put(f.id, f);
            nextId = Math.max(nextId, Long.parseLong(f.id) + 1);
        }
        for (Notification n : seed.notifications) {
            notifications.add(n);
            nextId = Math.max(nextId, n.id + 1);
        }
        for (Snackbar b : seed.snacks) {
            snacks.put(b.id, b);
        }
        for (Reaction x : seed.reactions) {
            reactions.put(x.name, x);
            for (Media m : x.media) {
                media.put(m.id, m);
            }
        }
        for (Meme x : seed.memes) {
            memes.add(x);
            media.put(x.image.id, x.image);
        }
        battle = seed.battle;
        if (battle != null) {
            List<Media> images = new ArrayList<>(battle.eventImages);
            images.addAll(List.of(battle.background, battle.topIcon, battle.interactionIcon));
            battle.teams.forEach(t -> images.add(t.icon));
            images.forEach(m -> media.put(m.id, m));
        }
        seed.avatars.forEach(a -> avatars.put(a.name, a));
        seed.covers.forEach(c -> covers.put(c.name, c));
        seed.appreciationProviders.forEach(a -> appreciationProviders.put(a.id, a));
        seed.accolades.forEach(a -> {
            accolades.put(a.id, a);
            media.put(a.image.id, a.image);
        });
        accoladesPerDay = seed.accoladesPerDay;
        seed.providerAccounts.forEach(a -> providerAccounts.put(a.provider + ":" + a.token, a));
    }

    /** Accolades a subscriber may still give today (UTC); none for others. */
    synchronized int accoladesLeftToday(User u) {
        String today = java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString();
        long given = posts.values().stream().filter(p -> today.equals(p.accoladeDays.get(u.username))).count();
        return u.subscribed ? (int) Math.max(0, accoladesPerDay - given) : 0;
    }

    /**
     * Sets the user's appreciation link (a new one when linkId is null), or tells why it is
     * refused: an unknown provider, or a link that is not of the provider's input type.
     */
    synchronized String setAppreciation(User u, Long linkId, long providerId, String socialId) {
        AppreciationProvider provider = appreciationProviders.get(providerId);
        if (provider == null) {
            return "Unknown appreciation provider";
        }
        String pattern = "email".equals(provider.inputType) ? "[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}" : "[A-Za-z0-9._-]{1,64}";
        if (socialId == null || !socialId.matches(pattern)) {
            return "That is not a valid " + provider.name + " link";
        }
        if (u.appreciation == null || linkId == null) {
            u.appreciation = new Appreciation();
            u.appreciation.id = newId();
        }
        u.appreciation.providerId = providerId;
        u.appreciation.socialId = socialId;
        return null;
    }

    synchronized long newId() {
        return nextId++;
    }

    /** A new 7-character hash for posts and media, as the app's links carry. */
    synchronized String newHash() {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
        long n = nextId++ * 2654435761L + 97;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            sb.append(alphabet.charAt((int) (Math.abs(n) % alphabet.length())));
            n = n / alphabet.length() + i * 31L;
        }
        String hash = sb.toString();
        return posts.containsKey(hash) || media.containsKey(hash) ? newHash() : hash;
    }

    static String now() {
        return Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
    }

    static long epoch(String iso) {
        return iso == null ? 0 : Instant.parse(iso).getEpochSecond();
    }

    User user(String username) {
        return username == null ? null : users.get(username);
    }

    User userById(long id) {
        for (User u : users.values()) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    User userByNameOrEmail(String nameOrEmail) {
        for (User u : users.values()) {
            if (u.username.equalsIgnoreCase(nameOrEmail) || nameOrEmail.equalsIgnoreCase(u.email)) {
                return u;
            }
        }
        return null;
    }

    // ---- accounts and sessions ----

    /** Checks the password and opens a session: returns [access, refresh] or null. */
    synchronized String[] login(String nameOrEmail, String password) {
        User u = nameOrEmail == null ? null : userByNameOrEmail(nameOrEmail);
        if (u == null || password == null || !password.equals(u.password)) {
            return null;
        }
        return openSession(u.username);
    }

    synchronized String[] refresh(String refreshToken) {
        String username = refreshTokens.get(refreshToken);
        return username == null ? null : openSession(username);
    }

    private String[] openSession(String username) {
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(access, username);
        refreshTokens.put(refresh, username);
        return new String[] {access, refresh};
    }

    /** The account's token for the daily games, made on first use. */
    synchronized String gameToken(User u) {
        return gameTokens.computeIfAbsent(u.username, name -> UUID.randomUUID().toString());
    }

    User byAccessToken(String token) {
        return user(accessTokens.get(token));
    }

    /** Creates an account; returns an error text, or null when it was made. */
    synchronized String register(String username, String email, String password, String confirm) {
        if (username == null || !username.matches("[A-Za-z0-9_]{3,63}")) {
            return "Invalid username";
        }
        if (userByNameOrEmail(username) != null || (email != null && userByNameOrEmail(email) != null)) {
            return "Username or email is already in use";
        }
        if (password == null || password.length() < 6 || (confirm != null && !confirm.equals(password))) {
            return "Invalid password";
        }
        User u = new User();
        u.id = newId();
        u.username = username;
        u.email = email;
        u.password = password;
        u.created = Instant.now().getEpochSecond();
        users.put(username, u);
        return null;
    }

    /** The provider account that a provider's token stands for, or null for a token it never gave. */
    ProviderAccount providerAccount(String provider, String token) {
        return providerAccounts.get(provider + ":" + token);
    }

    /** Opens a session for the account linked to the provider account: [access, refresh], or null when none is. */
    synchronized String[] thirdPartyLogin(ProviderAccount account) {
        return user(account.username) == null ? null : openSession(account.username);
    }

    /** A free username made from the provider account's name (or its email's first part): "Dana Reyes" gives DanaReyes, then DanaReyes2. */
    synchronized String suggestUsername(ProviderAccount account) {
        String base = (account.name != null ? account.name : account.email.split("@")[0]).replaceAll("[^A-Za-z0-9_]", "");
        String name = base;
        for (int n = 2; userByNameOrEmail(name) != null; n++) {
            name = base + n;
        }
        return name;
    }

    /** Creates an account with the chosen name and email for the provider account and links them; returns an error text, or null. */
    synchronized String thirdPartyRegister(ProviderAccount account, String username, String email) {
        if (user(account.username) != null) {
            return "This account is already registered";
        }
        String message = register(username, email, UUID.randomUUID().toString(), null);
        if (message == null) {
            account.username = username;
        }
        return message;
    }

    /** Mails a reset key for the account of the name or email; returns it, or null for no account. */
    synchronized String forgotPassword(String nameOrEmail) {
        User u = nameOrEmail == null ? null : userByNameOrEmail(nameOrEmail);
        if (u == null) {
            return null;
        }
        String key = UUID.randomUUID().toString().replace("-", "");
        resetKeys.put(key, u.username);
        return key;
    }

    /** Sets the password of the reset key's account and opens a session: [access, refresh], or null for an unknown key. */
    synchronized String[] resetPassword(String key, String password) {
        String username = key == null ? null : resetKeys.remove(key);
        if (username == null) {
            return null;
        }
        user(username).password = password;
        return openSession(username);
    }

    /** Asks for a phone verification: returns its reference id; the code goes to the phone by SMS. */
    synchronized String verifyPhone(String number, String region) {
        String reference = UUID.randomUUID().toString();
        phoneCodes.put(reference, new String[] {region + number, smsCode(reference, region + number)});
        return reference;
    }

    /** The six digits sent for a verification, made from its reference, the number and this server's secret. */
    String smsCode(String reference, String phone) {
        int hash = (smsSecret + reference + phone).hashCode() & 0x7fffffff;
        return String.format(Locale.ROOT, "%06d", hash % 1_000_000);
    }

    /** Checks the code of a verification; a right one marks it verified. */
    synchronized boolean checkPhoneCode(String reference, String code) {
        String[] sent = reference == null ? null : phoneCodes.get(reference);
        if (sent == null || !sent[1].equals(code)) {
            return false;
        }
        verifiedPhones.add(reference);
        return true;
    }

    /** Applies the profile fields the app sends (username, email, bio, password change). */
    synchronized String updateSettings(User u, Map<String, String> form) {
        if (form.containsKey("password")) {
            if (!u.password.equals(form.get("current_password"))) {
                return "Current password is wrong";
            }
            if (!form.get("password").equals(form.getOrDefault("confirm_password", form.get("password")))) {
                return "Passwords do not match";
            }
            u.password = form.get("password");
        }
        String newName = form.get("username");
        if (newName != null && !newName.equals(u.username)) {
            if (!newName.matches("[A-Za-z0-9_]{3,63}") || users.containsKey(newName)) {
                return "Username is not available";
            }
            rename(u, newName);
        }
        if (form.containsKey("email")) {
            u.email = form.get("email");
        }
        if (form.containsKey("bio")) {
            u.bio = form.get("bio");
        }
        for (String kind : List.of("avatar", "cover")) {
            String name = form.get(kind);
            if (name != null && !(kind.equals("avatar") ? avatars : covers).containsKey(name)) {
                return "No such " + kind;
            }
        }
        u.avatar = form.getOrDefault("avatar", u.avatar);
        u.cover = form.getOrDefault("cover", u.cover);
        if (form.containsKey("show_mature")) {
            u.showMature = Boolean.parseBoolean(form.get("show_mature"));
        }
        return null;
    }

    private void rename(User u, String newName) {
        String old = u.username;
        users.remove(old);
        u.username = newName;
        users.put(newName, u);
        for (User other : users.values()) {
            if (other.following.remove(old)) {
                other.following.add(newName);
            }
        }
        for (Post p : posts.values()) {
            if (old.equals(p.account)) {
                p.account = newName;
            }
            renameKey(p.votes, old, newName);
            if (p.favoritedBy.remove(old)) {
                p.favoritedBy.add(newName);
            }
        }
        for (Comment c : comments.values()) {
            if (old.equals(c.account)) {
                c.account = newName;
            }
            renameKey(c.votes, old, newName);
        }
        for (Folder f : folders.values()) {
            if (old.equals(f.account)) {
                f.account = newName;
            }
        }
        for (Notification n : notifications) {
            if (old.equals(n.account)) {
                n.account = newName;
            }
        }
        accessTokens.replaceAll((token, name) -> name.equals(old) ? newName : name);
        refreshTokens.replaceAll((token, name) -> name.equals(old) ? newName : name);
    }

    private static void renameKey(Map<String, String> map, String old, String newName) {
        String v = map.remove(old);
        if (v != null) {
            map.put(newName, v);
        }
    }

    // ---- posts ----

    long upvotes(Post p) {
        return p.ups + p.votes.values().stream().filter("up"::equals).count();
    }

    long downvotes(Post p) {
        return p.downs + p.votes.values().stream().filter("down"::equals).count();
    }

    long favoriteCount(Post p) {
        return p.favorites + p.favoritedBy.size();
    }

    long commentCount(Post p) {
        return comments.values().stream().filter(c -> c.post.equals(p.id) && c.deletedAt == null).count();
    }

    /** Sets the user's vote: up, down, or veto (takes it back). False for an unknown word. */
    synchronized boolean votePost(Post p, User u, String vote) {
        if (!setVote(p.votes, u.username, vote)) {
            return false;
        }
        if ("up".equals(vote) && !p.account.equals(u.username)) {
            notify(p.account, "postpoints", p.id, 0, u.username + " upvoted your post");
        }
        return true;
    }

    private static boolean setVote(Map<String, String> votes, String username, String vote) {
        switch (vote) {
            case "up":
            case "down":
                votes.put(username, vote);
                return true;
            case "veto":
                votes.remove(username);
                return true;
            default:
                return false;
        }
    }

    /** Toggles the favorite; returns true when the post is now a favorite. */
    synchronized boolean toggleFavorite(Post p, User u) {
        if (p.favoritedBy.remove(u.username)) {
            for (Folder f : folders.values()) {
                if (f.account.equals(u.username)) {
                    f.posts.remove(p.id);
                }
            }
            return false;
        }
        p.favoritedBy.add(u.username);
        return true;
    }

    Post postOfMedia(String mediaId) {
        for (Post p : posts.values()) {
            for (Media m : p.media) {
                if (m.id.equals(mediaId)) {
                    return p;
                }
            }
        }
        return null;
    }

    synchronized Media addMedia(User u, byte[] bytes, String mimeType, String description, int width, int height) {
        Media m = new Media();
        m.id = newHash();
        m.accountId = u == null ? 0 : u.id;
        m.bytes = bytes;
        m.mimeType = mimeType;
        m.description = description == null ? "" : description;
        m.width = width;
        m.height = height;
        m.createdAt = now();
        media.put(m.id, m);
        return m;
    }

    /** An unlisted post made of uploaded media; it joins the gallery when shared. */
    synchronized Post createAlbum(User u, String title, List<String> mediaIds) {
        return createAlbum(u, newHash(), title, mediaIds);
    }

    /** A post under the given id (an image posted on its own keeps the image's id). */
    synchronized Post createAlbum(User u, String postId, String title, List<String> mediaIds) {
        Post p = new Post();
        p.id = postId;
        p.account = u.username;
        p.title = title == null ? "" : title;
        p.createdAt = now();
        p.inGallery = false;
        for (String id : mediaIds) {
            Media m = media.get(id);
            if (m != null && m.accountId == u.id) {
                p.media.add(m);
            }
        }
        posts.put(p.id, p);
        return p;
    }

    // ---- comments ----

    long upvotes(Comment c) {
        return c.ups + c.votes.values().stream().filter("up"::equals).count();
    }

    long downvotes(Comment c) {
        return c.downs + c.votes.values().stream().filter("down"::equals).count();
    }

    synchronized boolean voteComment(Comment c, User u, String vote) {
        return setVote(c.votes, u.username, vote);
    }

    synchronized Comment addComment(User u, Post p, long parentId, String text) {
        Comment c = new Comment();
        c.id = newId();
        c.post = p.id;
        c.account = u.username;
        c.parent = parentId;
        c.comment = text;
        c.createdAt = now();
        comments.put(c.id, c);
        Comment parent = comments.get(parentId);
        if (parent != null && !parent.account.equals(u.username)) {
            notify(parent.account, "commentreplygroup", p.id, c.id, u.username + " replied to your comment");
        } else if (parent == null && !p.account.equals(u.username)) {
            notify(p.account, "postcommentgroup", p.id, c.id, u.username + " commented on your post");
        }
        return c;
    }

    synchronized void deleteComment(Comment c) {
        c.deletedAt = now();
        c.comment = "[deleted]";
    }

    List<Comment> replies(long parentId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.parent == parentId) {
                out.add(c);
            }
        }
        return out;
    }

    // ---- notifications, folders ----

    private void notify(String account, String type, String postId, long commentId, String text) {
        Notification n = new Notification();
        n.id = newId();
        n.account = account;
        n.type = type;
        n.post = postId;
        n.comment = commentId;
        n.text = text;
        n.updatedAt = Instant.now().getEpochSecond();
        notifications.add(n);
    }

    /** A private message to the account from another: the new-message notification that the older message check polls. */
    synchronized long message(String account, String from, String text) {
        notify(account, "messages", null, 0, text);
        Notification n = notifications.get(notifications.size() - 1);
        n.from = from;
        return n.id;
    }

    synchronized Folder createFolder(User u, String name, boolean isPrivate) {
        Folder f = new Folder();
        f.id = String.valueOf(newId());
        f.account = u.username;
        f.name = name;
        f.isPrivate = isPrivate;
        f.createdAt = now();
        folders.put(f.id, f);
        return f;
    }

    /** Putting a post in a folder also makes it a favorite, as the app expects. */
    synchronized void addToFolder(Folder f, Post p) {
        if (!f.posts.contains(p.id)) {
            f.posts.add(p.id);
        }
        p.favoritedBy.add(f.account);
        f.updatedAt = now();
    }
}
