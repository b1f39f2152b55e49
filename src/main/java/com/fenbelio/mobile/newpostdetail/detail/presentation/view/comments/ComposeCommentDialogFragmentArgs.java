/*
 * Holds the navigation arguments for the compose-comment dialog in a map keyed by argument name.
 * fromBundle fills the map from a Bundle, the getters cast entries back out, and toBundle writes
 * them into a fresh Bundle. Builder assembles the same map for callers that start navigation.
 * "origin" is required and non-null, while "galleryItem" and "comment" are optional and read back
 * as null when absent.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.comments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.engine.analytics.PostAnalytics;
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel;

import java.io.Serializable;
import java.util.HashMap;

public class ComposeCommentDialogFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; whether a key is present matters apart from its value,
   * because toBundle and equals both check containsKey.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills the map itself.
   */
  private ComposeCommentDialogFragmentArgs() {
  }

  /**
   * putAll copies the builder's entries, so later builder calls do not change an instance already
   * built.
   */
  private ComposeCommentDialogFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ComposeCommentDialogFragmentArgs fromBundle(Bundle bundle) {
    ComposeCommentDialogFragmentArgs __result = new ComposeCommentDialogFragmentArgs();
    // Setting the app's class loader lets the Bundle unmarshal app-defined Parcelable or
    // Serializable values stored in it.
    bundle.setClassLoader(ComposeCommentDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("origin")) {
      PostAnalytics.CommentOrigin origin;
      // This type check depends only on the declared class, so for a given build the same branch
      // runs every time; the cast throws ClassCastException if the stored value has another type.
      if (Parcelable.class.isAssignableFrom(PostAnalytics.CommentOrigin.class) || Serializable.class.isAssignableFrom(PostAnalytics.CommentOrigin.class)) {
        origin = (PostAnalytics.CommentOrigin) bundle.get("origin");
      } else {
        throw new UnsupportedOperationException(PostAnalytics.CommentOrigin.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but null is rejected just like a missing key, so instances made here
      // always hold a non-null origin.
      if (origin == null) {
        throw new IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("origin", origin);
    } else {
      throw new IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("galleryItem")) {
      GalleryItem galleryItem;
      if (Parcelable.class.isAssignableFrom(GalleryItem.class) || Serializable.class.isAssignableFrom(GalleryItem.class)) {
        galleryItem = (GalleryItem) bundle.get("galleryItem");
      } else {
        throw new UnsupportedOperationException(GalleryItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("galleryItem", galleryItem);
    } else {
      // Absent optional keys are stored as explicit null entries, so every instance from
      // fromBundle contains all three keys.
      __result.arguments.put("galleryItem", null);
    }
    if (bundle.containsKey("comment")) {
      PostCommentItemModel comment;
      if (Parcelable.class.isAssignableFrom(PostCommentItemModel.class) || Serializable.class.isAssignableFrom(PostCommentItemModel.class)) {
        comment = (PostCommentItemModel) bundle.get("comment");
      } else {
        throw new UnsupportedOperationException(PostCommentItemModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("comment", comment);
    } else {
      __result.arguments.put("comment", null);
    }
    return __result;
  }

  public PostAnalytics.CommentOrigin getOrigin() {
    // No null check here; the value is non-null only because fromBundle and Builder both refuse a
    // null origin.
    return (PostAnalytics.CommentOrigin) arguments.get("origin");
  }

  public GalleryItem getGalleryItem() {
    return (GalleryItem) arguments.get("galleryItem");
  }

  public PostCommentItemModel getComment() {
    return (PostCommentItemModel) arguments.get("comment");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("origin")) {
      PostAnalytics.CommentOrigin origin = (PostAnalytics.CommentOrigin) arguments.get("origin");
      // A null value takes the putParcelable branch whatever its type, because
      // Parcelable.class.cast(null) succeeds and stores null.
      if (Parcelable.class.isAssignableFrom(PostAnalytics.CommentOrigin.class) || origin == null) {
        __result.putParcelable("origin", Parcelable.class.cast(origin));
      } else if (Serializable.class.isAssignableFrom(PostAnalytics.CommentOrigin.class)) {
        __result.putSerializable("origin", Serializable.class.cast(origin));
      } else {
        throw new UnsupportedOperationException(PostAnalytics.CommentOrigin.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("galleryItem")) {
      GalleryItem galleryItem = (GalleryItem) arguments.get("galleryItem");
      if (Parcelable.class.isAssignableFrom(GalleryItem.class) || galleryItem == null) {
        __result.putParcelable("galleryItem", Parcelable.class.cast(galleryItem));
      } else if (Serializable.class.isAssignableFrom(GalleryItem.class)) {
        __result.putSerializable("galleryItem", Serializable.class.cast(galleryItem));
      } else {
        throw new UnsupportedOperationException(GalleryItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing optional key is still written, as null, so the resulting Bundle always has
      // galleryItem and comment keys.
      __result.putSerializable("galleryItem", null);
    }
    if (arguments.containsKey("comment")) {
      PostCommentItemModel comment = (PostCommentItemModel) arguments.get("comment");
      if (Parcelable.class.isAssignableFrom(PostCommentItemModel.class) || comment == null) {
        __result.putParcelable("comment", Parcelable.class.cast(comment));
      } else if (Serializable.class.isAssignableFrom(PostCommentItemModel.class)) {
        __result.putSerializable("comment", Serializable.class.cast(comment));
      } else {
        throw new UnsupportedOperationException(PostCommentItemModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.putSerializable("comment", null);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ComposeCommentDialogFragmentArgs that = (ComposeCommentDialogFragmentArgs) object;
    // Key presence is compared before values, so an instance lacking "comment" is unequal to one
    // holding a null "comment", though both give the same hashCode.
    if (arguments.containsKey("origin") != that.arguments.containsKey("origin")) {
      return false;
    }
    if (getOrigin() != null ? !getOrigin().equals(that.getOrigin()) : that.getOrigin() != null) {
      return false;
    }
    if (arguments.containsKey("galleryItem") != that.arguments.containsKey("galleryItem")) {
      return false;
    }
    if (getGalleryItem() != null ? !getGalleryItem().equals(that.getGalleryItem()) : that.getGalleryItem() != null) {
      return false;
    }
    if (arguments.containsKey("comment") != that.arguments.containsKey("comment")) {
      return false;
    }
    if (getComment() != null ? !getComment().equals(that.getComment()) : that.getComment() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines the three getter values with multiplier 31, counting null as 0; with all three null
    // the result is 1, then 31, 961 and 29791.
    result = 31 * result + (getOrigin() != null ? getOrigin().hashCode() : 0);
    result = 31 * result + (getGalleryItem() != null ? getGalleryItem().hashCode() : 0);
    result = 31 * result + (getComment() != null ? getComment().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ComposeCommentDialogFragmentArgs{"
        + "origin=" + getOrigin()
        + ", galleryItem=" + getGalleryItem()
        + ", comment=" + getComment()
        + "}";
  }

  /**
   * Collects arguments in its own map, and build copies that map, so one builder can produce
   * several independent instances.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies every entry of an existing instance, including explicit null optional entries, so one
     * or two values can be changed.
     */
    public Builder(ComposeCommentDialogFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * origin is the only required argument, so it is demanded up front; the optional keys stay
     * absent unless their setters are called.
     */
    public Builder(PostAnalytics.CommentOrigin origin) {
      if (origin == null) {
        throw new IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("origin", origin);
    }

    public ComposeCommentDialogFragmentArgs build() {
      ComposeCommentDialogFragmentArgs result = new ComposeCommentDialogFragmentArgs(arguments);
      return result;
    }

    public Builder setOrigin(PostAnalytics.CommentOrigin origin) {
      if (origin == null) {
        throw new IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("origin", origin);
      return this;
    }

    /**
     * Accepts null, which stores an explicit null entry; that is not the same map state as never
     * calling this setter.
     */
    public Builder setGalleryItem(GalleryItem galleryItem) {
      this.arguments.put("galleryItem", galleryItem);
      return this;
    }

    public Builder setComment(PostCommentItemModel comment) {
      this.arguments.put("comment", comment);
      return this;
    }

    @SuppressWarnings("unchecked")
    public PostAnalytics.CommentOrigin getOrigin() {
      return (PostAnalytics.CommentOrigin) arguments.get("origin");
    }

    @SuppressWarnings("unchecked")
    public GalleryItem getGalleryItem() {
      return (GalleryItem) arguments.get("galleryItem");
    }

    @SuppressWarnings("unchecked")
    public PostCommentItemModel getComment() {
      return (PostCommentItemModel) arguments.get("comment");
    }
  }
}
