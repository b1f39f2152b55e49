/*
 * Holds fixed int resource identifiers, grouped by resource kind into the nested classes string,
 * drawable, mipmap, color and style. Each nested class has a private constructor, as does the
 * outer class, so all of them are used only through their static constants.
 */
package ai.brireno.medialabanalytics;

public final class ResourceIds {

  public static final class string {
    public static final int app_name = 2132082739;

    private string() {
    }
  }

  public static final class drawable {
    public static final int ic_launcher_background = 2131231698;

    public static final int ic_launcher_foreground = 2131231699;

    private drawable() {
    }
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131820547;

    public static final int ic_launcher_round = 2131820548;

    private mipmap() {
    }
  }

  public static final class color {
    public static final int black = 2131099731;

    public static final int purple_200 = 2131100880;

    public static final int purple_500 = 2131100881;

    public static final int purple_700 = 2131100882;

    public static final int teal_200 = 2131100998;

    public static final int teal_700 = 2131100999;

    public static final int white = 2131101062;

    private color() {
    }
  }

  public static final class style {
    public static final int Theme_BrireNoAnalytics = 2132149024;

    private style() {
    }
  }

  /**
   * Private so no ResourceIds object can be created; the constants are compile-time values read
   * statically.
   */
  private ResourceIds() {
  }
}
