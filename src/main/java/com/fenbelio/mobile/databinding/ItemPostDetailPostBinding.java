/*
 * Holds direct references to the views of the post detail layout, so callers do not repeat id
 * lookups. Every instance comes from bind: either it is called on a view that is already inflated,
 * or one of the inflate overloads inflates R.layout.item_post_detail_post and then calls it. bind
 * resolves twenty-one child ids in a fixed order and stops at the first one it cannot find,
 * throwing with that id's resource name. Only when all of them resolve does it call the private
 * constructor. The root must be a CoordinatorLayout, and that one object fills both rootView and
 * coordinatorLayout.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.LockableAppBarLayout;
import com.fenbelio.mobile.following.ui.FollowButtonComposeView;
import com.fenbelio.mobile.gallery.accolades.badging.presentation.view.AccoladesBadgingRecyclerView;
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.PostContentRecyclerView;

/**
 * Every field is final and set once by the private constructor, so a binding keeps pointing at the
 * views it was bound to even if the hierarchy changes later.
 */
public final class ItemPostDetailPostBinding implements ViewBinding {

    @NonNull
    public final AccoladesBadgingRecyclerView accoladesRecyclerView;

    @NonNull
    public final LockableAppBarLayout appBar;

    @NonNull
    public final ConstraintLayout authorNameLayout;

    @NonNull
    public final AppCompatTextView authorNameTextView;

    @NonNull
    public final AppCompatImageView avatarImageView;

    @NonNull
    public final PostContentRecyclerView contentRecyclerView;

    /**
     * This is the same object as rootView, because bind casts the root and passes it for both
     * parameters; it gives public access to the root with its concrete type, as getRoot does.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final AppCompatTextView dotSeparator;

    /**
     * Like the other ViewStub fields, this one keeps referring to the stub itself.
     * ViewStub.inflate removes the stub from the hierarchy, so it can be inflated only once, and
     * calling inflate on this field again throws IllegalStateException.
     */
    @NonNull
    public final ViewStub engagementBarStub;

    /**
     * Flow and the Barrier below are ConstraintLayout helpers that position other views by
     * reference rather than showing content of their own.
     */
    @NonNull
    public final Flow flow;

    @NonNull
    public final FollowButtonComposeView followerButton;

    @NonNull
    public final ConstraintLayout headerRootLayout;

    @NonNull
    public final AppCompatImageView overflowMenuButton;

    @NonNull
    public final AppCompatTextView promotedAuthorTextView;

    @NonNull
    public final SwipeRefreshLayout pullToRefreshLayout;

    /**
     * This field is private and reached through getRoot; it holds the view passed to bind, cast to
     * CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ViewStub stubCommentsJumpToCommentsPill;

    @NonNull
    public final ViewStub stubFollowerTooltip;

    @NonNull
    public final ViewStub stubPromotedVideoCta;

    @NonNull
    public final AppCompatTextView timeTextView;

    @NonNull
    public final Barrier titleBarrier;

    @NonNull
    public final AppCompatTextView titleTextView;

    @NonNull
    public final AppCompatImageView upButton;

    /**
     * Inflates with no parent, so layout_* attributes on the root get no container to build layout
     * params from; use the three-argument form when the parent is known.
     */
    @NonNull
    public static ItemPostDetailPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater even when attaching. The parent only supplies the root's layout
     * params, and attaching is done separately with addView. This matters because inflating with
     * attach set to true returns the parent, and bind would then receive the wrong view. When
     * attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static ItemPostDetailPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_post_detail_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same CoordinatorLayout that the public coordinatorLayout field holds.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Stores the views exactly as bind passes them, with no checks of its own, since bind has
     * already ensured that none is null. Because the constructor is private, instances can only
     * come from bind.
     */
    private ItemPostDetailPostBinding(@NonNull CoordinatorLayout rootView, @NonNull AccoladesBadgingRecyclerView accoladesRecyclerView, @NonNull LockableAppBarLayout appBar, @NonNull ConstraintLayout authorNameLayout, @NonNull AppCompatTextView authorNameTextView, @NonNull AppCompatImageView avatarImageView, @NonNull PostContentRecyclerView contentRecyclerView, @NonNull CoordinatorLayout coordinatorLayout, @NonNull AppCompatTextView dotSeparator, @NonNull ViewStub engagementBarStub, @NonNull Flow flow, @NonNull FollowButtonComposeView followerButton, @NonNull ConstraintLayout headerRootLayout, @NonNull AppCompatImageView overflowMenuButton, @NonNull AppCompatTextView promotedAuthorTextView, @NonNull SwipeRefreshLayout pullToRefreshLayout, @NonNull ViewStub stubCommentsJumpToCommentsPill, @NonNull ViewStub stubFollowerTooltip, @NonNull ViewStub stubPromotedVideoCta, @NonNull AppCompatTextView timeTextView, @NonNull Barrier titleBarrier, @NonNull AppCompatTextView titleTextView, @NonNull AppCompatImageView upButton) {
        this.rootView = rootView;
        this.accoladesRecyclerView = accoladesRecyclerView;
        this.appBar = appBar;
        this.authorNameLayout = authorNameLayout;
        this.authorNameTextView = authorNameTextView;
        this.avatarImageView = avatarImageView;
        this.contentRecyclerView = contentRecyclerView;
        this.coordinatorLayout = coordinatorLayout;
        this.dotSeparator = dotSeparator;
        this.engagementBarStub = engagementBarStub;
        this.flow = flow;
        this.followerButton = followerButton;
        this.headerRootLayout = headerRootLayout;
        this.overflowMenuButton = overflowMenuButton;
        this.promotedAuthorTextView = promotedAuthorTextView;
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.stubCommentsJumpToCommentsPill = stubCommentsJumpToCommentsPill;
        this.stubFollowerTooltip = stubFollowerTooltip;
        this.stubPromotedVideoCta = stubPromotedVideoCta;
        this.timeTextView = timeTextView;
        this.titleBarrier = titleBarrier;
        this.titleTextView = titleTextView;
        this.upButton = upButton;
    }

    /**
     * Accepts a view already inflated from this layout, such as an item view, and fails at the
     * first missing id instead of returning a partly filled binding.
     */
    @NonNull
    public static ItemPostDetailPostBinding bind(@NonNull View rootView) {
        // i tracks the id currently looked up, so a missing view can be reported by name
        int i = R.id.accolades_recycler_view;
        // Each lookup searches only the root's descendants. A null result means the id is absent.
        // A view of another class that carries this id fails at the cast with ClassCastException.
        AccoladesBadgingRecyclerView accoladesBadgingRecyclerView = (AccoladesBadgingRecyclerView) ViewBindings.findChildViewById(rootView, R.id.accolades_recycler_view);
        if (accoladesBadgingRecyclerView != null) {
            // Setting i before each lookup is what lets the shared throw at the end name the exact
            // missing view. For example, if app_bar is absent, i still holds R.id.app_bar when the
            // nested ifs fall through.
            i = R.id.app_bar;
            LockableAppBarLayout lockableAppBarLayout = (LockableAppBarLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar);
            if (lockableAppBarLayout != null) {
                i = R.id.author_name_layout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.author_name_layout);
                if (constraintLayout != null) {
                    i = R.id.author_name_text_view;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.author_name_text_view);
                    if (appCompatTextView != null) {
                        i = R.id.avatar_image_view;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.avatar_image_view);
                        if (appCompatImageView != null) {
                            i = R.id.content_recycler_view;
                            PostContentRecyclerView postContentRecyclerView = (PostContentRecyclerView) ViewBindings.findChildViewById(rootView, R.id.content_recycler_view);
                            if (postContentRecyclerView != null) {
                                // The root is cast only here, after the first six children are
                                // found. So a missing earlier child is reported by name before a
                                // root of the wrong type could raise ClassCastException. The cast
                                // needs no lookup, so i is left unchanged.
                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                                i = R.id.dot_separator;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.dot_separator);
                                if (appCompatTextView2 != null) {
                                    i = R.id.engagement_bar_stub;
                                    ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(rootView, R.id.engagement_bar_stub);
                                    if (viewStub != null) {
                                        i = R.id.flow;
                                        Flow flow = (Flow) ViewBindings.findChildViewById(rootView, R.id.flow);
                                        if (flow != null) {
                                            i = R.id.follower_button;
                                            FollowButtonComposeView followButtonComposeView = (FollowButtonComposeView) ViewBindings.findChildViewById(rootView, R.id.follower_button);
                                            if (followButtonComposeView != null) {
                                                i = R.id.header_root_layout;
                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.header_root_layout);
                                                if (constraintLayout2 != null) {
                                                    i = R.id.overflow_menu_button;
                                                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.overflow_menu_button);
                                                    if (appCompatImageView2 != null) {
                                                        i = R.id.promoted_author_text_view;
                                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.promoted_author_text_view);
                                                        if (appCompatTextView3 != null) {
                                                            i = R.id.pull_to_refresh_layout;
                                                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.pull_to_refresh_layout);
                                                            if (swipeRefreshLayout != null) {
                                                                i = R.id.stub_comments_jump_to_comments_pill;
                                                                ViewStub viewStub2 = (ViewStub) ViewBindings.findChildViewById(rootView, R.id.stub_comments_jump_to_comments_pill);
                                                                if (viewStub2 != null) {
                                                                    i = R.id.stub_follower_tooltip;
                                                                    ViewStub viewStub3 = (ViewStub) ViewBindings.findChildViewById(rootView, R.id.stub_follower_tooltip);
                                                                    if (viewStub3 != null) {
                                                                        i = R.id.stub_promoted_video_cta;
                                                                        ViewStub viewStub4 = (ViewStub) ViewBindings.findChildViewById(rootView, R.id.stub_promoted_video_cta);
                                                                        if (viewStub4 != null) {
                                                                            i = R.id.time_text_view;
                                                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.time_text_view);
                                                                            if (appCompatTextView4 != null) {
                                                                                i = R.id.title_barrier;
                                                                                Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.title_barrier);
                                                                                if (barrier != null) {
                                                                                    i = R.id.title_text_view;
                                                                                    AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.title_text_view);
                                                                                    if (appCompatTextView5 != null) {
                                                                                        i = R.id.up_button;
                                                                                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.up_button);
                                                                                        if (appCompatImageView3 != null) {
                                                                                            // Reached only when all twenty-one lookups succeed.
                                                                                            // coordinatorLayout is passed twice, once as
                                                                                            // rootView and once for the public field. The
                                                                                            // argument order must match the constructor's
                                                                                            // parameter order exactly, because several
                                                                                            // parameters share a type, such as the five
                                                                                            // AppCompatTextViews, and swapping two of them would
                                                                                            // still compile.
                                                                                            return new ItemPostDetailPostBinding(coordinatorLayout, accoladesBadgingRecyclerView, lockableAppBarLayout, constraintLayout, appCompatTextView, appCompatImageView, postContentRecyclerView, coordinatorLayout, appCompatTextView2, viewStub, flow, followButtonComposeView, constraintLayout2, appCompatImageView2, appCompatTextView3, swipeRefreshLayout, viewStub2, viewStub3, viewStub4, appCompatTextView4, barrier, appCompatTextView5, appCompatImageView3);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check falls through to here. getResourceName turns i into a full
        // resource name; for example, a missing title_barrier gives "Missing required view with
        // ID: <package>:id/title_barrier".
        String missingId = rootView.getResources().getResourceName(i);
        // The failure is a NullPointerException, so a caller that wants to handle a layout
        // mismatch must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
