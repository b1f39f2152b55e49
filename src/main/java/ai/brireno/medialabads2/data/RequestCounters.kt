/*
 * Counts ad requests per ad unit and over the session, and packs both into a RequestCountersDto.
 */
package ai.brireno.medialabads2.data

interface RequestCounters {
    fun getRequestCountFor(adUnit: String): Long
    fun incrementRequestFor(adUnit: String)
    val totalSessionCount: Long
    fun toRequestCountersDto(id: String): RequestCountersDto? = RequestCountersDto(
        totalSession = totalSessionCount,
        adUnitSession = getRequestCountFor(id)
    )
}
