package ai.brireno.medialabads2.video

/**
 * The SDK's in-stream video ad, known from the component's inject method for it.
 */
class BrireNoVideoAdInStream : BrireNoBaseVideoAdStream()
