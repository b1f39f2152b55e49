/*
 * Looks up the activity's views by id, assigns them to its fields and attaches click listeners
 * that call its handler methods; unbind reverses this. Every lookup is required, so a layout
 * missing any of the nine field ids or the two handler-only ids fails at bind time, with the
 * quoted description naming the field or method. The four clickable views are kept here only so
 * that unbind can remove their listeners.
 */
package com.fenbelio.mobile.auth;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.ImgurButton;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  protected T target;

  private View registerModeButtonView;

  private View loginModeButtonView;

  private View backArrowView;

  private View settingsView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.buttonsContainer = finder.findRequiredViewAsType(source, R.id.header_buttons_container, "field 'buttonsContainer'", LinearLayout.class);
    target.fragmentFrame = finder.findRequiredViewAsType(source, R.id.fragment_holder_frame, "field 'fragmentFrame'", FrameLayout.class);
    target.toolbarFrame = finder.findRequiredViewAsType(source, R.id.toolbar_frag, "field 'toolbarFrame'", FrameLayout.class);
    target.rootView = finder.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
    target.backgroundImageView = finder.findRequiredViewAsType(source, R.id.background_image_view, "field 'backgroundImageView'", ImageView.class);
    // Each mode button is looked up once, cast to the custom button type for its field, and reused
    // for its click listener.
    view = finder.findRequiredView(source, R.id.register_mode_button, "field 'registerModeButton' and method 'onRegisterModeButtonClicked'");
    target.registerModeButton = finder.castView(view, R.id.register_mode_button, "field 'registerModeButton'", ImgurButton.class);
    registerModeButtonView = view;
    // Clicks are debounced across these listeners: after one click, the others are ignored until
    // the main thread re-enables them, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterModeButtonClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_mode_button, "field 'loginModeButton' and method 'onLoginModeButtonClicked'");
    target.loginModeButton = finder.castView(view, R.id.login_mode_button, "field 'loginModeButton'", ImgurButton.class);
    loginModeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginModeButtonClicked(p0);
      }
    });
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.reasonText = finder.findRequiredViewAsType(source, R.id.reason_text, "field 'reasonText'", TextView.class);
    // The back arrow and settings button have no fields; their views are kept only so unbind can
    // clear them.
    view = finder.findRequiredView(source, R.id.back_arrow, "method 'onBackArrowClicked'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackArrowClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_button, "method 'onSettingsClicked'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buttonsContainer = null;
    target.fragmentFrame = null;
    target.toolbarFrame = null;
    target.rootView = null;
    target.backgroundImageView = null;
    target.registerModeButton = null;
    target.loginModeButton = null;
    target.scrollView = null;
    target.reasonText = null;

    // Removing the listeners drops the references to the activity held by the anonymous listener
    // classes.
    registerModeButtonView.setOnClickListener(null);
    registerModeButtonView = null;
    loginModeButtonView.setOnClickListener(null);
    loginModeButtonView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;

    // Cleared last, so the check above trips on any later call.
    this.target = null;
  }
}
