/*
 * Declares the typed view fields for the fragment_preview_post data-binding layout and the static
 * factories that produce them. Each overload without a component argument forwards to one that
 * passes DataBindingUtil's default component. Those overloads call ViewDataBinding.bind or
 * inflateInternal with this layout's ID and cast the result to this type.
 * FragmentPreviewPostBindingImpl supplies the constructor arguments.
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

public abstract class FragmentPreviewPostBinding extends ViewDataBinding {
  /**
   * The four ViewStubProxy fields wrap stubs that may not be inflated yet, and their getBinding
   * returns null until inflation happens, which the subclass checks before rebinding.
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
   * _localFieldCount goes straight to ViewDataBinding, and the subclass passes 0 because this
   * layout observes no fields.
   */
  protected FragmentPreviewPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Binds an already inflated view, which must have come from fragment_preview_post because the
   * layout ID passed along decides how the view is mapped.
   */
  public static FragmentPreviewPostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view and binds it, attaching it to the ViewGroup if requested.
   */
  @NonNull
  public static FragmentPreviewPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null and is handed to ViewDataBinding.bind unchanged, with the layout ID
   * fixed to fragment_preview_post.
   */
  @Deprecated
  public static FragmentPreviewPostBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPreviewPostBinding)bind(component, view, R.layout.fragment_preview_post);
  }

  @Deprecated
  @NonNull
  public static FragmentPreviewPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentPreviewPostBinding)inflateInternal(inflater, R.layout.fragment_preview_post, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPreviewPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPreviewPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return (FragmentPreviewPostBinding)inflateInternal(inflater, R.layout.fragment_preview_post, null, false, component);
  }
}
