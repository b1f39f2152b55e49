/*
 * Binds the edit_appretiation_links_fragment layout to typed fields: a switch, a ComposeView, a
 * title text view, a save button and a toolbar under a ConstraintLayout root. The inflate
 * overloads inflate the layout unattached, optionally add it to the parent, and call bind. bind
 * checks each required child in turn and throws for the first missing id. The root is held twice:
 * getRoot returns the private rootLayout, while the public rootView field points at the same
 * object.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class EditAppretiationLinksFragmentBinding implements ViewBinding {
  /**
   * Backs getRoot; it receives the cast root view, which is the same instance the public rootView
   * field holds.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final SwitchCompat acceptAppreciationSwitch;

  @NonNull
  public final ComposeView appreciationProviderInfo;

  @NonNull
  public final AppCompatTextView appreciationProviderTitle;

  @NonNull
  public final Button appreciationSaveBt;

  /**
   * This is not a separate child: bind assigns the root itself here, so changing this view's
   * properties changes the whole layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private EditAppretiationLinksFragmentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull SwitchCompat acceptAppreciationSwitch, @NonNull ComposeView appreciationProviderInfo,
      @NonNull AppCompatTextView appreciationProviderTitle, @NonNull Button appreciationSaveBt,
      @NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.acceptAppreciationSwitch = acceptAppreciationSwitch;
    this.appreciationProviderInfo = appreciationProviderInfo;
    this.appreciationProviderTitle = appreciationProviderTitle;
    this.appreciationSaveBt = appreciationSaveBt;
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EditAppretiationLinksFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only for layout parameters, and the view is added by hand
   * afterwards. attachToParent true with a null parent therefore fails at addView.
   */
  @NonNull
  public static EditAppretiationLinksFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_appretiation_links_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAppretiationLinksFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id always holds the last id tried, so a break reports exactly the child that was not found.
    missingId: {
      id = R.id.accept_appreciation_switch;
      SwitchCompat acceptAppreciationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (acceptAppreciationSwitch == null) {
        break missingId;
      }

      id = R.id.appreciation_provider_info;
      ComposeView appreciationProviderInfo = ViewBindings.findChildViewById(rootView, id);
      if (appreciationProviderInfo == null) {
        break missingId;
      }

      id = R.id.appreciation_provider_title;
      AppCompatTextView appreciationProviderTitle = ViewBindings.findChildViewById(rootView, id);
      if (appreciationProviderTitle == null) {
        break missingId;
      }

      id = R.id.appreciation_save_bt;
      Button appreciationSaveBt = ViewBindings.findChildViewById(rootView, id);
      if (appreciationSaveBt == null) {
        break missingId;
      }

      // This cast sits between the save button and toolbar lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException before the toolbar is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The two root arguments cross names. The cast rootView fills the constructor's rootLayout
      // parameter, and the local rootLayout fills its rootView parameter; both are the same
      // object.
      return new EditAppretiationLinksFragmentBinding((ConstraintLayout) rootView,
          acceptAppreciationSwitch, appreciationProviderInfo, appreciationProviderTitle,
          appreciationSaveBt, rootLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
