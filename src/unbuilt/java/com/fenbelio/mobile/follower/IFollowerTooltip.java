package com.fenbelio.mobile.follower;

import android.graphics.Point;

/**
 * Interface for FollowerTooltip, the tooltip shown when a user follows or unfollows someone.
 */
public interface IFollowerTooltip {

    /**
     * Presents the Follower Tooltip.
     * @param isFollowing If true, the user is currently following the post author and will unfollow
     *                    if button is clicked. If false, user will follow if button is clicked.
     */
    void presentTooltip(boolean isFollowing);

    /**
     * Like {@link #presentTooltip(boolean)}, but animates the Tooltip from a location provided by
     * {@code anchorPosition}.
     */
    void presentTooltip(Point anchorPosition, boolean isFollowing);
}
