/*
 * Adapter delegate that renders the comment-list header row for any list item that is a
 * CommentSortOption. It inflates the header layout, puts a compose icon at the start of the
 * add-comment text, and its holder gets its views through ButterKnife. On bind, the holder shows
 * the sort option's text and forwards taps on the sort label and the add-comment text to
 * commentClickListener. setCommentClickListener must be called before the first tap.
 */
package com.fenbelio.mobile.gallery.comments;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;
import com.fenbelio.mobile.R;

import java.util.List;

public class CommentHeaderAdapterDelegate extends AbsAdapterDelegate<List<Object>> {

	CommentClickListener commentClickListener;

	public CommentHeaderAdapterDelegate(int viewType) {
		super(viewType);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_item_header, parent, false);
		TextView addCommentTextView = ButterKnife.findById(headerView, R.id.add_comment_text);
		// The drawable goes in the left slot; the zeros leave the other three sides empty.
		addCommentTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_compose_24dp, 0, 0, 0);
		return new HeaderViewHolder(headerView);
	}

	@Override
	public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder viewHolder) {
		Object item = items.get(position);
		// Items of any other type leave the holder unbound.
		if (item instanceof CommentSortOption) {
			CommentSortOption commentSort = (CommentSortOption) item;
			((HeaderViewHolder) viewHolder).bind(commentSort);
		}
	}

	@Override
	public boolean isForViewType(List<Object> items, int position) {
		Object item = items.get(position);
		if (item instanceof CommentSortOption) {
			return true;
		}
		return false;
	}

	public void setCommentClickListener(CommentClickListener commentClickListener) {
		this.commentClickListener = commentClickListener;
	}

	public class HeaderViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.comment_sort)
		TextView commentSortTv;

		@BindView(R.id.add_comment_text)
		TextView addCommentBtn;

		public HeaderViewHolder(View itemView) {
			super(itemView);
			// Fills commentSortTv and addCommentBtn from itemView; bind relies on both being set.
			ButterKnife.bind(this, itemView);
		}

		public void bind(CommentSortOption sort) {
			addCommentBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The position is read when the tap happens, so it follows the holder after
					// list changes.
					commentClickListener.onEmptyCommentClicked(getAdapterPosition(), "addCommentText");
				}
			});

			commentSortTv.setText(itemView.getContext().getString(sort.getDisplayTextResId()));
			commentSortTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					commentClickListener.onToggleCommentSort();
				}
			});
		}
	}

}
