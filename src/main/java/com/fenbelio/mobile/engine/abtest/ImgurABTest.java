package com.fenbelio.mobile.engine.abtest;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.engine.abtest.firebase.FirebaseABTest;
import com.fenbelio.mobile.engine.analytics.AbTestAnalytics;
import com.fenbelio.mobile.util.FeatureUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

/**
 * Places the user into client-side A/B test groups. Placement is seeded by each test's seed and the
 * device ID, so the same device is reliably placed into the same group.
 */
public class ImgurABTest {
    /**
     * Stored when the roll falls past every variant's range. It counts as a placement, so the user
     * is not rolled again.
     */
    public static final String NOT_IN_TEST = "com.fenbelio.mobile.abtest.NOT_IN_TEST";
    /**
     * Means no placement has been made yet. Only tests in this state are rolled by placeInTests.
     */
    public static final String NOT_SET = "com.fenbelio.mobile.abtest.NOT_SET";

    /**
     * Map containing information about the current user's test group.
     */
    private final Map<String, TestVariant> groupMap = new ConcurrentHashMap<>();

    private final FirebaseABTest firebaseABTest;
    /**
     * List containing the pref names of tests in which the user was just
     * placed into the control group.
     */
    private List<String> freshCongrolGroupList;
    private final String deviceId;

    public ImgurABTest(String deviceId) {
        this.deviceId = deviceId;
        Timber.d("Device ID: %s", deviceId);
        freshCongrolGroupList = new ArrayList<>();

        // firebaseABTest is null when LeakCanary is enabled, so callers of getFirebaseABTester
        // must handle null.
        if (!FeatureUtils.isLeakCanaryEnabled()) {
            firebaseABTest = new FirebaseABTest();
        } else {
            firebaseABTest = null;
        }

        // Runs before the constructor returns, so group lookups work on a new instance. It also
        // makes ABTests.TESTS_MAP initialize.
        init();
    }

    /**
     * Returns the variant that user is in, stored in shared prefs.
     *
     * @param prefKeyName String representing a tests preference key name.
     * @return String containing the variant the device is in. NOT_SET if not found or if the stored value has the wrong type.
     */
    private String getTestVariantFromPref(String prefKeyName) {
        String val;
        try {
            val = ImgurApplication.component()
                    .sharedPrefs()
                    .getString(prefKeyName, NOT_SET);
        } catch (ClassCastException e) {
            val = NOT_SET;
            ImgurApplication.component()
                    .sharedPrefs()
                    .edit()
                    .putString(prefKeyName, NOT_SET)
                    .apply();
        }
        return val;
    }

    /**
     * Figures out what group to put user in, if any.
     * Their placement will be based on the testSeed and their device ID putting them into a percentage group
     */
    private TestVariant placeInTestVariant(ABTestModel test) {
        long testLong = test.seed;
        // The same seed and device ID always produce the same nextFloat in [0, 1). That keeps
        // placement stable while the fractions and iteration order stay the same.
        Random random = new Random(testLong + deviceId.hashCode());
        float groupScore = random.nextFloat();
        float thresholdScore = 0.f;
        TestVariant testVariant = new TestVariant(test.testId, test.prefName, NOT_IN_TEST);

        Iterator<Map.Entry<String, Float>> it = test.variants.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Float> variantsEntry = it.next();
            if (variantsEntry.getValue() <= 0) {
                continue;
            }

            // Thresholds add up in HashMap iteration order. With fractions 0.10 and 0.10, a roll
            // of 0.05 picks the first variant iterated, 0.15 picks the second, and 0.5 leaves the
            // user NOT_IN_TEST.
            thresholdScore += variantsEntry.getValue();

            if (groupScore <= thresholdScore) {
                testVariant.variantName = variantsEntry.getKey();
                Timber.d("%s: User put in test variant: %s", test.testId, variantsEntry.getKey());

                // This uses equals, so only the exact name "control" goes on the fresh list, even
                // though isInControlGroup matches any name containing it.
                if (ABTests.CONTROL_GROUP_VARIANT_NAME.equals(testVariant.variantName)) {
                    //Remember that the user was just put in the control group
                    freshCongrolGroupList.add(testVariant.prefName);
                }

                break;
            }
        }
        if (NOT_IN_TEST.equals(testVariant.variantName)) {
            Timber.d("%s: Not putting user in an A/B test group", test.testId);
        }

        // Store the chosen variant
        ImgurApplication.component().sharedPrefs()
                .edit()
                .putString(test.prefName, testVariant.variantName)
                .apply();

        return testVariant;
    }

    /**
     * Loop through all the different tests, using our test algorithm
     * to place a user in a group.
     */
    private void placeInTests() {
        Iterator it = ABTests.TESTS_MAP.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            ABTestModel test = (ABTestModel) pair.getValue();

            String prevVariantName = getTestVariantFromPref(test.prefName);
            TestVariant testVariant = new TestVariant(test.testId, test.prefName, prevVariantName);

            // We only need to place them into a test variant if they aren't already.
            if (NOT_SET.equals(prevVariantName)) {
                testVariant = placeInTestVariant(test);
            }
            groupMap.put(test.prefName, testVariant);
        }
    }

    /**
     * Resets every client test in the group map to NOT_SET.
     */
    private void populateTestMaps() {
        Iterator it = ABTests.TESTS_MAP.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            ABTestModel test = (ABTestModel) pair.getValue();

            TestVariant testVariant = new TestVariant(test.testId, test.prefName, NOT_SET);
            groupMap.put(test.prefName, testVariant);
        }
    }

    /**
     * Add a new server test. Controlled by the server config call.
     */
    public void addServerTest(TestVariant testVariant) {
        groupMap.put(testVariant.prefName, testVariant);
    }

    /**
     * Return a list of all currently active tests by the user
     */
    public List<TestVariant> getActiveABTestList() {
        List<TestVariant> activeTestList = new ArrayList<>();
        for (TestVariant testVariant : groupMap.values()) {
            // A non-null header marks a server test, which is listed even if its variant name
            // would not count as in-test.
            if (isInTest(testVariant.prefName) || isInControlGroup(testVariant.prefName) || testVariant.header != null) {
                activeTestList.add(testVariant);
            }
        }
        return activeTestList;
    }

    public FirebaseABTest getFirebaseABTester() {
        return firebaseABTest;
    }

    public List<String> getFreshControlGroupList() {
        return freshCongrolGroupList;
    }

    public TestVariant getUserTestVariant(String prefNameKey) {
        return groupMap.get(prefNameKey);
    }

    /**
     * This runs again after server config updates. Each run rebuilds client entries from prefs and
     * reports all groups again.
     */
    public void init() {
        populateTestMaps();

        //Our seed and device id will make it so that the user will be
        //reliably put into the group they're in as long as the test
        //percentages don't change
        placeInTests();

        // Report the available AB tests to internal analytics
        AbTestAnalytics.reportInternalAbTests(groupMap);
    }

    public boolean isInControlGroup(String prefName) {
        // prefName must be a key in groupMap, or the lookup returns null and this throws.
        return !TextUtils.isEmpty(groupMap.get(prefName).variantName)
                && groupMap.get(prefName).variantName.contains(ABTests.CONTROL_GROUP_VARIANT_NAME);
    }

    public boolean isInTest(String prefName) {
        String variantName = groupMap.get(prefName).variantName;
        return !TextUtils.isEmpty(variantName)
                && !NOT_IN_TEST.equals(variantName)
                && !isInControlGroup(prefName);
    }

    /**
     * testTypeKey must already be in groupMap. Passing null sharedPrefs changes only the in-memory
     * group.
     */
    public void setGroup(String testTypeKey, String value, SharedPreferences sharedPrefs) {
        if (!TextUtils.isEmpty(testTypeKey)) {
            groupMap.get(testTypeKey).variantName = value;
            if (sharedPrefs != null) {
                sharedPrefs.edit()
                        .putString(testTypeKey, value)
                        .apply();
            }
        }
    }

    /**
     * header is non-null only for tests placed from server config.
     */
    public static class TestVariant {

        public String testId;
        public String prefName;
        public String variantName;
        public String header;

        public TestVariant(String testId, String prefName, String variantName) {
            this.testId = testId;
            this.prefName = prefName;
            this.variantName = variantName;
            this.header = null;
        }

        public TestVariant(String testId, String prefName, String variantName, String header) {
            this.testId = testId;
            this.prefName = prefName;
            this.variantName = variantName;
            this.header = header;
        }
    }
}
