/*
 * Binds the edit_profile_activity layout to typed fields: the avatar and cover containers and
 * images, the email, username and bio inputs with their prompt texts, the action texts, a progress
 * overlay, the scroll view and the toolbar. The inflate overloads inflate without attaching,
 * optionally add the view to the given parent, and finish in bind. bind resolves the sixteen
 * children by id in a fixed order and leaves on the first missing one with an exception that names
 * it. When all are present, it builds the holder in one constructor call. The FrameLayout root is
 * stored twice, privately as rootLayout for getRoot and publicly as rootView.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fenbelio.mobile.R;

public final class EditProfileActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the cast root, the same instance held in the public
   * rootView field.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final AppCompatImageView avatarIv;

  @NonNull
  public final TextView changePwdTv;

  @NonNull
  public final FrameLayout coverContainer;

  @NonNull
  public final AppCompatImageView coverIv;

  @NonNull
  public final TextView deleteAccountTv;

  @NonNull
  public final AppCompatTextView editCover;

  @NonNull
  public final EditText emailEd;

  @NonNull
  public final TextView emailPromptTv;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final TextInputEditText publicBioEd;

  /**
   * Aliases the root: bind passes the cast root here rather than a child it looked up.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView saveChangesTv;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText usernameEd;

  @NonNull
  public final TextView usernamePromptTv;

  /**
   * bind passes the arguments by position, so their order must match this parameter list.
   * Reordering either side can swap views of the same type without a compile error, for example
   * changePwdTv and deleteAccountTv, which are both TextView.
   */
  private EditProfileActivityBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout avatarContainer, @NonNull AppCompatImageView avatarIv,
      @NonNull TextView changePwdTv, @NonNull FrameLayout coverContainer,
      @NonNull AppCompatImageView coverIv, @NonNull TextView deleteAccountTv,
      @NonNull AppCompatTextView editCover, @NonNull EditText emailEd,
      @NonNull TextView emailPromptTv, @NonNull FrameLayout progress,
      @NonNull TextInputEditText publicBioEd, @NonNull FrameLayout rootView,
      @NonNull TextView saveChangesTv, @NonNull ScrollView scrollview, @NonNull Toolbar toolbar,
      @NonNull EditText usernameEd, @NonNull TextView usernamePromptTv) {
    this.rootLayout = rootLayout;
    this.avatarContainer = avatarContainer;
    this.avatarIv = avatarIv;
    this.changePwdTv = changePwdTv;
    this.coverContainer = coverContainer;
    this.coverIv = coverIv;
    this.deleteAccountTv = deleteAccountTv;
    this.editCover = editCover;
    this.emailEd = emailEd;
    this.emailPromptTv = emailPromptTv;
    this.progress = progress;
    this.publicBioEd = publicBioEd;
    this.rootView = rootView;
    this.saveChangesTv = saveChangesTv;
    this.scrollview = scrollview;
    this.toolbar = toolbar;
    this.usernameEd = usernameEd;
    this.usernamePromptTv = usernamePromptTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EditProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent while telling the inflater not to attach keeps layout parameters from the
   * parent. The explicit addView then attaches the view, so a null parent with attachToParent true
   * fails there.
   */
  @NonNull
  public static EditProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_profile_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // findChildViewById returns whatever view it finds. A view of the wrong class under a listed
    // id therefore fails with ClassCastException at its assignment, not through this block.
    missingId: {
      id = R.id.avatar_container;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      AppCompatImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.change_pwd_tv;
      TextView changePwdTv = ViewBindings.findChildViewById(rootView, id);
      if (changePwdTv == null) {
        break missingId;
      }

      id = R.id.cover_container;
      FrameLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      AppCompatImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.delete_account_tv;
      TextView deleteAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountTv == null) {
        break missingId;
      }

      id = R.id.edit_cover;
      AppCompatTextView editCover = ViewBindings.findChildViewById(rootView, id);
      if (editCover == null) {
        break missingId;
      }

      id = R.id.email_ed;
      EditText emailEd = ViewBindings.findChildViewById(rootView, id);
      if (emailEd == null) {
        break missingId;
      }

      id = R.id.email_prompt_tv;
      TextView emailPromptTv = ViewBindings.findChildViewById(rootView, id);
      if (emailPromptTv == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.public_bio_ed;
      TextInputEditText publicBioEd = ViewBindings.findChildViewById(rootView, id);
      if (publicBioEd == null) {
        break missingId;
      }

      // The cast comes after the bio lookup and before save_changes_tv. A root that is not a
      // FrameLayout throws ClassCastException here, even if later children are also missing.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.save_changes_tv;
      TextView saveChangesTv = ViewBindings.findChildViewById(rootView, id);
      if (saveChangesTv == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.username_ed;
      EditText usernameEd = ViewBindings.findChildViewById(rootView, id);
      if (usernameEd == null) {
        break missingId;
      }

      id = R.id.username_prompt_tv;
      TextView usernamePromptTv = ViewBindings.findChildViewById(rootView, id);
      if (usernamePromptTv == null) {
        break missingId;
      }

      // The first argument and rootLayout are both the same root; they fill the private and public
      // root fields.
      return new EditProfileActivityBinding((FrameLayout) rootView, avatarContainer, avatarIv,
          changePwdTv, coverContainer, coverIv, deleteAccountTv, editCover, emailEd, emailPromptTv,
          progress, publicBioEd, rootLayout, saveChangesTv, scrollview, toolbar, usernameEd,
          usernamePromptTv);
    }
    // Reached only through a break, with id set to the failing lookup. For example, if
    // avatar_container, avatar_iv, change_pwd_tv and cover_container were found but cover_iv was
    // not, the message names cover_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
