package ai.brireno.medialabads2.data

/**
 * The best bid already held for an ad unit, sent along with the next bid request.
 */
class TopBidDto
