/*
 * Binds the forgot_password_activity layout, exposing the email-or-username input, its
 * required-field text and the send action text under a LinearLayout root. inflate loads the layout
 * unattached, optionally adds it to the parent, and calls bind. bind checks the three children in
 * order and throws for the first missing id. The root is held twice: privately for getRoot and in
 * the public rootView field.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ForgotPasswordActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final EditText emailOrUsernameEd;

  @NonNull
  public final TextView emailUsernameRequiredTv;

  /**
   * The same object getRoot returns: bind passes the cast root here, not a child found by id.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView sendEmailActionTv;

  private ForgotPasswordActivityBinding(@NonNull LinearLayout rootLayout,
      @NonNull EditText emailOrUsernameEd, @NonNull TextView emailUsernameRequiredTv,
      @NonNull LinearLayout rootView, @NonNull TextView sendEmailActionTv) {
    this.rootLayout = rootLayout;
    this.emailOrUsernameEd = emailOrUsernameEd;
    this.emailUsernameRequiredTv = emailUsernameRequiredTv;
    this.rootView = rootView;
    this.sendEmailActionTv = sendEmailActionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ForgotPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses the parent only for layout parameters, and addView attaches the view
   * afterwards. attachToParent true therefore requires a non-null parent.
   */
  @NonNull
  public static ForgotPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forgot_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.email_or_username_ed;
      EditText emailOrUsernameEd = ViewBindings.findChildViewById(rootView, id);
      if (emailOrUsernameEd == null) {
        break missingId;
      }

      id = R.id.email_username_required_tv;
      TextView emailUsernameRequiredTv = ViewBindings.findChildViewById(rootView, id);
      if (emailUsernameRequiredTv == null) {
        break missingId;
      }

      // The root is cast before the send action lookup, so a root that is not a LinearLayout
      // throws ClassCastException before send_email_action_tv is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.send_email_action_tv;
      TextView sendEmailActionTv = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailActionTv == null) {
        break missingId;
      }

      return new ForgotPasswordActivityBinding((LinearLayout) rootView, emailOrUsernameEd,
          emailUsernameRequiredTv, rootLayout, sendEmailActionTv);
    }
    // Reached only through a break, with id set to the missing view's resource; it is turned into
    // that resource's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
