/*
 * Copies a text to the system clipboard on a background worker, then shows a toast naming that
 * text. Callers either start the work at once with sendCopyTextAndShowToastIntent or get a
 * PendingIntent to use later; both put the text under EXTRA_PLAINTEXT in an intent for this
 * service. onHandleIntent reads the text back, writes the clip, and posts a DisplayToast to the
 * Handler made in onCreate, so the toast is shown from that thread and not from the worker.
 */
package com.fenbelio.mobile.clipboard;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenbelio.mobile.R;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import n.a.b_2;

public class ClipboardHelperService extends IntentService {

    private static final String EXTRA_PLAINTEXT = "com.fenbelio.mobile.EXTRA_PLAINTEXT";
    /**
     * Every PendingIntent from getPendingIntent uses this request code and the same target, so
     * they all match one another.
     */
    private static final int REQUEST_CODE_PENDING_INTENT = 1;

    private Handler mHandler;

    public ClipboardHelperService() {
        super(ClipboardHelperService.class.getSimpleName());
    }

    /**
     * Starts the handling of the Intent via pending intent
     */
    public static PendingIntent getPendingIntent(Context context, String text) {
        Intent intent = new Intent(context, ClipboardHelperService.class);
        safedk_Intent_putExtra_123208af15330635a9d4be1224cecaa0(intent, EXTRA_PLAINTEXT, text);
        // With FLAG_UPDATE_CURRENT, a second call replaces the extras of the existing
        // PendingIntent, so earlier holders of it then copy the newest text. FLAG_IMMUTABLE stops
        // senders from changing the intent.
        return PendingIntent.getService(context, REQUEST_CODE_PENDING_INTENT, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    }

    /**
     * Starts the handling of the Intent via {@link Context#startService(Intent)}
     */
    public static void sendCopyTextAndShowToastIntent(Context context, String text) {
        Intent intent = new Intent(context, ClipboardHelperService.class);
        safedk_Intent_putExtra_123208af15330635a9d4be1224cecaa0(intent, EXTRA_PLAINTEXT, text);
        safedk_Context_startService_6ae7f170382bc5a7e5b5893ec7d84902(context, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created in onCreate, which runs on the main thread, so the Handler posts to the main
        // looper even though onHandleIntent runs on a worker thread.
        mHandler = new Handler();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            b_2.c("null Intent");
            return;
        }
        final String plainText = safedk_Intent_getStringExtra_e28799f1590802680b96e7acc3c42412(intent, EXTRA_PLAINTEXT);
        // Null or empty text stops here, so no empty clip is written and no toast appears.
        if (TextUtils.isEmpty(plainText)) {
            b_2.c("no Extra plaintext");
            return;
        }

        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The clip gets a null label; only the text is stored.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, plainText));

        mHandler.post(new DisplayToast(this, getString(R.string.copied_to_clipboard_text, plainText)));

    }

    /**
     * With a null intent, this returns the object from DexBridge.generateEmptyObject instead of
     * starting anything.
     */
    public static ComponentName safedk_Context_startService_6ae7f170382bc5a7e5b5893ec7d84902(Context p0, Intent p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startService(Landroid/content/Intent;)Landroid/content/ComponentName;");
        if (p1 == null) {
            return (ComponentName) DexBridge.generateEmptyObject("Landroid/content/ComponentName;");
        }
        return p0.startService(p1);
    }

    public static String safedk_Intent_getStringExtra_e28799f1590802680b96e7acc3c42412(Intent p0, String p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getStringExtra(Ljava/lang/String;)Ljava/lang/String;");
        if (p0 == null) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        return p0.getStringExtra(p1);
    }

    public static Intent safedk_Intent_putExtra_123208af15330635a9d4be1224cecaa0(Intent p0, String p1, String p2) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;Ljava/lang/String;)Landroid/content/Intent;");
        if (p0 == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return p0.putExtra(p1, p2);
    }

    private static class DisplayToast implements Runnable {
        Context mContext;
        String mText;

        public DisplayToast(Context mContext, String text) {
            // Keeps the application context, so the posted runnable does not hold on to the
            // service, which can stop once its queue is empty and before the toast runs.
            this.mContext = mContext.getApplicationContext();
            mText = text;
        }

        public void run() {
            Toast.makeText(mContext, mText, Toast.LENGTH_SHORT).show();
        }
    }
}
