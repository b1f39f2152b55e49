/*
 * Builds the navigation requests that leave the spaces screen. Most actions carry no arguments and
 * come back as ActionOnlyNavDirections. The two comment actions return their own NavDirections
 * types, which keep arguments in a private map and let callers change them through chainable
 * setters. They turn those arguments into a Bundle in getArguments, which a NavController reads
 * when it navigates. ActionAddNewComment requires a gallery item, an origin and an album position,
 * while ActionReplyToComment requires only an origin and fills unset arguments with defaults. Both
 * types define equality from their action ID, which arguments were set and the argument values.
 */
package com.fenbelio.mobile.destinations.spaces.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.engine.analytics.PostAnalytics;
import com.fenbelio.mobile.gallery.comments.CommentViewModel;
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel;

import java.io.Serializable;
import java.util.HashMap;

public class SpacesDestinationFragmentDirections {
  /**
   * Private, because this outer class only groups static factories and the two nested direction
   * types.
   */
  private SpacesDestinationFragmentDirections() {
  }

  /**
   * Passes its arguments straight to the private constructor, which rejects a null galleryItem or
   * origin with IllegalArgumentException. The optional comment and legacyComment are added
   * afterwards through the returned object's setters, e.g. actionAddNewComment(item, origin,
   * 0).setComment(c).
   */
  @NonNull
  public static SpacesDestinationFragmentDirections.ActionAddNewComment actionAddNewComment(
      @NonNull GalleryItem galleryItem, @NonNull PostAnalytics.CommentOrigin origin,
      int albumPosition) {
    return new SpacesDestinationFragmentDirections.ActionAddNewComment(galleryItem, origin, albumPosition);
  }

  /**
   * Unlike the add-comment factory, this one accepts a null comment and stores it, so the key
   * still counts as set; the constructor still null-checks origin.
   */
  @NonNull
  public static SpacesDestinationFragmentDirections.ActionReplyToComment actionReplyToComment(
      @Nullable PostCommentItemModel comment, @NonNull PostAnalytics.CommentOrigin origin) {
    return new SpacesDestinationFragmentDirections.ActionReplyToComment(comment, origin);
  }

  /**
   * The remaining factories take no arguments, and each returns a new ActionOnlyNavDirections
   * holding only its action ID.
   */
  @NonNull
  public static NavDirections actionSpacesToContentControls() {
    return new ActionOnlyNavDirections(R.id.action_spaces_to_content_controls);
  }

  @NonNull
  public static NavDirections actionSpacesToExplore() {
    return new ActionOnlyNavDirections(R.id.action_spaces_to_explore);
  }

  @NonNull
  public static NavDirections actionSpacesToNewPostPreview() {
    return new ActionOnlyNavDirections(R.id.action_spaces_to_new_post_preview);
  }

  @NonNull
  public static NavDirections actionSpacesToNotifications() {
    return new ActionOnlyNavDirections(R.id.action_spaces_to_notifications);
  }

  @NonNull
  public static NavDirections actionSpacesToPostDetail() {
    return new ActionOnlyNavDirections(R.id.action_spaces_to_postDetail);
  }

  @NonNull
  public static NavDirections actionSpacesToPostDetailDialog() {
    return new ActionOnlyNavDirections(R.id.action_spaces_to_post_detail_dialog);
  }

  @NonNull
  public static NavDirections actionSpacesToProfile() {
    return new ActionOnlyNavDirections(R.id.action_spaces_to_profile);
  }

  @NonNull
  public static NavDirections actionSpacesToSpaces() {
    return new ActionOnlyNavDirections(R.id.action_spaces_to_spaces);
  }

  @NonNull
  public static NavDirections actionSpacesToTagSelection() {
    return new ActionOnlyNavDirections(R.id.action_spaces_to_tag_selection);
  }

  /**
   * Request for adding a comment. After construction, galleryItem, origin and albumPosition are
   * always in the map. The keys comment and legacyComment appear only once their setters run, even
   * when those setters are given null.
   */
  public static class ActionAddNewComment implements NavDirections {
    /**
     * Map keyed by argument name; getArguments and equals both depend on whether a key is present,
     * not just on its value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAddNewComment(@NonNull GalleryItem galleryItem,
        @NonNull PostAnalytics.CommentOrigin origin, int albumPosition) {
      // The @NonNull annotation is not enforced at run time, so this check is what rejects null
      // before anything is stored for the argument.
      if (galleryItem == null) {
        throw new IllegalArgumentException("Argument \"galleryItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("galleryItem", galleryItem);
      if (origin == null) {
        throw new IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("origin", origin);
      // The int is autoboxed to Integer for the map and unboxed again by getAlbumPosition and
      // getArguments.
      this.arguments.put("albumPosition", albumPosition);
    }

    /**
     * Each setter replaces the stored value and returns this so calls can be chained; the non-null
     * setters repeat the constructor's null check.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public SpacesDestinationFragmentDirections.ActionAddNewComment setGalleryItem(
        @NonNull GalleryItem galleryItem) {
      if (galleryItem == null) {
        throw new IllegalArgumentException("Argument \"galleryItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("galleryItem", galleryItem);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SpacesDestinationFragmentDirections.ActionAddNewComment setOrigin(
        @NonNull PostAnalytics.CommentOrigin origin) {
      if (origin == null) {
        throw new IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("origin", origin);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SpacesDestinationFragmentDirections.ActionAddNewComment setAlbumPosition(
        int albumPosition) {
      this.arguments.put("albumPosition", albumPosition);
      return this;
    }

    /**
     * Storing null still adds the key, so equals treats a comment set to null as different from
     * one never set, even though getComment returns null for both.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public SpacesDestinationFragmentDirections.ActionAddNewComment setComment(
        @Nullable PostCommentItemModel comment) {
      this.arguments.put("comment", comment);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SpacesDestinationFragmentDirections.ActionAddNewComment setLegacyComment(
        @Nullable CommentViewModel legacyComment) {
      this.arguments.put("legacyComment", legacyComment);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Copies each stored argument into a new Bundle under the same key. An object value goes in
      // as Parcelable when its declared class implements Parcelable or the value is null, and
      // otherwise as Serializable. A declared class that is neither makes this method throw
      // UnsupportedOperationException.
      Bundle __outResult = new Bundle();
      if (arguments.containsKey("galleryItem")) {
        GalleryItem galleryItem = (GalleryItem) arguments.get("galleryItem");
        // The test checks the declared class, not the runtime object. A null value always takes
        // this branch, because Parcelable.class.cast(null) returns null without a type check.
        if (Parcelable.class.isAssignableFrom(GalleryItem.class) || galleryItem == null) {
          __outResult.putParcelable("galleryItem", Parcelable.class.cast(galleryItem));
        } else if (Serializable.class.isAssignableFrom(GalleryItem.class)) {
          __outResult.putSerializable("galleryItem", Serializable.class.cast(galleryItem));
        } else {
          throw new UnsupportedOperationException(GalleryItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("origin")) {
        PostAnalytics.CommentOrigin origin = (PostAnalytics.CommentOrigin) arguments.get("origin");
        // Every Java enum implements Serializable, so an enum origin that is not Parcelable is
        // written by the putSerializable branch.
        if (Parcelable.class.isAssignableFrom(PostAnalytics.CommentOrigin.class) || origin == null) {
          __outResult.putParcelable("origin", Parcelable.class.cast(origin));
        } else if (Serializable.class.isAssignableFrom(PostAnalytics.CommentOrigin.class)) {
          __outResult.putSerializable("origin", Serializable.class.cast(origin));
        } else {
          throw new UnsupportedOperationException(PostAnalytics.CommentOrigin.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // This condition is always true, because the constructor stores albumPosition; so unlike in
      // ActionReplyToComment, no -1 default is needed.
      if (arguments.containsKey("albumPosition")) {
        int albumPosition = (int) arguments.get("albumPosition");
        __outResult.putInt("albumPosition", albumPosition);
      }
      if (arguments.containsKey("comment")) {
        PostCommentItemModel comment = (PostCommentItemModel) arguments.get("comment");
        if (Parcelable.class.isAssignableFrom(PostCommentItemModel.class) || comment == null) {
          __outResult.putParcelable("comment", Parcelable.class.cast(comment));
        } else if (Serializable.class.isAssignableFrom(PostCommentItemModel.class)) {
          __outResult.putSerializable("comment", Serializable.class.cast(comment));
        } else {
          throw new UnsupportedOperationException(PostCommentItemModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset comment is still written as a null entry, so the receiving side finds the key
        // present with a null value rather than missing.
        __outResult.putSerializable("comment", null);
      }
      if (arguments.containsKey("legacyComment")) {
        CommentViewModel legacyComment = (CommentViewModel) arguments.get("legacyComment");
        if (Parcelable.class.isAssignableFrom(CommentViewModel.class) || legacyComment == null) {
          __outResult.putParcelable("legacyComment", Parcelable.class.cast(legacyComment));
        } else if (Serializable.class.isAssignableFrom(CommentViewModel.class)) {
          __outResult.putSerializable("legacyComment", Serializable.class.cast(legacyComment));
        } else {
          throw new UnsupportedOperationException(CommentViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Uses the same default as comment: an unset legacyComment becomes a null entry under its
        // key.
        __outResult.putSerializable("legacyComment", null);
      }
      return __outResult;
    }

    @Override
    public int getActionId() {
      // NavController uses this action resource ID to find the target, and equals and hashCode
      // include it too.
      return R.id.action_addNewComment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GalleryItem getGalleryItem() {
      // Cannot return null, because both the constructor and setGalleryItem reject null.
      return (GalleryItem) arguments.get("galleryItem");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PostAnalytics.CommentOrigin getOrigin() {
      return (PostAnalytics.CommentOrigin) arguments.get("origin");
    }

    @SuppressWarnings("unchecked")
    public int getAlbumPosition() {
      // The constructor always stores this key and the setter takes a primitive int, so the
      // unboxing cast never meets null.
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

    @Override
    public boolean equals(Object object) {
      // Two instances match only when, for every argument, both have or both lack the key and the
      // values are equal (null equals null), and the action IDs agree. Different classes never
      // match, even with the same arguments.
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      SpacesDestinationFragmentDirections.ActionAddNewComment that = (SpacesDestinationFragmentDirections.ActionAddNewComment) object;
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
      // Compared as ints after the presence check; both sides always hold this key.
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
      // Folds each argument into result with a multiplier of 31, counting null as 0, in the same
      // order equals checks them. For example, starting from 1, a null galleryItem gives 31*1+0 =
      // 31, and a null origin would then give 961. Int arithmetic wraps on overflow.
      result = 31 * result + (getGalleryItem() != null ? getGalleryItem().hashCode() : 0);
      result = 31 * result + (getOrigin() != null ? getOrigin().hashCode() : 0);
      result = 31 * result + getAlbumPosition();
      result = 31 * result + (getComment() != null ? getComment().hashCode() : 0);
      result = 31 * result + (getLegacyComment() != null ? getLegacyComment().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads values through the getters, so an unset comment or legacyComment prints as null.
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
   * Request for replying to a comment. Only comment (which may be null) and origin are stored at
   * construction. The arguments galleryItem, legacyComment and albumPosition stay unset until
   * their setters run, and until then getArguments and the getters supply defaults.
   */
  public static class ActionReplyToComment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionReplyToComment(@Nullable PostCommentItemModel comment,
        @NonNull PostAnalytics.CommentOrigin origin) {
      // Stored before the origin check and without a null test, so even a null comment marks the
      // key as set.
      this.arguments.put("comment", comment);
      if (origin == null) {
        throw new IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("origin", origin);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SpacesDestinationFragmentDirections.ActionReplyToComment setComment(
        @Nullable PostCommentItemModel comment) {
      this.arguments.put("comment", comment);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SpacesDestinationFragmentDirections.ActionReplyToComment setOrigin(
        @NonNull PostAnalytics.CommentOrigin origin) {
      if (origin == null) {
        throw new IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("origin", origin);
      return this;
    }

    /**
     * Optional here and not null-checked, unlike ActionAddNewComment, where galleryItem is
     * required.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public SpacesDestinationFragmentDirections.ActionReplyToComment setGalleryItem(
        @Nullable GalleryItem galleryItem) {
      this.arguments.put("galleryItem", galleryItem);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SpacesDestinationFragmentDirections.ActionReplyToComment setLegacyComment(
        @Nullable CommentViewModel legacyComment) {
      this.arguments.put("legacyComment", legacyComment);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SpacesDestinationFragmentDirections.ActionReplyToComment setAlbumPosition(
        int albumPosition) {
      // Accepts any int, including -1, which is also the value reported when the key is absent.
      this.arguments.put("albumPosition", albumPosition);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outResult = new Bundle();
      // Both comment and origin are always present after construction, so neither needs a default
      // branch.
      if (arguments.containsKey("comment")) {
        PostCommentItemModel comment = (PostCommentItemModel) arguments.get("comment");
        if (Parcelable.class.isAssignableFrom(PostCommentItemModel.class) || comment == null) {
          __outResult.putParcelable("comment", Parcelable.class.cast(comment));
        } else if (Serializable.class.isAssignableFrom(PostCommentItemModel.class)) {
          __outResult.putSerializable("comment", Serializable.class.cast(comment));
        } else {
          throw new UnsupportedOperationException(PostCommentItemModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("origin")) {
        PostAnalytics.CommentOrigin origin = (PostAnalytics.CommentOrigin) arguments.get("origin");
        if (Parcelable.class.isAssignableFrom(PostAnalytics.CommentOrigin.class) || origin == null) {
          __outResult.putParcelable("origin", Parcelable.class.cast(origin));
        } else if (Serializable.class.isAssignableFrom(PostAnalytics.CommentOrigin.class)) {
          __outResult.putSerializable("origin", Serializable.class.cast(origin));
        } else {
          throw new UnsupportedOperationException(PostAnalytics.CommentOrigin.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("galleryItem")) {
        GalleryItem galleryItem = (GalleryItem) arguments.get("galleryItem");
        if (Parcelable.class.isAssignableFrom(GalleryItem.class) || galleryItem == null) {
          __outResult.putParcelable("galleryItem", Parcelable.class.cast(galleryItem));
        } else if (Serializable.class.isAssignableFrom(GalleryItem.class)) {
          __outResult.putSerializable("galleryItem", Serializable.class.cast(galleryItem));
        } else {
          throw new UnsupportedOperationException(GalleryItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset galleryItem is written as a null entry so the key still exists in the Bundle.
        __outResult.putSerializable("galleryItem", null);
      }
      if (arguments.containsKey("legacyComment")) {
        CommentViewModel legacyComment = (CommentViewModel) arguments.get("legacyComment");
        if (Parcelable.class.isAssignableFrom(CommentViewModel.class) || legacyComment == null) {
          __outResult.putParcelable("legacyComment", Parcelable.class.cast(legacyComment));
        } else if (Serializable.class.isAssignableFrom(CommentViewModel.class)) {
          __outResult.putSerializable("legacyComment", Serializable.class.cast(legacyComment));
        } else {
          throw new UnsupportedOperationException(CommentViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __outResult.putSerializable("legacyComment", null);
      }
      // When albumPosition was never set, the Bundle gets -1, the same value getAlbumPosition
      // reports; setAlbumPosition(3) would put 3 instead.
      if (arguments.containsKey("albumPosition")) {
        int albumPosition = (int) arguments.get("albumPosition");
        __outResult.putInt("albumPosition", albumPosition);
      } else {
        __outResult.putInt("albumPosition", -1);
      }
      return __outResult;
    }

    @Override
    public int getActionId() {
      // Action resource ID used by NavController, and included in equals and hashCode.
      return R.id.action_replyToComment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public PostCommentItemModel getComment() {
      return (PostCommentItemModel) arguments.get("comment");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PostAnalytics.CommentOrigin getOrigin() {
      // Never null, because the constructor and setOrigin both reject null.
      return (PostAnalytics.CommentOrigin) arguments.get("origin");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public GalleryItem getGalleryItem() {
      // Returns null both when galleryItem was never set and when it was set to null.
      return (GalleryItem) arguments.get("galleryItem");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public CommentViewModel getLegacyComment() {
      return (CommentViewModel) arguments.get("legacyComment");
    }

    @SuppressWarnings("unchecked")
    public int getAlbumPosition() {
      // Falls back to -1 for a missing key, so the unboxing cast only runs on an Integer stored by
      // the setter.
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
      SpacesDestinationFragmentDirections.ActionReplyToComment that = (SpacesDestinationFragmentDirections.ActionReplyToComment) object;
      if (arguments.containsKey("comment") != that.arguments.containsKey("comment")) {
        return false;
      }
      if (getComment() != null ? !getComment().equals(that.getComment()) : that.getComment() != null) {
        return false;
      }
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
      if (arguments.containsKey("legacyComment") != that.arguments.containsKey("legacyComment")) {
        return false;
      }
      if (getLegacyComment() != null ? !getLegacyComment().equals(that.getLegacyComment()) : that.getLegacyComment() != null) {
        return false;
      }
      // Presence is checked before value because getAlbumPosition returns -1 either way. An
      // instance given setAlbumPosition(-1) and one never given a position both report -1, yet
      // they are not equal, though their hash codes match.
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
      // Uses the same fold as ActionAddNewComment, in this class's argument order. For example,
      // with origin hash h, the other objects null and albumPosition -1, result goes 31, 961+h,
      // 29791+31h, 923521+961h, then 28629150+29791h before the action ID is folded in.
      result = 31 * result + (getComment() != null ? getComment().hashCode() : 0);
      result = 31 * result + (getOrigin() != null ? getOrigin().hashCode() : 0);
      result = 31 * result + (getGalleryItem() != null ? getGalleryItem().hashCode() : 0);
      result = 31 * result + (getLegacyComment() != null ? getLegacyComment().hashCode() : 0);
      result = 31 * result + getAlbumPosition();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints albumPosition as -1 when it was never set, since the value comes through
      // getAlbumPosition.
      return "ActionReplyToComment(actionId=" + getActionId() + "){"
          + "comment=" + getComment()
          + ", origin=" + getOrigin()
          + ", galleryItem=" + getGalleryItem()
          + ", legacyComment=" + getLegacyComment()
          + ", albumPosition=" + getAlbumPosition()
          + "}";
    }
  }
}
