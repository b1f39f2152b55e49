/*
 * Gives typed access to the assembly_env_view layout: a title, a spinner, an editable path field
 * and an apply button, plus the EnvironmentSetupViewModel stored as obj. The constructor only
 * keeps the four views handed to it by the subclass, which finds them by id. setObj is left to
 * subclasses, and getObj returns the last stored model, or null. Each static bind and inflate
 * overload fills in defaults, and the chain ends in a ViewDataBinding call with this layout's id
 * whose result is cast to this type.
 */
package ai.brireno.medialabads2.databinding;

import ai.brireno.medialabads2.ResourceIds;
import ai.brireno.medialabads2.ui.sdk.environment.EnvironmentSetupViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AssemblyEnvViewBinding extends ViewDataBinding {

    @Bindable
    protected EnvironmentSetupViewModel mObj;
    @NonNull
    public final Button applyButton;
    @NonNull
    public final Spinner envSpinners;
    @NonNull
    public final TextView environmentTitle;
    @NonNull
    public final EditText pathView;

    /**
     * Parameter order differs from the subclass's array order: it passes slots 4, 2, 1 and 3 for
     * the button, spinner, title and path field.
     */
    public AssemblyEnvViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button applyButton, Spinner envSpinners, TextView environmentTitle, EditText pathView) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.applyButton = applyButton;
        this.envSpinners = envSpinners;
        this.environmentTitle = environmentTitle;
        this.pathView = pathView;
    }
    public abstract void setObj(@Nullable EnvironmentSetupViewModel Obj);

    @Nullable
    public EnvironmentSetupViewModel getObj() {
        return mObj;
    }


    public static AssemblyEnvViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AssemblyEnvViewBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (AssemblyEnvViewBinding)bind(bindingComponent, view, ResourceIds.layout.assembly_env_view);
    }

    @NonNull
    public static AssemblyEnvViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AssemblyEnvViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passes no parent and attachToRoot false on to the four-argument overload.
        return inflate(inflater, null, false, bindingComponent);
    }

    @NonNull
    public static AssemblyEnvViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AssemblyEnvViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AssemblyEnvViewBinding)inflateInternal(inflater, ResourceIds.layout.assembly_env_view, root, attachToRoot, bindingComponent);
    }
}
