/*
 * Inflates the subscribe layout into a given parent and holds its close icon, two progress bars,
 * subscribe button, subscribe text and title. inflate attaches the layout's children to parent and
 * then binds parent, so getRoot returns that container. bind resolves the six children in
 * declaration order and returns a binding only when all are present. The first absent child is
 * reported by resource name in a NullPointerException.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;

/**
 * Binding for R.layout.view_emerald_subscribe, a merge layout inflated into Subscribe2EmeraldView.
 */
public final class ViewEmeraldSubscribeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView emeraldCloseBtn;

  /**
   * emeraldProgressBar and emeraldSubscribeProgress are two distinct ProgressBar views under
   * different IDs, so code must pick the one it means.
   */
  @NonNull
  public final ProgressBar emeraldProgressBar;

  @NonNull
  public final Button emeraldSubscribeBtn;

  @NonNull
  public final ProgressBar emeraldSubscribeProgress;

  @NonNull
  public final TextView emeraldSubscribeText;

  @NonNull
  public final TextView emeraldTitleTv;

  private ViewEmeraldSubscribeBinding(@NonNull View rootView, @NonNull ImageView emeraldCloseBtn,
      @NonNull ProgressBar emeraldProgressBar, @NonNull Button emeraldSubscribeBtn,
      @NonNull ProgressBar emeraldSubscribeProgress, @NonNull TextView emeraldSubscribeText,
      @NonNull TextView emeraldTitleTv) {
    this.rootView = rootView;
    this.emeraldCloseBtn = emeraldCloseBtn;
    this.emeraldProgressBar = emeraldProgressBar;
    this.emeraldSubscribeBtn = emeraldSubscribeBtn;
    this.emeraldSubscribeProgress = emeraldSubscribeProgress;
    this.emeraldSubscribeText = emeraldSubscribeText;
    this.emeraldTitleTv = emeraldTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmeraldSubscribeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The null check fires before any inflation, so a missing parent leaves nothing partly
    // attached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // bind(parent) below can find the children only because they are attached here and become
    // descendants of parent.
    inflater.inflate(R.layout.view_emerald_subscribe, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEmeraldSubscribeBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each step writes its ID to id before the lookup. Once a lookup returns null, the break jumps
    // past all later steps.
    missingId: {
      id = R.id.emerald_close_btn;
      ImageView emeraldCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (emeraldCloseBtn == null) {
        break missingId;
      }

      id = R.id.emerald_progress_bar;
      ProgressBar emeraldProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (emeraldProgressBar == null) {
        break missingId;
      }

      id = R.id.emerald_subscribe_btn;
      Button emeraldSubscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (emeraldSubscribeBtn == null) {
        break missingId;
      }

      id = R.id.emerald_subscribe_progress;
      ProgressBar emeraldSubscribeProgress = ViewBindings.findChildViewById(rootView, id);
      if (emeraldSubscribeProgress == null) {
        break missingId;
      }

      id = R.id.emerald_subscribe_text;
      TextView emeraldSubscribeText = ViewBindings.findChildViewById(rootView, id);
      if (emeraldSubscribeText == null) {
        break missingId;
      }

      id = R.id.emerald_title_tv;
      TextView emeraldTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (emeraldTitleTv == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeeded; the constructor just stores the
      // references.
      return new ViewEmeraldSubscribeBinding(rootView, emeraldCloseBtn, emeraldProgressBar,
          emeraldSubscribeBtn, emeraldSubscribeProgress, emeraldSubscribeText, emeraldTitleTv);
    }
    // getResourceName turns the numeric ID back into its package:type/name form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
