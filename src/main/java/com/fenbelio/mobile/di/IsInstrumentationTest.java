/*
 * Marker annotation with no members, kept at runtime so reflection can read it where applied.
 */
package com.fenbelio.mobile.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface IsInstrumentationTest {
}
