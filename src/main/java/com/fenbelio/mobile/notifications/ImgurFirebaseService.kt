/*
 * Receives Firebase Cloud Messaging messages and turns their data into system notifications, badge
 * and message counts, and an in-app broadcast. onMessageReceived routes on the data's sender
 * value. Chat pushes go to handleChatNotification, but only when message notifications are enabled
 * in MessagingHelper. Everything else goes to handleGeneralNotification. The general path flattens
 * the JSON in the extra field into a string map, passes it to PushNotificationHandler and updates
 * the badge. It then treats a title-less push as a silent command, or shows a tray notification
 * when permission allows and no in-app notice replaces it. Notification ids and PendingIntent
 * request codes share one process-wide counter, and onNewToken registers each new token on an IO
 * coroutine.
 */
package com.fenbelio.mobile.notifications

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.core.user.domain.RegisterPushNotificationTokenUseCase
import com.fenbelio.mobile.destinations.notification.data.model.NotificationType
import com.fenbelio.mobile.engine.analytics.NotificationAnalytics
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.messaging.MessagingHelper
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class ImgurFirebaseService : FirebaseMessagingService() {

  companion object {
    /**
     * Channel for ordinary pushes. createNotificationChannelGeneral creates it only when no
     * channel with this id exists yet.
     */
    private const val CHANNEL_ID_GENERAL = "com_appboy_default_notification_channel"
    private const val CHANNEL_ID_CHAT = "chat_message"
    private const val EXTRAS_KEY_UPDATE_CONFIG = "UPDATE_CONFIG"
    private const val EXTRAS_KEY_CAMPAIGN_NAME = "CAMPAIGN_NAME"
    /**
     * Matched as a prefix of the campaign name, so any campaign whose name starts with this text
     * counts.
     */
    private const val EMERALD_CAMPAIGN = "IAM:EmeraldThankYou"

    const val INTENT_ACTION_EMERALD_SUB = "com.fenbelio.mobile.INTENT_ACTION_EMERALD_SUB"

    /**
     * This key should correspond to a string that indicates the push notification type that was sent
     * from the backend. See NotificationType for a list of types.
     */
    const val TYPE_EXTRA = "type"

    /**
     * This key should correspond to an int that indicates what to set the badge count.
     */
    private const val BADGE_EXTRA = "badge"

    /**
     * The key extra for emerald campaign name
     */
    const val CAMPAIGN_NAME = "com.fenbelio.mobile.CAMPAIGN_NAME"

    /**
     * Supplies both notification ids and PendingIntent request codes. It is shared by every
     * service instance and starts at 0 once per process.
     */
    private val NOTIFICATION_ID = AtomicInteger()
  }

  /**
   * Builds a general notification. A tap opens customUri only when one was given; without it the
   * notification has no content intent. notificationId doubles as the request code, so each id
   * gets its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes the extras when an id repeats.
   */
  private fun createGeneralNotification(
    context: Context,
    notificationId: Int,
    title: String?,
    body: String?,
    customUri: String?,
    priority: Int,
    data: Map<String, String>,
  ): Notification {
    val pendingIntent: PendingIntent? = if (customUri != null) {
      val uri = Uri.parse(customUri)
      Timber.d("Creating deep link intent for uri: $uri")

      // The view intent is limited to this app's package. It carries every flattened extra plus
      // sendType=push, so the deep-link target sees the same data the handler received.
      Intent(Intent.ACTION_VIEW, uri).apply {
        setPackage(context.packageName)

        for ((key, value) in data) {
          Timber.d("Adding extra to deep link intent: $key : $value")
          putExtra(key, value)
        }

        putExtra("sendType", "push")

        // CLEAR_TASK together with NEW_TASK makes the target the root of a fresh task, discarding
        // whatever task the app had open.
        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
      }.let { intent ->
        PendingIntent.getActivity(
          context,
          notificationId, // Use unique request code so PendingIntent instances don't get reused
          intent,
          PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
      }
    } else {
      null
    }

    return NotificationCompat.Builder(context, CHANNEL_ID_GENERAL)
      .setSmallIcon(R.drawable.imgur_logo_icon_notification)
      .setAutoCancel(true)
      .setContentTitle(title)
      .setContentText(body)
      .setPriority(priority)
      .apply {
        pendingIntent?.let { intent ->
          setContentIntent(intent)
        }
      }
      .build()
  }

  /**
   * Runs for every chat push without checking first, unlike the general channel.
   * NotificationManager accepts a repeat create for an existing id. The channel's visible name is
   * its id.
   */
  private fun createNotificationChannelChat(context: Context) {
    val description = context.getString(R.string.chat_notification_channel_description)
    val importance = NotificationManager.IMPORTANCE_DEFAULT
    val mChannel = NotificationChannel(CHANNEL_ID_CHAT, CHANNEL_ID_CHAT, importance)
    mChannel.description = description

    (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
      .createNotificationChannel(mChannel)
  }

  private fun createNotificationChannelGeneral(context: Context) {
    val isChannelCreated =
      (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).getNotificationChannel(CHANNEL_ID_GENERAL) != null
    if (isChannelCreated) {
      Timber.d("General notification channel already exists")
    } else {
      Timber.d("Creating General notification channel")
      val mChannel = NotificationChannel(CHANNEL_ID_GENERAL, context.getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
      (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(mChannel)
    }
  }

  /**
   * The event is tracked before validation. A chat push missing title, cid or body is still
   * counted in analytics, but shows nothing and sends no message count.
   */
  private fun handleChatNotification(context: Context, pushNotificationData: Map<String, String?>) {
    trackEvent("chat")
    val notificationTitle = pushNotificationData["title"] ?: return
    val cid = pushNotificationData["cid"] ?: return
    val message = pushNotificationData["body"] ?: return
    showChatNotification(context, notificationTitle, cid, message)
    // Reports a count of 1 only after the notification has been posted.
    KoinJavaComponent.get<NotificationsCountDelegate>(NotificationsCountDelegate::class.java).sendMessageCount(1)
  }

  private fun handleGeneralNotification(context: Context, data: Map<String, String?>) {
    // Destructure the message data
    val title = data["title"]
    val body = data["body"]
    val customUri = data["custom_uri"]
    // A missing or non-numeric priority falls back to PRIORITY_DEFAULT. For example, "1" passes
    // through as 1, which is PRIORITY_HIGH.
    val priority = data["priority"]?.toIntOrNull() ?: NotificationCompat.PRIORITY_DEFAULT

    // Parse the extra json data and store each value as a string:
    // Json primitives -> their string value
    // Json objects, arrays and null -> their json text
    val extras = try {
      // A missing extra, malformed JSON or a top level that is not an object all throw here and
      // end as null. extrasData then stays empty, and the method returns at the type check below.
      JsonParser.parseString(data["extra"]).asJsonObject
    } catch (e: Exception) {
      Timber.e("Error parsing extra json: ${e.message}")
      null
    }
    // Insertion-ordered, so entries keep the JSON key order. For example,
    // {"type":"x","badge":3,"ids":[1,2]} becomes type=x, badge=3, ids=[1,2].
    val extrasData = LinkedHashMap<String, String>().apply {
      extras?.entrySet()?.forEach { entry ->
        val key = entry.key
        val value = entry.value

        when {
          value.isJsonPrimitive -> {
            val primitive = value.asJsonPrimitive
            put(
              key,
              primitive.asString
            )
          }

          value.isJsonNull -> {
            // A JSON null is stored as the text null, not dropped, so containsKey still finds that
            // key.
            put(key, value.toString())
          }

          value.isJsonArray -> {
            put(key, value.asJsonArray.toString())
          }

          else -> put(key, value.asJsonObject.toString())
        }
      }
    }

    Timber.d("handleGeneralNotification with TYPE_EXTRA: ${extrasData[TYPE_EXTRA]}, extras: $extrasData")
    // Tracked before the type check, so pushes without a type are still reported, with a null
    // type.
    trackEvent(extrasData[TYPE_EXTRA])

    // Do nothing if the push notification did not have the 'type' extra
    if (!extrasData.containsKey(TYPE_EXTRA)) return

    val type = extrasData[TYPE_EXTRA]

    // Notify the PushNotificationHandler to handle the push notification.
    type?.let {
      KoinJavaComponent.get<PushNotificationHandler>(PushNotificationHandler::class.java).onPushNotificationReceived(type, extrasData)
    }

    // Update badge count if necessary
    val badgeExtra = extrasData[BADGE_EXTRA]
    // Only a non-empty string of digits is used. For example, "5" sets the badge to 5, while "-1",
    // "5a" or an empty value leave the badge untouched.
    val showBadge = !badgeExtra.isNullOrEmpty() && TextUtils.isDigitsOnly(badgeExtra)
    Timber.d("Badge count extra: $badgeExtra, showBadge: $showBadge")
    if (showBadge) {
      val badgeCount = badgeExtra.toInt()
      KoinJavaComponent.get<NotificationsCountDelegate>(NotificationsCountDelegate::class.java).sendNotificationCount(badgeCount)
    }

    // willShowInAppNotification treats UNKNOWN as having no in-app display, so pushes of unknown
    // type can still reach the tray.
    val notificationType: NotificationType = NotificationType.fromString(type)
    val isPostNotificationPermissionGranted =
      Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

    if (title.isNullOrEmpty()) {
      // If there is no title for this notification, it's probably for silent operations (like Emerald purchase refresh token)
      handleSilentPushNotification(context, extrasData)
    } else {
      // A titled push reaches the tray only when POST_NOTIFICATIONS is granted (always the case
      // below Android 13) and no in-app notice will show instead. Otherwise it is dropped here,
      // after the handler and badge steps have already run.
      if (isPostNotificationPermissionGranted && shouldShowNotification(notificationType, title)) {
        createNotificationChannelGeneral(ImgurApplication.getAppContext())
        val notificationManagerCompat = NotificationManagerCompat.from(ImgurApplication.getAppContext())
        // A numeric notification_id lets the sender replace an earlier notification that has the
        // same id. Without it, the shared counter supplies a fresh id, which also becomes the
        // PendingIntent request code.
        val id = data["notification_id"]?.toIntOrNull() ?: NOTIFICATION_ID.getAndIncrement()
        val newNotification = createGeneralNotification(ImgurApplication.getAppContext(), id, title, body, customUri, priority, extrasData)
        notificationManagerCompat.notify(id, newNotification)
      }
    }
  }

  /**
   * Acts only on campaigns whose name starts with the Emerald prefix and whose UPDATE_CONFIG extra
   * is "true", in any letter case. It then sends a package-scoped broadcast carrying the campaign
   * name. Any other silent push is ignored.
   */
  private fun handleSilentPushNotification(context: Context, extras: Map<String, String?>) {
    val campaignName = extras[EXTRAS_KEY_CAMPAIGN_NAME]
    campaignName ?: return

    // Handle emerald campaign logic
    if (campaignName.startsWith(EMERALD_CAMPAIGN)) {
      val shouldPullRequest = extras[EXTRAS_KEY_UPDATE_CONFIG]?.toBoolean() ?: false
      if (shouldPullRequest) {
        Intent(INTENT_ACTION_EMERALD_SUB).apply {
          setPackage(context.packageName)
          putExtra(CAMPAIGN_NAME, campaignName)
        }.also { context.sendBroadcast(it) }
      }
    }
  }

  private fun shouldShowNotification(type: NotificationType, notificationTitle: String?): Boolean {
    // The elvis operator binds tighter than &&, so this reads as (title non-empty, or false when
    // null) && !willShowInAppNotification(...).
    return notificationTitle?.isNotEmpty() ?: false && !willShowInAppNotification(type, notificationTitle)
  }

  private fun showChatNotification(context: Context, title: String?, cid: String, message: String) {
    createNotificationChannelChat(context)
    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    val intent = Intent(context, GridAndFeedNavActivity::class.java)
    intent.putExtra("layer-conversation-id", cid)
    // The request code comes from the shared counter, so every chat tap gets its own
    // PendingIntent. FLAG_ONE_SHOT lets it be used only once.
    val pendingIntent = PendingIntent.getActivity(
      context,
      NOTIFICATION_ID.getAndIncrement(),
      intent,
      PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE,
    )

    val b = NotificationCompat.Builder(this, CHANNEL_ID_CHAT)
      .setSmallIcon(R.drawable.imgur_logo_icon_notification)
      .setContentTitle(title)
      .setContentText(message)
      .setPriority(NotificationCompat.PRIORITY_HIGH)
      .setAutoCancel(true)
      .setContentIntent(pendingIntent)

    // Extend the notification with the appropriate settings
    updateNotificationFromSettings(context, b)
    // Notifications are keyed by tag and id together, so the conversation id as tag keeps chat
    // entries apart from general ones. The id is the counter's value after the increment above.
    // For example, if getAndIncrement returned 4, the id here is 5.
    notificationManager.notify(cid, NOTIFICATION_ID.get(), b.build())
  }

  private fun trackEvent(type: String?) {
    NotificationAnalytics.trackUserReceivedPushNotification(type)
  }

  private fun updateNotificationFromSettings(context: Context, b: NotificationCompat.Builder) {
    val messageSound = MessagingHelper.isSoundEnabled()
    val messageVibrate = MessagingHelper.isVibrationEnabled()
    val messageBlinkLed = MessagingHelper.isBlinkLedEnabled()

    if (messageSound) {
      b.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
    }

    if (messageVibrate) {
      // Vibration pattern: wait 1000 ms, then vibrate for 500 ms.
      b.setVibrate(longArrayOf(1000, 500))
    }

    if (messageBlinkLed) {
      // The LED blinks in the strong_blue color, on for 100 ms and off for 1900 ms.
      b.setLights(context.resources.getColor(R.color.strong_blue), 100, 1900)
    }

    // Each enabled setting also adds the matching system default flag. With all three disabled,
    // the defaults are 0.
    b.setDefaults((if (messageSound) Notification.DEFAULT_SOUND else 0) or (if (messageVibrate) Notification.DEFAULT_VIBRATE else 0) or (if (messageBlinkLed) Notification.DEFAULT_LIGHTS else 0))
  }

  /**
   * @return true if the app is in the foreground and the in app notification should show instead, false otherwise
   */
  private fun willShowInAppNotification(type: NotificationType, notificationTitle: String?): Boolean {
    return (
      !notificationTitle.isNullOrEmpty() && // push notifications with empty/null titles never show in app
        NotificationsHelper.isAppInForeground() && // the app is in the foreground
        type != NotificationType.UNKNOWN // we don't have an in app displayer for unknown type
      )
  }

  override fun onMessageReceived(message: RemoteMessage) {
    super.onMessageReceived(message)
    Timber.d("message received of type: ${message.messageType} from: ${message.from} with data:")
    val data = message.data
    for ((key, value) in data) {
      Timber.d("$key : $value")
    }

    val notification = message.notification
    Timber.d("notification body: ${notification?.body}, title: ${notification?.title}")
    val sender = message.data["sender"]

    // Chat pushes are recognised only by the sender value stream.chat. When message notifications
    // are off, they are dropped before any tracking happens.
    if (sender == "stream.chat") {
      val isSet = MessagingHelper.isMessageNotificationEnabled()
      if (isSet) {
        handleChatNotification(ImgurApplication.getAppContext(), message.data)
      }
    } else {
      handleGeneralNotification(ImgurApplication.getAppContext(), message.data)
    }
  }

  override fun onNewToken(token: String) {
    Timber.d("onNewToken called")
    // Each token gets a new IO scope, so registration runs off the calling thread. get() resolves
    // the use case from Koin inside the coroutine.
    CoroutineScope(Dispatchers.IO).launch {
      val registerPushNotificationTokenUseCase: RegisterPushNotificationTokenUseCase = get()
      registerPushNotificationTokenUseCase.invoke(token)
    }
  }
}
