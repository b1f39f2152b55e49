/*
 * Inflates the community survey layout straight into a supplied parent and exposes the
 * satisfaction and feedback views found inside it. inflate attaches the layout to the parent and
 * then binds that parent, so getRoot returns the caller's container, not a view created here. bind
 * can also wrap a container that already holds the layout.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import com.fenbelio.mobile.common.ui.view.feedback.community.CommunityFeedbackView;
import com.fenbelio.mobile.common.ui.view.feedback.community.CommunitySatisfactionView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

/**
 * Binding for view_community_survey.
 */
public final class ViewCommunitySurveyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CommunitySatisfactionView satisfaction;

  @NonNull
  public final CommunityFeedbackView feedback;

  private ViewCommunitySurveyBinding(@NonNull View rootView, @NonNull CommunitySatisfactionView satisfaction, @NonNull CommunityFeedbackView feedback) {
    this.rootView = rootView;
    this.satisfaction = satisfaction;
    this.feedback = feedback;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommunitySurveyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // This check throws a NullPointerException naming parent before the inflater runs, because a
    // parent is required here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's children to parent, so the lookups in bind
    // search parent itself.
    inflater.inflate(R.layout.view_community_survey, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCommunitySurveyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.satisfaction;
      CommunitySatisfactionView satisfaction = ViewBindings.findChildViewById(rootView, id);
      if (satisfaction == null) {
        break missingId;
      }

      id = R.id.feedback;
      CommunityFeedbackView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      // Both children must be present; if either is absent, control reaches the throw below with
      // that child's ID.
      return new ViewCommunitySurveyBinding(rootView, satisfaction, feedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
