/*
 * A source-retained marker annotation, dropped by the compiler. Banner.battr carries it.
 */
package com.valtator.openrtb.impression;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value= RetentionPolicy.SOURCE)
public @interface CreativeAttributeInt {
}
