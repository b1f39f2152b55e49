package com.fenbelio.mobile.ads;

/**
 * Contains constants regarding view types for the lists
 */
public class PostTypes {
    //NORMAL is the actual image
    public static final int NORMAL = 0;

    //Promoted Post is paid promotion within the user's feed
    public static final int PROMOTED_POST = 1;

    /**
     * Each value must stay distinct from the others because the constants are used as list view
     * types.
     */
    public static final int FOLDER = 2;

    //Used to test interstitial ads
    public static final int NIMBUS_INTERSTITIAL_TEST_AD = 3;
}
