/*
 * Binds the conversation screen layout: inflate creates the tree, and bind looks up seven child
 * views by id and keeps each in a final field beside the root. The lookups run in a fixed order
 * and stop at the first missing id, so the error names only that one view even if several are
 * absent. The root is stored twice, as rootView for getRoot and as container, and both hold the
 * same ConstraintLayout instance.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.chat.ChatErrorView;
import com.fenbelio.mobile.common.ui.view.state.EmptyView;

import io.getstream.chat.android.ui.message.input.MessageInputView;
import io.getstream.chat.android.ui.message.list.MessageListView;

public final class FragmentConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final EmptyView chatEmptyView;

  @NonNull
  public final ChatErrorView chatErrorView;

  /**
   * Holds the same object as rootView. It is taken by casting the root rather than by an id
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MessageInputView messageInput;

  @NonNull
  public final MessageListView messageList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  private FragmentConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull EmptyView chatEmptyView,
      @NonNull ChatErrorView chatErrorView, @NonNull ConstraintLayout container,
      @NonNull MessageInputView messageInput, @NonNull MessageListView messageList,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.chatEmptyView = chatEmptyView;
    this.chatErrorView = chatErrorView;
    this.container = container;
    this.messageInput = messageInput;
    this.messageList = messageList;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater only borrows parent for layout params. Attaching
    // is done separately below when asked, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.chatEmptyView;
      EmptyView chatEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (chatEmptyView == null) {
        break missingId;
      }

      id = R.id.chatErrorView;
      ChatErrorView chatErrorView = ViewBindings.findChildViewById(rootView, id);
      if (chatErrorView == null) {
        break missingId;
      }

      // No id check is needed because the root itself serves as the container. If the root is not
      // a ConstraintLayout, this cast throws ClassCastException before the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.messageInput;
      MessageInputView messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.messageList;
      MessageListView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentConversationBinding((ConstraintLayout) rootView, appbar, chatEmptyView,
          chatErrorView, container, messageInput, messageList, progressBar, toolbar);
    }
    // id is the last value assigned before the break. For instance, if appbar and chatEmptyView
    // exist but chatErrorView does not, the message carries the resource name of
    // R.id.chatErrorView, and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
