/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.fenbelio.mobile.destinations.comments.presentation;

public abstract class CommentsDestinationBase {
}
