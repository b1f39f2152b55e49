/*
 * Holds typed references to the error view, channel list, start-chat button and signed-out stub of
 * the new messages layout. bind passes the root and each id to ViewBindings.a in that order and
 * throws naming the first id whose result is null. inflate adds the layout into the parent and
 * then binds the parent itself, so getRoot returns that parent.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.chat.ChatErrorView;

import io.getstream.chat.android.ui.channel.list.ChannelListView;

public final class ViewMessagesNewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ChatErrorView chatErrorView;

  @NonNull
  public final ChannelListView convView;

  @NonNull
  public final FloatingActionButton startChatMenuFab;

  @NonNull
  public final ViewStub stubChatSignedOut;

  private ViewMessagesNewBinding(@NonNull View rootView, @NonNull ChatErrorView chatErrorView,
      @NonNull ChannelListView convView, @NonNull FloatingActionButton startChatMenuFab,
      @NonNull ViewStub stubChatSignedOut) {
    this.rootView = rootView;
    this.chatErrorView = chatErrorView;
    this.convView = convView;
    this.startChatMenuFab = startChatMenuFab;
    this.stubChatSignedOut = stubChatSignedOut;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessagesNewBinding bind(@NonNull View rootView) {
    int id;
    // Any null result jumps past the constructor to the shared error. id still holds the id just
    // tried, so the message names that view's resource.
    missingId: {
      id = R.id.chatErrorView;
      ChatErrorView chatErrorView = ViewBindings.a(rootView, id);
      if (chatErrorView == null) {
        break missingId;
      }

      id = R.id.convView;
      ChannelListView convView = ViewBindings.a(rootView, id);
      if (convView == null) {
        break missingId;
      }

      id = R.id.startChatMenuFab;
      FloatingActionButton startChatMenuFab = ViewBindings.a(rootView, id);
      if (startChatMenuFab == null) {
        break missingId;
      }

      id = R.id.stub_chat_signed_out;
      // The stub field refers to the ViewStub before inflation; each id is checked, the stub's
      // included.
      ViewStub stubChatSignedOut = ViewBindings.a(rootView, id);
      if (stubChatSignedOut == null) {
        break missingId;
      }

      return new ViewMessagesNewBinding(rootView, chatErrorView, convView, startChatMenuFab,
          stubChatSignedOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewMessagesNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, inflate attaches the layout to it; binding the parent then finds the
    // views among its children.
    inflater.inflate(R.layout.view_messages_new, parent);
    return bind(parent);
  }
}
