/*
 * Binds the view fields of the deep comments fragment. bind looks up each view by id in the given
 * source and assigns it to the target. unbind sets the same five fields back to null.
 */
package com.fenbelio.mobile.gallery;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenbelio.mobile.R;

public class DeepCommentsFragment$$ViewBinder<T extends DeepCommentsFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field name when the id is absent, so a layout
		// that lacks any of these views cannot be bound.
		view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
		target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
		view = finder.findRequiredView(source, R.id.progress, "field 'mProgressSpinner'");
		// No cast is needed here because the field is declared as a plain View.
		target.mProgressSpinner = view;
		view = finder.findRequiredView(source, R.id.deep_comment_list, "field 'mCommentList'");
		target.mCommentList = finder.castView(view, R.id.deep_comment_list, "field 'mCommentList'");
		view = finder.findRequiredView(source, R.id.animation_overlay, "field 'mAnimationOverlayImageView'");
		target.mAnimationOverlayImageView = finder.castView(view, R.id.animation_overlay, "field 'mAnimationOverlayImageView'");
		view = finder.findRequiredView(source, R.id.add_comment_fab, "field 'mAddCommentFab'");
		target.mAddCommentFab = view;
	}

	@Override
	public void unbind(T target) {
		target.mToolbar = null;
		target.mProgressSpinner = null;
		target.mCommentList = null;
		target.mAnimationOverlayImageView = null;
		target.mAddCommentFab = null;
	}
}
