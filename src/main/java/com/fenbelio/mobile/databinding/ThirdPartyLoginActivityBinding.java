/*
 * Gives typed access to a layout whose root is itself a ThirdPartyLoginView, exposing that same
 * object both as the root and as the thirdPartyLoginView field. Inflating goes through bind, which
 * only casts the view, since there are no separate children to look up.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.engine.authentication.ThirdPartyLoginView;

public final class ThirdPartyLoginActivityBinding implements ViewBinding {

    @NonNull
    private final ThirdPartyLoginView rootView;

    @NonNull
    public final ThirdPartyLoginView thirdPartyLoginView;

    @NonNull
    public static ThirdPartyLoginActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ThirdPartyLoginActivityBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // A true attachToParent requires a non-null viewGroup, because attaching is done here by
        // addView rather than by the inflater.
        View view = layoutInflater.inflate(R.layout.third_party_login_activity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ThirdPartyLoginView getRoot() {
        return this.rootView;
    }

    private ThirdPartyLoginActivityBinding(@NonNull ThirdPartyLoginView rootView,
            @NonNull ThirdPartyLoginView thirdPartyLoginView) {
        this.rootView = rootView;
        this.thirdPartyLoginView = thirdPartyLoginView;
    }

    @NonNull
    public static ThirdPartyLoginActivityBinding bind(@NonNull View view) {
        if (view != null) {
            // A root of any other type fails this cast with ClassCastException; no child lookup
            // happens, so both fields end up as the same instance.
            ThirdPartyLoginView thirdPartyLoginView = (ThirdPartyLoginView) view;
            return new ThirdPartyLoginActivityBinding(thirdPartyLoginView, thirdPartyLoginView);
        }
        throw new NullPointerException("rootView");
    }
}
