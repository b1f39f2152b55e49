/*
 * Declares the binding type for pii_data_item_layout: two EditText fields for email and phone, a
 * title TextView and an update Button for each field. It also holds a bindable PiiDataViewModel in
 * mObj. setObj is abstract so the generated subclass can mark its dirty flags and request a rebind
 * when the model changes. getObj just returns the current value, which may be null. The static
 * inflate and bind overloads all end in inflateInternal or the base bind with this layout id, and
 * the short forms supply the default binding component.
 */
package ai.brireno.medialabads2.databinding;

import ai.brireno.medialabads2.ResourceIds;
import ai.brireno.medialabads2.ui.sdk.lr.PiiDataViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PiiDataItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText emailField;

  @NonNull
  public final EditText phoneField;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button updateEmail;

  @NonNull
  public final Button updatePhone;

  @Bindable
  protected PiiDataViewModel mObj;

  /**
   * Views arrive already cast from the subclass's bindings array. The generated subclass passes 2
   * for the field count, one slot per observed LiveData.
   */
  public PiiDataItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText emailField, EditText phoneField, TextView title, Button updateEmail,
      Button updatePhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailField = emailField;
    this.phoneField = phoneField;
    this.title = title;
    this.updateEmail = updateEmail;
    this.updatePhone = updatePhone;
  }

  public abstract void setObj(@Nullable PiiDataViewModel obj);

  @Nullable
  public PiiDataViewModel getObj() {
    return mObj;
  }

  @NonNull
  public static PiiDataItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot go to the inflater unchanged. The default component is filled in here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PiiDataItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PiiDataItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<PiiDataItemLayoutBinding>inflateInternal(inflater, ResourceIds.layout.pii_data_item_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static PiiDataItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<PiiDataItemLayoutBinding>inflateInternal(inflater, ResourceIds.layout.pii_data_item_layout, null, false, bindingComponent);
  }

  public static PiiDataItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PiiDataItemLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (PiiDataItemLayoutBinding)bind(bindingComponent, view, ResourceIds.layout.pii_data_item_layout);
  }
}
