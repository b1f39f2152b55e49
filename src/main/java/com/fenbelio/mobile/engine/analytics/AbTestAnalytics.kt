/*
 * Static helpers that pass A/B test assignments to the Amplitude client's logAbTests under the
 * category "Experiment", where each test becomes a user property named "Experiment - <testId>".
 * The private constructor stops anyone from creating an instance.
 */
package com.fenbelio.mobile.engine.analytics

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.engine.abtest.ImgurABTest

import kotlin.jvm.JvmStatic

class AbTestAnalytics private constructor() {

    companion object {
        private const val CATEGORY_NAME_EXPERIMENTS = "Experiment"

        @JvmStatic
        fun reportFirebaseAbTests(abTests: HashMap<String, String>) {
            ImgurApplication.component().amplitude().logAbTests(CATEGORY_NAME_EXPERIMENTS, abTests)
        }

        @JvmStatic
        fun reportInternalAbTests(abTests: Map<String, ImgurABTest.TestVariant>) {
            val attributes = HashMap<String, String>(abTests.size)

            // Keys come from each variant's testId, not from the map's own keys; if two variants
            // share a testId, the one iterated last wins.
            for (test in abTests.values) {
                attributes += test.testId to test.variantName
            }

            ImgurApplication.component().amplitude().logAbTests(CATEGORY_NAME_EXPERIMENTS, attributes)
        }
    }
}
