package com.fenbelio.mobile.gallery.comments;

import android.content.res.Resources;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.databinding.ItemCommentSummaryEmptyFirstBinding;
import com.fenbelio.mobile.util.Truss;

/**
 * The row shown in place of comments when a post has none: "Be the first to comment..." with the
 * ellipsis in green. A tap tells the listener, which opens the comment composer.
 */
public class CommentsEmptyViewHolder extends RecyclerView.ViewHolder {

    private final ItemCommentSummaryEmptyFirstBinding binding;
    private final CommentClickListener commentClickListener;

    public CommentsEmptyViewHolder(ItemCommentSummaryEmptyFirstBinding binding, CommentClickListener commentClickListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.commentClickListener = commentClickListener;
    }

    public void bind() {
        final Resources res = itemView.getResources();
        binding.label.setText(new Truss()
                .append(res.getString(R.string.be_the_first_to_comment))
                .pushSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.green)))
                .append(res.getString(R.string.ellipsis))
                .build());

        // The position is read at click time, so it follows later list changes.
        itemView.setOnClickListener(v -> {
            if (commentClickListener != null) {
                commentClickListener.onEmptyCommentClicked(getAdapterPosition(), "beTheFirstCell");
            }
        });
    }
}
