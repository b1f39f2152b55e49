/*
 * Integer constants naming binding fields: _all is zero and obj is one.
 */
package com.fenbelio.mobile;

public class BR {
  public static final int _all = 0;

  public static final int obj = 1;
}
