/*
 * Empty marker class with no state; its type alone carries the signal.
 */
package com.fenbelio.mobile.gifting.data.events

class GiftingFlowCompletedEvent
