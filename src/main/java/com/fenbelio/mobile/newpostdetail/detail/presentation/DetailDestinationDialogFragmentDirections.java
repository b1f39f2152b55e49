/*
 * Builds the navigation directions that leave the post detail dialog. Two of them are plain
 * actions that carry only an action id; the other two carry arguments, one for adding a new
 * comment and one for replying to a comment. Each argument-carrying action keeps its values in a
 * private map keyed by argument name: the static factory fills the required keys, optional setters
 * add more, and getArguments turns the map into a Bundle when it is called. equals, hashCode and
 * toString all read through the same getters, so finish chaining setters before handing the object
 * to navigation.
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
import com.fenbelio.mobile.engine.analytics.PostAnalytics;
import com.fenbelio.mobile.gallery.comments.CommentViewModel;
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel;

import java.io.Serializable;
import java.util.HashMap;

public class DetailDestinationDialogFragmentDirections {
  /**
   * Private so the class is used only through its static factory methods.
   */
  private DetailDestinationDialogFragmentDirections() {
  }

  /**
   * Only galleryItem and origin are required here; comment, legacyComment and albumPosition stay
   * unset until their setters are called, and getArguments then writes null, null and -1 for them.
   */
  @NonNull
  public static ActionAddNewComment actionAddNewComment(@NonNull GalleryItem galleryItem,
      @NonNull PostAnalytics.CommentOrigin origin) {
    return new ActionAddNewComment(galleryItem, origin);
  }

  /**
   * Carries no arguments, so the receiving destination gets an empty Bundle from
   * ActionOnlyNavDirections.
   */
  @NonNull
  public static NavDirections actionPostDetailToPostDetail() {
    return new ActionOnlyNavDirections(R.id.action_postDetail_to_postDetail);
  }

  /**
   * Also carries no arguments; only the action id is used to find the target in the navigation
   * graph.
   */
  @NonNull
  public static NavDirections actionPostDetailToProfile() {
    return new ActionOnlyNavDirections(R.id.action_postDetail_to_profile);
  }

  /**
   * Mirrors actionAddNewComment with the required pair reversed: the comment and origin are
   * mandatory, and galleryItem becomes optional.
   */
  @NonNull
  public static ActionReplyToComment actionReplyToComment(@NonNull PostCommentItemModel comment,
      @NonNull PostAnalytics.CommentOrigin origin) {
    return new ActionReplyToComment(comment, origin);
  }

  /**
   * Holds the arguments for the add-comment action; setters return this so calls can be chained
   * after the factory.
   */
  public static class ActionAddNewComment implements NavDirections {
    /**
     * Raw map keyed by argument name. Whether a key is present tells "never set" apart from "set
     * to null", because the nullable setters store null as a present key.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAddNewComment(@NonNull GalleryItem galleryItem,
        @NonNull PostAnalytics.CommentOrigin origin) {
      // The @NonNull annotations do not stop null at runtime, so each required value is checked
      // here and rejected with IllegalArgumentException before the object can escape.
      if (galleryItem == null) {
        throw new IllegalArgumentException("Argument \"galleryItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("galleryItem", galleryItem);
      if (origin == null) {
        throw new IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("origin", origin);
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      ActionAddNewComment that = (ActionAddNewComment) object;

      // For every argument, key presence is compared before the value. For example, one instance
      // with setComment(null) and one that never set a comment both return null from getComment,
      // yet they are not equal because only one has the "comment" key.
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
      // Both unset and setAlbumPosition(-1) read back as -1, but the containsKey check above
      // already separates those two cases.
      if (getAlbumPosition() != that.getAlbumPosition()) {
        return false;
      }
      // The action id is a constant for this class, so after the getClass check this comparison
      // only matters if that constant changes.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds the fields in the same order as equals using the 31 multiplier, and int overflow
      // simply wraps. Key presence is ignored, so instances that equals separates only by presence
      // still hash the same, which is allowed.
      result = 31 * result + (getGalleryItem() != null ? getGalleryItem().hashCode() : 0);
      result = 31 * result + (getOrigin() != null ? getOrigin().hashCode() : 0);
      result = 31 * result + (getComment() != null ? getComment().hashCode() : 0);
      result = 31 * result + (getLegacyComment() != null ? getLegacyComment().hashCode() : 0);
      // An unset position contributes -1 through the getter, the same as an explicit -1.
      result = 31 * result + getAlbumPosition();
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each present argument is stored with putParcelable if its declared class is Parcelable, or
      // when the value is null. Otherwise it uses putSerializable if the class is Serializable,
      // and otherwise it throws. The test is on the declared class, not on the runtime object.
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
      // Required keys have no else branch because the constructor and the non-null setters always
      // leave them present.
      if (arguments.containsKey("origin")) {
        PostAnalytics.CommentOrigin origin = (PostAnalytics.CommentOrigin) arguments.get("origin");
        if (Parcelable.class.isAssignableFrom(PostAnalytics.CommentOrigin.class) || origin == null) {
          __result.putParcelable("origin", Parcelable.class.cast(origin));
        } else if (Serializable.class.isAssignableFrom(PostAnalytics.CommentOrigin.class)) {
          __result.putSerializable("origin", Serializable.class.cast(origin));
        } else {
          throw new UnsupportedOperationException(PostAnalytics.CommentOrigin.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Optional arguments that were never set are still written, with a null value, so the
      // receiving side always finds the key.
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
        // putSerializable with null only records the key; the value type of a null entry makes no
        // difference to readers that get null back.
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
        // Unboxes the Integer that setAlbumPosition autoboxed into the map.
        int albumPosition = (int) arguments.get("albumPosition");
        __result.putInt("albumPosition", albumPosition);
      } else {
        // Writes the same -1 default that getAlbumPosition reports, so sender and receiver agree
        // on "no position".
        __result.putInt("albumPosition", -1);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of this action in the navigation graph; the navigation library resolves it
      // against the current destination.
      return R.id.action_add_new_comment;
    }

    @NonNull
    public GalleryItem getGalleryItem() {
      // Declared @NonNull because the constructor and setGalleryItem never let a null reach this
      // key.
      return (GalleryItem) arguments.get("galleryItem");
    }

    @NonNull
    public PostAnalytics.CommentOrigin getOrigin() {
      return (PostAnalytics.CommentOrigin) arguments.get("origin");
    }

    @Nullable
    public PostCommentItemModel getComment() {
      // Returns null both when the comment was never set and when it was set to null; only the map
      // key tells the two apart.
      return (PostCommentItemModel) arguments.get("comment");
    }

    @Nullable
    public CommentViewModel getLegacyComment() {
      return (CommentViewModel) arguments.get("legacyComment");
    }

    public int getAlbumPosition() {
      // Falls back to -1 when no position was set.
      return arguments.containsKey("albumPosition") ? (int) arguments.get("albumPosition") : -1;
    }

    @NonNull
    public ActionAddNewComment setGalleryItem(@NonNull GalleryItem galleryItem) {
      if (galleryItem == null) {
        throw new IllegalArgumentException("Argument \"galleryItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("galleryItem", galleryItem);
      return this;
    }

    @NonNull
    public ActionAddNewComment setOrigin(@NonNull PostAnalytics.CommentOrigin origin) {
      if (origin == null) {
        throw new IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("origin", origin);
      return this;
    }

    @NonNull
    public ActionAddNewComment setComment(@Nullable PostCommentItemModel comment) {
      // Accepts null and still marks the key as present, which changes equals and toString no
      // differently from a real value, and makes getArguments take the putParcelable path with a
      // null value.
      this.arguments.put("comment", comment);
      return this;
    }

    @NonNull
    public ActionAddNewComment setLegacyComment(@Nullable CommentViewModel legacyComment) {
      this.arguments.put("legacyComment", legacyComment);
      return this;
    }

    @NonNull
    public ActionAddNewComment setAlbumPosition(int albumPosition) {
      // Any int is stored, including negative values; -1 becomes indistinguishable from the
      // default for anyone reading only the Bundle.
      this.arguments.put("albumPosition", albumPosition);
      return this;
    }

    @Override
    public String toString() {
      // Built from the getters, so unset optional arguments print as null and the position as -1.
      return "ActionAddNewComment(actionId=" + getActionId() + "){"
          + "galleryItem=" + getGalleryItem()
          + ", origin=" + getOrigin()
          + ", comment=" + getComment()
          + ", legacyComment=" + getLegacyComment()
          + ", albumPosition=" + getAlbumPosition()
          + "}";
    }
  }

  /**
   * Holds the arguments for the reply action. It uses the same map, equals, hashCode and Bundle
   * rules as ActionAddNewComment, but comment is required and galleryItem is optional.
   */
  public static class ActionReplyToComment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionReplyToComment(@NonNull PostCommentItemModel comment,
        @NonNull PostAnalytics.CommentOrigin origin) {
      // The comment is checked and stored before origin, matching the factory's parameter order.
      if (comment == null) {
        throw new IllegalArgumentException("Argument \"comment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("comment", comment);
      if (origin == null) {
        throw new IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("origin", origin);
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

      // Compares comment and origin first here, then the optional galleryItem, legacyComment and
      // albumPosition, each by key presence and then by value.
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
      // Uses the same field order as equals in this class, so the result differs from
      // ActionAddNewComment even for identical values.
      result = 31 * result + (getComment() != null ? getComment().hashCode() : 0);
      result = 31 * result + (getOrigin() != null ? getOrigin().hashCode() : 0);
      result = 31 * result + (getGalleryItem() != null ? getGalleryItem().hashCode() : 0);
      result = 31 * result + (getLegacyComment() != null ? getLegacyComment().hashCode() : 0);
      result = 31 * result + getAlbumPosition();
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Same Parcelable-then-Serializable choice as the add-comment action, applied first to the
      // required comment.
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
      if (arguments.containsKey("origin")) {
        PostAnalytics.CommentOrigin origin = (PostAnalytics.CommentOrigin) arguments.get("origin");
        if (Parcelable.class.isAssignableFrom(PostAnalytics.CommentOrigin.class) || origin == null) {
          __result.putParcelable("origin", Parcelable.class.cast(origin));
        } else if (Serializable.class.isAssignableFrom(PostAnalytics.CommentOrigin.class)) {
          __result.putSerializable("origin", Serializable.class.cast(origin));
        } else {
          throw new UnsupportedOperationException(PostAnalytics.CommentOrigin.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // galleryItem is optional in this action, so it gains the else branch that writes a null
      // entry when unset.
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
      // Same -1 default as getAlbumPosition, so both sides read "unset" identically.
      if (arguments.containsKey("albumPosition")) {
        int albumPosition = (int) arguments.get("albumPosition");
        __result.putInt("albumPosition", albumPosition);
      } else {
        __result.putInt("albumPosition", -1);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Different action id from the add-comment action, so the two classes never compare equal
      // even with the same values.
      return R.id.action_replyToComment;
    }

    @NonNull
    public PostCommentItemModel getComment() {
      // Declared @NonNull because the constructor and setComment both reject null for this key.
      return (PostCommentItemModel) arguments.get("comment");
    }

    @NonNull
    public PostAnalytics.CommentOrigin getOrigin() {
      return (PostAnalytics.CommentOrigin) arguments.get("origin");
    }

    /**
     * May be null here, unlike in ActionAddNewComment, because no factory argument fills this key.
     */
    @Nullable
    public GalleryItem getGalleryItem() {
      return (GalleryItem) arguments.get("galleryItem");
    }

    @Nullable
    public CommentViewModel getLegacyComment() {
      return (CommentViewModel) arguments.get("legacyComment");
    }

    public int getAlbumPosition() {
      // Reads -1 when setAlbumPosition was never called.
      return arguments.containsKey("albumPosition") ? (int) arguments.get("albumPosition") : -1;
    }

    @NonNull
    public ActionReplyToComment setComment(@NonNull PostCommentItemModel comment) {
      if (comment == null) {
        throw new IllegalArgumentException("Argument \"comment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("comment", comment);
      return this;
    }

    @NonNull
    public ActionReplyToComment setOrigin(@NonNull PostAnalytics.CommentOrigin origin) {
      if (origin == null) {
        throw new IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("origin", origin);
      return this;
    }

    @NonNull
    public ActionReplyToComment setGalleryItem(@Nullable GalleryItem galleryItem) {
      // Null is stored as a present key, which equals treats differently from never calling this
      // setter.
      this.arguments.put("galleryItem", galleryItem);
      return this;
    }

    @NonNull
    public ActionReplyToComment setLegacyComment(@Nullable CommentViewModel legacyComment) {
      this.arguments.put("legacyComment", legacyComment);
      return this;
    }

    @NonNull
    public ActionReplyToComment setAlbumPosition(int albumPosition) {
      // Autoboxes the int into the map; getArguments and getAlbumPosition unbox it again.
      this.arguments.put("albumPosition", albumPosition);
      return this;
    }

    @Override
    public String toString() {
      // Lists the fields in this class's argument order, with comment first.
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
