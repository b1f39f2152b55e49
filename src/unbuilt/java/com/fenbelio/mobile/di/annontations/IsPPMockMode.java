/*
 * A memberless marker annotation whose RUNTIME retention keeps it visible to reflection.
 */
package com.fenbelio.mobile.di.annontations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface IsPPMockMode {
}
