/*
 * Stand-in (not the chat provider's code): a small working replacement of the chat service, which
 * can't be had here. It keeps the users, channels, messages, read marks and mutes in memory, shared
 * by every client of the process, seeded from chat-seed.json beside this file. The app's backend
 * (the API replacement, stubs/com/fenbelio/apiserver) holds the service's secret, as a backend
 * does: it signs the users' tokens (createToken) and opens two-member conversations
 * (distinctChannel); a client connects only with a token that this secret signed for its user.
 */
package io.getstream.chat.android.client

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.io.InputStreamReader
import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import java.util.Date
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object ChatService {

    private class StoredChannel(
        val type: String,
        val id: String,
        val memberIds: MutableList<String>,
        val messages: MutableList<Message> = mutableListOf(),
        /** Per user id, the time up to which that member has read. */
        val reads: MutableMap<String, Date> = mutableMapOf(),
    ) {
        val cid: String get() = "$type:$id"
    }

    private val secret = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val users = LinkedHashMap<String, User>()
    private val channels = LinkedHashMap<String, StoredChannel>()
    /** Per user id, the ids of the users that user muted. */
    private val mutes = HashMap<String, MutableSet<String>>()
    private var nextMessageId = 1L

    private val _revision = MutableStateFlow(0L)

    /** Changes with every write, so that watchers read the service again. */
    val revision: StateFlow<Long> = _revision

    init {
        seed()
    }

    /** A token for userId, signed with the service's secret (HS256), as the backend hands it out. */
    fun createToken(userId: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val header = encoder.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val payload = encoder.encodeToString(JsonObject().apply { addProperty("user_id", userId) }.toString().toByteArray())
        return "$header.$payload.${encoder.encodeToString(sign("$header.$payload"))}"
    }

    /** The user id that token was signed for, or null when this service did not sign it. */
    fun verifyToken(token: String): String? {
        val parts = token.split(".")
        if (parts.size != 3) return null
        val signature = runCatching { Base64.getUrlDecoder().decode(parts[2]) }.getOrNull() ?: return null
        if (!java.security.MessageDigest.isEqual(signature, sign("${parts[0]}.${parts[1]}"))) return null
        val payload = String(Base64.getUrlDecoder().decode(parts[1]))
        return JsonParser.parseString(payload).asJsonObject.get("user_id")?.asString
    }

    private fun sign(data: String): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }.doFinal(data.toByteArray())

    @Synchronized
    fun upsertUser(user: User) {
        users[user.id] = user
        changed()
    }

    /** The channel of type whose members are exactly memberIds, made when there is none. */
    @Synchronized
    fun distinctChannel(type: String, memberIds: List<String>): String {
        val sorted = memberIds.distinct().sorted()
        val found = channels.values.firstOrNull { it.type == type && it.memberIds.sorted() == sorted }
        if (found != null) return found.cid
        val channel = StoredChannel(type, sorted.joinToString("-"), sorted.toMutableList())
        channels[channel.cid] = channel
        changed()
        return channel.cid
    }

    @Synchronized
    internal fun channelsOf(userId: String): List<Channel> =
        channels.values.filter { userId in it.memberIds }
            .sortedByDescending { it.messages.lastOrNull()?.createdAt ?: Date(0) }
            .map { view(it, userId) }

    @Synchronized
    internal fun channel(cid: String, userId: String): Channel? = channels[cid]?.takeIf { userId in it.memberIds }?.let { view(it, userId) }

    @Synchronized
    internal fun sendMessage(cid: String, userId: String, message: Message): Message {
        val channel = memberChannel(cid, userId)
        val sent = message.copy(
            id = message.id.ifEmpty { "m${nextMessageId++}" },
            cid = cid,
            user = users[userId] ?: User(id = userId),
            createdAt = Date(),
        )
        channel.messages += sent
        channel.reads[userId] = sent.createdAt!!
        changed()
        return sent
    }

    @Synchronized
    internal fun markRead(cid: String, userId: String) {
        val channel = memberChannel(cid, userId)
        channel.reads[userId] = channel.messages.lastOrNull()?.createdAt ?: Date()
        changed()
    }

    @Synchronized
    internal fun markAllRead(userId: String) {
        channels.values.filter { userId in it.memberIds }.forEach { it.reads[userId] = it.messages.lastOrNull()?.createdAt ?: Date() }
        changed()
    }

    @Synchronized
    internal fun deleteChannel(cid: String, userId: String) {
        memberChannel(cid, userId)
        channels.remove(cid)
        changed()
    }

    @Synchronized
    internal fun mute(userId: String, targetId: String, muted: Boolean) {
        require(targetId != userId) { "A user can't mute themselves" }
        mutes.getOrPut(userId) { mutableSetOf() }.let { if (muted) it += targetId else it -= targetId }
        changed()
    }

    /** What userId has not read: messages of others, except muted users, after their read mark. */
    @Synchronized
    internal fun unreadCount(userId: String): Int = channels.values.filter { userId in it.memberIds }.sumOf { unread(it, userId) }

    private fun unread(channel: StoredChannel, userId: String): Int {
        val readUpTo = channel.reads[userId] ?: Date(0)
        val muted = mutes[userId].orEmpty()
        return channel.messages.count { it.user.id != userId && it.user.id !in muted && it.createdAt!!.after(readUpTo) }
    }

    private fun memberChannel(cid: String, userId: String): StoredChannel =
        channels[cid]?.takeIf { userId in it.memberIds } ?: throw IllegalArgumentException("No channel $cid for user $userId")

    private fun view(channel: StoredChannel, userId: String) = Channel(
        id = channel.id,
        type = channel.type,
        members = channel.memberIds.map { Member(users[it] ?: User(id = it)) },
        unreadCount = unread(channel, userId),
        messages = channel.messages.toList(),
    )

    private fun changed() {
        _revision.value = _revision.value + 1
    }

    private fun seed() {
        val stream = ChatService::class.java.getResourceAsStream("chat-seed.json") ?: return
        val seed = InputStreamReader(stream, Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject }
        seed.getAsJsonArray("users").map { it.asJsonObject }.forEach {
            users[it["id"].asString] = User(id = it["id"].asString, name = it["name"].asString)
        }
        seed.getAsJsonArray("channels").map { it.asJsonObject }.forEach { c ->
            val channel = StoredChannel(c["type"].asString, c["id"].asString, c.getAsJsonArray("members").map { it.asString }.toMutableList())
            c.getAsJsonObject("read").entrySet().forEach { (user, time) -> channel.reads[user] = Date.from(Instant.parse(time.asString)) }
            c.getAsJsonArray("messages").map { it.asJsonObject }.forEach { m ->
                val author = m["user"].asString
                channel.messages += Message(
                    id = "m${nextMessageId++}",
                    cid = channel.cid,
                    text = m["text"].asString,
                    type = "regular",
                    user = users[author] ?: User(id = author),
                    createdAt = Date.from(Instant.parse(m["created_at"].asString)),
                )
            }
            channels[channel.cid] = channel
        }
    }
}
