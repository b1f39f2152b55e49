/*
 * Gives typed access to the assembly_env_layout layout and holds the EnvironmentSetupViewModel it
 * shows as its obj variable. A subclass stores the model through setObj, and getObj returns the
 * last one stored, or null before any is set. Each static bind and inflate overload fills in the
 * default component, no parent or attachToRoot false as needed. The chain ends in a
 * ViewDataBinding call with this layout's id, and the result is cast to this type.
 */
package ai.brireno.medialabads2.databinding;

import ai.brireno.medialabads2.ResourceIds;
import ai.brireno.medialabads2.ui.sdk.environment.EnvironmentSetupViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AssemblyEnvLayoutBinding extends ViewDataBinding {

    @Bindable
    protected EnvironmentSetupViewModel mObj;

    /**
     * There are no view fields at this level; the count tells ViewDataBinding how many observable
     * local fields to track.
     */
    public AssemblyEnvLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setObj(@Nullable EnvironmentSetupViewModel Obj);

    @Nullable
    public EnvironmentSetupViewModel getObj() {
        return mObj;
    }


    public static AssemblyEnvLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AssemblyEnvLayoutBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (AssemblyEnvLayoutBinding)bind(bindingComponent, view, ResourceIds.layout.assembly_env_layout);
    }

    @NonNull
    public static AssemblyEnvLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AssemblyEnvLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return inflate(inflater, null, false, bindingComponent);
    }

    @NonNull
    public static AssemblyEnvLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AssemblyEnvLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AssemblyEnvLayoutBinding)inflateInternal(inflater, ResourceIds.layout.assembly_env_layout, root, attachToRoot, bindingComponent);
    }
}
