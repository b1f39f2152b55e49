/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.fenbelio.mobile.common.ui.tags;

public abstract class TagGridBase {}
