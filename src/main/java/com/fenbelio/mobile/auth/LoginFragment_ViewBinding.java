/*
 * Connects the views of a LoginFragment layout to its fields and forwards view events to its
 * handler methods. The constructor finds each view by id in source through the Finder and assigns
 * it to a target field. For views that receive listeners, it also keeps its own reference. It then
 * attaches click, focus, editor-action and text listeners that call into target. unbind undoes all
 * of this: it nulls the target fields, detaches each listener through the saved references and
 * clears target, so a second call throws.
 */
package com.fenbelio.mobile.auth;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.ImgurButton;
import com.fenbelio.mobile.common.ui.view.RippleRevealLinearLayout;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  /**
   * This is set in the constructor and nulled at the end of unbind, where it serves as the
   * already-cleared flag.
   */
  protected T target;

  /**
   * These view references exist only so unbind can detach listeners after the target's fields have
   * been nulled.
   */
  private View facebookButtonBigView;

  private View emailEditTextView;

  /**
   * The watcher is kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher emailEditTextWatcher;

  private View usernameEditTextView;

  private TextWatcher usernameEditTextWatcher;

  private View passwordEditTextView;

  private TextWatcher passwordEditTextWatcher;

  private View forgotPasswordTextView;

  private View loginOrRegisterButtonView;

  private View googleButtonView;

  private View smallFacebookButtonView;

  private View moreButtonView;

  public LoginFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The description string goes into the error the Finder raises when the id is not in the
    // layout. A missing view fails here, not later as a null.
    target.mainLinearLayout = finder.findRequiredViewAsType(source, R.id.linear_layout_main, "field 'mainLinearLayout'", RippleRevealLinearLayout.class);
    View view;
    // Lookup and cast are split so the untyped view can be kept and given a listener, while the
    // target gets the typed ImgurButton.
    view = finder.findRequiredView(source, R.id.fb_button_big, "field 'facebookButtonBig' and method 'onFacebookButtonClicked'");
    target.facebookButtonBig = finder.castView(view, R.id.fb_button_big, "field 'facebookButtonBig'", ImgurButton.class);
    facebookButtonBigView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's posted
    // reset has run, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.email_edit_text, "field 'emailEditText', method 'onEmailEditTextFocusChanged', method 'onTextChanged', and method 'onEmailEditTextChanged'");
    target.emailEditText = finder.castView(view, R.id.email_edit_text, "field 'emailEditText'", EditText.class);
    emailEditTextView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Only the focus flag p1 is forwarded, and the View argument is dropped.
        target.onEmailEditTextFocusChanged(p1);
      }
    });
    emailEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // On every change, the shared onTextChanged runs first and then the field-specific
        // handler. Both receive the full current text.
        target.onTextChanged(p0);
        target.onEmailEditTextChanged(p0);
      }

      // The before and after callbacks are empty, so the target sees only onTextChanged events.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(emailEditTextWatcher);
    view = finder.findRequiredView(source, R.id.username_edit_text, "field 'usernameEditText', method 'onUsernameEditTextFocusChanged', method 'onTextChanged', and method 'onUsernameEditTextChanged'");
    target.usernameEditText = finder.castView(view, R.id.username_edit_text, "field 'usernameEditText'", EditText.class);
    usernameEditTextView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onUsernameEditTextFocusChanged(p1);
      }
    });
    usernameEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
        target.onUsernameEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(usernameEditTextWatcher);
    // The password field gets an editor-action listener instead of a focus listener.
    view = finder.findRequiredView(source, R.id.password_edit_text, "field 'passwordEditText', method 'onPasswordEditTextAction', method 'onTextChanged', and method 'onPasswordEditTextChanged'");
    target.passwordEditText = finder.castView(view, R.id.password_edit_text, "field 'passwordEditText'", EditText.class);
    passwordEditTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The target's return value tells the TextView whether the action was consumed.
        return target.onPasswordEditTextAction(p0, p1, p2);
      }
    });
    passwordEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
        target.onPasswordEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordEditTextWatcher);
    // This layout gets no listener, so no separate view reference is stored for unbind.
    target.usernameInputLayout = finder.findRequiredViewAsType(source, R.id.username_input_layout, "field 'usernameInputLayout'", TextInputLayout.class);
    view = finder.findRequiredView(source, R.id.forgot_password_text, "field 'forgotPasswordText' and method 'onForgotPasswordClicked'");
    target.forgotPasswordText = finder.castView(view, R.id.forgot_password_text, "field 'forgotPasswordText'", TextView.class);
    forgotPasswordTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.login_or_register_button, "field 'loginOrRegisterButton' and method 'onLoginOrRegisterButtonClicked'");
    target.loginOrRegisterButton = finder.castView(view, R.id.login_or_register_button, "field 'loginOrRegisterButton'", ImgurButton.class);
    loginOrRegisterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other click handlers, this one receives the clicked view.
        target.onLoginOrRegisterButtonClicked(p0);
      }
    });
    target.smallFacebookLayout = finder.findRequiredViewAsType(source, R.id.fb_button_small_layout, "field 'smallFacebookLayout'", LinearLayout.class);
    target.firstPartyHeaderText = finder.findRequiredViewAsType(source, R.id.header_text, "field 'firstPartyHeaderText'", TextView.class);
    target.tosTextView = finder.findRequiredViewAsType(source, R.id.tos_text, "field 'tosTextView'", TextView.class);
    // This view is bound only for its click and has no target field, so the saved reference is the
    // only handle unbind has on it.
    view = finder.findRequiredView(source, R.id.google_button, "method 'onGoogleButtonClicked'");
    googleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleButtonClicked();
      }
    });
    // Both the big and the small button call the same onFacebookButtonClicked handler.
    view = finder.findRequiredView(source, R.id.fb_button_small, "method 'onFacebookButtonClicked'");
    smallFacebookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.third_party_auth_button_expand_toggle, "method 'onMoreButtonClicked'");
    moreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or an unbind after target was cleared, throws here before anything is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainLinearLayout = null;
    target.facebookButtonBig = null;
    target.emailEditText = null;
    target.usernameEditText = null;
    target.passwordEditText = null;
    target.usernameInputLayout = null;
    target.forgotPasswordText = null;
    target.loginOrRegisterButton = null;
    target.smallFacebookLayout = null;
    target.firstPartyHeaderText = null;
    target.tosTextView = null;

    // Listeners are removed through this binding's own references, because the target fields were
    // nulled above.
    facebookButtonBigView.setOnClickListener(null);
    facebookButtonBigView = null;
    emailEditTextView.setOnFocusChangeListener(null);
    ((TextView) emailEditTextView).removeTextChangedListener(emailEditTextWatcher);
    emailEditTextWatcher = null;
    emailEditTextView = null;
    usernameEditTextView.setOnFocusChangeListener(null);
    ((TextView) usernameEditTextView).removeTextChangedListener(usernameEditTextWatcher);
    usernameEditTextWatcher = null;
    usernameEditTextView = null;
    ((TextView) passwordEditTextView).setOnEditorActionListener(null);
    ((TextView) passwordEditTextView).removeTextChangedListener(passwordEditTextWatcher);
    passwordEditTextWatcher = null;
    passwordEditTextView = null;
    forgotPasswordTextView.setOnClickListener(null);
    forgotPasswordTextView = null;
    loginOrRegisterButtonView.setOnClickListener(null);
    loginOrRegisterButtonView = null;
    googleButtonView.setOnClickListener(null);
    googleButtonView = null;
    smallFacebookButtonView.setOnClickListener(null);
    smallFacebookButtonView = null;
    moreButtonView.setOnClickListener(null);
    moreButtonView = null;

    // Clearing target last makes any later unbind hit the check at the top.
    this.target = null;
  }
}
