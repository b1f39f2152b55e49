/*
 * Defines the app's two client A/B tests as ABTestModel instances in TESTS_MAP, keyed by the same
 * string used as each test's preference name, and lets server config change a test's variant
 * fractions. Because the models are built in static initializers, loading the class runs each
 * model's stored-fraction check against shared preferences.
 */
package com.fenbelio.mobile.engine.abtest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Store all A/B tests that are being run through the app in this class.
 */
public class ABTests {

    public static final long DISPLAY_ADS_SEED = 91197253;
    public static final long APP_INVITES_SEED = 839283930;

    public static final String APP_INVITES_ID = "expT298";
    public static final String DISPLAY_ADS_ID = "expT5695";
    public static final String DISPLAY_ADS_KEY = "displayAds";

    public static final String DISPLAY_ADS_CONTROL_NAME = DISPLAY_ADS_ID + "control";
    public static final String CONTROL_GROUP_VARIANT_NAME = "control";
    public static final String ADS_VARIANT_NAME = "Ads";

    private static Map<String, Float> displayAdsVariantsMap = new HashMap<>();
    private static Map<String, Float> appInvitesVariantsMap;

    public static final String DISPLAY_ADS = "com.fenbelio.mobile.DISPLAY_ADS_UPDATE";
    public static final String APP_INVITES = "com.fenbelio.mobile.APP_INVITES";

    static {
        // 0.97 goes to "displayAds" and 0.03 to "expT5695control", which contains "control" and so
        // passes ABTestModel's control check.
        displayAdsVariantsMap.put(DISPLAY_ADS_KEY, 0.97f);
        displayAdsVariantsMap.put(DISPLAY_ADS_CONTROL_NAME, 0.03f);
        
        appInvitesVariantsMap = new HashMap<>();
        // These fractions cover only 0.20 of the score range: ImgurABTest gives the first entry
        // reached scores up to 0.10, the second up to 0.20, and leaves any higher score
        // NOT_IN_TEST.
        appInvitesVariantsMap.put("fbAppInviteModal", 0.10f);
        appInvitesVariantsMap.put(CONTROL_GROUP_VARIANT_NAME, 0.10f);
    }

    /**
     * Declared after the block that fills the variant maps; static initializers run in source
     * order, so the maps are complete when the models are built.
     */
    public static final Map<String, ABTestModel> TESTS_MAP = new HashMap<>();
    static {
        // The display ads test is seeded with APP_INVITES_SEED and the app invites test with DISPLAY_ADS_SEED
        TESTS_MAP.put(DISPLAY_ADS, new ABTestModel(DISPLAY_ADS_ID, DISPLAY_ADS, APP_INVITES_SEED, displayAdsVariantsMap));
        TESTS_MAP.put(APP_INVITES, new ABTestModel(APP_INVITES_ID, APP_INVITES, DISPLAY_ADS_SEED, appInvitesVariantsMap));
    }

    /**
     * Hashmap containing events representing when someone is in a control group of a key test.
     */
    public static final Map<String, List<Map<String, Object>>> CONTROL_EVENTS = new HashMap<>();

    public static void updateTest(String testName, String variant, float percent) {
        ABTestModel abTest = ABTests.TESTS_MAP.get(testName);
        if (abTest != null) {
            // Changes the model's variants map in place; the new fraction is used the next time
            // ImgurABTest places the device in this test, and an unknown variant name adds an
            // entry.
            abTest.variants.put(variant, percent);
        } else {
            // An unknown test name is only logged, not thrown, so a server config naming a test
            // absent here changes nothing.
            final String errorMessage = "Could not update A/B test: name=%s";
            Timber.e(new IllegalArgumentException("Trying to modify A/B test that does not exist"), errorMessage, testName);
        }

    }
}
