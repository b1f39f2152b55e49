package com.fenbelio.mobile.gifting.data.events

/**
 * Intentionally empty event signalling that the claim gift flow was completed.
 */
class ClaimGiftFlowCompletedEvent
