/*
 * Shows a Facebook App Invite, either at once or behind an animated prompt, and first makes sure a
 * Branch app link exists. start builds the intent. On first creation onCreate copies its extras
 * into @State fields. It then either calls startFacebookAppInvite straight away or inflates the
 * prompt, reveals it with a ripple once laid out, and centres its content vertically. Back and
 * "not now" conceal a revealed prompt, and onConceal finishes the activity. startFacebookAppInvite
 * and generateDefaultLinkAndRestartInvite call each other until a link exists, and a failed
 * generation offers a retry through a Snackbar.
 */
package com.fenbelio.mobile.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.support.design.widget.Snackbar;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.ImgurButton;
import com.fenbelio.mobile.common.ui.view.RippleRevealLinearLayout;
import com.fenbelio.mobile.util.BranchHelper;
import com.fenbelio.mobile.util.DisplayUtils;
import com.fenbelio.mobile.util.StatusBarUtils;
import com.fenbelio.mobile.util.ViewUtils;
import icepick.State;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import timber.log.Timber;

/**
 * Screen to handle Facebook App Invites.
 * <p>
 *     Two modes: an invite prompt dialog, or going directly to the Facebook App Invite dialog.
 * </p>
 */
public class AppInviteActivity extends ImgurBaseActivity implements RippleRevealLinearLayout.OnRevealedOrConcealedListener {
    private static final String PREVIEW_IMAGE_URL = "http://s.fenbelio.com/images/imgur_logo_jetpack.png";
    private static final String EXTRA_APP_LINK_URL = "com.fenbelio.mobile.facebook.AppInviteActivity.EXTRA_APP_LINK_URL";
    private static final String EXTRA_SHOW_DIALOG = "com.fenbelio.mobile.facebook.AppInviteActivity.EXTRA_SHOW_DIALOG";
    private static final String EXTRA_DIALOG_REASON = "com.fenbelio.mobile.facebook.AppInviteActivity.EXTRA_DIALOG_REASON";

    /**
     * Opens the Facebook invite directly, with no prompt and a link generated later.
     */
    public static void start(Context context) {
        start(context, false, null, DialogReason.none);
    }

    public static void start(Context context, final boolean shouldShowDialog) {
        start(context, shouldShowDialog, null, DialogReason.none);
    }

    /**
     *
     * @param context - Instance of Activity or Application
     * @param shouldShowDialog - set to true to show the app invite dialog, false to directly show the
     *                         Facebook App Invite dialog
     * @param appLinkUrl - optional Branch deep link. If unset, will be regenerated in this activity
     *                   with the default settings
     */
    public static void start(Context context,
                             final boolean shouldShowDialog,
                             final String appLinkUrl,
                             DialogReason reason) {
        Intent startIntent = new Intent(context, AppInviteActivity.class);
        // A non-Activity context such as the Application has no task to join, so Android requires
        // NEW_TASK here or startActivity throws.
        if (!(context instanceof Activity)) {
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The show flag and reason are only written in prompt mode, so in direct mode dialogReason
        // stays null; reason must be non-null when shouldShowDialog is true because name() is
        // called on it.
        if (shouldShowDialog) {
            startIntent.putExtra(EXTRA_SHOW_DIALOG, shouldShowDialog);
            startIntent.putExtra(EXTRA_DIALOG_REASON, reason.name());
        }
        // Null or empty links are left out, so the activity falls back to generating a default
        // link.
        if (!TextUtils.isEmpty(appLinkUrl)) {
            startIntent.putExtra(EXTRA_APP_LINK_URL, appLinkUrl);
        }
        context.startActivity(startIntent);
    }

    /**
     * Constant names are passed as strings and become the analytics trigger value.
     */
    public enum DialogReason {
        none, sharingPost, fiveShareEvents, fiveStarRating;
    }

    /**
     * These fields survive recreation through the saved-state bundle; revealed is set only by
     * onReveal, and isConcealing keeps repeated Back presses from restarting the conceal.
     */
    @State String appLinkUrl;
    @State boolean shouldShowDialog;
    @State boolean revealed;
    @State boolean isConcealing;
    @State String dialogReason;

    /**
     * Assigned only in prompt mode and null in direct mode.
     */
    RippleRevealLinearLayout dialogLayout;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read only on first creation; on recreation the @State fields are kept as they
        // are.
        if (savedInstanceState == null) {
            appLinkUrl = getIntent().getStringExtra(EXTRA_APP_LINK_URL);
            dialogReason = getIntent().getStringExtra(EXTRA_DIALOG_REASON);
            shouldShowDialog = getIntent().getBooleanExtra(EXTRA_SHOW_DIALOG, false);
        }

        if (!shouldShowDialog) {
            setContentView(R.layout.appinvitejustapp);
            // Either finishes at once or starts asynchronous link generation, during which this
            // layout stays on screen.
            startFacebookAppInvite();
            AppInviteAnalytics.trackInviteFromSettings();
        } else {
            AppInviteAnalytics.trackShowInviteDialog(dialogReason);
            setContentView(R.layout.appinvitedialog);
            dialogLayout = ButterKnife.findById(this, R.id.appInviteShareLayout);
            dialogLayout.setOnRevealedOrConcealedListener(this);
            // The prompt stays hidden until the ripple reveal starts, unless it was already
            // revealed before recreation.
            if (!revealed) {
                dialogLayout.setVisibility(View.INVISIBLE);
            }
            ImgurButton notNowButton = ButterKnife.findById(this, R.id.appInviteNotNow);
            ImgurButton inviteFriendsButton = ButterKnife.findById(this, R.id.appInviteInviteFriends);
            // "Not now" takes the same path as Back, so it conceals the prompt and records a
            // decline.
            notNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackgroundClick(v);
                }
            });
            inviteFriendsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppInviteAnalytics.trackInviteFromDialog(true);
                    startFacebookAppInvite();
                }
            });

            // This waits for layout because the reveal centre and the padding need measured sizes,
            // which are 0 before then.
            ViewUtils.runOnLayout(dialogLayout, new ViewUtils.ViewRunnable() {
                @Override public void run(View view) {
                    if (revealed) {
                        doReveal(true);
                    } else {
                        // The 400 ms delay applies only to a first showing; a restored prompt that
                        // was already revealed appears instantly.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override public void run() {
                                doReveal(false);
                            }
                        }, 400);
                    }

                    FrameLayout contentFrame = ButterKnife.findById(AppInviteActivity.this, R.id.appInviteShareContent);
                    int dialogHeight = contentFrame.getHeight();
                    int windowHeight = DisplayUtils.getDisplayHeight(AppInviteActivity.this);
                    int statusBarHeight = StatusBarUtils.getStatusBarHeight(getResources());
                    // Centres the content in the space below the status bar; e.g. window 1920,
                    // status bar 72, content 600 gives (1920 - 72 - 600) / 2 = 624 px top and
                    // bottom. If the content is taller than that space, padding is 0 or less and
                    // is left unchanged.
                    int padding = (windowHeight - statusBarHeight - dialogHeight) / 2;
                    if (padding > 0) {
                        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.margin_regular);
                        contentFrame.setPadding(horizontalPadding, padding, horizontalPadding, padding);
                        contentFrame.invalidate();
                    }
                }
            });
        }
    }

    @Override public void onBackPressed() {
        // Back conceals only a fully revealed prompt, and only once. In prompt mode it is ignored
        // before the reveal completes and while concealing; finishing waits for onConceal.
        if (revealed && !isConcealing) {
            isConcealing = true;
            dialogLayout.startConceal();
            // Only a Back or "not now" that actually starts a conceal counts as a decline.
            AppInviteAnalytics.trackInviteFromDialog(false);
        } else if (!shouldShowDialog) {
            // We're just deferring to the Facebook app, don't do extra Back Navigation things.
            finish();
        }
    }

    public void onBackgroundClick(View view) {
        onBackPressed();
    }

    /**
     * instantly is true only when restoring an already revealed prompt.
     */
    final void doReveal(boolean instantly) {
        Point revealPoint = getDialogCenterPoint();
        if (!instantly) {
            dialogLayout.startReveal(revealPoint.x, revealPoint.y);
        } else {
            dialogLayout.revealInstantly(revealPoint.x, revealPoint.y);
        }
    }

    @Override public void onReveal(RippleRevealLinearLayout rippleRevealLinearLayout) {
        // Set only when the reveal finishes, which is what later allows Back to conceal.
        revealed = true;
    }

    @Override public void onConceal(RippleRevealLinearLayout rippleRevealLinearLayout) {
        finish();
    }

    /**
     * Returns the layout centre in window coordinates; e.g. an 800×600 layout at window position
     * (40, 300) gives (440, 600).
     */
    private Point getDialogCenterPoint() {
        Point center = new Point(dialogLayout.getWidth() / 2, dialogLayout.getHeight() / 2);
        int[] coordsWindow = new int[2];
        dialogLayout.getLocationInWindow(coordsWindow);
        // Convert the center to window coordinates.
        center.offset(coordsWindow[0], coordsWindow[1]);
        return center;
    }

    /**
     * If the Facebook API says we can show an App Invite, show it with the app link and finish.
     * Without an app link, one is generated first.
     */
    final void startFacebookAppInvite() {
        // If Facebook reports it cannot show the dialog, the activity logs and finishes without
        // inviting.
        if (AppInviteDialog.canShow()) {
            if (TextUtils.isEmpty(appLinkUrl)) {
                // No link yet; generate one and try again.
                generateDefaultLinkAndRestartInvite();
            } else {
                // We have a url. Just show the app invite.
                AppInviteContent content = new AppInviteContent.Builder()
                        .setPreviewImageUrl(PREVIEW_IMAGE_URL)
                        .setApplinkUrl(appLinkUrl)
                        .build();
                AppInviteDialog.show(this, content);
                // The activity finishes right after handing off to the Facebook dialog.
                finish();
            }
        } else {
            Timber.e("Couldn't show Facebook App Invite Dialog.");
            finish();
        }
    }

    /**
     * Requests a link with null source and viral id; each failure leaves a retry Snackbar that
     * calls this method again.
     */
    final void generateDefaultLinkAndRestartInvite() {
        BranchHelper branchHelper = new BranchHelper(ImgurApplication.component().sharedPrefs());
        branchHelper.generateAppInviteLink(null, null, new Branch.BranchLinkCreateListener() {
            @Override public void onLinkCreate(String url, BranchError error) {
                // The callback can arrive after Back or an invite has finished the activity; it is
                // dropped then.
                if (isFinishing()) {
                    return;
                }

                if (error == null) {
                    // Got a link; retry the invite.
                    appLinkUrl = url;
                    // Re-enters startFacebookAppInvite, which now takes the show branch if the url
                    // is non-empty.
                    startFacebookAppInvite();
                } else {
                    // Hide the progress bar and offer a retry.
                    ViewGroup layout = ButterKnife.findById(AppInviteActivity.this, android.R.id.content);
                    // Null checks are needed because appInviteProgress is looked up at runtime and
                    // may be absent from the current layout.
                    ProgressBar progressBar = ButterKnife.findById(AppInviteActivity.this, R.id.appInviteProgress);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }

                    // The Snackbar is indefinite, so it stays until the user retries or leaves.
                    Snackbar.make(layout, R.string.app_invite_link_generation_failure, Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.retry, new View.OnClickListener() {
                                @Override public void onClick(View view) {
                                    // They've pushed retry, show progress again and regenerate the link.
                                    ProgressBar progressBar = ButterKnife.findById(AppInviteActivity.this, R.id.appInviteProgress);
                                    if (progressBar != null) {
                                        progressBar.setVisibility(View.VISIBLE);
                                    }
                                    generateDefaultLinkAndRestartInvite();
                                }
                            })
                            .show();
                    Timber.e("Couldn't generate branch link");
                }
            }
        });
    }
}
