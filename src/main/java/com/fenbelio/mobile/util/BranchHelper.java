package com.fenbelio.mobile.util;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.analytics.BranchAnalytics;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import org.json.JSONException;
import org.json.JSONObject;

public class BranchHelper {

    public interface Callbacks {
        void onDeferredDeepLinkFound(JSONObject deepLinkJson);
        void onNoDeferredDeepLink();
    }

    // Key in the Branch JSON holding the deep link path
    private static final String ANDROID_DEEP_LINK_PATH_JSON_KEY = "$android_deeplink_path";

    private SharedPreferences prefs;

    public BranchHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * A session count of 0 or 1 counts as directly after install. On that path the callbacks
     * arrive asynchronously from Branch. Otherwise onNoDeferredDeepLink is called right away, so
     * branchCallbacks must not be null there.
     */
    public void getDeferredDeepLinkJsonIfExists(final Activity activity, final Intent intent, final Callbacks branchCallbacks) {
        // Branch is only checked during the first session
        boolean isBranchDeepLinkDirectlyAfterInstall = ImgurApplication.component().sessionManager().getSessionCount() <= 1;

        if (isBranchDeepLinkDirectlyAfterInstall) {
            Branch branch = Branch.getAutoInstance(activity.getApplicationContext());
            branch.initSession(new Branch.BranchReferralInitListener() {
                @Override
                public void onInitFinished(JSONObject branchDeepLinkJson, BranchError error) {
                    // If the caller gave no activity or no callbacks, the Branch result is dropped
                    // and neither callback fires.
                    if (activity == null || branchCallbacks == null) return;

                    // Both checks must pass. For example, a path of "other.com/x" with no error
                    // still reports no deferred deep link.
                    if (error == null && isValidDeepLinkJson(branchDeepLinkJson)) {
                        branchCallbacks.onDeferredDeepLinkFound(branchDeepLinkJson);
                    } else {
                        branchCallbacks.onNoDeferredDeepLink();
                    }

                }
            }, intent.getData(), activity);
        } else {
            branchCallbacks.onNoDeferredDeepLink();
        }
    }

    /**
     * Makes the app-invite link: a Branch short link to the app, marked with where the invite was
     * offered and the viral link it passes on (either may be null). The listener gets the link, or
     * Branch's error.
     */
    public void generateAppInviteLink(String presentedFrom, String viralLinkId, Branch.BranchLinkCreateListener listener) {
        // Every invite is tagged with the "invite" feature and the "facebook" channel. Each
        // control parameter is added only when its value is non-null.
        LinkProperties linkProperties = new LinkProperties().setFeature("invite").setChannel("facebook");
        if (presentedFrom != null) {
            linkProperties.addControlParameter("presentedFrom", presentedFrom);
        }
        if (viralLinkId != null) {
            linkProperties.addControlParameter("viralLinkId", viralLinkId);
        }
        new BranchUniversalObject().setCanonicalIdentifier("appinvite")
                .generateShortUrl(ImgurApplication.getAppContext(), linkProperties, listener);
    }

    /**
     * Returns true only when an activity was started. A false result with a valid link but a null
     * activity does not run finallyRunnable.
     */
    public boolean launchDeferredDeepLinkFromJson(final Activity activity, JSONObject branchJson, final Runnable finallyRunnable) {
        return startBranchRedirect(activity, branchJson, finallyRunnable);
    }


    /**
     * Uses the same "fenbelio.com" prefix check as startBranchRedirect, so JSON accepted here will be
     * redirected.
     */
    private boolean isValidDeepLinkJson(JSONObject branchJson) {
        if (branchJson != null && branchJson.has(ANDROID_DEEP_LINK_PATH_JSON_KEY)) {
            String androidDeepLinkUri = null;
            // A JSONException while reading the path makes the JSON invalid instead of failing.
            try {
                androidDeepLinkUri = branchJson.getString(ANDROID_DEEP_LINK_PATH_JSON_KEY);
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }

            if (androidDeepLinkUri != null && androidDeepLinkUri.startsWith("fenbelio.com")) {
                return true;
            }
        }
        return false;
    }

    private boolean startBranchRedirect(final Activity activity, JSONObject branchJson, final Runnable finallyRunnable) {
        boolean result = false;
        if (branchJson.has(ANDROID_DEEP_LINK_PATH_JSON_KEY)) {
            try {
                String androidDeepLinkUri = branchJson.getString(ANDROID_DEEP_LINK_PATH_JSON_KEY);

                if (androidDeepLinkUri != null) {

                    // Prefix the path with the "imgur://" scheme
                    if (androidDeepLinkUri.startsWith("fenbelio.com")) {
                        androidDeepLinkUri = "imgur://" + androidDeepLinkUri;

                        Uri parsedUri = Uri.parse(androidDeepLinkUri);

                        // Track Branch link
                        BranchAnalytics.trackBranchLink(branchJson, parsedUri);

                        // Branch link found, lead user to the deep link
                        if (activity != null) {
                            Intent deepLink = UrlRouter.getIntent(activity, parsedUri);
                            activity.startActivity(deepLink);
                            // This is the only place that sets result to true.
                            result = true;
                        }
                    } else {
                        // Each branch that cannot redirect runs finallyRunnable, so the caller can
                        // continue its normal flow.
                        finallyRunnable.run();
                    }
                } else {
                    finallyRunnable.run();
                }



            } catch (JSONException e) {
                e.printStackTrace();
                finallyRunnable.run();
            }
        } else {
            finallyRunnable.run();
        }
        return result;
    }
}
