/*
 * Binds the notifications screen layout, a ConstraintLayout holding an included bottom bar and a
 * NotificationsChatComposeView. bind finds the bar's root by ID and hands it to
 * MainBottomBarBinding.bind, so this binding exposes a nested binding rather than a raw view, and
 * a missing child inside the bar surfaces from that nested call.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.destinations.notification.NotificationsChatComposeView;

public final class NotificationsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A full MainBottomBarBinding for the included bar, so callers reach its items through that
     * binding's own view fields.
     */
    @NonNull
    public final MainBottomBarBinding notificationsBottomBar;

    @NonNull
    public final NotificationsChatComposeView tabLayout;

    private NotificationsFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull MainBottomBarBinding notificationsBottomBar,
            @NonNull NotificationsChatComposeView tabLayout) {
        this.rootView = rootView;
        this.notificationsBottomBar = notificationsBottomBar;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.notifications_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationsFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.notifications_bottom_bar;
            // Found as a plain View because its concrete type is checked by the nested bind, which
            // casts it to BottomBarLayout.
            View notificationsBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (notificationsBottomBar == null) {
                break missingId;
            }
            // This runs before tab_layout is looked up, so a bar missing one of its own children
            // throws from MainBottomBarBinding.bind naming that child, even if tab_layout is also
            // missing.
            MainBottomBarBinding binding_notificationsBottomBar = MainBottomBarBinding.bind(notificationsBottomBar);

            id = R.id.tab_layout;
            NotificationsChatComposeView tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The root cast comes last, so a root other than a ConstraintLayout throws
            // ClassCastException only after both children are bound.
            return new NotificationsFragmentBinding((ConstraintLayout) rootView,
                    binding_notificationsBottomBar, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
