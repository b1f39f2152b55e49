/*
 * Holds one client A/B test's ID, preference name, seed and variant fractions, and on construction
 * compares those fractions with the copy an earlier run saved. When the positive fractions sum to
 * at most 1, any change in variant count or fraction resets the stored group to
 * ImgurABTest.NOT_SET, then the new values are saved and a control variant is required.
 */
package com.fenbelio.mobile.engine.abtest;

import android.content.SharedPreferences;

import com.fenbelio.mobile.ImgurApplication;

import java.util.Map;

public class ABTestModel {

    /**
     * Default for a fraction that was never stored; -900 lies far outside 0 to 1, so it marks a
     * variant that is new on this device.
     */
    private static final float VARIANT_NOT_FOUND = -900;
    private static final String NUM_VARIANTS_PREF_SUFFIX = ".num_variants";

    public final String testId;
    public final String prefName;
    public final long seed;
    public final Map<String, Float> variants;

    public ABTestModel(String testId, String prefName, long seed, Map<String, Float> variants) {
        this.testId = testId;
        this.prefName = prefName;
        this.seed = seed;
        this.variants = variants;

        if (checkPercentages()) {
            resetTestIfVariantsChanged();
        }
    }

    private void resetTest() {
        ImgurApplication.component().sharedPrefs()
                .edit()
                .putString(prefName, ImgurABTest.NOT_SET)
                .apply();
    }

    /**
     * Each resetTest call writes the same NOT_SET value, so several differences have the same
     * effect as one.
     */
    private void resetTestIfVariantsChanged() {
        boolean missingControlGroup = true;
        SharedPreferences sharedPrefs = ImgurApplication.component().sharedPrefs();
        SharedPreferences.Editor editor = sharedPrefs.edit();

        int variantsSize = variants.size();
        // Defaults to -1 on the first run, so the count never matches and the test is reset.
        int curVariantsSize = sharedPrefs.getInt(prefName + NUM_VARIANTS_PREF_SUFFIX, -1);

        if (variantsSize != curVariantsSize) {
            resetTest();
        }

        for (Map.Entry<String, Float> variantsEntry : variants.entrySet()) {
            // Variant names become pref suffixes with all whitespace removed, e.g.
            // "fbAppInviteModal" under APP_INVITES is stored at
            // "com.fenbelio.mobile.APP_INVITES.fbAppInviteModal".
            String key = "." + variantsEntry.getKey().trim().replaceAll("\\s", "");
            float newVariantPercent = variantsEntry.getValue();
            float oldVariantPercent = sharedPrefs.getFloat(prefName + key, VARIANT_NOT_FOUND);

            if (newVariantPercent != oldVariantPercent || oldVariantPercent == VARIANT_NOT_FOUND) {
                resetTest();
            }

            // Matches by substring, so a name such as "expT5695control" counts as the control
            // group.
            if (variantsEntry.getKey().contains(ABTests.CONTROL_GROUP_VARIANT_NAME)) {
                missingControlGroup = false;
            }

            editor.putFloat(prefName + key, variantsEntry.getValue()).apply();
        }

        editor.putInt(prefName + NUM_VARIANTS_PREF_SUFFIX, variantsSize).apply();

        // Make sure the new variants have a control group
        if (missingControlGroup) {
            String msg = testId + ": AB Test is missing control group";
            // Thrown after the new values are saved; because ABTests builds its models in static
            // initializers, this fails initialization of that class.
            throw new RuntimeException(msg);
        }
    }

    /**
     * Makes sure groups have a proper probability value. Groups with a probability of 0% or less are ignored.
     *
     * @return true if variant percentages are good, false if not
     */
    public boolean checkPercentages() {
        float percentageAmount = 0f;
        for (Map.Entry<String, Float> variantsEntry : variants.entrySet()) {
            if (variantsEntry.getValue() <= 0) {
                continue;
            }
            percentageAmount += variantsEntry.getValue();
        }

        // E.g. 0.10 + 0.10 gives about 0.2 and passes; a sum above 1 returns false and the
        // constructor skips the stored-value check.
        return !(percentageAmount > 1f);
    }
}
