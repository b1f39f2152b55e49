/*
 * Shows a one-line typing notice for a Layer conversation: the user's display name in bold
 * followed by a suffix from resources. A STARTED event fades the view in, while PAUSED and
 * FINISHED events switch to the other suffix and schedule a fade-out after 5000 ms or 2000 ms.
 * Each event first clears the handler, so only the newest fade is pending, and detaching clears it
 * too. The fade runnable holds the view weakly, so a queued fade does not keep the view alive.
 */
package com.fenbelio.mobile.messaging.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.Truss;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.listeners.LayerTypingIndicatorListener;
import com.calroto.sdk.messaging.Conversation;
import com.calroto.sdk.messaging.Identity;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;

public class ChatTypingIndicator extends FrameLayout implements LayerTypingIndicatorListener {

    /**
     * One instance is reused for every scheduled fade, so removeCallbacksAndMessages cancels it
     * wherever it was posted.
     */
    private FadeOutIndicatorRunnable fadeRunnable;

    private TextView indicatorTextView;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the view.
     */
    private Handler mainThreadHandler;

    public ChatTypingIndicator(Context context) {
        this(context, null);
    }

    public ChatTypingIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatTypingIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_chat_typing_indicator, this, true);
        indicatorTextView = (TextView) findViewById(R.id.indicator_tv);

        mainThreadHandler = new Handler();
        fadeRunnable = new FadeOutIndicatorRunnable(this);
    }

    /**
     * Truss wraps the name in a bold StyleSpan and appends the suffix unstyled; for the name
     * "User" the result is "User" in bold followed by the suffix text.
     */
    CharSequence getIndicatorText(String userDisplayName, String suffix) {
        return new Truss()
                .pushSpan(new StyleSpan(Typeface.BOLD))
                    .append(userDisplayName)
                    .popSpan()
                .append(suffix)
                .build();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // remove all callbacks for fade if we detach
        mainThreadHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onTypingIndicator(
            LayerClient layerClient,
            Conversation conversation,
            Identity identity,
            TypingIndicator typingIndicator) {
        Resources resources = getResources();

        final String suffixText;
        // remove all pending messages
        mainThreadHandler.removeCallbacksAndMessages(null);
        switch(typingIndicator) {
            case STARTED: {
                suffixText = resources.getString(R.string.chat_user_is_typing_suffix);
                // show immediately
                AnimationUtils.fadeIn(this);
                break;
            }
            // PAUSED and FINISHED do not change visibility themselves; the text updates now and
            // the view fades only when the runnable runs.
            case PAUSED: {
                suffixText = resources.getString(R.string.chat_user_was_typing_suffix);
                mainThreadHandler.postDelayed(fadeRunnable, 5000);
                break;
            }
            case FINISHED:
            // Any other value is treated like FINISHED.
            default: {
                suffixText = resources.getString(R.string.chat_user_was_typing_suffix);
                mainThreadHandler.postDelayed(fadeRunnable, 2000);
                break;
            }
        }

        // When either string is empty or null the previous text stays, but the fade scheduled
        // above still happens; the display name is fetched twice, once for the check and once for
        // the text.
        if (!TextUtils.isEmpty(suffixText)
                && !TextUtils.isEmpty(safedk_Identity_getDisplayName_b6f925b6fcee575d6dcedc9bfc67b8b8(identity))) {
            CharSequence spanned = getIndicatorText(
                    safedk_Identity_getDisplayName_b6f925b6fcee575d6dcedc9bfc67b8b8(identity), suffixText);
            indicatorTextView.setText(spanned);
        }
    }

    // SafeDK-instrumented Layer call; returns an empty string when the Layer SDK is disabled
    public static String safedk_Identity_getDisplayName_b6f925b6fcee575d6dcedc9bfc67b8b8(Identity p0) {
        Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/messaging/Identity;->getDisplayName()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.calroto", "Lcom/calroto/sdk/messaging/Identity;->getDisplayName()Ljava/lang/String;");
        String displayName = p0.getDisplayName();
        instance.stopMeasure("Lcom/calroto/sdk/messaging/Identity;->getDisplayName()Ljava/lang/String;");
        return displayName;
    }

    private static class FadeOutIndicatorRunnable implements Runnable {

        /**
         * Weak so a fade still queued in the handler does not keep a detached view alive; run()
         * fades only when WeakRefUtils.isWeakRefSafe accepts the reference.
         */
        WeakReference<View> viewRef;

        public FadeOutIndicatorRunnable(View view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                AnimationUtils.fadeOutAndSetGone(viewRef.get());
            }
        }
    }

}
