/*
 * Declares the typed view fields for the preview_post_activity data-binding layout and the static
 * factories that create them. Each overload without a component argument forwards to one that
 * supplies DataBindingUtil's default component. That overload then calls ViewDataBinding.bind or
 * inflateInternal with this layout's ID and casts the result back to this type.
 * PreviewPostActivityBindingImpl fills in the constructor arguments from the mapped views.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.RippleFrameLayout;

public abstract class PreviewPostActivityBinding extends ViewDataBinding {
  /**
   * These ViewStubProxy fields wrap stubs that may still be uninflated, and getBinding returns
   * null until then, which the subclass tests before each rebind.
   */
  @NonNull
  public final ViewStubProxy autosuggestionStub;

  @NonNull
  public final CoordinatorLayout mainContainer;

  @NonNull
  public final ViewStubProxy optionsMenuStub;

  @NonNull
  public final RecyclerView postItemsRv;

  @NonNull
  public final ViewStubProxy progressBarStub;

  @NonNull
  public final RippleFrameLayout rippleFl;

  @NonNull
  public final TextView saveActionTv;

  @NonNull
  public final ViewStubProxy tagsTooltipStub;

  @NonNull
  public final AppCompatImageView upButton;

  @NonNull
  public final TextView uploadActionTv;

  @NonNull
  public final TextView viewPostTv;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding, and the subclass uses 0 since no
   * fields are observed.
   */
  protected PreviewPostActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy autosuggestionStub, CoordinatorLayout mainContainer,
      ViewStubProxy optionsMenuStub, RecyclerView postItemsRv, ViewStubProxy progressBarStub,
      RippleFrameLayout rippleFl, TextView saveActionTv, ViewStubProxy tagsTooltipStub,
      AppCompatImageView upButton, TextView uploadActionTv, TextView viewPostTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autosuggestionStub = autosuggestionStub;
    this.mainContainer = mainContainer;
    this.optionsMenuStub = optionsMenuStub;
    this.postItemsRv = postItemsRv;
    this.progressBarStub = progressBarStub;
    this.rippleFl = rippleFl;
    this.saveActionTv = saveActionTv;
    this.tagsTooltipStub = tagsTooltipStub;
    this.upButton = upButton;
    this.uploadActionTv = uploadActionTv;
    this.viewPostTv = viewPostTv;
  }

  /**
   * Binds a view that was already inflated, which must come from preview_post_activity because the
   * layout ID passed along decides how the views are mapped.
   */
  public static PreviewPostActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view and binds it, attaching it to the ViewGroup if requested.
   */
  @NonNull
  public static PreviewPostActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreviewPostActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (PreviewPostActivityBinding)bind(component, view, R.layout.preview_post_activity);
  }

  @Deprecated
  @NonNull
  public static PreviewPostActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PreviewPostActivityBinding)inflateInternal(inflater, R.layout.preview_post_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PreviewPostActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PreviewPostActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller has to add getRoot() to a
    // container itself.
    return (PreviewPostActivityBinding)inflateInternal(inflater, R.layout.preview_post_activity, null, false, component);
  }
}
