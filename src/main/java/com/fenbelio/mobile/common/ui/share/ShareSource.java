/*
 * Abstract base class in the share package with no members.
 */
package com.fenbelio.mobile.common.ui.share;

public abstract class ShareSource {
}
