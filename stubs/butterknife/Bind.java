package butterknife;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.RetentionPolicy.CLASS;

/**
 * Stand-in for ButterKnife 7's field annotation {@code @Bind}, which ButterKnife 8.2.1 (the one
 * the build has) renamed to {@code @BindView}. Only the annotation: the binders that ButterKnife 7
 * generated for it are in the tree.
 */
@Retention(CLASS) @Target(FIELD)
public @interface Bind {
  /** View IDs to which the field will be bound. */
  int[] value();
}
