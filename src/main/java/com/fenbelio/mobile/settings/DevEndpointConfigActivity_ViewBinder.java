/*
 * Binds nine views of a DevEndpointConfigActivity layout to the activity's fields, in the order
 * written: for each, the view is found by id, checked against the field's type and assigned. bind
 * returns an Unbinder that calls unbind, which sets every one of those fields back to null, so the
 * fields are usable only between the two calls.
 */
package com.fenbelio.mobile.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenbelio.mobile.R;

/**
 * T lets the same binder fill the activity class or any subclass of it.
 */
public class DevEndpointConfigActivity_ViewBinder<T extends com.fenbelio.mobile.settings.DevEndpointConfigActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, naming the quoted field in
    // its error.
    view = finder.findRequiredView(source, R.id.dev_hosts, "field 'hostsDropDown'");
    // castView checks the view against the field's type and reports the same field name on a
    // mismatch.
    target.hostsDropDown = finder.castView(view, R.id.dev_hosts, "field 'hostsDropDown'", android.widget.Spinner.class);
    // Each endpoint and the client id have two fields: an input layout bound here and an EditText
    // bound below, under separate ids.
    view = finder.findRequiredView(source, R.id.api_endpoint_textinputlayout, "field 'apiTextInput'");
    target.apiTextInput = finder.castView(view, R.id.api_endpoint_textinputlayout, "field 'apiTextInput'", android.support.design.widget.TextInputLayout.class);
    view = finder.findRequiredView(source, R.id.image_endpoint_textinputlayout, "field 'imageTextInput'");
    target.imageTextInput = finder.castView(view, R.id.image_endpoint_textinputlayout, "field 'imageTextInput'", android.support.design.widget.TextInputLayout.class);
    view = finder.findRequiredView(source, R.id.web_endpoint_textinputlayout, "field 'webTextInput'");
    target.webTextInput = finder.castView(view, R.id.web_endpoint_textinputlayout, "field 'webTextInput'", android.support.design.widget.TextInputLayout.class);
    view = finder.findRequiredView(source, R.id.client_id_textinputlayout, "field 'clientIdTextInput'");
    target.clientIdTextInput = finder.castView(view, R.id.client_id_textinputlayout, "field 'clientIdTextInput'", android.support.design.widget.TextInputLayout.class);
    view = finder.findRequiredView(source, R.id.api_endpoint, "field 'apiText'");
    target.apiText = finder.castView(view, R.id.api_endpoint, "field 'apiText'", android.widget.EditText.class);
    view = finder.findRequiredView(source, R.id.image_endpoint, "field 'imageText'");
    target.imageText = finder.castView(view, R.id.image_endpoint, "field 'imageText'", android.widget.EditText.class);
    view = finder.findRequiredView(source, R.id.web_endpoint, "field 'webText'");
    target.webText = finder.castView(view, R.id.web_endpoint, "field 'webText'", android.widget.EditText.class);
    view = finder.findRequiredView(source, R.id.client_id, "field 'clientIdText'");
    target.clientIdText = finder.castView(view, R.id.client_id, "field 'clientIdText'", android.widget.EditText.class);
    // The returned lambda holds the target, so the activity stays reachable through the Unbinder
    // until it is dropped; unbinding twice only sets the fields to null again.
    return () -> unbind(target);
  }

  /**
   * Public, so a caller holding the binder can clear the fields without the Unbinder.
   */
  public void unbind(T target) {
    // Clearing the fields drops every view reference, so the activity no longer holds the layout
    // after unbind.
    target.hostsDropDown = null;
    target.apiTextInput = null;
    target.imageTextInput = null;
    target.webTextInput = null;
    target.clientIdTextInput = null;
    target.apiText = null;
    target.imageText = null;
    target.webText = null;
    target.clientIdText = null;
  }
}
