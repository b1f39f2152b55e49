package resources

/**
 * Integer resources holding the animation durations that view/ViewAnimationsKt reads with
 * resources.getInteger (written from its callers: the platform's short and medium times).
 */
public object AnimationDurations {
  public val SHORT: Int = android.R.integer.config_shortAnimTime
  public val MEDIUM: Int = android.R.integer.config_mediumAnimTime
}
