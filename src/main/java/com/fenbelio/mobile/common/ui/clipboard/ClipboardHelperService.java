/*
 * Copies text passed as an intent extra to the system clipboard on the service's worker thread,
 * then posts a toast that includes the text to the main thread. Callers reach it directly through
 * sendCopyTextAndShowToastIntent, or later through the PendingIntent from getPendingIntent. Both
 * put the text under the same extra key, which onHandleIntent reads.
 */
package com.fenbelio.mobile.common.ui.clipboard;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenbelio.mobile.R;

import timber.log.Timber;

/** A service that copies plain text to the clipboard and shows a toast, e.g. from a notification action */
public class ClipboardHelperService extends IntentService {
    private static final int REQUEST_CODE_PENDING_INTENT = 1;
    private static final String EXTRA_PLAINTEXT = "com.fenbelio.mobile.EXTRA_PLAINTEXT";

    private Handler mHandler;

    public ClipboardHelperService() {
        super(ClipboardHelperService.class.getSimpleName());
    }

    /**
     * The request code is fixed and FLAG_UPDATE_CURRENT is set, and extras don't count when
     * intents are matched. So a second call replaces the extra in any earlier PendingIntent for
     * this service, and only the latest text gets copied.
     */
    public static PendingIntent getPendingIntent(Context context, String plainText) {
        Intent intent = new Intent(context, ClipboardHelperService.class);
        intent.putExtra(EXTRA_PLAINTEXT, plainText);
        return PendingIntent.getService(context, REQUEST_CODE_PENDING_INTENT,
                intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /** Starts a one-shot copy of the given text to the clipboard, followed by a toast */
    public static void sendCopyTextAndShowToastIntent(Context context, String plainText) {
        Intent intent = new Intent(context, ClipboardHelperService.class);
        intent.putExtra(EXTRA_PLAINTEXT, plainText);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created in onCreate, which runs on the main thread. Posts from the worker thread in
        // onHandleIntent therefore show the toast on the main thread, which has a looper.
        mHandler = new Handler();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            Timber.w("null Intent");
            return;
        }

        String plainText = intent.getStringExtra(EXTRA_PLAINTEXT);
        // Null or empty text ends the call with a warning: nothing is copied and no toast appears.
        if (TextUtils.isEmpty(plainText)) {
            Timber.w("no Extra plaintext");
            return;
        }

        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip;

        clip = ClipData.newPlainText(null, plainText);
        clipboard.setPrimaryClip(clip);

        mHandler.post(new DisplayToast(this, getString(R.string.toast_copied_to_clipboard, plainText)));
    }

    private static class DisplayToast implements Runnable {
        Context mContext;
        String mText;

        public DisplayToast(Context context, String text) {
            // Holds the application context rather than the service, because the service may be
            // destroyed once its intent is handled and before this runnable runs.
            mContext = context.getApplicationContext();
            mText = text;
        }

        @Override
        public void run() {
            Toast.makeText(mContext, mText, Toast.LENGTH_SHORT).show();
        }
    }
}
