/*
 * Acts as a pass-through that lets another app ask for a reaction GIF. On first creation it opens
 * the picker for a result. A returned URL is then downloaded at original size on an IO thread and
 * copied into one fixed file under the FileProviderUtils path. That file is returned to the caller
 * as a content URI through the reactions FileProvider authority. Any failure shows a toast and
 * returns a cancelled result. Pausing while a download subscription exists cancels it and closes
 * the activity. The static safedk_ helpers log each platform or Glide call before making it, and
 * guard against a null receiver or a disabled SDK.
 */
package com.fenbelio.mobile.util.reactionsprovider;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.RequestBuilder;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.engine.analytics.LifecycleAnalytics;
import com.fenbelio.mobile.gallery.comments.reactions.ReactionsPickerActivity;
import com.fenbelio.mobile.imageloader.GlideApp;
import com.fenbelio.mobile.imageloader.GlideRequest;
import com.fenbelio.mobile.imageloader.GlideRequests;
import com.fenbelio.mobile.notifications.NotificationsHelper;
import com.fenbelio.mobile.util.FileProviderUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Future;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;

/**
 * Used to show reactions picker and hand the chosen reaction to other apps through the reactions file provider authority
 */
public class ReactionsProviderActivity extends ImgurBaseActivity {

    private rx.Subscription subscription;


    /**
     * When NotificationsHelper reports that the app is not in the foreground, the open is recorded
     * as a reaction-GIF open. Otherwise the base class decides how to track it.
     */
    @Override
    protected void checkForAppOpenAnalytics() {
        if (!NotificationsHelper.isAppInForeground()) {
            LifecycleAnalytics.trackApplicationOpenedByUser(LifecycleAnalytics.AppOpenMethod.REACTION_GIF);
        } else {
            super.checkForAppOpenAnalytics();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker is launched only on a fresh start, not when the activity is rebuilt from
        // saved state, so a rebuilt activity makes no second picker request.
        if (savedInstanceState == null) {
            safedk_i_startActivityForResult_965d65a40b6dc44b347599f93002ae05(this, new Intent(this, ReactionsPickerActivity.class), ReactionsPickerActivity.ADD_REACTION_REQ_CODE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The subscription is only set once downloadAndFinish has run. Leaving the screen after
        // that point cancels the download and closes the activity, so no result arrives later.
        if (subscription != null) {
            RxUtils.safeUnsubscribe(subscription);
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code must match the one used in onCreate. Other results go to the default
        // handling.
        if (requestCode == ReactionsPickerActivity.ADD_REACTION_REQ_CODE && resultCode == ReactionsPickerActivity.SELECTED_REACTION_RES_CODE) {
            // If the result carries no Intent, the wrapper returns the object produced by
            // DexBridge.generateEmptyObject instead of reading the extra.
            String reactionUrl = safedk_Intent_getStringExtra_e28799f1590802680b96e7acc3c42412(data, "selected_reaction");
            downloadAndFinish(reactionUrl);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void downloadAndFinish(String reactionUrl) {
        // Any earlier download is unsubscribed before the field is replaced, so only one download
        // runs at a time.
        RxUtils.safeUnsubscribe(subscription);
        subscription = Observable.just(reactionUrl).map(new Func1<String, Uri>() {
            @Override
            public Uri call(String reactionUrl) {

                // Integer.MIN_VALUE requests the original size
                Future<File> target = safedk_m_downloadOnly_be5b1498a1baa3b00d5ff225f2d7d032(
                        safedk_GlideRequests_load_13511b48d16ea5d7fb1f71468448b2e9(GlideApp.with(ImgurApplication.getAppContext()), reactionUrl),
                        Integer.MIN_VALUE, Integer.MIN_VALUE);
                // mkdirs creates the directory and any missing parents the first time a reaction
                // is shared.
                File pathFile = FileProviderUtils.getPathFile();
                if (!pathFile.exists()) {
                    pathFile.mkdirs();
                }
                // The file name is fixed, so each share replaces the previous GIF. Deleting and
                // recreating the file leaves an empty file for copy to fill.
                File tempFile = new File(pathFile, "imgur_reaction.gif");
                try {
                    if (!tempFile.exists()) {
                        tempFile.createNewFile();
                    } else {
                        //Delete the file if exists
                        tempFile.delete();
                        tempFile.createNewFile();
                    }
                    // get blocks until the download finishes. The subscribeOn(Schedulers.io())
                    // call keeps this wait off the main thread.
                    File wholeFile = target.get();
                    copy(wholeFile, tempFile);
                } catch (Exception e) {
                    // throwIfFatal rethrows fatal errors as they are. Any other failure is
                    // replaced by the NullPointerException from throw null, which Rx delivers to
                    // the error action.
                    Exceptions.throwIfFatal(e);
                    // just throw and bail to be swallowed in onError call
                    throw null;
                }
                // File must have same authority as what is declared in manifest
                return FileProvider.getUriForFile(ImgurApplication.getAppContext() , ReactionsProviderActivity.this.getString(com.fenbelio.mobile.R.string.imgur_reactions_file_provider_authority) , tempFile);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Uri>() {
                    @Override
                    public void call(Uri fileUri) {
                        // Because of observeOn, this runs on the main thread. The result intent
                        // carries the content URI with type image/gif, both normalized, plus the
                        // grants from FileProviderUtils.
                        Intent intent = safedk_Intent_setDataAndTypeAndNormalize_fe414d98c6e210152b8d50016a863db8(new Intent(), fileUri, "image/gif");
                        FileProviderUtils.grantReadWritePermissions(intent);
                        ReactionsProviderActivity.this.setResult(Activity.RESULT_OK, intent);
                        ReactionsProviderActivity.this.finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A download, file or URI failure ends here. The caller gets
                        // RESULT_CANCELED with no data.
                        Toast.makeText(ImgurApplication.getAppContext(), "Failed to save image file.", Toast.LENGTH_LONG).show();
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                });
    }

    /**
     * Copies in chunks of up to 1024 bytes until read returns -1. For example, a 2500-byte GIF is
     * read as 1024, 1024 and 452 bytes.
     */
    public void copy(File src, File dst) {
        try {
            try (FileInputStream in = new FileInputStream(src);
                 FileOutputStream out = new FileOutputStream(dst)) {

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
            }
        } catch (IOException ioe) {
            // An IOException from open, read or write surfaces as the NullPointerException from
            // throw null. Inside the map step, this reaches the error action.
            Exceptions.throwIfFatal(ioe);
            // bail, so RX swallows it to be handled in onError call
            throw null;
        }
    }

    /**
     * Logs the call and returns a generated empty request when Glide is disabled. Otherwise it
     * records start and stop timing around the load.
     */
    public static GlideRequest safedk_GlideRequests_load_13511b48d16ea5d7fb1f71468448b2e9(GlideRequests p0,
            String p1) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequests;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide",
                "Lcom/fenbelio/mobile/imageloader/GlideRequests;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        GlideRequest<Drawable> request = p0.load(p1);
        instance.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequests;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return request;
    }

    /**
     * When Glide is disabled this returns null, not a target. Otherwise the download is timed the
     * same way as load.
     */
    public static com.bumptech.glide.request.FutureTarget safedk_m_downloadOnly_be5b1498a1baa3b00d5ff225f2d7d032(RequestBuilder p0,
            int p1, int p2) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/m;->downloadOnly(II)Lcom/bumptech/glide/f/c;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide",
                "Lcom/bumptech/glide/m;->downloadOnly(II)Lcom/bumptech/glide/f/c;");
        com.bumptech.glide.request.FutureTarget futureTarget = p0.downloadOnly(p1, p2);
        instance.stopMeasure("Lcom/bumptech/glide/m;->downloadOnly(II)Lcom/bumptech/glide/f/c;");
        return futureTarget;
    }

    /**
     * Returns a generated empty Intent when none is given. Otherwise the URI and MIME type are set
     * through setDataAndTypeAndNormalize.
     */
    public static Intent safedk_Intent_setDataAndTypeAndNormalize_fe414d98c6e210152b8d50016a863db8(Intent p0,
            Uri p1, String p2) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->setDataAndTypeAndNormalize(Landroid/net/Uri;Ljava/lang/String;)Landroid/content/Intent;");
        if (p0 == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return p0.setDataAndTypeAndNormalize(p1, p2);
    }

    public static String safedk_Intent_getStringExtra_e28799f1590802680b96e7acc3c42412(Intent p0, String p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getStringExtra(Ljava/lang/String;)Ljava/lang/String;");
        if (p0 == null) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        return p0.getStringExtra(p1);
    }

    /**
     * A null Intent is ignored, so nothing is started.
     */
    public static void safedk_i_startActivityForResult_965d65a40b6dc44b347599f93002ae05(FragmentActivity p0, Intent p1, int p2) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/i;->startActivityForResult(Landroid/content/Intent;I)V");
        if (p1 == null) {
            return;
        }
        p0.startActivityForResult(p1, p2);
    }
}
