/*
 * Declares an abstract class with no members, usable only through subclasses.
 */
package com.fenbelio.mobile.destinations.spaces.presentation;

public abstract class SpacesDestinationBase {
}
