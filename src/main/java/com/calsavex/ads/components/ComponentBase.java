/*
 * An abstract base type with no fields or methods, so it adds neither state nor behavior.
 */
package com.calsavex.ads.components;

public abstract class ComponentBase {}
