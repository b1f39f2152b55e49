/*
 * Logs Firebase Analytics events when a teaser dialog is viewed and when its call-to-action is
 * tapped, tagging each with the source's sourceValue. The unqualified event and property names
 * resolve to this package's internal snake-case constants, because the parent package's ones are
 * file-private.
 */
package com.fenbelio.mobile.engine.analytics.dev

import android.os.Bundle
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.engine.analytics.TeaserDialogAnalytics.SourceType

class TeaserDialogAnalytics {

    fun trackTeaserViewed(source: SourceType) {
        val bundle = Bundle()
        bundle.putString(PROPERTY_SOURCE, source.sourceValue)
        ImgurApplication.component().firebaseAnalytics().logEvent(EVENT_TEASER_VIEWED, bundle)
    }

    fun trackTeaserCtaTapped(source: SourceType, ctaText: String) {
        val bundle = Bundle()
        bundle.putString(PROPERTY_SOURCE, source.sourceValue)
        bundle.putString(PROPERTY_CTA_TEXT, ctaText)
        ImgurApplication.component().firebaseAnalytics().logEvent(EVENT_TEASER_TAPPED, bundle)
    }
}
