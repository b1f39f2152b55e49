/*
 * Declares an abstract base class that has no fields, methods or behavior.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.comments;

public abstract class ComposeCommentBase {
}
