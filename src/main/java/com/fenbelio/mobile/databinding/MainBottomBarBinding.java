/*
 * Binds the main bottom bar layout, a BottomBarLayout holding create, home, search and profile
 * items, a notifications RelativeLayout, an icon and a count TextView. bind looks up seven
 * children by ID in a fixed order and casts the root, so a returned binding holds every view
 * non-null; the first missing ID is reported in a NullPointerException message.
 * NotificationsFragmentBinding reuses bind to wrap its included bar.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.BottomBarLayout;
import com.fenbelio.mobile.common.ui.view.CustomProfileStateImageView;
import com.fenbelio.mobile.common.ui.view.StateImageView;

public final class MainBottomBarBinding implements ViewBinding {
    @NonNull
    private final BottomBarLayout rootView;

    @NonNull
    public final StateImageView itemCreate;

    @NonNull
    public final StateImageView itemHome;

    @NonNull
    public final RelativeLayout itemNotifs;

    @NonNull
    public final CustomProfileStateImageView itemProfile;

    @NonNull
    public final StateImageView itemSearch;

    /**
     * Same object as rootView: bind stores the cast root here rather than looking it up, giving
     * public access to the bar itself.
     */
    @NonNull
    public final BottomBarLayout mainBottomBar;

    @NonNull
    public final StateImageView notifIc;

    @NonNull
    public final TextView notificationCount;

    private MainBottomBarBinding(@NonNull BottomBarLayout rootView, @NonNull StateImageView itemCreate,
            @NonNull StateImageView itemHome, @NonNull RelativeLayout itemNotifs,
            @NonNull CustomProfileStateImageView itemProfile, @NonNull StateImageView itemSearch,
            @NonNull BottomBarLayout mainBottomBar, @NonNull StateImageView notifIc,
            @NonNull TextView notificationCount) {
        this.rootView = rootView;
        this.itemCreate = itemCreate;
        this.itemHome = itemHome;
        this.itemNotifs = itemNotifs;
        this.itemProfile = itemProfile;
        this.itemSearch = itemSearch;
        this.mainBottomBar = mainBottomBar;
        this.notifIc = notifIc;
        this.notificationCount = notificationCount;
    }

    @Override
    @NonNull
    public BottomBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBottomBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately below, so attachToParent true with a null parent fails at
        // addView rather than inside the inflater.
        View root = inflater.inflate(R.layout.main_bottom_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainBottomBarBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out with id naming that view, so only the first missing one in
        // the sequence item_create, item_home, item_notifs, item_profile, item_search, notif_ic,
        // notification_count is reported.
        missingId: {
            id = R.id.item_create;
            StateImageView itemCreate = ViewBindings.findChildViewById(rootView, id);
            if (itemCreate == null) {
                break missingId;
            }

            id = R.id.item_home;
            StateImageView itemHome = ViewBindings.findChildViewById(rootView, id);
            if (itemHome == null) {
                break missingId;
            }

            id = R.id.item_notifs;
            RelativeLayout itemNotifs = ViewBindings.findChildViewById(rootView, id);
            if (itemNotifs == null) {
                break missingId;
            }

            id = R.id.item_profile;
            CustomProfileStateImageView itemProfile = ViewBindings.findChildViewById(rootView, id);
            if (itemProfile == null) {
                break missingId;
            }

            id = R.id.item_search;
            StateImageView itemSearch = ViewBindings.findChildViewById(rootView, id);
            if (itemSearch == null) {
                break missingId;
            }

            // This cast sits between the lookups, so a root that is not a BottomBarLayout throws
            // ClassCastException after the first five lookups pass, before notif_ic and
            // notification_count are checked.
            BottomBarLayout mainBottomBar = (BottomBarLayout) rootView;

            id = R.id.notif_ic;
            StateImageView notifIc = ViewBindings.findChildViewById(rootView, id);
            if (notifIc == null) {
                break missingId;
            }

            id = R.id.notification_count;
            TextView notificationCount = ViewBindings.findChildViewById(rootView, id);
            if (notificationCount == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView field; both casts yield the same
            // object, so rootView and mainBottomBar are identical.
            return new MainBottomBarBinding((BottomBarLayout) rootView, itemCreate, itemHome,
                    itemNotifs, itemProfile, itemSearch, mainBottomBar, notifIc, notificationCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
