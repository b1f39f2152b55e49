/*
 * Renders the "no comments yet" row by showing a prompt string followed by a separately styled
 * ellipsis, and sends taps on the row to the listener held by the owning
 * CommentsEmptyAdapterDelegate. The holder keeps the delegate rather than the listener, so the
 * listener is looked up at tap time and may be set after the holder exists.
 */
package com.fenbelio.mobile.gallery.comments;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.Truss;

public class CommentsEmptyAdapterDelegate$EmptyViewHolder extends RecyclerView.ViewHolder {

    final CommentsEmptyAdapterDelegate delegate;

    public CommentsEmptyAdapterDelegate$EmptyViewHolder(CommentsEmptyAdapterDelegate delegate, View v) {
        super(v);
        this.delegate = delegate;
    }

    public void bind() {
        final Resources res = itemView.getResources();
        final TextView label = ButterKnife.findById(itemView, R.id.be_the_first_label);
        // The color span is pushed only after the prompt is appended, so the order of these calls
        // decides which part of the text is green.
        label.setText(new Truss()
                .append(res.getString(R.string.be_the_first_to_comment))
                .pushSpan(new ForegroundColorSpan(res.getColor(R.color.green)))
                .append(res.getString(R.string.ellipsis))
                .build());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The position is read at tap time, so it is the row's current one. RecyclerView
                // returns NO_POSITION (-1) if the row is being removed. setCommentClickListener
                // must have run before the first tap, because the listener is dereferenced here
                // without a check.
                delegate.commentClickListener.onEmptyCommentClicked(getAdapterPosition(), "beTheFirstCell");
            }
        });
    }
}
