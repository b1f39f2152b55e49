/*
 * Extension functions on chat models that derive a channel's title and read state and open
 * attachment links. readLastMessage compares the timestamps from computeLastMessage and
 * getReadDateOfChannelLastMessage, and openLink hands its routed intent to the startActivity
 * wrapper, which skips a null intent.
 */
package com.fenbelio.mobile.messaging.stream.extensions

import Ja.b_2
import Ja.c
import Ja.f_2

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.UrlRouter
import com.safedk.android.utils.Logger

import io.getstream.chat.android.client.models.Attachment
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.Member
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.User

import java.util.Date

/**
 * Returns the newest non-deleted message of type "regular", or null when none qualifies.
 */
fun Channel.computeLastMessage(): Message? {
    return messages.findLast {
        it.deletedAt == null && it.type == "regular"
    }
}

/**
 * An empty name falls back to up to three other members' names, so five others A to E give "A, B,
 * C...".
 */
fun Channel.getChannelNameOrMembers(currentUser: User): String {
    return name.ifEmpty {
        val otherUsers = members.getOtherUsers(currentUser)
        (otherUsers.take(3).joinToString(", ") { it.name }) + if (otherUsers.size > 3) "..." else ""
    }
}

fun List<Member>.getOtherUsers(currentUser: User): List<User> {
    return filter { it.userId != currentUser.id }.map { it.user }
}

fun Channel.getReadDateOfChannelLastMessage(userId: String): Date? {
    return try {
        // Any exception here is logged and becomes a null date.
        read.findLast { it.user.id == userId }?.lastRead
    } catch (e: Exception) {
        val log = f_2.a
        val validator: b_2 = log.c()
        val priority = c.ERROR
        if (validator.a(priority, "getReadDateOfChannelLastMessage")) {
            log.b().a(priority, "getReadDateOfChannelLastMessage", "[getReadDateOfChannelLastMessage] failed: $e", e)
        }
        null
    }
}

/**
 * Determines if the channel's last message has been read by this user.
 */
fun Channel.readLastMessage(currentUser: User): Boolean {
    val readDate = getReadDateOfChannelLastMessage(currentUser.id)
    val lastMessage = computeLastMessage()

    // True only if a read date exists and the last message is not newer. Message time is
    // createdAt, else createdLocallyAt, else 0, so a read at 1000 against a message at 1500 gives
    // false.
    return readDate != null && !(lastMessage != null &&
            (if (lastMessage.createdAt != null) lastMessage.createdAt!!.time else (lastMessage.createdLocallyAt?.time
                ?: 0)) > readDate.time)
}

fun Attachment.isImgurAttachment() = thumbUrl?.contains("i.imgur") ?: false

fun Attachment.openLink(context: Context) {
    // Uses the first non-null of titleLink, url and imageUrl; when all three are null, the failure
    // is reported instead.
    val linkUrl = titleLink ?: url ?: imageUrl
    if (linkUrl == null) {
        CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd("Could not open chat attachment link! ${this}")
    } else {
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, UrlRouter.getIntent(context, Uri.parse(linkUrl)))
    }
}

fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
    // Logs the call before starting the intent.
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
    // A missing intent is skipped instead of being passed on
    if (intent == null) {
        return
    }
    context.startActivity(intent)
}
