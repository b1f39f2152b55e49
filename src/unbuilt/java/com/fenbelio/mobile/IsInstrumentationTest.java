package com.fenbelio.mobile;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks whether the application is running as part of an instrumentation test.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface IsInstrumentationTest {
}
