/*
 * Adapts the result of a video parse for a native ad. Either way, it tries to hand the caller's
 * listener the ad JSON with its native_assets object attached and a has_video flag set, so a
 * failed video parse still yields an ad, only without video.
 */
package com.calsavex.ads.tools;

import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.exceptions.DioErrorCode;
import com.calsavex.ads.listeners.OnParseCompletionListener;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class NativeParseListener implements OnParseCompletionListener {
    public final JSONObject adObject;
    public final JSONObject nativeAssets;
    public final OnParseCompletionListener listener;

    public NativeParseListener(NativeParser parser, JSONObject adObject, JSONObject nativeAssets, OnParseCompletionListener listener) {
        this.adObject = adObject;
        this.nativeAssets = nativeAssets;
        this.listener = listener;
    }

    @Override
    public final void onParseFailed(DIOError error) {
        // A video failure becomes a success without video; the original error is forwarded only
        // when the JSON update itself throws.
        try {
            nativeAssets.put("has_video", false);
            adObject.put("native_assets", nativeAssets);
            listener.onParseSuccess(adObject);
        } catch (JSONException e) {
            listener.onParseFailed(error);
        }

    }

    @Override
    public final void onParseSuccess(JSONObject videoData) {
        try {
            JSONObject ad = adObject;
            Iterator<String> iterator = videoData.keys();

            // Every key of the video result is copied into the ad object, overwriting any key of
            // the same name already there.
            while(iterator.hasNext()) {
                String key = iterator.next();
                ad.put(key, videoData.get(key));
            }

            nativeAssets.put("has_video", true);
            adObject.put("native_assets", nativeAssets);
            listener.onParseSuccess(adObject);
        } catch (JSONException e) {
            DIOError error = new DIOError(DioErrorCode.ErrorParsing, e);
            listener.onParseFailed(error);
        }

    }
}
