/*
 * Supplies list rows for profile comments, each a ProfileCommentItemView inflated from one layout
 * and filled by its view holder. A holder keeps the comment it last bound, so a tap reports that
 * comment to the listener passed to the constructor. Through the wrapped-adapter interface it also
 * exposes its items and its create and bind steps, so an adapter wrapping it can build these rows.
 */
package com.fenbelio.mobile.profile;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.IRecyclerViewWrappedAdapter;
import com.fenbelio.mobile.common.ui.view.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProfileCommentsAdapter extends BaseRecyclerViewAdapter<ProfileCommentViewModel, ProfileCommentsAdapter.ProfileCommentViewHolder>
	implements IRecyclerViewWrappedAdapter {
	@NonNull
	private final ProfileCommentClickListener profileCommentClickListener;


	@Override
	public ProfileCommentViewModel getItem(int position) {
		return items.get(position);
	}

	/**
	 * Lets a wrapping adapter create rows through the normal RecyclerView path.
	 */
	@Override
	public ProfileCommentViewHolder getViewHolder(ViewGroup parent, int viewType) {
		return onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(ProfileCommentViewHolder holder, int position) {
		holder.bind(items.get(position));
	}

	@Override
	public ProfileCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The layout's root must be a ProfileCommentItemView, or this cast throws
		// ClassCastException.
		ProfileCommentItemView itemView = (ProfileCommentItemView) LayoutInflater.from(parent.getContext())
			.inflate(R.layout.view_profile_comment_item, parent, false);
		return new ProfileCommentViewHolder(itemView);
	}

	public ProfileCommentsAdapter(@NonNull ArrayList<ProfileCommentViewModel> items, @NonNull ProfileCommentClickListener profileCommentClickListener) {
		super(items);
		this.profileCommentClickListener = profileCommentClickListener;
	}

	@Override
	public List<? extends Object> getWrappedItems() {
		return items;
	}

	@Override
	public void populateViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Holders of any other type are left unbound.
		if (holder instanceof ProfileCommentViewHolder) {
			onBindViewHolder((ProfileCommentViewHolder) holder, position);
		}
	}

	public class ProfileCommentViewHolder extends RecyclerView.ViewHolder {

		public final ProfileCommentItemView itemView;
		private ProfileCommentViewModel comment;

		public ProfileCommentViewHolder(ProfileCommentItemView itemView) {
			super(itemView);
			this.itemView = itemView;
			// The listener reads the field at tap time, so it reports whichever comment was bound
			// last; before any bind it passes null.
			this.itemView.setOnClickListener(v -> {
				profileCommentClickListener.onProfileCommentClick(comment);
			});
		}

		public void bind(ProfileCommentViewModel comment) {
			this.comment = comment;
			this.itemView.bindCommentItem(comment);
		}
	}

	public interface ProfileCommentClickListener {
		void onProfileCommentClick(ProfileCommentViewModel comment);
	}
}
