package com.fenbelio.mobile.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbelio.mobile.R;

public class DevEndpointConfigActivity$$ViewBinder<T extends com.fenbelio.mobile.settings.DevEndpointConfigActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, naming the quoted field in
    // its error.
    view = finder.findRequiredView(source, R.id.dev_hosts, "field 'hostsDropDown'");
    // castView checks the view against the field's type and reports the same field name on a
    // mismatch.
    target.hostsDropDown = finder.castView(view, R.id.dev_hosts, "field 'hostsDropDown'");
    view = finder.findRequiredView(source, R.id.api_endpoint_textinputlayout, "field 'apiTextInput'");
    target.apiTextInput = finder.castView(view, R.id.api_endpoint_textinputlayout, "field 'apiTextInput'");
    view = finder.findRequiredView(source, R.id.image_endpoint_textinputlayout, "field 'imageTextInput'");
    target.imageTextInput = finder.castView(view, R.id.image_endpoint_textinputlayout, "field 'imageTextInput'");
    view = finder.findRequiredView(source, R.id.web_endpoint_textinputlayout, "field 'webTextInput'");
    target.webTextInput = finder.castView(view, R.id.web_endpoint_textinputlayout, "field 'webTextInput'");
    view = finder.findRequiredView(source, R.id.client_id_textinputlayout, "field 'clientIdTextInput'");
    target.clientIdTextInput = finder.castView(view, R.id.client_id_textinputlayout, "field 'clientIdTextInput'");
    view = finder.findRequiredView(source, R.id.api_endpoint, "field 'apiText'");
    target.apiText = finder.castView(view, R.id.api_endpoint, "field 'apiText'");
    view = finder.findRequiredView(source, R.id.image_endpoint, "field 'imageText'");
    target.imageText = finder.castView(view, R.id.image_endpoint, "field 'imageText'");
    view = finder.findRequiredView(source, R.id.web_endpoint, "field 'webText'");
    target.webText = finder.castView(view, R.id.web_endpoint, "field 'webText'");
    view = finder.findRequiredView(source, R.id.client_id, "field 'clientIdText'");
    target.clientIdText = finder.castView(view, R.id.client_id, "field 'clientIdText'");
  }

  @Override public void unbind(T target) {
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
