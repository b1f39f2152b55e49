package com.fenbelio.mobile.destinations.spaces.data.model

/**
 * A type of space to denote the space model is the "Feed Space"
 */
class FeedSpaceType : SpaceType(null)
