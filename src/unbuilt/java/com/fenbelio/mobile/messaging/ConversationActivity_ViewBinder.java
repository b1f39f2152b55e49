/*
 * Connects the binder interface to ConversationActivity_ViewBinding, whose constructor performs
 * every view lookup; the Unbinder it returns clears them again.
 */
package com.fenbelio.mobile.messaging;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConversationActivity_ViewBinder implements ViewBinder<ConversationActivity> {
  @Override
  public Unbinder bind(Finder finder, ConversationActivity target, Object source) {
    return new ConversationActivity_ViewBinding<>(target, finder, source);
  }
}
