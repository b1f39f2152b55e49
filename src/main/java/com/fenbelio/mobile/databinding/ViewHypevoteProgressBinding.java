/*
 * Exposes the single WebView in view_hypevote_progress. inflate builds the layout using the parent
 * for layout params, optionally adds it, and calls bind. bind fails with a NullPointerException
 * naming R.id.webview when the view is absent.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

/**
 * Binding for view_hypevote_progress: the web view of HypeVoteProgressViewHolder.
 */
public final class ViewHypevoteProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WebView webview;

  private ViewHypevoteProgressBinding(@NonNull View rootView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHypevoteProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so it requires a non-null parent.
    View root = inflater.inflate(R.layout.view_hypevote_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHypevoteProgressBinding bind(@NonNull View rootView) {
    // With just one view to find, the check is inline rather than a labelled block that tracks
    // which id failed.
    WebView webview = ViewBindings.findChildViewById(rootView, R.id.webview);
    if (webview == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.webview));
    }
    return new ViewHypevoteProgressBinding(rootView, webview);
  }
}
