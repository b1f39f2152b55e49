/*
 * Sends A/B test assignments to the application component's amplitude() logger under the
 * "Experiment" category. Internal test variants are first flattened into a map, while the other
 * path passes a ready string map through unchanged.
 */
package com.fenbelio.mobile.analytics

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.engine.abtest.ImgurABTest

class AbTestAnalytics private constructor() {
    companion object {
        private const val CATEGORY_NAME_EXPERIMENTS = "Experiment"

        @JvmStatic
        fun reportInternalAbTests(abTests: Map<String, ImgurABTest.TestVariant>) {
            // Keys come from each variant's testId, not from the input map's keys, so if two
            // variants share a testId only the one iterated last is kept.
            val eventData = HashMap<String, String>(abTests.size)
            for (testVariant in abTests.values) {
                val key = testVariant.testId
                val value = testVariant.variantName
                eventData[key] = value
            }
            ImgurApplication.component().amplitude().logAbTests(CATEGORY_NAME_EXPERIMENTS, eventData)
        }

        @JvmStatic
        fun reportFirebaseAbTests(abTests: HashMap<String, String>) {
            ImgurApplication.component().amplitude().logAbTests(
                CATEGORY_NAME_EXPERIMENTS,
                abTests
            )
        }
    }
}
