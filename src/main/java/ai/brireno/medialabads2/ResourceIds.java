package ai.brireno.medialabads2;

import com.fenbelio.mobile.R;

/**
 * The SDK's resource ids, from the app's resources (res/values/attrs_ads.xml, the debug screens'
 * layouts).
 */
public final class ResourceIds {
  private ResourceIds() {
  }

  public static final class layout {
    public static final int activity_assembly_debug = R.layout.activity_assembly_debug;
    public static final int default_toolbar = R.layout.default_toolbar;
    public static final int fragment_assembly_debug = R.layout.fragment_assembly_debug;
    public static final int pii_data_item_layout = R.layout.pii_data_item_layout;
    public static final int third_party_options_layout = R.layout.third_party_options_layout;

    private layout() {
    }
  }

  public static final class id {
    public static final int toolbar = R.id.toolbar;
    public static final int main_recycler = R.id.main_recycler;
    public static final int title = R.id.title;

    private id() {
    }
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
