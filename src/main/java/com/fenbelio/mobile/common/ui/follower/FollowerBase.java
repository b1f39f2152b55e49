/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.fenbelio.mobile.common.ui.follower;

public abstract class FollowerBase {
}
