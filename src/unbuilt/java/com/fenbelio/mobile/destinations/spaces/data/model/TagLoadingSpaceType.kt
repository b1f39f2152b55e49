/*
 * A SpaceType variant that declares no state of its own beyond what SpaceType has.
 */
package com.fenbelio.mobile.destinations.spaces.data.model

class TagLoadingSpaceType : SpaceType()
