/*
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
package com.fenbelio.mobile.common.kotlin;

public abstract class KotlinStubSeven {
}
