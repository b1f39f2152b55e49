/*
 * Gives the fragment_profile layout typed access to its views: a CoordinatorLayout root plus final
 * fields for the header, tabs, pager, refresh layout, toolbar and an embedded bottom bar. Both
 * inflate overloads funnel into bind, which looks up each required view in a fixed order. Bind
 * stops at the first id it cannot find and reports it in a NullPointerException. The bottom bar is
 * held as its own MainBottomBarBinding rather than a raw view. The coordinator field is the root
 * again, so callers reach one CoordinatorLayout under two names.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.ProfileFloatingButton;
import com.fenbelio.mobile.common.ui.view.TouchSlopVerticalSwipeRefreshLayout;
import com.fenbelio.mobile.common.ui.view.pager.StableViewPager;
import com.fenbelio.mobile.following.ui.FollowButtonComposeView;

public final class FragmentProfileBinding implements ViewBinding {

  /**
   * Same object as coordinator, so a change made through either name is seen through the other.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatTextView authorname;

  @NonNull
  public final AppCompatImageView avatarIv;

  /**
   * A nested binding built from the view found under the bottom_bar_layout id, not that view
   * itself.
   */
  @NonNull
  public final MainBottomBarBinding bottomBarLayout;

  @NonNull
  public final LinearLayoutCompat btCreator;

  /**
   * Not looked up by id; bind fills it by casting the root, so it never triggers the missing-id
   * path.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView coverIv;

  @NonNull
  public final RecyclerView details;

  @NonNull
  public final AppCompatTextView dotSeparator;

  @NonNull
  public final ProfileFloatingButton floatingButton;

  @NonNull
  public final Flow flowProfileHeader;

  @NonNull
  public final FollowButtonComposeView follower;

  @NonNull
  public final ConstraintLayout headerContentLinearLayout;

  @NonNull
  public final AppCompatTextView metadata;

  @NonNull
  public final StableViewPager pager;

  @NonNull
  public final FrameLayout profileHeader;

  @NonNull
  public final TouchSlopVerticalSwipeRefreshLayout refreshLayout;

  @NonNull
  public final Space sortMenuAnchor;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppCompatTextView textCreator;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as plain View, so bind accepts a view of any class under the toolbar_space id.
   */
  @NonNull
  public final View toolbarSpace;

  @NonNull
  public final AppCompatImageView userbattleTeamIv;

  /**
   * Private, so instances only come from bind, which passes every argument after its null check
   * and so leaves no field null.
   */
  private FragmentProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull AppCompatTextView authorname, @NonNull AppCompatImageView avatarIv,
      @NonNull MainBottomBarBinding bottomBarLayout, @NonNull LinearLayoutCompat btCreator,
      @NonNull CoordinatorLayout coordinator, @NonNull AppCompatImageView coverIv,
      @NonNull RecyclerView details, @NonNull AppCompatTextView dotSeparator,
      @NonNull ProfileFloatingButton floatingButton, @NonNull Flow flowProfileHeader,
      @NonNull FollowButtonComposeView follower,
      @NonNull ConstraintLayout headerContentLinearLayout, @NonNull AppCompatTextView metadata,
      @NonNull StableViewPager pager, @NonNull FrameLayout profileHeader,
      @NonNull TouchSlopVerticalSwipeRefreshLayout refreshLayout, @NonNull Space sortMenuAnchor,
      @NonNull TabLayout tabs, @NonNull AppCompatTextView textCreator, @NonNull Toolbar toolbar,
      @NonNull View toolbarSpace, @NonNull AppCompatImageView userbattleTeamIv) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.authorname = authorname;
    this.avatarIv = avatarIv;
    this.bottomBarLayout = bottomBarLayout;
    this.btCreator = btCreator;
    this.coordinator = coordinator;
    this.coverIv = coverIv;
    this.details = details;
    this.dotSeparator = dotSeparator;
    this.floatingButton = floatingButton;
    this.flowProfileHeader = flowProfileHeader;
    this.follower = follower;
    this.headerContentLinearLayout = headerContentLinearLayout;
    this.metadata = metadata;
    this.pager = pager;
    this.profileHeader = profileHeader;
    this.refreshLayout = refreshLayout;
    this.sortMenuAnchor = sortMenuAnchor;
    this.tabs = tabs;
    this.textCreator = textCreator;
    this.toolbar = toolbar;
    this.toolbarSpace = toolbarSpace;
    this.userbattleTeamIv = userbattleTeamIv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout parameters from a parent and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root instead of the parent, which bind needs.
    // Attaching happens below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and only the first gap is reported. For example, with both tabs
   * and toolbar absent, the message names tabs, because tabs is checked first.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.appbar;
      // Each result is assigned to its declared type. A view of the wrong class under an id
      // therefore fails with ClassCastException, not with the missing-id message.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.authorname;
      AppCompatTextView authorname = ViewBindings.findChildViewById(rootView, id);
      if (authorname == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      AppCompatImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      // Found first as a plain View, so that its absence goes through the same missing-id path as
      // the other lookups.
      id = R.id.bottom_bar_layout;
      View bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }
      // The nested bind runs right after the null check. Anything it throws passes straight out of
      // this method instead of being reported as a missing id here.
      MainBottomBarBinding binding_bottomBarLayout = MainBottomBarBinding.bind(bottomBarLayout);

      id = R.id.bt_creator;
      LinearLayoutCompat btCreator = ViewBindings.findChildViewById(rootView, id);
      if (btCreator == null) {
        break missingId;
      }

      // No lookup here: the root itself is used. A root of any other class throws
      // ClassCastException at this step, before cover_iv and the later ids are checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.cover_iv;
      AppCompatImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.details;
      RecyclerView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.dot_separator;
      AppCompatTextView dotSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dotSeparator == null) {
        break missingId;
      }

      id = R.id.floating_button;
      ProfileFloatingButton floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.flow_profile_header;
      Flow flowProfileHeader = ViewBindings.findChildViewById(rootView, id);
      if (flowProfileHeader == null) {
        break missingId;
      }

      id = R.id.follower;
      FollowButtonComposeView follower = ViewBindings.findChildViewById(rootView, id);
      if (follower == null) {
        break missingId;
      }

      id = R.id.header_content_linear_layout;
      ConstraintLayout headerContentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerContentLinearLayout == null) {
        break missingId;
      }

      id = R.id.metadata;
      AppCompatTextView metadata = ViewBindings.findChildViewById(rootView, id);
      if (metadata == null) {
        break missingId;
      }

      id = R.id.pager;
      StableViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.profile_header;
      FrameLayout profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      TouchSlopVerticalSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sort_menu_anchor;
      Space sortMenuAnchor = ViewBindings.findChildViewById(rootView, id);
      if (sortMenuAnchor == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.text_creator;
      AppCompatTextView textCreator = ViewBindings.findChildViewById(rootView, id);
      if (textCreator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_space;
      View toolbarSpace = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpace == null) {
        break missingId;
      }

      id = R.id.userbattle_team_iv;
      AppCompatImageView userbattleTeamIv = ViewBindings.findChildViewById(rootView, id);
      if (userbattleTeamIv == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root cast here gives the same object
      // already stored in coordinator.
      return new FragmentProfileBinding((CoordinatorLayout) rootView, appbar, authorname, avatarIv,
          binding_bottomBarLayout, btCreator, coordinator, coverIv, details, dotSeparator,
          floatingButton, flowProfileHeader, follower, headerContentLinearLayout, metadata, pager,
          profileHeader, refreshLayout, sortMenuAnchor, tabs, textCreator, toolbar, toolbarSpace,
          userbattleTeamIv);
    }
    // Here id still holds the failed lookup's value; when only the toolbar is absent, it is the
    // toolbar id. getResourceName renders that id with its package, type and entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
