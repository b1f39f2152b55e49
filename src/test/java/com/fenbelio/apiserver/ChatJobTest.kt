/*
 * Exercises the app's chat screens under Robolectric against a local test API server and Stream's
 * ChatClient. Tests sign in by posting straight to the server's token endpoint, then save the
 * account and reputation into the app's auth. They open the inbox from a messages link. They drive
 * the Compose UI through semantics nodes found across all window roots, idling and forcing layout
 * between steps. Other users act through ChatClient instances of their own, connected with tokens
 * from the server's messaging endpoint, so what they send should appear in the app's open
 * conversation. Every activity built is kept in controllers, so that @After can tear them down
 * before the server stops.
 */
package com.fenbelio.apiserver

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.preference.PreferenceManager
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.destinations.notification.presentation.ui.ScreenTabs
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.util.UrlRouter
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The chat jobs from the messages link, signed in as seed users that the app lets chat, against
 * the API replacement and the chat service replacement: the inbox and a conversation, starting one
 * through the user search, messages sent and received, and the conversation's settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ChatJobTest.DeviceApplication::class)
class ChatJobTest {

    /** The endpoint setting is written before the app starts, as its APIs are built at start. */
    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            // The server starts inside the application's onCreate, since that runs before any test
            // method and the endpoints are read there.
            server = TestApiServer.start()
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean(getString(R.string.develop_mode_enabled_key), true)
                .putString(getString(R.string.url_api_key), server.url())
                .putString(getString(R.string.url_base_key), server.url())
                .putString(getString(R.string.url_cdn_key), server.url())
                .commit()
            super.onCreate()
        }
    }

    /**
     * A companion, since the nested application class has no test instance to hand the server to.
     */
    private companion object {
        lateinit var server: ApiServer
    }

    /** The screens end as the process's would, so no view model of this app outlives the test. */
    @After
    fun stopServer() {
        // Takes each activity through pause, stop and destroy in order, then runs the looper so
        // the work those steps post finishes before the server goes away.
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    @Test
    fun theInboxListsTheConversationsAndOpensOne() {
        signIn("alice", "alice-pass-1")
        openMessages()
        // carol's name showing means the inbox list has loaded.
        waitForText("carol")
        // Clicks the clickable row whose texts include bob.
        click(waitFor("no conversation with bob") { node { it.clickable && "bob" in texts(it) } })
        // A message of the conversation with bob shows that it opened.
        waitForText("Thanks! They still won't share it.")
    }

    @Test
    fun aConversationStartedFromTheUserSearchSendsAndReceives() {
        signIn("alice", "alice-pass-1")
        val bob = chatClientOf("bob", "bob-pass-2", "1002")
        openMessages()
        click(waitFor("no new-conversation button") { node { it.clickable && "Add new conversation" in descriptions(it) } })
        // Types only a prefix, so the search must match on part of the name.
        setText(waitFor("no user search field") { node { it.config.getOrNull(SemanticsActions.SetText) != null } }, "bo")
        // Requires the row's texts to be exactly bob, so nodes with more text, such as the field,
        // don't match.
        click(waitFor("bob not found") { node { it.clickable && texts(it) == listOf("bob") } })
        // A message already in the conversation with bob shows the search opened that
        // conversation.
        waitForText("Any new cat drawings coming?")

        setText(waitFor("no composer") { node { it.config.getOrNull(SemanticsActions.SetText) != null } }, "Drawing one now.")
        click(waitFor("no send button") { node { it.clickable && texts(it) == listOf("Send") } })
        waitForText("Drawing one now.")

        bob.sendMessage("messaging", "1001-1002", Message(text = "Can't wait to see it!")).getOrThrow()
        waitForText("Can't wait to see it!")
    }

    @Test
    fun aSignedOutPersonIsAskedToSignInOnTheInbox() {
        // No sign-in, so the inbox must ask for an account.
        openInbox()
        waitForText(activity.getString(R.string.select_account_to_access_messaging_title))
    }

    @Test
    fun aUserWithAHundredPointsOrLessSeesThatChatIsNotEnabled() {
        // carol's reputation is saved from the server's store by signIn, and the inbox checks it.
        signIn("carol", "carol-pass-3")
        openInbox()
        waitForText(activity.getString(R.string.conversation_not_allowed))
    }

    @Test
    fun theBottomBarsBadgeShowsTheUnseenNotifications() {
        signIn("alice", "alice-pass-1")
        // Built without a link, so the app opens on its default screen.
        activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).also { controllers += it }.setup().get()
        waitFor("the badge never showed") { activity.findViewById<View>(R.id.notification_count)?.takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun theConversationsSettingsMuteTheOtherUser() {
        openConversationOfBobWithCarol()
        openOptionsAndChoose(activity.getString(R.string.mute_user) + " carol")
        confirmDialog()
        waitForText(activity.getString(R.string.successfully_blocked_user, "carol"))
        assertTrue(server.store().user("bob").blocked.contains("carol"))
    }

    @Test
    fun theConversationsSettingsUnmuteAUserMutedEarlier() {
        // Blocks carol on the server before the conversation opens, so the options should offer
        // unmute.
        server.store().user("bob").blocked.add("carol")
        openConversationOfBobWithCarol()
        // Lets the app load the mute state before the options are opened.
        AppWork.settle()
        openOptionsAndChoose(activity.getString(R.string.unmute_user) + " carol")
        waitForText(activity.getString(R.string.successfully_unblocked_user, "carol"))
        assertFalse(server.store().user("bob").blocked.contains("carol"))
    }

    @Test
    fun theConversationsSettingsDeleteTheConversation() {
        val cid = openConversationOfBobWithCarol()
        openOptionsAndChoose(activity.getString(R.string.delete_conversation))
        confirmDialog()
        waitFor("the conversation was not deleted") {
            // Polls the chat client's channels until none has the conversation's cid.
            ChatClient.instance().queryChannels().getOrThrow().none { it.cid == cid }.takeIf { it }
        }
    }

    /** Bob's inbox, after carol wrote to him, and the conversation with her opened from it. */
    private fun openConversationOfBobWithCarol(): String {
        // carol's client must be connected before she can write. signIn must then come before
        // conversation(), which uses the access token signIn sets.
        val carol = chatClientOf("carol", "carol-pass-3", "1003")
        signIn("bob", "bob-pass-2")
        val cid = conversation("carol")
        // cid has the form type:id, and sendMessage takes the id alone.
        carol.sendMessage("messaging", cid.substringAfter(':'), Message(text = "Hi bob, a question about dogs.")).getOrThrow()
        openMessages()
        // Opens bob's conversation by the row that shows carol's message.
        click(waitFor("no conversation with carol") { node { it.clickable && "Hi bob, a question about dogs." in texts(it) } })
        waitForText("carol")
        return cid
    }

    /**
     * The activity of the latest openInbox or setup; later lookups and strings go through it.
     */
    private lateinit var activity: Activity
    private val controllers = mutableListOf<org.robolectric.android.controller.ActivityController<GridAndFeedNavActivity>>()
    /**
     * The app user's access token; empty until signIn sets it.
     */
    private var accessToken = ""

    private fun openInbox() {
        val intent = UrlRouter.getIntent(ImgurApplication.getAppContext(), Uri.parse("https://fenbelio.com/account/messages"))!!
        activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java, intent).also { controllers += it }.setup().get()
    }

    /**
     * The inbox on its messages tab. The link asks for that tab, but the bottom bar's counts pick the tab too (the
     * last non-zero count wins), and a notifications count that arrives first leaves the notifications tab.
     */
    private fun openMessages() {
        // Selects the messages tab by its title after the inbox is open, whichever tab the counts
        // picked.
        openInbox()
        click(waitFor("no messages tab") { node { it.clickable && activity.getString(ScreenTabs.CHAT.title) in texts(it) } })
    }

    /**
     * Posts a password-grant form to the token endpoint and parses the JSON reply, which carries
     * access_token, refresh_token and account_id.
     */
    private fun login(username: String, password: String): JSONObject = JSONObject(
        OkHttpClient().newCall(
            Request.Builder().url(server.url() + "/generatetoken/androidcoolpriv")
                .post(FormBody.Builder().add("grant_type", "password").add("username", username).add("password", password).build())
                .build(),
        ).execute().body!!.string(),
    )

    private fun signIn(username: String, password: String) {
        val token = login(username, password)
        val auth = ImgurApplication.component().imgurAuth()
        // Kept for conversation() and the other calls made on the signed-in user's behalf.
        accessToken = token.getString("access_token")
        auth.saveAccount(username, token.getLong("account_id"), accessToken, token.getString("refresh_token"), null)
        // The server's reputation is saved into the app's auth, since the inbox gates chat on it.
        auth.saveUserReputation(server.store().user(username).reputation.toLong())
    }

    /**
     * Sends an empty body, since OkHttp refuses POST and PUT without one; the reply must be JSON.
     */
    private fun call(method: String, path: String, accessToken: String): JSONObject = JSONObject(
        OkHttpClient().newCall(
            Request.Builder().url(server.url() + path).header("Authorization", "Bearer $accessToken")
                .method(method, ByteArray(0).toRequestBody()).build(),
        ).execute().body!!.string(),
    )

    /** Another device: a chat client of its own, connected with the token the API gives that user. */
    private fun chatClientOf(username: String, password: String, id: String): ChatClient {
        val access = login(username, password).getString("access_token")
        // Exchanges the user's access token for a chat token at the server's messaging token
        // endpoint.
        val token = call("POST", "/account/v1/accounts/me/messaging/token", access).getString("token")
        // getOrThrow blocks until the connection succeeds or throws.
        return ChatClient.Builder(ImgurApplication.getAppContext()).build().apply { connectUser(User(id, username), token).getOrThrow() }
    }

    /** The signed-in user's conversation with another user, as the API opens it. */
    private fun conversation(with: String): String =
        call("PUT", "/account/v1/accounts/$with/messaging/conversation", accessToken).getString("cid")

    private fun openOptionsAndChoose(itemText: String) {
        // The decor view's width sets both bounds of the search.
        val width = activity.window.decorView.width
        // The options button has no text or description, so it is found by place. It is clickable,
        // with its left edge past half the width and its top within a quarter of the width. For
        // width 320 that means left over 160 and top under 80.
        click(waitFor("no options button") { node { it.clickable && texts(it).isEmpty() && descriptions(it).isEmpty() && it.boundsInRoot.left > width / 2 && it.boundsInRoot.top < width / 4 } })
        // The sheet's list binds only what its peek height shows, so each item is bound here.
        val item = waitFor("no menu item $itemText") {
            // Searches every RecyclerView in the latest dialog, creating and binding a holder for
            // each position itself. The row found is the nearest clickable ancestor of the
            // matching text, or the text itself; first throws if there is none.
            lists(ShadowDialog.getLatestDialog()?.window?.decorView ?: return@waitFor null).firstNotNullOfOrNull { list ->
                val adapter = list.adapter!!
                (0 until adapter.itemCount).firstNotNullOfOrNull { i ->
                    adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
                        .let { view -> findText(view, itemText)?.let { generateSequence(it as View) { v -> v.parent as? View }.first { v -> v.isClickable } } }
                }
            }
        }
        item.performClick()
        // Lets the click's work run before the caller goes on.
        idle()
    }

    private fun confirmDialog() {
        // Waits for the confirmation dialog's delete button and taps it.
        waitFor("no confirmation") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.deleteButton) }.performClick()
    }

    /**
     * Gathers every RecyclerView at or under the view, depth first.
     */
    private fun lists(v: View): List<androidx.recyclerview.widget.RecyclerView> =
        listOfNotNull(v as? androidx.recyclerview.widget.RecyclerView) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Depth first, this returns the first TextView whose text is exactly the one asked for.
     */
    private fun findText(v: View, text: String): TextView? =
        (v as? TextView)?.takeIf { it.text.toString() == text }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findText(g.getChildAt(it), text) } }

    /** Lets time pass on the main thread; Compose lays out on draw, which this host does not do by itself. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun idle() {
        // Lets 10 ms of main-thread time pass first, so that due work is posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        fun layout(v: View) {
            if (v is RootForTest) v.measureAndLayoutForTest() else (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { layout(g.getChildAt(it)) } }
        }
        // Forces measure and layout on every Compose root in every window, then runs whatever that
        // posted.
        windowRoots().forEach { layout(it) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T> waitFor(what: String, find: () -> T?): T {
        var found: T? = null
        // Waits as the other helpers do, but adds the screen's semantics to the failure.
        try {
            AppWork.until(what) { idle(); found = find(); found != null }
        } catch (e: IllegalStateException) {
            // An IllegalStateException from the wait becomes an AssertionError. It carries what
            // was awaited and the dump of the screen.
            throw AssertionError(what + " on " + screen(), e)
        }
        return found!!
    }

    /**
     * For each Compose root it gives one line per node, with its bounds and the first 150
     * characters of its config. Each line starts on a new line and is indented one space per
     * depth.
     */
    private fun screen(): List<String> = windowRoots().flatMap { root ->
        fun dump(n: SemanticsNode, d: String): List<String> = listOf(d + n.boundsInRoot + n.config.toString().take(150)) + n.children.flatMap { dump(it, "$d ") }
        fun walk(v: View): List<String> = (if (v is RootForTest) dump(v.semanticsOwner.unmergedRootSemanticsNode, "\n") else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        walk(root)
    }

    /**
     * Waits for any node whose own or descendants' texts include this text.
     */
    private fun waitForText(text: String) = waitFor("\"$text\" never showed") { node { text in texts(it) } }

    /**
     * A node counts as clickable when it carries an OnClick action.
     */
    private val SemanticsNode.clickable get() = config.getOrNull(SemanticsActions.OnClick) != null

    private fun click(n: SemanticsNode) {
        // Runs the node's click action, then idles so its effects show.
        n.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    private fun setText(n: SemanticsNode, text: String) {
        // Sets the text through the node's SetText action, as typing would, then idles.
        n.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        idle()
    }

    /**
     * Gathers the node's texts and those of all its descendants, so a row matches by its
     * children's text.
     */
    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }

    /**
     * Gathers the content descriptions of the node and all its descendants.
     */
    private fun descriptions(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + n.children.flatMap { descriptions(it) }

    /** The root views of every window: bottom sheets and dialogs open in windows of their own. */
    @Suppress("UNCHECKED_CAST")
    private fun windowRoots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        // mViews holds roots in the order their windows were added, so reversing it puts the
        // newest window, such as a sheet, first.
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).reversed()
    }

    /** The deepest first compose node in any window that matches. */
    private fun node(match: (SemanticsNode) -> Boolean): SemanticsNode? {
        // Checks children before the node itself, so the deepest match wins; among siblings the
        // first wins.
        fun find(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { find(it) } ?: n.takeIf(match)
        fun walk(v: View): SemanticsNode? =
            (if (v is RootForTest && v.isShown) find(v.semanticsOwner.unmergedRootSemanticsNode) else null)
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        // Returns the first match found in any window, newest window first.
        return windowRoots().firstNotNullOfOrNull { walk(it) }
    }
}
