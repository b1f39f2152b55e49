/*
 * Abstract base class with no members, so it adds no state or behavior to subclasses.
 */
package com.fenbelio.mobile.common.text;

public abstract class AnnotationBase {
}
