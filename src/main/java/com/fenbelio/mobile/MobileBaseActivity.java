/*
 * An empty abstract class with no members, so it cannot be instantiated.
 */
package com.fenbelio.mobile;

public abstract class MobileBaseActivity {
}
