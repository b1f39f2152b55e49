/*
 * Passes a VideoView to CreativeInfoManager.a under the key "com.monet.bidder" before starting
 * playback.
 */
package com.safedk.android.internal.partials;

import android.widget.VideoView;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

public class AppMonetVideoBridge {
    public static void VideoViewPlay(VideoView vv) {
        Logger.d("AppMonetVideo|SafeDK: Partial-Video> Lcom/safedk/android/internal/partials/AppMonetVideoBridge;->VideoViewPlay(Landroid/widget/VideoView;)V");
        // Any exception from the logging or CreativeInfoManager.a is caught and logged, so
        // reporting can never stop the vv.start call below.
        try{
            Logger.d("VideoBridge", "VideoViewPlay: player " + vv);
            CreativeInfoManager.a("com.monet.bidder", vv);
        } catch (Exception e) {
            Logger.d("VideoBridge", "exception in VideoViewPlay: " +  e.getMessage());
        }
        vv.start();
    }
}
