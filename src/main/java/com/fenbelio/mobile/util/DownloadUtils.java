package com.fenbelio.mobile.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.fenbelio.mobile.ImgurApplication;

/**
 * Queues downloads through the system DownloadManager and reports the result as one of three int
 * codes.
 */
public class DownloadUtils {
    public static final int DOWNLOAD_ERROR = -1;
    public static final int DOWNLOAD_MANAGER_DISABLED = 0;
    public static final int DOWNLOAD_SUCCESS = 1;

    /**
     * This method is intended to download a file from uri to the disk.
     *
     * @param context - Context
     * @param fileUri -  fileUri from which the file is to be downloaded
     * @param type - sub-directory with the public destination
     * @param visible - should the download be visible in download applications ui
     *
     * @return one of three values. Success, Failure or Download Manager Disabled {@link #DOWNLOAD_SUCCESS}, {@link #DOWNLOAD_ERROR} or {@link #DOWNLOAD_MANAGER_DISABLED}
     */
    public static int downloadUri(final Context context, Uri fileUri, final String type, final boolean visible) {
        if (fileUri == null || context == null) {
            return DOWNLOAD_ERROR;
        }

        final Uri uri = fileUri.normalizeScheme();

        // Stays COMPONENT_ENABLED_STATE_DEFAULT if the lookup throws, which none of the disabled
        // states equal, so the download is still attempted.
        int mode = PackageManager.COMPONENT_ENABLED_STATE_DEFAULT;
        try {
            mode = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
        } catch (Exception e) {
            ImgurApplication.component().crashlytics().logException(e);
        }

        if (mode != PackageManager.COMPONENT_ENABLED_STATE_DISABLED &&
                mode != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER &&
                mode != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request req = new DownloadManager.Request(uri);
            // The file is named after the url's last path segment and saved in the public
            // directory named by type.
            req.setDestinationInExternalPublicDir(type, uri.getLastPathSegment());
            req.setVisibleInDownloadsUi(visible);
            // Both choices show progress, and only visible downloads keep a notification after
            // they complete.
            req.setNotificationVisibility(visible ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED : DownloadManager.Request.VISIBILITY_VISIBLE);
            dm.enqueue(req);

            // Success means the request was enqueued, not that the download finished.
            return DOWNLOAD_SUCCESS;
        }

        // download manager is disabled.
        return DOWNLOAD_MANAGER_DISABLED;
    }
}
