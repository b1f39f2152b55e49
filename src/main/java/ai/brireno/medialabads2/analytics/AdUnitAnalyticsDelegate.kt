/*
 * Forwards events for one ad unit to the shared Analytics object and passes this unit's id in the
 * cohort position. Both fields are lateinit, so they must be set before the first track call.
 */
package ai.brireno.medialabads2.analytics

import ai.brireno.medialabads2.data.AdUnit

import com.google.gson.JsonObject

class AdUnitAnalyticsDelegate: AdUnitAnalytics{

    internal lateinit var analytics: Analytics
    internal lateinit var adUnit: AdUnit

    override fun track(event: String, extra: Any?, extra2: String?,
                       extraJson: JsonObject?,
                       objectType: String?,
                       objectId: String?,
                       domain: String?,
                       placementId: String?,
                       duration: Long?,
                       feedId: String?,
                       feedType: String?,
                       cookieCreationTs: Int?,
                       vararg extraJsonProperties: Pair<String, String>) {
        // A JSON object passed by the caller is used as is and gets the pairs added to it. Without
        // one, a new object is made only if pairs exist, so a call with neither sends null JSON.
        val eventExtraJson = extraJson ?: if (extraJsonProperties.any()) JsonObject() else null

        extraJsonProperties.forEach{
            eventExtraJson?.addProperty(it.first, it.second)
        }

       analytics.track(event, adUnit.id, extra, extra2, eventExtraJson, objectType, objectId, domain, placementId, duration, feedId, feedType, cookieCreationTs )
    }
}
