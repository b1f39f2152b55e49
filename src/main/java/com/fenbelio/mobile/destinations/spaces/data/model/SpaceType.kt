package com.fenbelio.mobile.destinations.spaces.data.model

/**
 * Base class for different space types;
 * the abstract function returns the value
 * related to the specific space type
 */
sealed class SpaceType {
    /**
     * Every subclass maps to a SpaceFeedType value; sealed, so whens are exhaustive.
     */
    abstract fun spacesValue(): String
}
