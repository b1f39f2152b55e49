/*
 * Forwards each teaser event, in the same order each time, to two trackers. They are the
 * engine.analytics TeaserDialogAnalytics and the class of the same name from engine.analytics.dev,
 * which is fully qualified to avoid the name clash.
 */
package com.fenbelio.mobile.common.ui.view.bottomdialog

import com.fenbelio.mobile.engine.analytics.TeaserDialogAnalytics

internal class TeaserDialogAnalyticsHelper {
    private val analyticsTracker = TeaserDialogAnalytics()
    private val firebaseAnalytics = com.fenbelio.mobile.engine.analytics.dev.TeaserDialogAnalytics()

    fun trackTeaserCtaTapped(
        source: TeaserDialogAnalytics.SourceType,
        ctaText: String,
    ) {
        analyticsTracker.trackTeaserCtaTapped(source, ctaText)
        firebaseAnalytics.trackTeaserCtaTapped(source, ctaText)
    }

    fun trackTeaserViewed(source: TeaserDialogAnalytics.SourceType) {
        analyticsTracker.trackTeaserViewed(source)
        firebaseAnalytics.trackTeaserViewed(source)
    }
}
