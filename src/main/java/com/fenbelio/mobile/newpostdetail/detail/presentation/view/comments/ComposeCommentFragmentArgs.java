/*
 * Holds the five arguments of a comment-composing screen in one string-keyed map and moves them
 * between that map, an Android Bundle and a SavedStateHandle. The two static readers fill every
 * key. They throw when origin is absent or null, and otherwise default galleryItem, comment and
 * legacyComment to null and albumPosition to -1. The two writers turn the map back into a Bundle
 * or SavedStateHandle. The nested Builder assembles or edits values, and build copies its map into
 * a new instance. Every instance holds a non-null origin, since each path that creates one sets it
 * or throws.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.comments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.engine.analytics.PostAnalytics;
import com.fenbelio.mobile.gallery.comments.CommentViewModel;
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel;

import java.io.Serializable;
import java.util.HashMap;

public class ComposeCommentFragmentArgs implements NavArgs {
  /**
   * Keys are the literal strings origin, galleryItem, comment, legacyComment and albumPosition. A
   * key may be present with a null value, and equals treats that differently from an absent key.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle and fromSavedStateHandle, which fill the map themselves.
   */
  private ComposeCommentFragmentArgs() {
  }

  /**
   * Copies the entries into this instance's own map, so later Builder setters do not reach an
   * instance already built.
   */
  private ComposeCommentFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ComposeCommentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ComposeCommentFragmentArgs __result = new ComposeCommentFragmentArgs();
    // Setting the class loader lets the Bundle unmarshal the app's own Parcelable classes when the
    // get calls below read them.
    bundle.setClassLoader(ComposeCommentFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("origin")) {
      // Throws unless the declared type is Parcelable or Serializable; any Java enum passes
      // because every enum is Serializable.
      if (!Parcelable.class.isAssignableFrom(PostAnalytics.CommentOrigin.class) && !Serializable.class.isAssignableFrom(PostAnalytics.CommentOrigin.class)) {
        throw new UnsupportedOperationException(PostAnalytics.CommentOrigin.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      PostAnalytics.CommentOrigin origin;
      // The cast throws ClassCastException if the stored value is of another type.
      origin = (PostAnalytics.CommentOrigin) bundle.get("origin");
      if (origin == null) {
        throw new IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("origin", origin);
    } else {
      // origin is the only required argument; the other four fall back to defaults below.
      throw new IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("galleryItem")) {
      if (!Parcelable.class.isAssignableFrom(GalleryItem.class) && !Serializable.class.isAssignableFrom(GalleryItem.class)) {
        throw new UnsupportedOperationException(GalleryItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      GalleryItem galleryItem;
      galleryItem = (GalleryItem) bundle.get("galleryItem");
      // A key present with a null value ends up stored as null, the same outcome as an absent key.
      __result.arguments.put("galleryItem", galleryItem);
    } else {
      __result.arguments.put("galleryItem", null);
    }
    if (bundle.containsKey("comment")) {
      if (!Parcelable.class.isAssignableFrom(PostCommentItemModel.class) && !Serializable.class.isAssignableFrom(PostCommentItemModel.class)) {
        throw new UnsupportedOperationException(PostCommentItemModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      PostCommentItemModel comment;
      comment = (PostCommentItemModel) bundle.get("comment");
      __result.arguments.put("comment", comment);
    } else {
      __result.arguments.put("comment", null);
    }
    if (bundle.containsKey("legacyComment")) {
      if (!Parcelable.class.isAssignableFrom(CommentViewModel.class) && !Serializable.class.isAssignableFrom(CommentViewModel.class)) {
        throw new UnsupportedOperationException(CommentViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      CommentViewModel legacyComment;
      legacyComment = (CommentViewModel) bundle.get("legacyComment");
      __result.arguments.put("legacyComment", legacyComment);
    } else {
      __result.arguments.put("legacyComment", null);
    }
    if (bundle.containsKey("albumPosition")) {
      int albumPosition;
      // Bundle.getInt yields 0, not the -1 default, if the key holds a value that is not an int.
      albumPosition = bundle.getInt("albumPosition");
      __result.arguments.put("albumPosition", albumPosition);
    } else {
      // -1 is the album position default shared by getAlbumPosition, toBundle, toSavedStateHandle
      // and the Builder.
      __result.arguments.put("albumPosition", -1);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ComposeCommentFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Same keys, defaults and origin rule as fromBundle, but without the Parcelable or
    // Serializable checks and without setting a class loader.
    ComposeCommentFragmentArgs __result = new ComposeCommentFragmentArgs();
    if (savedStateHandle.contains("origin")) {
      PostAnalytics.CommentOrigin origin;
      origin = (PostAnalytics.CommentOrigin) savedStateHandle.get("origin");
      if (origin == null) {
        throw new IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("origin", origin);
    } else {
      throw new IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("galleryItem")) {
      GalleryItem galleryItem;
      galleryItem = (GalleryItem) savedStateHandle.get("galleryItem");
      __result.arguments.put("galleryItem", galleryItem);
    } else {
      __result.arguments.put("galleryItem", null);
    }
    if (savedStateHandle.contains("comment")) {
      PostCommentItemModel comment;
      comment = (PostCommentItemModel) savedStateHandle.get("comment");
      __result.arguments.put("comment", comment);
    } else {
      __result.arguments.put("comment", null);
    }
    if (savedStateHandle.contains("legacyComment")) {
      CommentViewModel legacyComment;
      legacyComment = (CommentViewModel) savedStateHandle.get("legacyComment");
      __result.arguments.put("legacyComment", legacyComment);
    } else {
      __result.arguments.put("legacyComment", null);
    }
    if (savedStateHandle.contains("albumPosition")) {
      int albumPosition;
      // The stored object is unboxed to int, so it must be an Integer; a stored null throws
      // NullPointerException here.
      albumPosition = (int) savedStateHandle.get("albumPosition");
      __result.arguments.put("albumPosition", albumPosition);
    } else {
      __result.arguments.put("albumPosition", -1);
    }
    return __result;
  }

  /**
   * Non-null for every instance, because each creation path either sets origin or throws.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public PostAnalytics.CommentOrigin getOrigin() {
    return (PostAnalytics.CommentOrigin) arguments.get("origin");
  }

  /**
   * Returns null both when the key is absent and when it holds null.
   */
  @SuppressWarnings("unchecked")
  @Nullable
  public GalleryItem getGalleryItem() {
    return (GalleryItem) arguments.get("galleryItem");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public PostCommentItemModel getComment() {
    return (PostCommentItemModel) arguments.get("comment");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public CommentViewModel getLegacyComment() {
    return (CommentViewModel) arguments.get("legacyComment");
  }

  /**
   * A missing key gives -1, the same value toBundle sends.
   */
  public int getAlbumPosition() {
    return arguments.containsKey("albumPosition") ? (int) arguments.get("albumPosition") : -1;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Every optional key is written even when absent from the map, so the Bundle always carries
    // galleryItem, comment, legacyComment and albumPosition for fromBundle to read.
    Bundle __result = new Bundle();
    if (arguments.containsKey("origin")) {
      PostAnalytics.CommentOrigin origin = (PostAnalytics.CommentOrigin) arguments.get("origin");
      // A null value takes the Parcelable branch whatever the type, because
      // Parcelable.class.cast(null) returns null. A type that is only Serializable, such as an
      // enum, goes to putSerializable instead.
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
      // An absent key is written as an explicit null, so fromBundle later sees the key present and
      // stores null.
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
    if (arguments.containsKey("legacyComment")) {
      CommentViewModel legacyComment = (CommentViewModel) arguments.get("legacyComment");
      if (Parcelable.class.isAssignableFrom(CommentViewModel.class) || legacyComment == null) {
        __result.putParcelable("legacyComment", Parcelable.class.cast(legacyComment));
      } else if (Serializable.class.isAssignableFrom(CommentViewModel.class)) {
        __result.putSerializable("legacyComment", Serializable.class.cast(legacyComment));
      } else {
        throw new UnsupportedOperationException(CommentViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.putSerializable("legacyComment", null);
    }
    if (arguments.containsKey("albumPosition")) {
      int albumPosition = (int) arguments.get("albumPosition");
      __result.putInt("albumPosition", albumPosition);
    } else {
      // Writes the same -1 that fromBundle would apply if the key were missing.
      __result.putInt("albumPosition", -1);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle key by key, using set for every value. The Parcelable or Serializable casts
    // here only check the type, since set takes any object.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("origin")) {
      PostAnalytics.CommentOrigin origin = (PostAnalytics.CommentOrigin) arguments.get("origin");
      if (Parcelable.class.isAssignableFrom(PostAnalytics.CommentOrigin.class) || origin == null) {
        __result.set("origin", Parcelable.class.cast(origin));
      } else if (Serializable.class.isAssignableFrom(PostAnalytics.CommentOrigin.class)) {
        __result.set("origin", Serializable.class.cast(origin));
      } else {
        throw new UnsupportedOperationException(PostAnalytics.CommentOrigin.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("galleryItem")) {
      GalleryItem galleryItem = (GalleryItem) arguments.get("galleryItem");
      if (Parcelable.class.isAssignableFrom(GalleryItem.class) || galleryItem == null) {
        __result.set("galleryItem", Parcelable.class.cast(galleryItem));
      } else if (Serializable.class.isAssignableFrom(GalleryItem.class)) {
        __result.set("galleryItem", Serializable.class.cast(galleryItem));
      } else {
        throw new UnsupportedOperationException(GalleryItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // As in toBundle, an absent key becomes a present null, so fromSavedStateHandle reads it
      // back as null.
      __result.set("galleryItem", null);
    }
    if (arguments.containsKey("comment")) {
      PostCommentItemModel comment = (PostCommentItemModel) arguments.get("comment");
      if (Parcelable.class.isAssignableFrom(PostCommentItemModel.class) || comment == null) {
        __result.set("comment", Parcelable.class.cast(comment));
      } else if (Serializable.class.isAssignableFrom(PostCommentItemModel.class)) {
        __result.set("comment", Serializable.class.cast(comment));
      } else {
        throw new UnsupportedOperationException(PostCommentItemModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("comment", null);
    }
    if (arguments.containsKey("legacyComment")) {
      CommentViewModel legacyComment = (CommentViewModel) arguments.get("legacyComment");
      if (Parcelable.class.isAssignableFrom(CommentViewModel.class) || legacyComment == null) {
        __result.set("legacyComment", Parcelable.class.cast(legacyComment));
      } else if (Serializable.class.isAssignableFrom(CommentViewModel.class)) {
        __result.set("legacyComment", Serializable.class.cast(legacyComment));
      } else {
        throw new UnsupportedOperationException(CommentViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("legacyComment", null);
    }
    if (arguments.containsKey("albumPosition")) {
      int albumPosition = (int) arguments.get("albumPosition");
      __result.set("albumPosition", albumPosition);
    } else {
      __result.set("albumPosition", -1);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("ConstantConditions")
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ComposeCommentFragmentArgs that = (ComposeCommentFragmentArgs) object;
    if (arguments.containsKey("origin") != that.arguments.containsKey("origin")) {
      return false;
    }
    // Values are compared with equals on the getter results, so null on both sides counts as a
    // match.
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
    if (arguments.containsKey("legacyComment") != that.arguments.containsKey("legacyComment")) {
      return false;
    }
    if (getLegacyComment() != null ? !getLegacyComment().equals(that.getLegacyComment()) : that.getLegacyComment() != null) {
      return false;
    }
    if (arguments.containsKey("albumPosition") != that.arguments.containsKey("albumPosition")) {
      return false;
    }
    // The presence check just above has already separated an absent albumPosition from a stored
    // -1, which this getter comparison alone could not.
    if (getAlbumPosition() != that.getAlbumPosition()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the five getter values with the multiplier 31, counting null as 0, in int
    // arithmetic that wraps on overflow. Key presence is ignored, so instances that differ only in
    // presence share a hash, which equals permits. With every optional value null and
    // albumPosition -1, the result is 31^4 × (31 + h) − 1, where h is the hash of origin.
    int result = 1;
    result = 31 * result + (getOrigin() != null ? getOrigin().hashCode() : 0);
    result = 31 * result + (getGalleryItem() != null ? getGalleryItem().hashCode() : 0);
    result = 31 * result + (getComment() != null ? getComment().hashCode() : 0);
    result = 31 * result + (getLegacyComment() != null ? getLegacyComment().hashCode() : 0);
    result = 31 * result + getAlbumPosition();
    return result;
  }

  @Override
  public String toString() {
    // Shows an absent key the same way as a null one, and an absent albumPosition as -1.
    return "ComposeCommentFragmentArgs{"
        + "origin=" + getOrigin()
        + ", galleryItem=" + getGalleryItem()
        + ", comment=" + getComment()
        + ", legacyComment=" + getLegacyComment()
        + ", albumPosition=" + getAlbumPosition()
        + "}";
  }

  /**
   * Accumulates values in its own map; a key stays absent until a setter or the copying
   * constructor puts it. build passes the map to the private constructor, which copies it, so the
   * builder can keep being changed and reused.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies all keys of an existing instance, including which ones are absent, so building
     * without changes gives an instance equal to the original.
     */
    public Builder(@NonNull ComposeCommentFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Starts with origin only; the other keys stay absent, and the getters report null or -1 for
     * them.
     */
    public Builder(@NonNull PostAnalytics.CommentOrigin origin) {
      if (origin == null) {
        throw new IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("origin", origin);
    }

    @NonNull
    public ComposeCommentFragmentArgs build() {
      ComposeCommentFragmentArgs result = new ComposeCommentFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setOrigin(@NonNull PostAnalytics.CommentOrigin origin) {
      // Checked at run time because @NonNull is only an annotation and does not stop a caller from
      // passing null.
      if (origin == null) {
        throw new IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("origin", origin);
      return this;
    }

    @NonNull
    public Builder setGalleryItem(@Nullable GalleryItem galleryItem) {
      // Unlike origin, null is accepted here and stored as a present key.
      this.arguments.put("galleryItem", galleryItem);
      return this;
    }

    @NonNull
    public Builder setComment(@Nullable PostCommentItemModel comment) {
      this.arguments.put("comment", comment);
      return this;
    }

    @NonNull
    public Builder setLegacyComment(@Nullable CommentViewModel legacyComment) {
      this.arguments.put("legacyComment", legacyComment);
      return this;
    }

    @NonNull
    public Builder setAlbumPosition(int albumPosition) {
      // Any int is stored, negatives included; -1 is also what an absent key reports.
      this.arguments.put("albumPosition", albumPosition);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PostAnalytics.CommentOrigin getOrigin() {
      return (PostAnalytics.CommentOrigin) arguments.get("origin");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public GalleryItem getGalleryItem() {
      return (GalleryItem) arguments.get("galleryItem");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public PostCommentItemModel getComment() {
      return (PostCommentItemModel) arguments.get("comment");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public CommentViewModel getLegacyComment() {
      return (CommentViewModel) arguments.get("legacyComment");
    }

    @SuppressWarnings("unchecked")
    public int getAlbumPosition() {
      // Needs the -1 fallback because Builder(origin) never puts albumPosition.
      return arguments.containsKey("albumPosition") ? (int) arguments.get("albumPosition") : -1;
    }
  }
}
