/*
 * Builds the NavDirections objects for the navigation actions that leave the comments destination.
 * Two factories return ActionOnlyNavDirections that carry no arguments.
 * actionCommentsToCommentReply instead returns a builder that holds its arguments in one map keyed
 * by argument name. The constructor fills the two required entries, and the optional setters add
 * more and return the same instance for chaining. getArguments turns the map into a Bundle, and
 * the getters, equals, hashCode and toString all read that same map, so each of them sees a value
 * once a setter has stored it.
 */
package com.fenbelio.mobile.destinations.comments.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.engine.analytics.PostAnalytics.CommentOrigin;
import com.fenbelio.mobile.gallery.comments.CommentViewModel;
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel;

import java.io.Serializable;
import java.util.HashMap;

public class CommentsDestinationFragmentDirections {
  private CommentsDestinationFragmentDirections() {
  }

  /**
   * Both arguments are required, and a null for either makes the constructor throw
   * IllegalArgumentException when this is called rather than later at navigation time.
   */
  @NonNull
  public static ActionCommentsToCommentReply actionCommentsToCommentReply(
      @NonNull CommentViewModel legacyComment, @NonNull CommentOrigin origin) {
    return new ActionCommentsToCommentReply(legacyComment, origin);
  }

  @NonNull
  public static NavDirections actionCommentsToComments() {
    return new ActionOnlyNavDirections(R.id.action_comments_to_comments);
  }

  @NonNull
  public static NavDirections actionCommentsToPostDetail() {
    return new ActionOnlyNavDirections(R.id.action_comments_to_postDetail);
  }

  public static class ActionCommentsToCommentReply implements NavDirections {
    /**
     * Raw map from argument name to value. An argument counts as set when its key is present, not
     * when its value is non-null, and getArguments and equals both rely on that difference.
     */
    private final HashMap arguments = new HashMap();

    private ActionCommentsToCommentReply(@NonNull CommentViewModel legacyComment,
                                         @NonNull CommentOrigin origin) {
      // legacyComment is stored before origin is checked, but a null origin still throws before
      // the instance is returned, so a caller never receives a half-filled object.
      if (legacyComment == null) {
        throw new IllegalArgumentException("Argument \"legacyComment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("legacyComment", legacyComment);
      if (origin == null) {
        throw new IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("origin", origin);
    }

    @NonNull
    public ActionCommentsToCommentReply setLegacyComment(@NonNull CommentViewModel legacyComment) {
      if (legacyComment == null) {
        throw new IllegalArgumentException("Argument \"legacyComment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("legacyComment", legacyComment);
      return this;
    }

    @NonNull
    public ActionCommentsToCommentReply setOrigin(@NonNull CommentOrigin origin) {
      if (origin == null) {
        throw new IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("origin", origin);
      return this;
    }

    @NonNull
    public ActionCommentsToCommentReply setGalleryItem(@Nullable GalleryItem galleryItem) {
      this.arguments.put("galleryItem", galleryItem);
      return this;
    }

    @NonNull
    public ActionCommentsToCommentReply setComment(@Nullable PostCommentItemModel comment) {
      this.arguments.put("comment", comment);
      return this;
    }

    @NonNull
    public ActionCommentsToCommentReply setAlbumPosition(int albumPosition) {
      this.arguments.put("albumPosition", albumPosition);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Arguments are copied in a fixed order, and the declared class of each one decides whether
      // it goes in as a Parcelable or as a Serializable.
      Bundle __result = new Bundle();
      if (arguments.containsKey("legacyComment")) {
        CommentViewModel legacyComment = (CommentViewModel) arguments.get("legacyComment");
        // A null value always takes the Parcelable branch, because casting null succeeds for any
        // type. Otherwise the class must implement Parcelable, and Serializable is tried next. If
        // neither holds, the failure only surfaces here, when the Bundle is built.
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
        // An unset optional still gets its key with a null value, so the receiving side always
        // finds galleryItem in the Bundle.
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
      if (arguments.containsKey("albumPosition")) {
        // The raw map returns an Object, which is cast and unboxed here. It cannot be null,
        // because only setAlbumPosition writes this key and it stores an int.
        int albumPosition = (int) arguments.get("albumPosition");
        __result.putInt("albumPosition", albumPosition);
      } else {
        // If setAlbumPosition was never called, the Bundle carries -1 under albumPosition.
        __result.putInt("albumPosition", -1);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_comments_to_commentReply;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public CommentViewModel getLegacyComment() {
      // In practice this is never null, because both the constructor and setLegacyComment reject
      // null for this key.
      return (CommentViewModel) arguments.get("legacyComment");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public CommentOrigin getOrigin() {
      return (CommentOrigin) arguments.get("origin");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public GalleryItem getGalleryItem() {
      // Returns null both when galleryItem was never set and when null was set explicitly.
      return (GalleryItem) arguments.get("galleryItem");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public PostCommentItemModel getComment() {
      return (PostCommentItemModel) arguments.get("comment");
    }

    /**
     * When setAlbumPosition was never called this returns -1, the same value getArguments sends.
     */
    @SuppressWarnings("unchecked")
    public int getAlbumPosition() {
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
      ActionCommentsToCommentReply that = (ActionCommentsToCommentReply) object;
      // Key presence is compared before the value, so an unset argument and one set to null are
      // unequal. For example, an instance given setAlbumPosition(-1) differs from one without that
      // call, even though both getters return -1.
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
      if (arguments.containsKey("albumPosition") != that.arguments.containsKey("albumPosition")) {
        return false;
      }
      if (getAlbumPosition() != that.getAlbumPosition()) {
        return false;
      }
      // The action id is a constant of this class, and the class check above has already passed,
      // so this comparison cannot fail.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds in the same values that equals compares, multiplying by 31 at each step, but ignores
      // key presence. Equal instances therefore hash alike, while set-null and unset versions
      // simply collide. For example, the albumPosition step turns a running value of 923521 into
      // 31*923521 - 1 = 28629150 when the position is -1.
      int result = 1;
      result = 31 * result + (getLegacyComment() != null ? getLegacyComment().hashCode() : 0);
      result = 31 * result + (getOrigin() != null ? getOrigin().hashCode() : 0);
      result = 31 * result + (getGalleryItem() != null ? getGalleryItem().hashCode() : 0);
      result = 31 * result + (getComment() != null ? getComment().hashCode() : 0);
      result = 31 * result + getAlbumPosition();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the getter values, so unset optional objects show as null and an unset position
      // shows as -1.
      return "ActionCommentsToCommentReply(actionId=" + getActionId() + "){"
          + "legacyComment=" + getLegacyComment()
          + ", origin=" + getOrigin()
          + ", galleryItem=" + getGalleryItem()
          + ", comment=" + getComment()
          + ", albumPosition=" + getAlbumPosition()
          + "}";
    }
  }
}
