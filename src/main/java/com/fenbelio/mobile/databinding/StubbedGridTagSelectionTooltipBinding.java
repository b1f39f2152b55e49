/*
 * Binds the stubbed_grid_tag_selection_tooltip layout, whose PercentFrameLayout root contains a
 * LinearLayout, a TextView and a TriangleView. The inflate overloads inflate the layout
 * unattached, optionally add it to the parent, then call bind; bind looks up all three children by
 * id and only then casts the root, throwing with the first absent id's resource name if a lookup
 * fails.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.TriangleView;

public final class StubbedGridTagSelectionTooltipBinding implements ViewBinding {
  @NonNull
  private final PercentFrameLayout rootView;

  /**
   * Looked up by id under the PercentFrameLayout root; unlike the root-backed container fields
   * elsewhere, it is a separate child view.
   */
  @NonNull
  public final LinearLayout tooltipBubble;

  @NonNull
  public final TextView tooltipButton;

  @NonNull
  public final TriangleView tooltipTriangleView;

  private StubbedGridTagSelectionTooltipBinding(@NonNull PercentFrameLayout rootView,
      @NonNull LinearLayout tooltipBubble, @NonNull TextView tooltipButton,
      @NonNull TriangleView tooltipTriangleView) {
    this.rootView = rootView;
    this.tooltipBubble = tooltipBubble;
    this.tooltipButton = tooltipButton;
    this.tooltipTriangleView = tooltipTriangleView;
  }

  @Override
  @NonNull
  public PercentFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubbedGridTagSelectionTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubbedGridTagSelectionTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used for layout parameters only; attaching happens through addView
    // when the flag is set, which requires a non-null parent.
    View root = inflater.inflate(R.layout.stubbed_grid_tag_selection_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubbedGridTagSelectionTooltipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out so its id can be reported.
    int id;
    missingId: {
      id = R.id.tooltip_bubble;
      LinearLayout tooltipBubble = ViewBindings.findChildViewById(rootView, id);
      if (tooltipBubble == null) {
        break missingId;
      }

      id = R.id.tooltip_button;
      TextView tooltipButton = ViewBindings.findChildViewById(rootView, id);
      if (tooltipButton == null) {
        break missingId;
      }

      id = R.id.tooltip_triangle_view;
      TriangleView tooltipTriangleView = ViewBindings.findChildViewById(rootView, id);
      if (tooltipTriangleView == null) {
        break missingId;
      }

      // The PercentFrameLayout cast is deferred until all three children are found, so a missing
      // child is reported first and a root of another type then throws ClassCastException.
      return new StubbedGridTagSelectionTooltipBinding((PercentFrameLayout) rootView, tooltipBubble,
          tooltipButton, tooltipTriangleView);
    }
    // If tooltip_bubble and tooltip_button are both present but tooltip_triangle_view is not, id
    // holds R.id.tooltip_triangle_view here and the message ends in its id/tooltip_triangle_view
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
