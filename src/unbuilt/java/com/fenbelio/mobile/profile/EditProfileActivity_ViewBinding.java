/*
 * Looks up root_view, the txt_bio EditText and the progress view in the source and stores them in
 * the activity's rootView, txtBio and progress fields; each must exist.
 */
package com.fenbelio.mobile.profile;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;

@SuppressWarnings("ALL")
public class EditProfileActivity_ViewBinding<T extends EditProfileActivity> implements Unbinder {
  protected T target;

  public EditProfileActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rootView = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.txtBio = finder.findRequiredViewAsType(source, R.id.txt_bio, "field 'txtBio'", EditText.class);
    target.progress = finder.findRequiredView(source, R.id.progress, "field 'progress'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind clears all three fields and the target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.txtBio = null;
    target.progress = null;

    this.target = null;
  }
}
