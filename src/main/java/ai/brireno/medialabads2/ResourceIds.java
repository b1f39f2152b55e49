/*
 * Maps the SDK's resource ids onto the app's generated R class, so SDK code reaches its layouts,
 * views and styleable attributes in one place. Each constant copies its value from R, and the
 * nested classes mirror R's layout, id and styleable groups. Every constructor is private, so none
 * of these classes is ever instantiated.
 */
package ai.brireno.medialabads2;

import com.fenbelio.mobile.R;

/**
 * The SDK's resource ids, from the app's resources (res/values/attrs_ads.xml, the debug screens'
 * layouts).
 */
public final class ResourceIds {
  /**
   * Only the static fields are meant to be used.
   */
  private ResourceIds() {
  }

  public static final class layout {
    public static final int activity_assembly_debug = R.layout.activity_assembly_debug;
    public static final int default_toolbar = R.layout.default_toolbar;
    public static final int fragment_assembly_debug = R.layout.fragment_assembly_debug;
    public static final int pii_data_item_layout = R.layout.pii_data_item_layout;
    public static final int third_party_options_layout = R.layout.third_party_options_layout;
    public static final int assembly_env_layout = R.layout.assembly_env_layout;
    public static final int assembly_env_view = R.layout.assembly_env_view;
    public static final int assembly_options_layout = R.layout.assembly_options_layout;
    public static final int assembly_options_view = R.layout.assembly_options_view;
    public static final int controller_events_item_layout = R.layout.controller_events_item_layout;
    public static final int controller_events_view = R.layout.controller_events_view;

    private layout() {
    }
  }

  /**
   * Ids of views within those layouts; findViewById returns null for an id that the inflated
   * layout does not contain.
   */
  public static final class id {
    public static final int toolbar = R.id.toolbar;
    public static final int main_recycler = R.id.main_recycler;
    public static final int title = R.id.title;
    public static final int environment_title = R.id.environment_title;
    public static final int env_spinners = R.id.env_spinners;
    public static final int path_view = R.id.path_view;
    public static final int apply_button = R.id.apply_button;
    public static final int layout_controls_1 = R.id.layout_controls_1;
    public static final int edit_text_header = R.id.edit_text_header;
    public static final int edit_text_cohort = R.id.edit_text_cohort;
    public static final int button_uid = R.id.button_uid;
    public static final int layout_controls_2 = R.id.layout_controls_2;
    public static final int btnResetCmp = R.id.btnResetCmp;
    public static final int dynamicOptions = R.id.dynamicOptions;
    public static final int toggle_fcap = R.id.toggle_fcap;
    public static final int toggle_logging = R.id.toggle_logging;
    public static final int dynamicAdOptions = R.id.dynamicAdOptions;
    public static final int btnProgress = R.id.btnProgress;
    public static final int btnDevMode = R.id.btnDevMode;
    public static final int controller_spinners = R.id.controller_spinners;

    private id() {
    }
  }

  /**
   * BrireNoSharedBanner is the attribute array handed to obtainStyledAttributes; each
   * BrireNoSharedBanner_ constant is an index into that array, not a resource id, and is read with
   * the TypedArray getters.
   */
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
