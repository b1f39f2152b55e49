/*
 * Binds the follow tooltip layout, whose root FrameLayout holds a triangle pointer, a bubble and a
 * text view. inflate builds the layout and passes it to bind. bind checks each required child in
 * turn and leaves the labelled block on the first miss to throw with that child's resource name.
 * The root is exposed twice, as getRoot() and as tooltipBubbleOverlay.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.TriangleView;

public final class TooltipFollowBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TriangleView targetTriangle;

  @NonNull
  public final LinearLayout tooltipBubble;

  @NonNull
  public final FrameLayout tooltipBubbleOverlay;

  @NonNull
  public final TextView tooltipText;

  @NonNull
  public static TooltipFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent with a null parent makes
    // the addView call throw.
    View root = inflater.inflate(R.layout.tooltip_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private TooltipFollowBinding(@NonNull FrameLayout rootView, @NonNull TriangleView targetTriangle,
      @NonNull LinearLayout tooltipBubble, @NonNull FrameLayout tooltipBubbleOverlay,
      @NonNull TextView tooltipText) {
    this.rootView = rootView;
    this.targetTriangle = targetTriangle;
    this.tooltipBubble = tooltipBubble;
    this.tooltipBubbleOverlay = tooltipBubbleOverlay;
    this.tooltipText = tooltipText;
  }

  @NonNull
  public static TooltipFollowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view just searched, so
    // the code after it reports exactly that one. Lookups run in the order target_triangle,
    // tooltip_bubble, tooltip_text.
    missingId: {
      id = R.id.target_triangle;
      TriangleView targetTriangle = ViewBindings.findChildViewById(rootView, id);
      if (targetTriangle == null) {
        break missingId;
      }

      id = R.id.tooltip_bubble;
      LinearLayout tooltipBubble = ViewBindings.findChildViewById(rootView, id);
      if (tooltipBubble == null) {
        break missingId;
      }

      // The overlay is the root itself, not a looked-up child, so it needs no null check. A root
      // that is not a FrameLayout throws ClassCastException here.
      FrameLayout tooltipBubbleOverlay = (FrameLayout) rootView;

      id = R.id.tooltip_text;
      TextView tooltipText = ViewBindings.findChildViewById(rootView, id);
      if (tooltipText == null) {
        break missingId;
      }

      return new TooltipFollowBinding((FrameLayout) rootView, targetTriangle, tooltipBubble,
          tooltipBubbleOverlay, tooltipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
