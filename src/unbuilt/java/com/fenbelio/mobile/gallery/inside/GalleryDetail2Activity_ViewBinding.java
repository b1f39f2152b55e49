/*
 * Binds the views of a GalleryDetail2Activity and wires its pager events. The constructor looks up
 * seven views by id through measured finder wrappers and registers an OnPageChangeListener on the
 * pager that forwards page selection and scroll-state changes to the activity. The pager is first
 * found as a plain View and then cast, and both that View and the listener are kept so that unbind
 * can detach the same listener instance. unbind nulls every view field, removes the listener, then
 * drops the target, and a second call throws IllegalStateException.
 */
package com.fenbelio.mobile.gallery.inside;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;
import com.fenbelio.mobile.common.ui.view.pager.StableViewPager;
import com.fenbelio.mobile.di.modules.glad.view.StickyAdView;
import com.fenbelio.mobile.gallery.detailgrid.GalleryDetailGridView;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class GalleryDetail2Activity_ViewBinding<T extends GalleryDetail2Activity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.pager because unbind nulls that field on the activity before it needs
   * the view to remove the listener.
   */
  private View pagerView;
  /**
   * removeOnPageChangeListener must get this same instance; a newly built listener would not
   * match, and the registered one would keep receiving events.
   */
  private ViewPager.OnPageChangeListener pagerOnPageChangeListener;

  public GalleryDetail2Activity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.viewSwitcher = (BetterViewAnimator) safedk_Finder_findRequiredViewAsType_95feb3abf876f2f531e76f7bb9b4f153(finder, source, R.id.view_switcher, "field 'viewSwitcher'", BetterViewAnimator.class);
    target.content = (ViewGroup) safedk_Finder_findRequiredViewAsType_6924cf140f5aa95c6b3909347ce73efe(finder, source, R.id.content, "field 'content'", ViewGroup.class);
    target.detailGrid = (GalleryDetailGridView) safedk_Finder_findRequiredViewAsType_c0aaa0f040f2e5b0a93369d21573727a(finder, source, R.id.detail_grid, "field 'detailGrid'", GalleryDetailGridView.class);
    target.detailContent = (ViewGroup) safedk_Finder_findRequiredViewAsType_6924cf140f5aa95c6b3909347ce73efe(finder, source, R.id.detail_content, "field 'detailContent'", ViewGroup.class);
    // The who string lists the field and both listener methods, so an error for a missing pager
    // view names every binding that depends on it.
    View view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.pager, "field 'pager', method 'onPageSelected', and method 'onPageScrollStateChanged'");
    // castView does no lookup; it converts the view already found to StableViewPager, and id and
    // who only feed its error message.
    target.pager = (StableViewPager) safedk_Finder_castView_18a9ebe99fa32373d374bffca63c735f(finder, view, R.id.pager, "field 'pager'", StableViewPager.class);
    pagerView = view;
    // Built and registered on the pager right after the cast. onPageScrolled is left empty,
    // matching the who string, which names only onPageSelected and onPageScrollStateChanged.
    pagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(
          int position,
          float positionOffset,
          int positionOffsetPixels
      ) {
      }

      @Override
      public void onPageSelected(int position) {
        // Calls the activity captured from the final constructor parameter rather than
        // this.target, which unbind sets to null.
        target.onPageSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
        target.onPageScrollStateChanged(state);
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pagerOnPageChangeListener);

    target.stickyAdView = (StickyAdView) safedk_Finder_findRequiredViewAsType_d6e81e99f6d65ca34cbb72dcdb4cc9d1(finder, source, R.id.sticky, "field 'stickyAdView'", StickyAdView.class);
    target.nimbusAdContainer = (ViewGroup) safedk_Finder_findRequiredViewAsType_6924cf140f5aa95c6b3909347ce73efe(finder, source, R.id.ad_load_container, "field 'nimbusAdContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewSwitcher = null;
    target.content = null;
    target.detailGrid = null;
    target.detailContent = null;
    // Nulling the activity's pager field does not detach the listener; that is done next through
    // the separately held pagerView.
    target.pager = null;
    target.stickyAdView = null;
    target.nimbusAdContainer = null;

    ((ViewPager) pagerView).removeOnPageChangeListener(pagerOnPageChangeListener);
    pagerOnPageChangeListener = null;
    pagerView = null;

    // Cleared last, after the listener is removed, so a later unbind call hits the guard at the
    // top.
    this.target = null;
  }

  // Measured call; yields an empty StableViewPager placeholder when the butterknife SDK is disabled.
  public static Object safedk_Finder_castView_18a9ebe99fa32373d374bffca63c735f(Finder finder, View view, int id, String who,
      Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (StableViewPager) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/common/ui/view/pager/StableViewPager;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // Called with the found view rather than the source, so it returns the typed view that the
    // constructor stores in target.pager.
    Object result = finder.castView(view, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  // Measured call; yields an empty ViewGroup placeholder when the butterknife SDK is disabled.
  public static Object safedk_Finder_findRequiredViewAsType_6924cf140f5aa95c6b3909347ce73efe(Finder finder, Object source,
      int id, String who, Class cls) {
    // Shared by content, detailContent and nimbusAdContainer, which all need a ViewGroup
    // placeholder when the SDK is disabled.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ViewGroup) DexBridge.generateEmptyObject("Landroid/view/ViewGroup;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  // Measured call; yields an empty BetterViewAnimator placeholder when the butterknife SDK is disabled.
  public static Object safedk_Finder_findRequiredViewAsType_95feb3abf876f2f531e76f7bb9b4f153(Finder finder, Object source,
      int id, String who, Class cls) {
    // Same log, check and timing sequence as the other wrappers; only the placeholder type
    // differs.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (BetterViewAnimator) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/common/ui/view/BetterViewAnimator;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  // Measured call; yields an empty GalleryDetailGridView placeholder when the butterknife SDK is disabled.
  public static Object safedk_Finder_findRequiredViewAsType_c0aaa0f040f2e5b0a93369d21573727a(Finder finder, Object source,
      int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (GalleryDetailGridView) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/gallery/detailgrid/GalleryDetailGridView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  // Measured call; yields an empty StickyAdView placeholder when the butterknife SDK is disabled.
  public static Object safedk_Finder_findRequiredViewAsType_d6e81e99f6d65ca34cbb72dcdb4cc9d1(Finder finder, Object source,
      int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (StickyAdView) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/di/modules/glad/view/StickyAdView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  // Measured call; yields a bare View when the butterknife SDK is disabled.
  public static View safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(Finder finder, Object source, int id,
      String who) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // Unlike the other wrappers, this path builds a plain View on the SafeDK application context
      // instead of a generated empty object.
      return new View(SafeDK.getInstance().getApplicationContext());
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
    // Returns the view with no class check; the constructor then passes it through castView to get
    // the typed pager.
    View view = finder.findRequiredView(source, id, who);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
    return view;
  }
}
