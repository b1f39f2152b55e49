/*
 * Builds the navigation requests that leave the post detail screen, each pairing an action id from
 * R with an argument Bundle. Actions without arguments come back as ActionOnlyNavDirections, while
 * the three nested classes keep their values in a private HashMap keyed by argument name. Required
 * arguments are checked for null in both the private constructor and the setter, and optional ones
 * are added through chained setters. getArguments copies the map into a fresh Bundle as
 * Parcelable, Serializable or int entries. A caller gets an instance from a static factory,
 * optionally chains setters, then passes it to navigation; equals and hashCode compare the stored
 * values plus the action id.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.engine.analytics.EmeraldAnalytics.Source;
import com.fenbelio.mobile.engine.analytics.PostAnalytics.CommentOrigin;
import com.fenbelio.mobile.gallery.comments.CommentViewModel;
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Suppresses an inspection warning only and has no effect at run time.
 */
@SuppressWarnings("UnnecessaryInterfaceModifier")
public class DetailDestinationFragmentDirections {
  /**
   * Private so the class is reached only through its static factories and never instantiated.
   */
  private DetailDestinationFragmentDirections() {
  }

  /**
   * Each argument-free factory returns a new ActionOnlyNavDirections whose Bundle carries no
   * entries; the factories differ only in the action id.
   */
  @NonNull
  public static NavDirections actionPostDetailToPostDetail() {
    return new ActionOnlyNavDirections(R.id.action_post_detail_to_post_detail);
  }

  @NonNull
  public static NavDirections actionPostDetailToProfile() {
    return new ActionOnlyNavDirections(R.id.action_post_detail_to_profile);
  }

  @NonNull
  public static NavDirections actionPostDetailToTag() {
    return new ActionOnlyNavDirections(R.id.action_post_detail_to_tag);
  }

  @NonNull
  public static NavDirections actionPostDetailToReportPost() {
    return new ActionOnlyNavDirections(R.id.action_post_detail_to_reportPost);
  }

  @NonNull
  public static NavDirections actionPostDetailToComments() {
    return new ActionOnlyNavDirections(R.id.action_post_detail_to_comments);
  }

  /**
   * Returns the concrete type rather than NavDirections so callers can chain setSource; the null
   * check runs inside the constructor, so a null source throws IllegalArgumentException right
   * here.
   */
  @NonNull
  public static ActionPostDetailToSubscribeToEmerald actionPostDetailToSubscribeToEmerald(
      @NonNull Source source) {
    return new ActionPostDetailToSubscribeToEmerald(source);
  }

  @NonNull
  public static NavDirections actionPostDetailToEmerald() {
    return new ActionOnlyNavDirections(R.id.action_post_detail_to_emerald);
  }

  @NonNull
  public static NavDirections actionPostDetailToSpaces() {
    return new ActionOnlyNavDirections(R.id.action_post_detail_to_spaces);
  }

  /**
   * Takes the two required objects and the album position; comment and legacyComment start unset
   * and are added only through the setters of the returned object.
   */
  @NonNull
  public static ActionAddNewComment actionAddNewComment(@NonNull GalleryItem galleryItem,
      @NonNull CommentOrigin origin, int albumPosition) {
    return new ActionAddNewComment(galleryItem, origin, albumPosition);
  }

  /**
   * Both comment forms may be null but origin may not; galleryItem and albumPosition start unset
   * and fall back to defaults in getArguments.
   */
  @NonNull
  public static ActionReplyToComment actionReplyToComment(@Nullable PostCommentItemModel comment,
      @Nullable CommentViewModel legacyComment, @NonNull CommentOrigin origin) {
    return new ActionReplyToComment(comment, legacyComment, origin);
  }

  /**
   * Carries a single required source argument for the subscribe action.
   */
  public static class ActionPostDetailToSubscribeToEmerald implements NavDirections {
    /**
     * Holds every argument under its name; whether a key is present, not just its value, matters
     * to getArguments and equals. The map is raw, so each getter casts back to the declared type.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Checks before storing, so after construction the source key is always present and non-null.
     */
    @SuppressWarnings("unchecked")
    private ActionPostDetailToSubscribeToEmerald(@NonNull Source source) {
      if (source == null) {
        throw new IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("source", source);
    }

    /**
     * Replaces the stored source and returns this for chaining; the same null check keeps the
     * non-null rule after construction.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostDetailToSubscribeToEmerald setSource(@NonNull Source source) {
      if (source == null) {
        throw new IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("source", source);
      return this;
    }

    /**
     * Builds a new Bundle on every call, so later setter calls do not change a Bundle already
     * handed out.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // True for every instance, since the constructor always stores source.
      if (arguments.containsKey("source")) {
        Source source = (Source) arguments.get("source");
        // The class test picks the Bundle method by declared type; a null value also takes the
        // putParcelable branch, which stores a null entry under the key.
        if (Parcelable.class.isAssignableFrom(Source.class) || source == null) {
          __result.putParcelable("source", Parcelable.class.cast(source));
        } else if (Serializable.class.isAssignableFrom(Source.class)) {
          __result.putSerializable("source", Serializable.class.cast(source));
        } else {
          // Reached only when the declared type is neither Parcelable nor Serializable, so the
          // failure appears when arguments are read, not when the object is built.
          throw new UnsupportedOperationException(Source.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    /**
     * The navigation action resource this object stands for; it is also part of equals and
     * hashCode.
     */
    @Override
    public int getActionId() {
      return R.id.action_post_detail_to_subscribe_to_emerald;
    }

    /**
     * Casts the stored value back; annotated NonNull because the constructor and setter both
     * reject null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Source getSource() {
      return (Source) arguments.get("source");
    }

    /**
     * Two instances are equal only when they are the same class, agree on which keys are present,
     * hold equal values and share the action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPostDetailToSubscribeToEmerald that = (ActionPostDetailToSubscribeToEmerald) object;
      // Key presence is compared before values, so an unset key and a key stored with null are
      // told apart.
      if (arguments.containsKey("source") != that.arguments.containsKey("source")) {
        return false;
      }
      if (getSource() != null ? !getSource().equals(that.getSource()) : that.getSource() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds each value into the usual 31-multiplier hash. With a source hash of 7 and an action
      // id of A, the result is 31 * (31 * 1 + 7) + A = 1178 + A.
      result = 31 * result + (getSource() != null ? getSource().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Lists the action id and the source, for logging and debugging.
     */
    @Override
    public String toString() {
      return "ActionPostDetailToSubscribeToEmerald(actionId=" + getActionId() + "){"
          + "source=" + getSource()
          + "}";
    }
  }

  /**
   * Carries the arguments for the add-comment action: a required gallery item and origin, an album
   * position, and two optional comment forms.
   */
  public static class ActionAddNewComment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Validates galleryItem before origin, so when both are null the error names galleryItem;
     * albumPosition is boxed into the map, so all three keys are present from the start.
     */
    @SuppressWarnings("unchecked")
    private ActionAddNewComment(@NonNull GalleryItem galleryItem, @NonNull CommentOrigin origin,
        int albumPosition) {
      if (galleryItem == null) {
        throw new IllegalArgumentException("Argument \"galleryItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("galleryItem", galleryItem);
      if (origin == null) {
        throw new IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("origin", origin);
      this.arguments.put("albumPosition", albumPosition);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAddNewComment setGalleryItem(@NonNull GalleryItem galleryItem) {
      if (galleryItem == null) {
        throw new IllegalArgumentException("Argument \"galleryItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("galleryItem", galleryItem);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAddNewComment setOrigin(@NonNull CommentOrigin origin) {
      if (origin == null) {
        throw new IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("origin", origin);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAddNewComment setAlbumPosition(int albumPosition) {
      this.arguments.put("albumPosition", albumPosition);
      return this;
    }

    /**
     * Accepts null and stores it; the key then counts as present for equals even though its value
     * is null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAddNewComment setComment(@Nullable PostCommentItemModel comment) {
      this.arguments.put("comment", comment);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAddNewComment setLegacyComment(@Nullable CommentViewModel legacyComment) {
      this.arguments.put("legacyComment", legacyComment);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Starts from an empty Bundle and fills it key by key; each key's branch runs independently
      // of the others.
      Bundle __result = new Bundle();
      if (arguments.containsKey("galleryItem")) {
        GalleryItem galleryItem = (GalleryItem) arguments.get("galleryItem");
        if (Parcelable.class.isAssignableFrom(GalleryItem.class) || galleryItem == null) {
          __result.putParcelable("galleryItem", Parcelable.class.cast(galleryItem));
        } else if (Serializable.class.isAssignableFrom(GalleryItem.class)) {
          __result.putSerializable("galleryItem", Serializable.class.cast(galleryItem));
        } else {
          throw new UnsupportedOperationException(GalleryItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("origin")) {
        CommentOrigin origin = (CommentOrigin) arguments.get("origin");
        if (Parcelable.class.isAssignableFrom(CommentOrigin.class) || origin == null) {
          __result.putParcelable("origin", Parcelable.class.cast(origin));
        } else if (Serializable.class.isAssignableFrom(CommentOrigin.class)) {
          __result.putSerializable("origin", Serializable.class.cast(origin));
        } else {
          throw new UnsupportedOperationException(CommentOrigin.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Always true here, since the constructor stores the position; the int cast unboxes the
      // stored Integer.
      if (arguments.containsKey("albumPosition")) {
        int albumPosition = (int) arguments.get("albumPosition");
        __result.putInt("albumPosition", albumPosition);
      }
      // When no comment was ever set, a null entry is still written, so the receiving side always
      // finds the comment key.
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
        // As with comment, legacyComment is written as null when its setter was never called.
        __result.putSerializable("legacyComment", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_add_new_comment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GalleryItem getGalleryItem() {
      return (GalleryItem) arguments.get("galleryItem");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CommentOrigin getOrigin() {
      return (CommentOrigin) arguments.get("origin");
    }

    /**
     * Unboxes without a default; this works because the constructor always stores a value under
     * albumPosition.
     */
    @SuppressWarnings("unchecked")
    public int getAlbumPosition() {
      return (int) arguments.get("albumPosition");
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
     * Compares key presence and then value for each argument in turn, then the action id; the
     * first mismatch returns false.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAddNewComment that = (ActionAddNewComment) object;
      if (arguments.containsKey("galleryItem") != that.arguments.containsKey("galleryItem")) {
        return false;
      }
      if (getGalleryItem() != null ? !getGalleryItem().equals(that.getGalleryItem()) : that.getGalleryItem() != null) {
        return false;
      }
      if (arguments.containsKey("origin") != that.arguments.containsKey("origin")) {
        return false;
      }
      if (getOrigin() != null ? !getOrigin().equals(that.getOrigin()) : that.getOrigin() != null) {
        return false;
      }
      if (arguments.containsKey("albumPosition") != that.arguments.containsKey("albumPosition")) {
        return false;
      }
      if (getAlbumPosition() != that.getAlbumPosition()) {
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getGalleryItem() != null ? getGalleryItem().hashCode() : 0);
      result = 31 * result + (getOrigin() != null ? getOrigin().hashCode() : 0);
      // Added as its raw int value; with all other values equal, positions 0 and 1 give hashes
      // that differ by 31^3 = 29791, because three more 31-multiplications follow.
      result = 31 * result + getAlbumPosition();
      result = 31 * result + (getComment() != null ? getComment().hashCode() : 0);
      result = 31 * result + (getLegacyComment() != null ? getLegacyComment().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints the getter values, so unset optional comments show as null.
     */
    @Override
    public String toString() {
      return "ActionAddNewComment(actionId=" + getActionId() + "){"
          + "galleryItem=" + getGalleryItem()
          + ", origin=" + getOrigin()
          + ", albumPosition=" + getAlbumPosition()
          + ", comment=" + getComment()
          + ", legacyComment=" + getLegacyComment()
          + "}";
    }
  }

  /**
   * Carries the arguments for the reply action; origin is required, the two comment forms are
   * nullable, and galleryItem and albumPosition are optional with defaults.
   */
  public static class ActionReplyToComment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Stores both comment forms even when null before checking origin, so the comment and
     * legacyComment keys are always present and only galleryItem and albumPosition can be missing.
     */
    @SuppressWarnings("unchecked")
    private ActionReplyToComment(@Nullable PostCommentItemModel comment,
        @Nullable CommentViewModel legacyComment, @NonNull CommentOrigin origin) {
      this.arguments.put("comment", comment);
      this.arguments.put("legacyComment", legacyComment);
      if (origin == null) {
        throw new IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("origin", origin);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionReplyToComment setComment(@Nullable PostCommentItemModel comment) {
      this.arguments.put("comment", comment);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionReplyToComment setLegacyComment(@Nullable CommentViewModel legacyComment) {
      this.arguments.put("legacyComment", legacyComment);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionReplyToComment setOrigin(@NonNull CommentOrigin origin) {
      if (origin == null) {
        throw new IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("origin", origin);
      return this;
    }

    /**
     * Unlike ActionAddNewComment, the gallery item here is optional and may be null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionReplyToComment setGalleryItem(@Nullable GalleryItem galleryItem) {
      this.arguments.put("galleryItem", galleryItem);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionReplyToComment setAlbumPosition(int albumPosition) {
      this.arguments.put("albumPosition", albumPosition);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores comment and legacyComment, so this block and the next always
      // run.
      if (arguments.containsKey("comment")) {
        PostCommentItemModel comment = (PostCommentItemModel) arguments.get("comment");
        if (Parcelable.class.isAssignableFrom(PostCommentItemModel.class) || comment == null) {
          __result.putParcelable("comment", Parcelable.class.cast(comment));
        } else if (Serializable.class.isAssignableFrom(PostCommentItemModel.class)) {
          __result.putSerializable("comment", Serializable.class.cast(comment));
        } else {
          throw new UnsupportedOperationException(PostCommentItemModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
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
      }
      if (arguments.containsKey("origin")) {
        CommentOrigin origin = (CommentOrigin) arguments.get("origin");
        if (Parcelable.class.isAssignableFrom(CommentOrigin.class) || origin == null) {
          __result.putParcelable("origin", Parcelable.class.cast(origin));
        } else if (Serializable.class.isAssignableFrom(CommentOrigin.class)) {
          __result.putSerializable("origin", Serializable.class.cast(origin));
        } else {
          throw new UnsupportedOperationException(CommentOrigin.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // An unset galleryItem is written as a null entry, so the key is always in the Bundle.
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
        __result.putSerializable("galleryItem", null);
      }
      if (arguments.containsKey("albumPosition")) {
        int albumPosition = (int) arguments.get("albumPosition");
        __result.putInt("albumPosition", albumPosition);
      } else {
        // Uses -1 when no position was set, matching getAlbumPosition, so the getter and the
        // Bundle report the same value.
        __result.putInt("albumPosition", -1);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_reply_to_comment;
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
    @NonNull
    public CommentOrigin getOrigin() {
      return (CommentOrigin) arguments.get("origin");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public GalleryItem getGalleryItem() {
      return (GalleryItem) arguments.get("galleryItem");
    }

    @SuppressWarnings("unchecked")
    public int getAlbumPosition() {
      // Returns -1 when the setter was never called, because the key may be absent and the cast
      // would otherwise unbox a null.
      return arguments.containsKey("albumPosition") ? (int) arguments.get("albumPosition") : -1;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionReplyToComment that = (ActionReplyToComment) object;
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
      if (arguments.containsKey("origin") != that.arguments.containsKey("origin")) {
        return false;
      }
      if (getOrigin() != null ? !getOrigin().equals(that.getOrigin()) : that.getOrigin() != null) {
        return false;
      }
      // An instance given setGalleryItem(null) is not equal to one never given a gallery item,
      // though both bundles carry null under that key.
      if (arguments.containsKey("galleryItem") != that.arguments.containsKey("galleryItem")) {
        return false;
      }
      if (getGalleryItem() != null ? !getGalleryItem().equals(that.getGalleryItem()) : that.getGalleryItem() != null) {
        return false;
      }
      // Likewise, an instance whose position was set to -1 is not equal to one never given a
      // position, though both report -1.
      if (arguments.containsKey("albumPosition") != that.arguments.containsKey("albumPosition")) {
        return false;
      }
      if (getAlbumPosition() != that.getAlbumPosition()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getComment() != null ? getComment().hashCode() : 0);
      result = 31 * result + (getLegacyComment() != null ? getLegacyComment().hashCode() : 0);
      result = 31 * result + (getOrigin() != null ? getOrigin().hashCode() : 0);
      result = 31 * result + (getGalleryItem() != null ? getGalleryItem().hashCode() : 0);
      // Uses getAlbumPosition, so an unset position hashes as -1.
      result = 31 * result + getAlbumPosition();
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints getter values, so an unset position shows as -1 and an unset gallery item as null.
     */
    @Override
    public String toString() {
      return "ActionReplyToComment(actionId=" + getActionId() + "){"
          + "comment=" + getComment()
          + ", legacyComment=" + getLegacyComment()
          + ", origin=" + getOrigin()
          + ", galleryItem=" + getGalleryItem()
          + ", albumPosition=" + getAlbumPosition()
          + "}";
    }
  }
}
