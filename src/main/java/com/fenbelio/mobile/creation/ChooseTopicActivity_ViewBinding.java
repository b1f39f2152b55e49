/*
 * Wires ChooseTopicActivity's annotated fields and handlers. The constructor looks up each
 * required view, casts it into the target's field, and attaches a debounced click listener to
 * publish and a checked-change listener to the mature checkbox. It keeps those two views so that
 * unbind can detach their listeners. unbind clears the fields, removes the listeners and drops the
 * target, and a second call throws.
 */
package com.fenbelio.mobile.creation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;

public class ChooseTopicActivity_ViewBinding<T extends ChooseTopicActivity> implements Unbinder {
  protected T target;

  private View publishTvView;

  private View matureContentCbView;

  public ChooseTopicActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error that is raised when the view
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'publishTv' and method 'onClick'");
    target.publishTv = finder.castView(view, R.id.tv_publish, "field 'publishTv'", TextView.class);
    publishTvView = view;
    // The debouncing listener ignores further clicks until the main thread has run once, so a
    // burst of taps reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topicsRg = finder.findRequiredViewAsType(source, R.id.rg_topics, "field 'topicsRg'", RadioGroup.class);
    view = finder.findRequiredView(source, R.id.cb_mature, "field 'matureContentCb' and method 'onCheckedChanged'");
    target.matureContentCb = finder.castView(view, R.id.cb_mature, "field 'matureContentCb'", CheckBox.class);
    matureContentCbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.publishTv = null;
    target.topicsRg = null;
    target.matureContentCb = null;

    // The listeners, which reference the target, are removed before the view references are
    // dropped.
    publishTvView.setOnClickListener(null);
    publishTvView = null;
    ((CompoundButton) matureContentCbView).setOnCheckedChangeListener(null);
    matureContentCbView = null;

    this.target = null;
  }
}
