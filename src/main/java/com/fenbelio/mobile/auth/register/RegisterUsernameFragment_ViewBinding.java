/*
 * Looks up the fragment's three views in the given source and assigns them to its fields in the
 * constructor, then clears those fields in unbind. findRequiredViewAsType fails when a view is
 * missing or has the wrong type, so the layout must contain all three ids with matching view
 * classes.
 */
package com.fenbelio.mobile.auth.register;

import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.ImgurButton;

public class RegisterUsernameFragment_ViewBinding<T extends RegisterUsernameFragment>
    implements Unbinder {
  protected T target;

  public RegisterUsernameFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.usernameEditText = finder.findRequiredViewAsType(source, R.id.username_edittext, "field 'usernameEditText'", EditText.class);
    target.registerButton = finder.findRequiredViewAsType(source, R.id.btn_register_username, "field 'registerButton'", ImgurButton.class);
    target.rootLayout = finder.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call cleared target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.usernameEditText = null;
    target.registerButton = null;
    target.rootLayout = null;

    this.target = null;
  }
}
