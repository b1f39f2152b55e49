package ai.brireno.medialabads2.video

import ai.brireno.medialabads2.AdActivityRegistry
import ai.brireno.medialabads2.AdUnitConfigManager
import ai.brireno.medialabads2.util.MLLogger
import ai.brireno.medialabads2.video.internal.VideoAdController

/**
 * The base of the SDK's video ad streams, written from the members that its injector sets.
 */
abstract class BrireNoBaseVideoAdStream {
    internal lateinit var adUnitConfigManager: AdUnitConfigManager
    internal lateinit var controller: VideoAdController
    internal lateinit var adActivityRegistry: AdActivityRegistry
    internal lateinit var logger: MLLogger
}
