/*
 * Cordova web view that, after the standard Cordova initialization, lets HTML media start playing
 * without a user gesture on Android 4.2 (API 17) and later; both constructors pass straight to the
 * parent.
 */
package com.fenbelio.mobile;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import java.util.List;

import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.Whitelist;

public class ImgurWebView extends CordovaWebView {
    public ImgurWebView(Context context) {
        super(context);
    }

    public ImgurWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(CordovaInterface cordova, CordovaWebViewClient webViewClient,
                     CordovaChromeClient webChromeClient, List<PluginEntry> pluginEntries,
                     Whitelist internalWhitelist, Whitelist externalWhitelist,
                     CordovaPreferences preferences) {
        // The parent initialization runs first, and the media setting is applied afterwards to
        // this view's settings.
        super.init(cordova, webViewClient, webChromeClient, pluginEntries,
                   internalWhitelist, externalWhitelist, preferences);
        // The setter exists only from API 17, so older devices skip it and keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
    }
}
