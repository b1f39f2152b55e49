/*
 * Declares an abstract class that has no fields or methods.
 */
package com.fenbelio.mobile.common.model;

public abstract class EmptyBaseModelA {
    // intentionally empty
}
