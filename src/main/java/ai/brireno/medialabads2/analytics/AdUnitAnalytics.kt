/*
 * Declares how one ad unit reports an event: a name, optional fields that default to null, and
 * extra string pairs that AdUnitAnalyticsDelegate folds into the event's JSON before passing
 * everything on to Analytics.
 */
package ai.brireno.medialabads2.analytics

import com.google.gson.JsonObject

interface AdUnitAnalytics{
    fun track(withName: String,
                   extra: Any? = null,
                   extra2: String? = null,
                   extraJson: JsonObject? = null,
                   objectType: String? = null,
                   objectId: String? = null,
                   domain: String? = null,
                   placementId: String? = null,
                   duration: Long? = null,
                   feedId: String? = null,
                   feedType: String? = null,
                   cookieCreationTs: Int? = null,
                   vararg extraJsonProperties: Pair<String, String> )
}
