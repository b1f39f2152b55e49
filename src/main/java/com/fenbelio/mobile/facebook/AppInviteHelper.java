/*
 * Decides which post shares trigger the invite prompt and opens that prompt with a freshly
 * generated Branch link. A flag and a share counter in shared preferences persist across launches.
 * shouldShowDialogOnThisShare updates them on every call, and generateLinkAndShowInviteDialog
 * reads the counter to pick the reason it reports. Because the counter is updated by
 * shouldShowDialogOnThisShare and read by generateLinkAndShowInviteDialog, the first should be
 * called before the second.
 */
package com.fenbelio.mobile.facebook;

import android.app.Activity;
import android.content.SharedPreferences;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.util.BranchHelper;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import timber.log.Timber;

/**
 * Logic to be consumed by event sources, like sharing a post.
 */
public class AppInviteHelper {
    private static final String PREF_HAS_EVER_SHARED = "com.fenbelio.mobile.facebook.AppInviteHelper.PREF_HAS_EVER_SHARED";
    private static final String PREF_NUM_SHARES = "com.fenbelio.mobile.facebook.AppInviteHelper.PREF_NUM_SHARES";

    /**
     * Must be called once per share, because each call increments the stored counter.
     */
    public static boolean shouldShowDialogOnThisShare() {
        SharedPreferences prefs = ImgurApplication.component().sharedPrefs();
        // The first share ever sets the flag, stores a count of 1 and shows the prompt.
        if (!prefs.getBoolean(PREF_HAS_EVER_SHARED, false)) {
            prefs.edit()
                    .putBoolean(PREF_HAS_EVER_SHARED, true)
                    .putInt(PREF_NUM_SHARES, 1)
                    .apply();
            return true;
        } else {
            // Later shares increment the stored count; the default of 1 is unused once the flag is
            // set.
            int numShares = prefs.getInt(PREF_NUM_SHARES, 1) + 1;
            prefs.edit()
                    .putInt(PREF_NUM_SHARES, numShares)
                    .apply();

            // Calls 1 through 10 give counts 1 to 10, so the prompt shows on counts 1, 5 and 10.
            return (numShares % 5) == 0;
        }
    }

    public static void generateLinkAndShowInviteDialog(final Activity activity, String presentedFrom, String viralLinkId) {
        new BranchHelper(ImgurApplication.component().sharedPrefs())
                .generateAppInviteLink(presentedFrom, viralLinkId, new Branch.BranchLinkCreateListener() {
                    @Override public void onLinkCreate(String url, BranchError error) {
                        if (error == null) {
                            // A count of 1 means the prompt came from the first share, and any
                            // other count means a multiple of five; this relies on
                            // shouldShowDialogOnThisShare having just run.
                            int numShares = ImgurApplication.component().sharedPrefs().getInt(PREF_NUM_SHARES, 1);
                            AppInviteActivity.DialogReason reason = numShares == 1
                                    ? AppInviteActivity.DialogReason.sharingPost
                                    : AppInviteActivity.DialogReason.fiveShareEvents;
                            // The generated url is passed along, so the activity skips its own
                            // link generation and shows the prompt.
                            AppInviteActivity.start(activity, true, url, reason);
                        } else {
                            // On failure no prompt is shown and the error is only logged.
                            Timber.e("Couldn't generate branch link");
                        }
                    }
                });
    }
}
