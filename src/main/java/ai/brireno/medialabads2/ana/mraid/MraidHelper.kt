package ai.brireno.medialabads2.ana.mraid

/**
 * The MRAID bridge of a full-screen ANA creative, one per ad unit's component. The creatives that
 * this build renders use no MRAID commands, so it holds nothing yet.
 */
internal class MraidHelper
