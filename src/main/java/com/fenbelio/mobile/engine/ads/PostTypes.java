package com.fenbelio.mobile.engine.ads;

/**
 * Int codes that tell kinds of post apart; the four values must stay distinct.
 */
public class PostTypes {
    // Type of regular post.
    public static final int NORMAL = 0;

    // Type of promoted post.
    public static final int PROMOTED_POST = 1;

    // Type of folder.
    public static final int FOLDER = 2;

    // Type of Insertable Interstitial Ad
    public static final int INSERTABLE_INTERSTITIAL_AD = 3;
}
