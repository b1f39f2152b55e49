package ai.brireno.medialabads2.di

/**
 * A per-ad-unit component (banner, interstitial, rewarded, video), as AdUnitConfigManager hands it
 * to the ad type that asked for its ad unit.
 */
internal interface AdSubComponent
