package ai.brireno.medialabads2.data

/**
 * The details of an ad type that go with its bid request (a video's size and playback); null for
 * plain display ads.
 */
interface BundleRequest
