/*
 * Binds the topic row of content controls, pairing a SwitchCompat with the topic name text.
 * inflate loads the layout and passes its root to bind, which finds the switch, then the name
 * view, by ID and stores both with the ConstraintLayout root in final fields. Callers then set the
 * name and read or change the switch without further lookups.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ItemContentControlsTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat switchWidget;

  @NonNull
  public final AppCompatTextView topicNameWidget;

  private ItemContentControlsTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat switchWidget, @NonNull AppCompatTextView topicNameWidget) {
    this.rootView = rootView;
    this.switchWidget = switchWidget;
    this.topicNameWidget = topicNameWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentControlsTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentControlsTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView below does the attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_content_controls_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentControlsTopicBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The switch is checked first, so when both views are missing the exception names
    // switch_widget; a break always leaves id on the lookup that failed.
    missingId: {
      id = R.id.switch_widget;
      SwitchCompat switchWidget = ViewBindings.findChildViewById(rootView, id);
      if (switchWidget == null) {
        break missingId;
      }

      id = R.id.topic_name_widget;
      AppCompatTextView topicNameWidget = ViewBindings.findChildViewById(rootView, id);
      if (topicNameWidget == null) {
        break missingId;
      }

      // The root cast comes after both lookups succeed, so a wrong root type gives
      // ClassCastException, not a missing-view message.
      return new ItemContentControlsTopicBinding((ConstraintLayout) rootView, switchWidget,
          topicNameWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
