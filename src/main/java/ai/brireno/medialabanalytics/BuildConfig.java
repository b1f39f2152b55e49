package ai.brireno.medialabanalytics;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);

  public static final String LIBRARY_PACKAGE_NAME = "ai.brireno.medialabanalytics";

  public static final String BUILD_TYPE = "release";

  public static final String ANALYTICS_VERSION_NAME = "4.2.0";

  public static final int ANALYTICS_MIN_SDK_VERSION = 22;
}
