/*
 * Declares showing a follow tooltip either at a given anchor point or with no point given.
 */
package com.fenbelio.mobile.common.ui.follower;

import android.graphics.Point;

public interface IFollowerTooltip {
    void presentTooltip(Point anchorPosition, boolean isFollowing);

    void presentTooltip(boolean isFollowing);
}
