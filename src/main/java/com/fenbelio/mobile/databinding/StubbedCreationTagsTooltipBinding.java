/*
 * Wraps the stubbed_creation_tags_tooltip layout in a binding that holds its LinearLayout root
 * plus a TextView and a TriangleView found beneath it. Callers either inflate the layout through
 * one of the two inflate overloads, both of which end in bind, or pass a view inflated elsewhere
 * straight to bind. bind resolves each child once, so callers read the public fields instead of
 * repeating findViewById.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.TriangleView;

public final class StubbedCreationTagsTooltipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private root; the layout's root itself fills this field, so no id lookup is
   * made for it.
   */
  @NonNull
  public final LinearLayout tagsTooltip;

  @NonNull
  public final TextView tooltipTagText;

  @NonNull
  public final TriangleView tooltipTagTriangle;

  private StubbedCreationTagsTooltipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tagsTooltip, @NonNull TextView tooltipTagText,
      @NonNull TriangleView tooltipTagTriangle) {
    this.rootView = rootView;
    this.tagsTooltip = tagsTooltip;
    this.tooltipTagText = tooltipTagText;
    this.tooltipTagTriangle = tooltipTagTriangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubbedCreationTagsTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubbedCreationTagsTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached even when a parent is given, so the parent only supplies
    // layout parameters and the attach flag is applied once below; with attachToParent true the
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.stubbed_creation_tags_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubbedCreationTagsTooltipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out so its id can be reported.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root of another type fails with
      // ClassCastException rather than with a missing-id message.
      LinearLayout tagsTooltip = (LinearLayout) rootView;

      id = R.id.tooltip_tag_text;
      TextView tooltipTagText = ViewBindings.findChildViewById(rootView, id);
      if (tooltipTagText == null) {
        break missingId;
      }

      id = R.id.tooltip_tag_triangle;
      TriangleView tooltipTagTriangle = ViewBindings.findChildViewById(rootView, id);
      if (tooltipTagTriangle == null) {
        break missingId;
      }

      return new StubbedCreationTagsTooltipBinding((LinearLayout) rootView, tagsTooltip,
          tooltipTagText, tooltipTagTriangle);
    }
    // The message names whichever id was assigned last, which is the first child not found; e.g.
    // if tooltip_tag_text is absent the message ends with a name of the form
    // package:id/tooltip_tag_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
