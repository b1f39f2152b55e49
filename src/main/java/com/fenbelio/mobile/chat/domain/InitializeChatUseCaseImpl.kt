/*
 * Decides whether the logged-in user may use chat and, if so, sets up the chat client and connects
 * the user, reporting a Result of ChatClientInitializationState. Logged out gives a failure, low
 * reputation gives success with NOT_ALLOWED, and otherwise the repository's outcome becomes
 * COMPLETE or ERROR. Unread message counts from the repository go to the notifications count
 * delegate.
 */
package com.fenbelio.mobile.chat.domain

import android.content.Context
import android.content.Intent
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.chat.data.ChatClientInitializationState
import com.fenbelio.mobile.chat.data.ChatUserInfo
import com.fenbelio.mobile.chat.data.repository.ChatRepository
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.notifications.NotificationsCountDelegate
import com.fenbelio.mobile.util.AvatarUtils
import timber.log.Timber
import org.koin.core.component.KoinComponent

class InitializeChatUseCaseImpl(private val repository: ChatRepository) : InitializeChatUseCase, KoinComponent {

    override suspend operator fun invoke(context: Context): Result<ChatClientInitializationState> {
        // Checked first, so reputation, username and account id are only read for an authenticated
        // user.
        if (!ImgurApplication.component().imgurAuth().isLoggedIn) {
            Timber.d("Stream Chat is not initialized - user is not logged in")
            return Result.failure(Throwable("Stream Chat is not initialized - user is not logged in"))
        }
        val userReputationSafe = ImgurApplication.component().imgurAuth().userReputationSafe
        // chat is only allowed for users with a reputation above 100
        return if (userReputationSafe <= 100.0) {
            Result.success(ChatClientInitializationState.NOT_ALLOWED)
        } else {
            repository.setupClient(context, Intent(context, GridAndFeedNavActivity::class.java))
            // The !! throws if the username is null instead of returning a failed Result.
            val username = ImgurApplication.component().imgurAuth().usernameSafe!!
            val userId = ImgurApplication.component().imgurAuth().accountId.toString()
            val avatarUrl = AvatarUtils.getAvatarUrl(username)

            // convert app user model to chat user model
            val userInfo = ChatUserInfo(
                userId = userId,
                userName = username,
                avatarLink = avatarUrl
            )
            // The callback looks up the delegate through Koin on each count; a failed Result from
            // initializeChat stays a failure, since map only converts a success.
            repository.initializeChat(userInfo) { chatMsgCount ->
                val notificationsCountDelegate: NotificationsCountDelegate =
                    getKoin().get(NotificationsCountDelegate::class)
                notificationsCountDelegate.sendMessageCount(chatMsgCount)
            }.map { initialized ->
                if (initialized) {
                    Timber.d("Stream Chat initialized successfully")
                    ChatClientInitializationState.COMPLETE
                } else {
                    Timber.d("Stream Chat initialization failed")
                    ChatClientInitializationState.ERROR
                }
            }
        }
    }
}
