package ai.brireno.medialabads2;

import com.fenbelio.mobile.R;

/**
 * The SDK's resource ids, from the app's resources (res/values/attrs_ads.xml).
 */
public final class ResourceIds {
  private ResourceIds() {
  }

  public static final class styleable {
    public static final int[] BrireNoSharedBanner = R.styleable.BrireNoSharedBanner;
    public static final int BrireNoSharedBanner_bannerHeight = R.styleable.BrireNoSharedBanner_bannerHeight;
    public static final int BrireNoSharedBanner_bannerGravity = R.styleable.BrireNoSharedBanner_bannerGravity;
    public static final int BrireNoSharedBanner_showPlaceholder = R.styleable.BrireNoSharedBanner_showPlaceholder;
    public static final int BrireNoSharedBanner_adaptive = R.styleable.BrireNoSharedBanner_adaptive;
    public static final int BrireNoSharedBanner_screenName = R.styleable.BrireNoSharedBanner_screenName;

    private styleable() {
    }
  }
}
