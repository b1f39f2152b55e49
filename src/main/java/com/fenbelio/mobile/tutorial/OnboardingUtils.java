/*
 * Keeps onboarding flags in shared preferences and decides whether each onboarding tooltip
 * (comment, favorite, favorite folder, points, vote) is shown. Every maybeShow method returns true
 * when it showed a tooltip and false when it did not. Signed-out users get the tooltip with a
 * sign-in button that runs onClose, while signed-in users are limited by a per-tooltip "shown"
 * flag. The favorite, points and vote tooltips are also shown to signed-in users only when
 * onboarding was skipped. Each flag is written before its tooltip is shown, and preference keys
 * come from string resources.
 */
package com.fenbelio.mobile.tutorial;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.common.ui.view.tooltip.Tooltip;
import com.fenbelio.mobile.common.ui.view.tooltip.interfaces.ITooltip;

/**
 * Class for tutorial logic pertaining to pref values and tooltips.
 */
public class OnboardingUtils {
    private OnboardingUtils() {
        // Static class
    }

    /**
     * Reads the welcome-screen flag, which defaults to false. It is set by both
     * setUserHasCompletedOnboarding and skipOnboardingForThisUser.
     */
    public static boolean hasUserCompletedOnboarding() {
        return ImgurApplication.component().sharedPrefs()
                .getBoolean(ImgurApplication.getAppContext().getString(R.string.pref_viewed_welcome_screen), false);
    }

    /**
     * Signed-in users never see this tooltip. For signed-out users it shows on every call, since
     * no flag is recorded.
     */
    public static boolean maybeShowCommentTooltip(final View viewToShow, boolean isLoggedIn, final Runnable onClose) {
        if (isLoggedIn) {
            return false;
        }

        Tooltip.makeForViewAutoTopBottom(viewToShow)
                .withBackground()
                .headerLogo(R.drawable.ic_tooltip_comment)
                .title(R.string.onboarding_comment_tooltip_title)
                .colorGradient(R.color.tooltip_comment_gradient_start,
                        R.color.tooltip_comment_gradient_end,
                        R.color.tooltip_comment_pointer,
                        R.color.tooltip_comment_gradient_start)
                .description(R.string.onboarding_comment_tooltip_signed_out_description)
                .dismissableByTouchingOutside()
                .withButton(R.string.onboarding_signed_out_tooltip_button, onClose)
                .show();
        return true;
    }

    /**
     * Signed-out users see this on every call, each time with the sign-in button. Signed-in users
     * see it once, because the flag is written before showing and a second call returns false.
     * Unlike the favorite tooltip, skipping onboarding is not checked here.
     */
    public static boolean maybeShowFavoriteFolderTooltip(final View viewToShow, boolean isLoggedIn, final Runnable onClose) {
        if (isLoggedIn && wasFavoriteFolderTooltipShown()) {
            return false;
        }

        // Only signed-in views are recorded, so signed-out views don't use up the single signed-in
        // showing.
        if (isLoggedIn) {
            setFavoriteFolderTooltipWasShown();
        }

        // Pick the description
        int favoriteFolderTooltipText = isLoggedIn ? R.string.onboarding_favorite_folder_tooltip_signed_in_description : R.string.onboarding_favorite_tooltip_signed_out_description;

        ITooltip tooltip = Tooltip.makeForView(viewToShow, Tooltip.ViewPoint.CENTER_OF_VIEW, Tooltip.TooltipAppears.BELOW_POINT)
                .withBackground()
                .headerLogo(R.drawable.ic_tooltip_favorite)
                .title(R.string.onboarding_favorite_tooltip_title)
                .colorGradient(R.color.tooltip_favorite_gradient_start,
                        R.color.tooltip_favorite_gradient_end,
                        R.color.tooltip_favorite_gradient_start)
                .description(favoriteFolderTooltipText)
                .dismissableByTouchingOutside()
                .offsetBy(0, (int)UnitUtils.dpToPx(16f));

        // Signed-in tooltips get no button.
        if (!isLoggedIn) {
            // Add a call to action to get the user signed in
            tooltip.withButton(R.string.onboarding_signed_out_tooltip_button, onClose);
        }

        tooltip.show();
        return true;
    }

    /**
     * Signed-in users see this only if they skipped onboarding and the favorite flag is still
     * unset. Signed-out users always see it.
     */
    public static boolean maybeShowFavoriteTooltip(final View viewToShow, boolean isLoggedIn, final Runnable onClose) {
        // Don't show the favorite tooltip to a logged in user who did not skip onboarding
        if (isLoggedIn && !userSkippedOnboarding()) {
            return false;
        }

        if (isLoggedIn && wasFavoriteTooltipShown()) {
            return false;
        }

        // Written for signed-out users too, so someone who skipped onboarding and then signs in
        // finds the tooltip already marked as shown.
        setFavoriteTooltipWasShown();

        // Pick the description
        int descriptionResId = isLoggedIn ? R.string.onboarding_favorite_tooltip_signed_in_description : R.string.onboarding_favorite_tooltip_signed_out_description;

        ITooltip tooltip = Tooltip.makeForView(viewToShow, Tooltip.ViewPoint.CENTER_OF_VIEW, Tooltip.TooltipAppears.BELOW_POINT)
                .withBackground()
                .headerLogo(R.drawable.ic_tooltip_favorite)
                .title(R.string.onboarding_favorite_tooltip_title)
                .colorGradient(R.color.tooltip_favorite_gradient_start,
                        R.color.tooltip_favorite_gradient_end,
                        R.color.tooltip_favorite_gradient_start)
                .description(descriptionResId)
                .dismissableByTouchingOutside()
                .offsetBy(0, (int)UnitUtils.dpToPx(16f));

        if (!isLoggedIn) {
            // Add a call to action to get the user signed in
            tooltip.withButton(R.string.onboarding_signed_out_tooltip_button, onClose);
        }

        tooltip.show();
        return true;
    }

    /**
     * Same gating as the favorite tooltip, but it uses the upvote flag. That flag is shared with
     * the upvote vote tooltip, so for a signed-in user one of the two suppresses the other.
     */
    public static boolean maybeShowPointsViewTooltip(View viewToShow, boolean isLoggedIn, Runnable onClose) {
        // Don't show the points view tooltip to a logged in user who did not skip onboarding
        if (isLoggedIn && !userSkippedOnboarding()) {
            return false;
        }

        if (isLoggedIn && wasUpvoteTooltipShown()) {
            return false;
        }

        setUpvoteTooltipWasShown();
        showPointsViewTooltip(viewToShow, isLoggedIn, onClose);
        return true;
    }

    /**
     * Upvote and downvote keep separate flags, and only the matching button is used as the anchor.
     * Example: downvote, signed in, onboarding skipped, downvote flag unset: the flag is set, the
     * tooltip shows at downvoteButton, and the method returns true.
     */
    public static boolean maybeShowVoteTooltip(View upvoteButton, View downvoteButton,
                                               boolean isUpvote, boolean isLoggedIn,
                                               Runnable onClose) {
        // Don't show the vote tooltip to a logged in user who did not skip onboarding
        if (isLoggedIn && !userSkippedOnboarding()) {
            return false;
        }

        if (isUpvote) {
            if (!isLoggedIn || !wasUpvoteTooltipShown()) {
                setUpvoteTooltipWasShown();
                showVoteTooltip(upvoteButton, isUpvote, isLoggedIn, onClose);
                return true;
            }
        } else {
            if (!isLoggedIn || !wasDownvoteTooltipShown()) {
                setDownvoteTooltipWasShown();
                showVoteTooltip(downvoteButton, isUpvote, isLoggedIn, onClose);
                return true;
            }
        }

        // Reached only by signed-in users whose matching vote flag is already set.
        return false;
    }

    /**
     * Like the other setters, this writes true with apply(), which saves in the background. Later
     * reads through the same preferences see the value at once.
     */
    public static void setDownvoteTooltipWasShown() {
        ImgurSharedPrefs.getDefaultPrefs().edit()
                .putBoolean(ImgurApplication.getAppContext().getString(R.string.pref_downvote_tooltip_shown), true).apply();
    }

    public static void setFavoriteFolderTooltipWasShown() {
        ImgurSharedPrefs.getDefaultPrefs().edit()
                .putBoolean(ImgurApplication.getAppContext().getString(R.string.pref_favorite_folder_tooltip_shown), true).apply();
    }

    public static void setFavoriteTooltipWasShown() {
        ImgurSharedPrefs.getDefaultPrefs().edit()
                .putBoolean(ImgurApplication.getAppContext().getString(R.string.pref_favorite_tooltip_shown), true).apply();
    }

    public static void setUpvoteTooltipWasShown() {
        ImgurSharedPrefs.getDefaultPrefs().edit()
                .putBoolean(ImgurApplication.getAppContext().getString(R.string.pref_upvote_tooltip_shown), true).apply();
    }

    /**
     * Sets only the welcome flag, not the skipped flag, so a user who finished onboarding still
     * fails the userSkippedOnboarding checks.
     */
    public static void setUserHasCompletedOnboarding() {
        ImgurSharedPrefs.getDefaultPrefs().edit()
                .putBoolean(ImgurApplication.getAppContext().getString(R.string.pref_viewed_welcome_screen), true).apply();
    }

    /**
     * Anchored above or below the view by the auto top/bottom builder, with no extra offset. The
     * description depends on the sign-in state, and signed-out users also get the button.
     */
    private static void showPointsViewTooltip(View viewToShow, boolean isLoggedIn, Runnable onClose) {
        ITooltip tooltip = Tooltip.makeForViewAutoTopBottom(viewToShow)
                .withBackground()
                .headerLogo(R.drawable.ic_tooltip_upvote)
                .title(R.string.onboarding_upvote_tooltip_title)
                .colorGradient(R.color.tooltip_upvote_gradient_start,
                        R.color.tooltip_upvote_gradient_end,
                        R.color.tooltip_upvote_gradient_end,
                        R.color.tooltip_upvote_gradient_start)
                .description(isLoggedIn ? R.string.onboarding_upvote_tooltip_signed_in_description : R.string.onboarding_upvote_tooltip_signed_out_description)
                .dismissableByTouchingOutside();

        if (!isLoggedIn) {
            // Add a call to action to get the user signed in
            tooltip.withButton(R.string.onboarding_signed_out_tooltip_button, onClose);
        }

        tooltip.show();
    }

    /**
     * Builds the tooltip from two choices. isUpvote picks the title, logo and gradient, and
     * isLoggedIn together with isUpvote picks the description. For example, signed-out downvote
     * uses the downvote title, logo and gradient with the signed-out downvote description.
     */
    private static void showVoteTooltip(View viewToShow, boolean isUpvote, boolean isLoggedIn, Runnable onClose) {
        int titleResId = isUpvote ? R.string.onboarding_upvote_tooltip_title : R.string.onboarding_downvote_tooltip_title;

        int descriptionResId;
        if (isLoggedIn) {
            descriptionResId = isUpvote
                    ? R.string.onboarding_upvote_tooltip_signed_in_description
                    : R.string.onboarding_downvote_tooltip_signed_in_description;
        } else {
            descriptionResId = isUpvote
                    ? R.string.onboarding_upvote_tooltip_signed_out_description
                    : R.string.onboarding_downvote_tooltip_signed_out_description;
        }

        int gradientStart = isUpvote
                ? R.color.tooltip_upvote_gradient_start
                : R.color.tooltip_downvote_gradient_start;
        int gradientEnd = isUpvote
                ? R.color.tooltip_upvote_gradient_end
                : R.color.tooltip_downvote_gradient_end;

        ITooltip tooltip = Tooltip.makeForView(viewToShow, Tooltip.ViewPoint.CENTER_OF_VIEW, Tooltip.TooltipAppears.BELOW_POINT)
                .headerLogo(isUpvote ? R.drawable.ic_tooltip_upvote : R.drawable.ic_tooltip_downvote)
                .title(titleResId)
                .description(descriptionResId)
                .colorGradient(gradientStart, gradientEnd, gradientStart)
                .withBackground()
                .dismissableByTouchingOutside()
                .offsetBy(0, (int)UnitUtils.dpToPx(16f));

        if (!isLoggedIn) {
            tooltip.withButton(R.string.onboarding_signed_out_tooltip_button, onClose);
        }

        tooltip.show();
    }

    /**
     * Writes the welcome flag and the skipped flag through one editor with a single apply(), so
     * both are saved together.
     */
    public static void skipOnboardingForThisUser() {
        SharedPreferences sharedPrefs = ImgurSharedPrefs.getDefaultPrefs();

        SharedPreferences.Editor editor = sharedPrefs.edit();
        Context applicationContext = ImgurApplication.getAppContext();
        editor.putBoolean(applicationContext.getString(R.string.pref_viewed_welcome_screen), true);
        editor.putBoolean(applicationContext.getString(R.string.pref_tutorial_was_skipped), true).apply();
    }

    /**
     * Defaults to false, so a user who never skipped counts as not skipped.
     */
    public static boolean userSkippedOnboarding() {
        return ImgurSharedPrefs.getDefaultPrefs().getBoolean(ImgurApplication.getAppContext().getString(R.string.pref_tutorial_was_skipped), false);
    }

    /**
     * Like the other "was shown" readers, this returns false until the matching setter has run.
     */
    public static boolean wasDownvoteTooltipShown() {
        return ImgurSharedPrefs.getDefaultPrefs().getBoolean(ImgurApplication.getAppContext().getString(R.string.pref_downvote_tooltip_shown), false);
    }

    public static boolean wasFavoriteFolderTooltipShown() {
        return ImgurSharedPrefs.getDefaultPrefs().getBoolean(ImgurApplication.getAppContext().getString(R.string.pref_favorite_folder_tooltip_shown), false);
    }

    public static boolean wasFavoriteTooltipShown() {
        return ImgurSharedPrefs.getDefaultPrefs().getBoolean(ImgurApplication.getAppContext().getString(R.string.pref_favorite_tooltip_shown), false);
    }

    public static boolean wasUpvoteTooltipShown() {
        return ImgurSharedPrefs.getDefaultPrefs().getBoolean(ImgurApplication.getAppContext().getString(R.string.pref_upvote_tooltip_shown), false);
    }
}
