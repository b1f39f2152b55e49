/*
 * Binds a ProfileActivity's layout views to the activity's fields and wires three handlers: a
 * debounced header click, page-selection callbacks from the pager, and touches on the toolbar
 * space. The constructor finds every view through a Finder in one pass. It keeps the header, pager
 * and toolbar-space views and the page listener in its own fields, so unbind can detach exactly
 * those before clearing the activity's fields. Each Finder call and the header-listener
 * construction goes through a static wrapper that asks DexBridge whether the butterknife SDK is
 * enabled. If it is not, the wrapper returns a placeholder without calling Finder; if it is, it
 * times the real call with StartTimeStats.
 */
package com.fenbelio.mobile.profile;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.follower.FollowerButton;
import com.fenbelio.mobile.common.ui.view.ProfileFloatingButton;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * T is bounded by ProfileActivity, so the same binding serves any subclass that inherits the bound
 * fields and handler methods.
 */
public class ProfileActivity_ViewBinding<T extends ProfileActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind finishes; unbind relies on a null here to detect a
     * second call.
     */
    protected T target;

    /**
     * The header, pager and toolbar-space views are held only so unbind can remove the listeners
     * the constructor attached to them.
     */
    private View headerView;
    private View pagerView;
    /**
     * Kept because removeOnPageChangeListener needs the same instance that was added, whereas the
     * click and touch listeners are cleared by setting null.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private View toolbarSpaceView;

    /**
     * Every lookup is a required one: when the SDK check passes and an id is absent from the
     * source, Finder throws, and the description string names the field or method in that error.
     */
    public ProfileActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Stored as a plain View with no cast, so any view type carrying this id is accepted.
        target.sortMenuAnchor = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.sort_menu_anchor, "field 'sortMenuAnchor'");
        // The header is found once as a plain View and then reused three ways: cast for the field,
        // kept for unbind, and given the click listener.
        View view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.profile_header, "field 'profileHeader' and method 'onHeaderTapped'");
        // castView type-checks the view already found instead of searching again; the id and
        // description only label the error on a mismatch.
        target.profileHeader = (FrameLayout) safedk_Finder_castView_b56539334df6f73ae92946f08e4984e9(finder, view, R.id.profile_header, "field 'profileHeader'", FrameLayout.class);
        headerView = view;
        // The wrapper builds a ProfileHeaderClickListener for this binding and target; when the
        // SDK is reported disabled it returns null, and the header then gets no click listener.
        view.setOnClickListener(safedk_ProfileActivity_ViewBinding$1_init_60871bd831ed547f7b7d92e576e9ef0b(this, target));
        target.tabs = (TabLayout) safedk_Finder_findRequiredViewAsType_b37005cda08d9b11c05a4a88f8334570(finder, source, R.id.tabs, "field 'tabs'", TabLayout.class);
        // view is reused for the pager so the very same instance receives the page listener below
        // and is remembered in pagerView.
        view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.pager, "field 'pager' and method 'onProfileTabChanged'");
        target.pager = (ViewPager) safedk_Finder_castView_bfdd57ee33b69c814d99afff65998e3f(finder, view, R.id.pager, "field 'pager'", ViewPager.class);
        pagerView = view;
        // Only selection changes are forwarded; the scroll-progress and scroll-state callbacks
        // stay empty.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is the zero-based index of the newly selected page, so choosing the
                // third tab calls onProfileTabChanged(2).
                target.onProfileTabChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
        // One TextView wrapper serves all five TextView fields; the typed wrappers differ only in
        // the placeholder type returned when the SDK is disabled.
        target.usernameButton = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.username_button, "field 'usernameButton'", TextView.class);
        target.followerButton = (FollowerButton) safedk_Finder_findRequiredViewAsType_6e03e025b7184f825f02459290222d49(finder, source, R.id.follower, "field 'followerButton'", FollowerButton.class);
        target.metadataText = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.metadata, "field 'metadataText'", TextView.class);
        target.createdText = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.created_on, "field 'createdText'", TextView.class);
        // details and detailsContent stay plain Views, with no type check.
        target.details = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.details, "field 'details'");
        target.detailsContent = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.details_content, "field 'detailsContent'");
        target.txtBio = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.bio, "field 'txtBio'", TextView.class);
        target.trophiesEmpty = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.trophies_empty, "field 'trophiesEmpty'", TextView.class);
        target.trophiesContainer = (ViewGroup) safedk_Finder_findRequiredViewAsType_6924cf140f5aa95c6b3909347ce73efe(finder, source, R.id.trophies, "field 'trophiesContainer'", ViewGroup.class);
        // Both image fields share the one AppCompatImageView wrapper.
        target.avatarIv = (AppCompatImageView) safedk_Finder_findRequiredViewAsType_96d2e4ec83320264a5ff4c38594b758a(finder, source, R.id.avatar_iv, "field 'avatarIv'", AppCompatImageView.class);
        target.coverIv = (AppCompatImageView) safedk_Finder_findRequiredViewAsType_96d2e4ec83320264a5ff4c38594b758a(finder, source, R.id.cover_iv, "field 'coverIv'", AppCompatImageView.class);
        target.refreshLayout = (SwipeRefreshLayout) safedk_Finder_findRequiredViewAsType_4bc409430c6766ed3bc4324d86857cb3(finder, source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.floatingButton = (ProfileFloatingButton) safedk_Finder_findRequiredViewAsType_a10f55a7f194ad6430933a19a34e1c55(finder, source, R.id.floating_button, "field 'floatingButton'", ProfileFloatingButton.class);
        // This view has no target field; it is bound only for its touch handler, so the
        // description names just the method.
        toolbarSpaceView = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.toolbar_space, "method 'onToolbarEmptySpaceTouched'");
        toolbarSpaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The target's boolean is passed straight back: true marks the touch as consumed,
                // false lets the view's normal touch handling continue.
                return target.onToolbarEmptySpaceTouched(view, motionEvent);
            }
        });
    }

    /**
     * Clears in three stages: the target's fields, then the listeners on the held views, then
     * target itself, so any later call fails at the null check.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // Raised on a second unbind, because the first one ends by nulling target.
            throw new IllegalStateException("Bindings already cleared.");
        }

        // After this the activity holds no view references, and reading these fields gives null.
        target.sortMenuAnchor = null;
        target.profileHeader = null;
        target.tabs = null;
        target.pager = null;
        target.usernameButton = null;
        target.followerButton = null;
        target.metadataText = null;
        target.createdText = null;
        target.details = null;
        target.detailsContent = null;
        target.txtBio = null;
        target.trophiesEmpty = null;
        target.trophiesContainer = null;
        target.avatarIv = null;
        target.coverIv = null;
        target.refreshLayout = null;
        target.floatingButton = null;

        // Listeners are detached before the held views are nulled; once those fields are null the
        // listeners could no longer be reached to remove.
        headerView.setOnClickListener(null);
        headerView = null;
        ((ViewPager) pagerView).removeOnPageChangeListener(pageChangeListener);
        // Nulled only after the removal above, which needs this exact instance.
        pageChangeListener = null;
        pagerView = null;
        toolbarSpaceView.setOnTouchListener(null);
        toolbarSpaceView = null;

        // Cleared last so the null check at the top rejects any repeated call.
        this.target = null;
    }

    // SafeDK wrappers: skip the ButterKnife call when the SDK is disabled, otherwise time it.
    public static Object safedk_Finder_castView_b56539334df6f73ae92946f08e4984e9(Finder instance, View view, int i, String str, Class cls) {
        // Each wrapper begins with a debug log naming the wrapped Finder method by its signature
        // string.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // While the butterknife SDK is reported disabled, Finder is never called and no timing is
        // recorded.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // The placeholder is a FrameLayout from DexBridge, so the constructor's cast to
            // FrameLayout still succeeds.
            return (FrameLayout) DexBridge.generateEmptyObject("Landroid/widget/FrameLayout;");
        }
        // startMeasure takes the SDK name plus the signature; stopMeasure is matched by the
        // signature alone, so both strings must stay identical.
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // An exception from castView propagates out before stopMeasure runs.
        Object castView = instance.castView(view, i, str, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return castView;
    }

    /**
     * Same steps as the FrameLayout variant; only its disabled-SDK placeholder differs, a
     * ViewPager for the pager field.
     */
    public static Object safedk_Finder_castView_bfdd57ee33b69c814d99afff65998e3f(Finder instance, View view, int i, String str, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ViewPager) DexBridge.generateEmptyObject("Landroidx/viewpager/widget/ViewPager;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object castView = instance.castView(view, i, str, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return castView;
    }

    /**
     * Used for refreshLayout; its placeholder is a SwipeRefreshLayout.
     */
    public static Object safedk_Finder_findRequiredViewAsType_4bc409430c6766ed3bc4324d86857cb3(Finder instance, Object obj, int i, String str, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (SwipeRefreshLayout) DexBridge.generateEmptyObject("Landroidx/swiperefreshlayout/widget/SwipeRefreshLayout;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // findRequiredViewAsType both searches the source for the id and checks the type, unlike
        // castView, which takes a view already found.
        Object findRequiredViewAsType = instance.findRequiredViewAsType(obj, i, str, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return findRequiredViewAsType;
    }

    /**
     * Used for trophiesContainer; its placeholder is a ViewGroup.
     */
    public static Object safedk_Finder_findRequiredViewAsType_6924cf140f5aa95c6b3909347ce73efe(Finder instance, Object obj, int i, String str, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ViewGroup) DexBridge.generateEmptyObject("Landroid/view/ViewGroup;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object findRequiredViewAsType = instance.findRequiredViewAsType(obj, i, str, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return findRequiredViewAsType;
    }

    /**
     * Used for followerButton; its placeholder is a FollowerButton.
     */
    public static Object safedk_Finder_findRequiredViewAsType_6e03e025b7184f825f02459290222d49(Finder instance, Object obj, int i, String str, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (FollowerButton) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/common/ui/follower/FollowerButton;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object findRequiredViewAsType = instance.findRequiredViewAsType(obj, i, str, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return findRequiredViewAsType;
    }

    /**
     * Used for avatarIv and coverIv; its placeholder is an AppCompatImageView.
     */
    public static Object safedk_Finder_findRequiredViewAsType_96d2e4ec83320264a5ff4c38594b758a(Finder instance, Object obj, int i, String str, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (AppCompatImageView) DexBridge.generateEmptyObject("Landroidx/appcompat/widget/AppCompatImageView;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object findRequiredViewAsType = instance.findRequiredViewAsType(obj, i, str, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return findRequiredViewAsType;
    }

    /**
     * Used for the five TextView fields; its placeholder is a TextView.
     */
    public static Object safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(Finder instance, Object obj, int i, String str, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object findRequiredViewAsType = instance.findRequiredViewAsType(obj, i, str, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return findRequiredViewAsType;
    }

    /**
     * Used for floatingButton; its placeholder is a ProfileFloatingButton.
     */
    public static Object safedk_Finder_findRequiredViewAsType_a10f55a7f194ad6430933a19a34e1c55(Finder instance, Object obj, int i, String str, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ProfileFloatingButton) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/common/ui/view/ProfileFloatingButton;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object findRequiredViewAsType = instance.findRequiredViewAsType(obj, i, str, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return findRequiredViewAsType;
    }

    /**
     * Used for tabs; its placeholder is a TabLayout.
     */
    public static Object safedk_Finder_findRequiredViewAsType_b37005cda08d9b11c05a4a88f8334570(Finder instance, Object obj, int i, String str, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (TabLayout) DexBridge.generateEmptyObject("Lcom/google/android/material/tabs/TabLayout;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object findRequiredViewAsType = instance.findRequiredViewAsType(obj, i, str, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return findRequiredViewAsType;
    }

    /**
     * Serves the six untyped lookups: sortMenuAnchor, details, detailsContent, and the header,
     * pager and toolbar-space views.
     */
    public static View safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(Finder instance, Object obj, int i, String str) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // Instead of a DexBridge placeholder, the disabled path builds a new View on the
            // SafeDK application context; that view sits in no layout.
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        // Returns the view without any type check; callers that need a type pass it on to
        // castView.
        View findRequiredView = instance.findRequiredView(obj, i, str);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        return findRequiredView;
    }

    /**
     * Wraps construction of the header click listener rather than a Finder call, with the same
     * log, enable check and timing steps.
     */
    public static ProfileHeaderClickListener safedk_ProfileActivity_ViewBinding$1_init_60871bd831ed547f7b7d92e576e9ef0b(ProfileActivity_ViewBinding profileActivity_ViewBinding, ProfileActivity profileActivity) {
        Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/profile/ProfileActivity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/profile/ProfileActivity_ViewBinding;Lcom/fenbelio/mobile/profile/ProfileActivity;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // Returning null means the constructor's setOnClickListener call installs no listener
            // on the header.
            return null;
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lcom/fenbelio/mobile/profile/ProfileActivity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/profile/ProfileActivity_ViewBinding;Lcom/fenbelio/mobile/profile/ProfileActivity;)V");
        // The listener keeps both the binding and the activity; a click reaches the activity's
        // onHeaderTapped.
        ProfileHeaderClickListener profileHeaderClickListener = new ProfileHeaderClickListener(profileActivity_ViewBinding, profileActivity);
        StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/profile/ProfileActivity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/profile/ProfileActivity_ViewBinding;Lcom/fenbelio/mobile/profile/ProfileActivity;)V");
        return profileHeaderClickListener;
    }
}
