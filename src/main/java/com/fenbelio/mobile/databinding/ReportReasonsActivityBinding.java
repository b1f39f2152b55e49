/*
 * Builds the screen's binding from a LinearLayout root. Both inflate overloads create the root,
 * optionally attach it and pass it to bind. bind resolves five children in order, then reuses the
 * root itself as rootContainer, and finally resolves the scroll view. The first id it cannot find
 * stops the chain and is named in the thrown NullPointerException, so the binding only exists once
 * every field is set.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

/**
 * Holds the views of the report reasons screen (report_reasons_activity): the reason radio
 * group, the optional reason with its counter, the community rules text and the report button.
 * bind() throws if one of them is absent.
 */
public final class ReportReasonsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView communityRulesTv;

  @NonNull
  public final EditText optionalReason;

  @NonNull
  public final TextView optionalReasonCountTv;

  @NonNull
  public final RadioGroup reasonsRg;

  @NonNull
  public final TextView reportPostTv;

  /**
   * Same object as the root. It is taken from the cast root rather than looked up by id.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final ScrollView scrollView;

  private ReportReasonsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView communityRulesTv, @NonNull EditText optionalReason,
      @NonNull TextView optionalReasonCountTv, @NonNull RadioGroup reasonsRg,
      @NonNull TextView reportPostTv, @NonNull LinearLayout rootContainer,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.communityRulesTv = communityRulesTv;
    this.optionalReason = optionalReason;
    this.optionalReasonCountTv = optionalReasonCountTv;
    this.reasonsRg = reasonsRg;
    this.reportPostTv = reportPostTv;
    this.rootContainer = rootContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportReasonsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent overload: the root is created detached and receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportReasonsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the root detached until the explicit addView.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.report_reasons_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportReasonsActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break leaves id on the view that was
    // missing. The return inside the block is the only way past it without throwing.
    missingId: {
      id = R.id.community_rules_tv;
      TextView communityRulesTv = ViewBindings.findChildViewById(rootView, id);
      if (communityRulesTv == null) {
        break missingId;
      }

      id = R.id.optional_reason;
      EditText optionalReason = ViewBindings.findChildViewById(rootView, id);
      if (optionalReason == null) {
        break missingId;
      }

      id = R.id.optional_reason_count_tv;
      TextView optionalReasonCountTv = ViewBindings.findChildViewById(rootView, id);
      if (optionalReasonCountTv == null) {
        break missingId;
      }

      id = R.id.reasons_rg;
      RadioGroup reasonsRg = ViewBindings.findChildViewById(rootView, id);
      if (reasonsRg == null) {
        break missingId;
      }

      id = R.id.report_post_tv;
      TextView reportPostTv = ViewBindings.findChildViewById(rootView, id);
      if (reportPostTv == null) {
        break missingId;
      }

      // The root doubles as rootContainer. This cast runs before the scrollView lookup, so a root
      // of another type throws ClassCastException even when scrollView is present.
      LinearLayout rootContainer = (LinearLayout) rootView;

      // The last required view. A missing scrollView still breaks out after the five earlier
      // children have been found.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new ReportReasonsActivityBinding((LinearLayout) rootView, communityRulesTv,
          optionalReason, optionalReasonCountTv, reasonsRg, reportPostTv, rootContainer, scrollView);
    }
    // Reached only through a break. For example, if reasons_rg is absent, the first three lookups
    // succeed, id holds reasons_rg, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
