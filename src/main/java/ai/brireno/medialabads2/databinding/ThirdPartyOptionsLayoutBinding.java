/*
 * Declares the binding type for third_party_options_layout. It exposes the title TextView and
 * holds a bindable AppLovinOptionsEventsViewModel in mObj. setObj is left abstract for the
 * generated subclass, and getObj returns whatever was last set, possibly null. The static inflate
 * and bind overloads all funnel into inflateInternal or the base bind with this layout id. The
 * forms without a component argument use DataBindingUtil.getDefaultComponent().
 */
package ai.brireno.medialabads2.databinding;

import ai.brireno.medialabads2.ResourceIds;
import ai.brireno.medialabads2.ui.sdk.options.applovin.AppLovinOptionsEventsViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ThirdPartyOptionsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @Bindable
  protected AppLovinOptionsEventsViewModel mObj;

  /**
   * Only the title is exposed here. The card root and the button are held by the subclass.
   */
  public ThirdPartyOptionsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setObj(@Nullable AppLovinOptionsEventsViewModel obj);

  @Nullable
  public AppLovinOptionsEventsViewModel getObj() {
    return mObj;
  }

  @NonNull
  public static ThirdPartyOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, and root and attachToRoot reach the inflater
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ThirdPartyOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThirdPartyOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ThirdPartyOptionsLayoutBinding>inflateInternal(inflater, ResourceIds.layout.third_party_options_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ThirdPartyOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ThirdPartyOptionsLayoutBinding>inflateInternal(inflater, ResourceIds.layout.third_party_options_layout, null, false, bindingComponent);
  }

  public static ThirdPartyOptionsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThirdPartyOptionsLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The base bind result is cast to this binding type.
    return (ThirdPartyOptionsLayoutBinding)bind(bindingComponent, view, ResourceIds.layout.third_party_options_layout);
  }
}
