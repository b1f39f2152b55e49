package com.fenbelio.mobile.di.annontations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Tracks if the instrumentation test is requesting mock data.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface IsSnackMockMode {
}
