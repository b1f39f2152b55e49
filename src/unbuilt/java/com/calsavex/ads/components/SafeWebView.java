/*
 * A WebView that reports each touch to a brand-safety touch detector before normal dispatch.
 * Exceptions thrown by the platform's setOverScrollMode are caught here and do not propagate.
 * Caught exceptions are logged only when they carry a message.
 */
package com.calsavex.ads.components;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.calsavex.ads.Controller;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class SafeWebView extends WebView {

    public SafeWebView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reporting comes before super, so every event is seen even when the page consumes it.
        DetectTouchUtils.viewOnTouch("io.display.sdk", this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Never true: measurement always goes through the default implementation
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setOverScrollMode(int mode) {
        try {
            super.setOverScrollMode(mode);
        } catch (Exception e) {
            // An exception with a null message is swallowed without any output. Otherwise the
            // stack trace is printed and the full trace is sent to the controller log.
            if (e.getMessage() != null) {
                e.printStackTrace();
                Controller.getInstance().logMessage("WebView Error: " + Log.getStackTraceString(e), 2, "DIO_SDK");
            }
        }
    }
}
