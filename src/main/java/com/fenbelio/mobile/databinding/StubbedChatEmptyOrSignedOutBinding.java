/*
 * Gives typed access to a scrollable layout with an image, a label and a sign-in button under a
 * ScrollView root. inflate creates the layout and hands its root to bind. bind treats the root as
 * chatEmptyOrSignedOut, then looks up imageview, label and sign_in_button in that order. It builds
 * the binding only when all three exist, otherwise it throws naming the first id it failed on.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class StubbedChatEmptyOrSignedOutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Filled from the root itself, not by id, so it is the same ScrollView that getRoot returns.
   */
  @NonNull
  public final ScrollView chatEmptyOrSignedOut;

  @NonNull
  public final AppCompatImageView imageview;

  @NonNull
  public final TextView label;

  @NonNull
  public final AppCompatButton signInButton;

  private StubbedChatEmptyOrSignedOutBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView chatEmptyOrSignedOut, @NonNull AppCompatImageView imageview,
      @NonNull TextView label, @NonNull AppCompatButton signInButton) {
    this.rootView = rootView;
    this.chatEmptyOrSignedOut = chatEmptyOrSignedOut;
    this.imageview = imageview;
    this.label = label;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubbedChatEmptyOrSignedOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubbedChatEmptyOrSignedOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the ScrollView root, not parent. Attaching is done
    // explicitly afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.stubbed_chat_empty_or_signed_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubbedChatEmptyOrSignedOutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ScrollView fails with
      // ClassCastException regardless of which children exist.
      ScrollView chatEmptyOrSignedOut = (ScrollView) rootView;

      // Order matters for the error: with both label and sign_in_button missing, the search stops
      // at label and only label is reported.
      id = R.id.imageview;
      AppCompatImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      AppCompatButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      return new StubbedChatEmptyOrSignedOutBinding((ScrollView) rootView, chatEmptyOrSignedOut,
          imageview, label, signInButton);
    }
    // getResourceName yields a readable package:id/name string, for example ending in
    // id/sign_in_button, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
