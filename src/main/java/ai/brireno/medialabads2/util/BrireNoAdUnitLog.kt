package ai.brireno.medialabads2.util

/**
 * The log of one ad unit: its lines are recorded under the ad unit's name.
 */
class BrireNoAdUnitLog(
    adUnitName: String,
    globalEventContainer: GlobalEventContainer
) : MLLogger(adUnitName, globalEventContainer)
