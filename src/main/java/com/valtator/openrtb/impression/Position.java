package com.valtator.openrtb.impression;

/**
 * Position of the ad placement on the screen.
 */
@SuppressWarnings("WeakerAccess")
public interface Position {

    /**
     * The position of the ad placement on the screen is unknown.
     */
    int POSITION_UNKNOWN = 0;

    /**
     * The ad placement is in a position that is immediately visible to the user without requiring scrolling.
     */
    int ABOVE_THE_FOLD = 1;

    /**
     * The ad placement is or may be in a position that requires scrolling to become immediately visible to the user.
     */
    int BELOW_THE_FOLD = 3;

    /**
     * The ad placement is located near the top of the content, often in a header or banner section above the main body.
     */
    int HEADER = 4;

    /**
     * The ad placement is located near the bottom of the content, often in a footer section below the main body.
     */
    int FOOTER = 5;

    /**
     * The ad placement is located within a sidebar section, typically to the left or right of the main content.
     * This position can vary in visibility depending on the layout of the page.
     */
    int SIDEBAR = 6;

    /**
     * The ad takes up the entire screen, rendering all other content hidden or minimized.
     */
    int FULL_SCREEN = 7;
}
