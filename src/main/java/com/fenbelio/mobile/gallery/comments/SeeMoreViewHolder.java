/*
 * Binds the "see all comments" row and reports a tap anywhere on the row to the listener, with
 * this holder's adapter position.
 */
package com.fenbelio.mobile.gallery.comments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;

public class SeeMoreViewHolder extends RecyclerView.ViewHolder {
    private CommentClickListener commentClickListener;

    public SeeMoreViewHolder(View itemView, CommentClickListener commentClickListener) {
        super(itemView);
        this.commentClickListener = commentClickListener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; taps are then ignored.
                if(SeeMoreViewHolder.this.commentClickListener != null) {
                    SeeMoreViewHolder.this.commentClickListener.onSeeMoreClicked(getAdapterPosition());
                }
            }
        });
    }

    public void bind() {
        // The text is set only when the row's root view is a TextView; a row with any other root
        // view is left unchanged.
        if(itemView instanceof TextView) {
            ((TextView) itemView).setText(R.string.see_all_comments_text);
        }
    }
}
