/*
 * Binds the header row of the comment list. It shows the current sort option in upper case and
 * reports taps on the sort label and the add-comment button to a CommentClickListener. One
 * listener object serves both views and tells them apart by view id.
 */
package com.fenbelio.mobile.gallery.comments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;

public class CommentHeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView commentSortTv;
    private TextView addCommentButton;

    public CommentHeaderViewHolder(View itemView, CommentClickListener commentListener) {
        super(itemView);
        commentSortTv = itemView.findViewById(R.id.comment_sort_tv);
        addCommentButton = itemView.findViewById(R.id.add_comment_btn);
        // Puts the small new-comment icon on the left of the button text, with no drawables on the
        // other sides.
        addCommentButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_new_comment_small, 0,
                0, 0);
        ClickListeners clickListeners = new ClickListeners(commentListener);
        commentSortTv.setOnClickListener(clickListeners);
        addCommentButton.setOnClickListener(clickListeners);
    }

    public void bind(CommentSortOption sort) {
        // The label comes from the sort option's string resource and is converted to upper case
        // before display.
        commentSortTv.setText(itemView.getContext().getString(sort.getDisplayTextResId()).toUpperCase());
    }

    private class ClickListeners implements View.OnClickListener {
        private CommentClickListener commentListener;

        public ClickListeners(CommentClickListener commentListener) {
            this.commentListener = commentListener;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.comment_sort_tv:
                    commentListener.onToggleCommentSort();
                    break;
                case R.id.add_comment_btn:
                    // Passes this header's adapter position along with the button view;
                    // RecyclerView reports NO_POSITION when the holder is not currently bound.
                    commentListener.onAddCommentClicked(getAdapterPosition(), addCommentButton);
                    break;
            }
        }
    }
}
