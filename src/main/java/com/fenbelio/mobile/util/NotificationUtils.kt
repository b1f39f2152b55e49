package com.fenbelio.mobile.util

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R

/**
 * A collection of utilities for the Notification Channels added to the device.
 */
class NotificationUtils private constructor() {
    companion object {
        /**
         * Notifications must be posted with these IDs; changing one registers a new channel and
         * leaves the old one listed in Settings.
         */
        const val UPLOAD_NOTIFICATION_CHANNEL_ID = "imgur_upload"
        const val DOWNLOAD_NOTIFICATION_CHANNEL_ID = "imgur_download"
        /**
         * Creates the imgur notification channels for the device's NotificationManager.
         * Otherwise, the Notifications fired from the Application will not display.
         */
        @JvmStatic
        fun initImgurNotificationChannels() {
            // Meant to run on every start: creating a channel whose ID already exists does not
            // reset the user's choices for it.
            val applicationContext = ImgurApplication.component().app().applicationContext
            val notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Build the Upload channel.
            val uploadChannelId = UPLOAD_NOTIFICATION_CHANNEL_ID
            val uploadChannelName =
                applicationContext.getString(R.string.notification_channel_name_upload)
            val uploadChannelDescription =
                applicationContext.getString(R.string.notification_channel_description_upload)
            // Low importance shows the upload notification without sound or heads-up.
            val channelImportanceUpload =
                NotificationManager.IMPORTANCE_LOW // No need for Notification sounds on upload.
            val uploadChannel = NotificationChannel(
                uploadChannelId,
                uploadChannelName,
                channelImportanceUpload
            )
            uploadChannel.description = uploadChannelDescription


            // Build the Download Channel.
            val downloadChannelId = DOWNLOAD_NOTIFICATION_CHANNEL_ID
            val downloadChannelName =
                applicationContext.getString(R.string.notification_channel_name_download)
            val downloadChannelDescription =
                applicationContext.getString(R.string.notification_channel_description_download)
            // Unlike uploads, downloads use default importance and may make a sound.
            val channelImportanceDownload = NotificationManager.IMPORTANCE_DEFAULT
            val downloadChannel = NotificationChannel(
                downloadChannelId,
                downloadChannelName,
                channelImportanceDownload
            )
            downloadChannel.description = downloadChannelDescription

            // Register the Channels so they show up in Settings.
            notificationManager.createNotificationChannel(uploadChannel)
            notificationManager.createNotificationChannel(downloadChannel)
        }

        /**
         * Which post notifications permissions to request from user based on android version
         * @return true if version is Android 13+ and POST_NOTIFICATIONS permission denied, else false
         */
        @JvmStatic
        fun shouldRequestPostNotifPermission(): Boolean {
            // Below Android 13 posting notifications needs no runtime permission, so the check is
            // skipped and false is returned.
            return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && ContextCompat.checkSelfPermission(ImgurApplication.getAppContext(),
                            Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED)
        }
    }
}
