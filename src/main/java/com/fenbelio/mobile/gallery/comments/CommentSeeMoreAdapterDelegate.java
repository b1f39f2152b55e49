/*
 * Adapter delegate for the row that opens the full comment list. It claims only positions holding
 * the MORE_COMMENTS object type and inflates the see-more layout. On bind it sets a fixed label
 * and a click handler that reports the holder's adapter position to commentClickListener.
 */
package com.fenbelio.mobile.gallery.comments;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.inside.GalleryDetail2Adapter;

import java.util.List;

/**
 * Pass an object to the adapter to show see more & provide an onClick listener
 */
public class CommentSeeMoreAdapterDelegate extends AbsAdapterDelegate<List<Object>> {

	CommentClickListener commentClickListener;

	public CommentSeeMoreAdapterDelegate(int viewType) {
		super(viewType);
	}

	@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		View seeMoreView = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_item_see_more, parent, false);
		return new SeeMoreViewHolder(seeMoreView);
	}

	@Override public void onBindViewHolder(List<Object> items,int position,RecyclerView.ViewHolder viewHolder) {
		SeeMoreViewHolder holder = (SeeMoreViewHolder) viewHolder;
		holder.bind();
	}

	@Override public boolean isForViewType(List<Object> items,int position) {
		// Only the MORE_COMMENTS value matches; other ObjectType values and other items go to
		// other delegates.
		return items.get(position) instanceof GalleryDetail2Adapter.ObjectType
				&& GalleryDetail2Adapter.ObjectType.MORE_COMMENTS == items.get(position);
	}

	public void setCommentClickListener(CommentClickListener commentClickListener) {
		this.commentClickListener = commentClickListener;
	}

	public class SeeMoreViewHolder extends RecyclerView.ViewHolder {

		public SeeMoreViewHolder(View itemView) {
			super(itemView);
		}

		public void bind() {
			// The label is set only when the inflated root is itself a TextView; the click handler
			// is attached either way.
			if(itemView instanceof TextView) {
				((TextView) itemView).setText("SEE ALL COMMENTS");
			}
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The adapter position is read at tap time, not at bind time.
					commentClickListener.onSeeMoreClicked(getAdapterPosition());
				}
			});
		}
	}

}
