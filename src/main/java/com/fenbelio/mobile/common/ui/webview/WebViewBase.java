/*
 * An empty abstract type with no members, so it cannot be instantiated.
 */
package com.fenbelio.mobile.common.ui.webview;

public abstract class WebViewBase {
}
