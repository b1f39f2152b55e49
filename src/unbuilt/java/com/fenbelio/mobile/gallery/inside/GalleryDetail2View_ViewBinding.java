/*
 * Binds a GalleryDetail2View's view fields and two click handlers through a butterknife Finder,
 * and clears them again on unbind. Every view lookup and listener creation goes through a static
 * helper. Each helper logs the call and asks DexBridge whether butterknife is enabled. If it is,
 * the helper times the real call with StartTimeStats; if not, it returns a fallback. The
 * constructor fills the target's fields and remembers the two clickable views. unbind is meant to
 * run once afterwards: it nulls those fields, detaches the listeners and drops the target, so a
 * second call throws.
 */
package com.fenbelio.mobile.gallery.inside;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.appbar.AppBarLayout;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.follower.IFollowerButton;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Generic in T so the binding can be typed to any GalleryDetail2View subtype while the constructor
 * and unbind still reach the same fields.
 */
public class GalleryDetail2View_ViewBinding<T extends GalleryDetail2View> implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind; unbind treats a null value as proof that
   * bindings were already cleared.
   */
  protected T target;

  /**
   * The up-button view that gets a click listener in the constructor; unbind uses this reference
   * to remove that listener.
   */
  private View view2131363247;

  /**
   * Same role for the overflow-button view and its listener.
   */
  private View view2131362747;

  /**
   * Every lookup passes the Finder, the source to search and a description naming the field, plus
   * the bound method where there is one. Butterknife puts that description in its error when a
   * required view is missing or has the wrong type. Lookups run in this fixed order, so an
   * exception ends binding with the later fields still unset.
   */
  public GalleryDetail2View_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.coordinator = (CoordinatorLayout) safedk_Finder_findRequiredViewAsType_29c5b26d3e583967f6df774fecf267e2(finder, source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.appbar = (AppBarLayout) safedk_Finder_findRequiredViewAsType_ed475fe68679c379e7f694a14535f8eb(finder, source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // The up button is fetched as a plain View first, because the same instance is both cast into
    // the target's field and given a click listener.
    View view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.up_button, "field 'upButton' and method 'onToolbarUpClick'");
    // castView checks the found view against ImageView and reports the description on a mismatch;
    // the uncast View stays in use for the listener and the field below.
    target.upButton = (ImageView) safedk_Finder_castView_082309bd128c13648b4606a98c00b805(finder, view, R.id.up_button, "field 'upButton'", ImageView.class);
    // Kept here because unbind nulls target.upButton before it detaches listeners, and it must
    // still reach this view.
    view2131363247 = view;
    // The listener captures the target and calls target.onToolbarUpClick() on each debounced
    // click.
    view.setOnClickListener(safedk_GalleryDetail2View_ViewBinding$1_init_85a783149cc13e1bc9ef04e68babef49(this, target));
    // The overflow button goes through the same steps as the up button above: find, cast,
    // remember, then attach a listener.
    View view1 = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.overflow_button, "field 'overflowButton' and method 'onOverflowClick'");
    target.overflowButton = (ImageView) safedk_Finder_castView_082309bd128c13648b4606a98c00b805(finder, view1, R.id.overflow_button, "field 'overflowButton'", ImageView.class);
    view2131362747 = view1;
    // Clicks on this view go to target.onOverflowClick().
    view1.setOnClickListener(safedk_GalleryDetail2View_ViewBinding$2_init_cf220135677c3b17a966fde64bbc3105(this, target));
    target.title = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, com.facebook.R.id.title, "field 'title'", TextView.class);
    target.author = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.author, "field 'author'", TextView.class);
    target.authorAvatar = (ImageView) safedk_Finder_findRequiredViewAsType_2da7d5050e953f7c3d19953b825b4484(finder, source, R.id.author_avatar, "field 'authorAvatar'", ImageView.class);
    target.promotedAuthor = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.promoted_author, "field 'promotedAuthor'", TextView.class);
    // followerButton is typed as the IFollowerButton interface, so the found view is checked
    // against that interface type.
    target.followerButton = (IFollowerButton) safedk_Finder_findRequiredViewAsType_9fc462b08ed87ac4c9717b23c5bb581c(finder, source, R.id.follower, "field 'followerButton'", IFollowerButton.class);
    target.time = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.time, "field 'time'", TextView.class);
    target.list = (RecyclerView) safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(finder, source, R.id.list, "field 'list'", RecyclerView.class);
    target.refreshLayout = (SwipeRefreshLayout) safedk_Finder_findRequiredViewAsType_4bc409430c6766ed3bc4324d86857cb3(finder, source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // actionsView needs no cast, so the plain View from findRequiredView is stored directly.
    target.actionsView = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.actions_view, "field 'actionsView'");
  }

  /**
   * Reverses the constructor: it clears every field the constructor set, detaches both click
   * listeners, then drops the target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Example: the first unbind call finds target non-null and clears everything. A second call
    // reads the null left at the end and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.coordinator = null;
    target.appbar = null;
    target.upButton = null;
    target.overflowButton = null;
    target.title = null;
    target.author = null;
    target.authorAvatar = null;
    target.promotedAuthor = null;
    target.followerButton = null;
    target.time = null;
    target.list = null;
    target.refreshLayout = null;
    target.actionsView = null;

    // Listeners are detached through the remembered views, since the target's button fields were
    // just set to null.
    view2131363247.setOnClickListener(null);
    view2131363247 = null;
    view2131362747.setOnClickListener(null);
    view2131362747 = null;

    // Cleared last, so a repeated call fails at the null check above rather than dereferencing the
    // already-nulled view fields.
    this.target = null;
  }

  // SafeDK-instrumented calls: each returns a placeholder when the butterknife SDK is disabled.

  public static Object safedk_Finder_castView_082309bd128c13648b4606a98c00b805(Finder finder, View view, int id, String description, Class cls) {
    // Wraps Finder.castView and logs the call. It returns the cast view only when DexBridge
    // reports butterknife enabled; otherwise it returns DexBridge.generateEmptyObject for the
    // ImageView descriptor without touching the view.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // The fallback is cast to ImageView whatever cls is passed, so this helper fits only
      // ImageView fields; both constructor calls bind ImageView fields.
      return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
    }
    // startMeasure and stopMeasure bracket the real call under the "butterknife" key. If the
    // Finder throws, the exception propagates and stopMeasure is not reached.
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.castView(view, id, description, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * The findRequiredViewAsType helpers below differ only in the fallback type they build when
   * butterknife is disabled; this one serves the CoordinatorLayout field.
   */
  public static Object safedk_Finder_findRequiredViewAsType_29c5b26d3e583967f6df774fecf267e2(Finder finder, Object source, int id, String description, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // Fallback built from the CoordinatorLayout type descriptor and cast to match the
      // coordinator field.
      return (CoordinatorLayout) DexBridge.generateEmptyObject("Landroidx/coordinatorlayout/widget/CoordinatorLayout;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // With butterknife enabled, the Finder looks the id up in source and checks its type against
    // cls, so a missing or mismatched view throws here.
    Object result = finder.findRequiredViewAsType(source, id, description, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Variant whose disabled fallback is an ImageView, used for authorAvatar.
   */
  public static Object safedk_Finder_findRequiredViewAsType_2da7d5050e953f7c3d19953b825b4484(Finder finder, Object source, int id, String description, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.findRequiredViewAsType(source, id, description, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Variant for refreshLayout; its disabled fallback is a SwipeRefreshLayout.
   */
  public static Object safedk_Finder_findRequiredViewAsType_4bc409430c6766ed3bc4324d86857cb3(Finder finder, Object source, int id, String description, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (SwipeRefreshLayout) DexBridge.generateEmptyObject("Landroidx/swiperefreshlayout/widget/SwipeRefreshLayout;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.findRequiredViewAsType(source, id, description, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Variant for the list field; its disabled fallback is a RecyclerView.
   */
  public static Object safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(Finder finder, Object source, int id, String description, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (RecyclerView) DexBridge.generateEmptyObject("Landroidx/recyclerview/widget/RecyclerView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.findRequiredViewAsType(source, id, description, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Shared by title, author, promotedAuthor and time, which are all TextView fields; its disabled
   * fallback is a TextView.
   */
  public static Object safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(Finder finder, Object source, int id, String description, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.findRequiredViewAsType(source, id, description, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Variant for followerButton; its disabled fallback is built from the IFollowerButton interface
   * descriptor.
   */
  public static Object safedk_Finder_findRequiredViewAsType_9fc462b08ed87ac4c9717b23c5bb581c(Finder finder, Object source, int id, String description, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (IFollowerButton) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/common/ui/follower/IFollowerButton;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.findRequiredViewAsType(source, id, description, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Variant for appbar; its disabled fallback is an AppBarLayout.
   */
  public static Object safedk_Finder_findRequiredViewAsType_ed475fe68679c379e7f694a14535f8eb(Finder finder, Object source, int id, String description, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (AppBarLayout) DexBridge.generateEmptyObject("Lcom/google/android/material/appbar/AppBarLayout;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.findRequiredViewAsType(source, id, description, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Used for upButton, overflowButton and actionsView; it returns a plain View, which callers cast
   * where needed.
   */
  public static View safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(Finder finder, Object source, int id, String description) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // With butterknife disabled, a new View is built on the application context from SafeDK
      // instead of being found in source, so it is not part of the bound layout.
      return new View(SafeDK.getInstance().getApplicationContext());
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
    // On the enabled path, findRequiredView throws, with the description in its message, when
    // source has no view with that id.
    View view = finder.findRequiredView(source, id, description);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
    return view;
  }

  /**
   * Builds the up button's listener; when butterknife is disabled it returns null in place of a
   * listener.
   */
  public static DebouncingOnClickListener safedk_GalleryDetail2View_ViewBinding$1_init_85a783149cc13e1bc9ef04e68babef49(GalleryDetail2View_ViewBinding binding, final GalleryDetail2View target) {
    Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/gallery/inside/GalleryDetail2View_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/gallery/inside/GalleryDetail2View_ViewBinding;Lcom/fenbelio/mobile/gallery/inside/GalleryDetail2View;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lcom/fenbelio/mobile/gallery/inside/GalleryDetail2View_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/gallery/inside/GalleryDetail2View_ViewBinding;Lcom/fenbelio/mobile/gallery/inside/GalleryDetail2View;)V");
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so a rapid double tap calls onToolbarUpClick once.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarUpClick();
      }
    };
    stats.stopMeasure("Lcom/fenbelio/mobile/gallery/inside/GalleryDetail2View_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/gallery/inside/GalleryDetail2View_ViewBinding;Lcom/fenbelio/mobile/gallery/inside/GalleryDetail2View;)V");
    return listener;
  }

  /**
   * Same construction for the overflow button: the listener forwards to target.onOverflowClick(),
   * and the null return applies when butterknife is disabled.
   */
  public static DebouncingOnClickListener safedk_GalleryDetail2View_ViewBinding$2_init_cf220135677c3b17a966fde64bbc3105(GalleryDetail2View_ViewBinding binding, final GalleryDetail2View target) {
    Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/gallery/inside/GalleryDetail2View_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/gallery/inside/GalleryDetail2View_ViewBinding;Lcom/fenbelio/mobile/gallery/inside/GalleryDetail2View;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lcom/fenbelio/mobile/gallery/inside/GalleryDetail2View_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/gallery/inside/GalleryDetail2View_ViewBinding;Lcom/fenbelio/mobile/gallery/inside/GalleryDetail2View;)V");
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOverflowClick();
      }
    };
    stats.stopMeasure("Lcom/fenbelio/mobile/gallery/inside/GalleryDetail2View_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/gallery/inside/GalleryDetail2View_ViewBinding;Lcom/fenbelio/mobile/gallery/inside/GalleryDetail2View;)V");
    return listener;
  }
}
