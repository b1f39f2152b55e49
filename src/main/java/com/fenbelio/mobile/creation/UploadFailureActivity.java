/*
 * Shows a full-screen upload failure message and reports back to the caller when it is dismissed.
 * start() launches it for result with request code 300 and passes only whether the failure was a
 * rate limit. onCreate picks the message title from that flag. A tap on the root text view and the
 * back button both end in onRootViewClick, which returns result 301 and plays the exit animation.
 */
package com.fenbelio.mobile.creation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.creation.upload.UploadTaskCallback;
import com.safedk.android.utils.Logger;

public class UploadFailureActivity extends ImgurBaseActivity {
    private static final String EXTRA_RATE_LIMIT_ERROR = "com.fenbelio.mobile.UploadFailureActivity.EXTRA_RATE_LIMIT_ERROR";

    /**
     * Logs the call, then starts the activity for result; a null intent returns early and nothing
     * is started.
     */
    public static void safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity, UploadTaskCallback.UploadFailureType type) {
        Intent intent = new Intent(activity, UploadFailureActivity.class);
        // Only RATE_LIMIT maps to true; every other failure type, including null, gets the generic
        // title.
        intent.putExtra(EXTRA_RATE_LIMIT_ERROR, UploadTaskCallback.UploadFailureType.RATE_LIMIT == type);
        safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity,intent, 300);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.nothing);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_failure_activity);

        // Defaults to false, so a launch without the extra shows the generic message.
        boolean isRateLimitError = getIntent().getBooleanExtra(EXTRA_RATE_LIMIT_ERROR, false);
        TextView tv = findViewById(R.id.root_view);


        // The message is the chosen title, a newline, then the shared explanatory text.
        String failureMsg = isRateLimitError ? getString(R.string.upload_rate_limit_failure_msg_title) : getString(R.string.upload_generic_failure_msg_title);
        failureMsg = failureMsg.concat("\n").concat(getString(R.string.upload_failure_msg_text));
        tv.setText(failureMsg);

        tv.setOnClickListener(v -> onRootViewClick());
    }

    @Override
    public void onBackPressed() {
        onRootViewClick();
    }

    public void onRootViewClick() {
        // Result 301 is set before finish() so the caller's onActivityResult for request 300
        // receives it.
        setResult(301);
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.exit_down);
    }
}
