package com.fenbelio.mobile.gallery.tasks;

import android.content.Context;
import android.widget.Toast;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.comments.CommentsArrayAdapter;
import com.fenbelio.mobile.gallery.comments.DeleteCommentTask;
import com.fenbelio.mobile.model.GalleryComment;

/**
 * A {@link DeleteCommentTask} whose job is to delete a comment and then update the
 * adapter with the result.
 */
public class DeleteCommentFromFragmentTask extends DeleteCommentTask {

	private CommentsArrayAdapter adapter;
	private GalleryComment mComment;
	private int mergedAdapterPosition;

	/**
	 * comment must be non-null: its id goes to the superclass, and the same object is edited or
	 * removed once the delete finishes.
	 */
	public DeleteCommentFromFragmentTask(CommentsArrayAdapter adapter, GalleryComment comment, int mergedAdapterPosition) {
		super(comment.getId());
		mComment = comment;
		this.mergedAdapterPosition = mergedAdapterPosition;
		this.adapter = adapter;
	}

	@Override
	protected void onPostExecute(Boolean success) {
		// The superclass post-processing runs first, before any adapter update or toast.
		super.onPostExecute(success);
		//make sure we have an adapter still
		if (adapter != null) {
			Context context = adapter.getContext();
			// A null result counts as failure, the same as false.
			if (Boolean.TRUE.equals(success)) {
				// A comment with replies keeps its place and only its text becomes the deleted
				// placeholder, so its replies stay shown under it.
				if (mComment.hasChildren()) {
					mComment.setComment(context.getString(R.string.deleted_comment_in_brackets));
					adapter.notifyDataSetChanged();
				} else {
					// The position used here is the one captured when the task was built, and the
					// collapse runs before the comment leaves the adapter.
					adapter.collapseRemovedComment(mergedAdapterPosition);
					adapter.remove(mComment);
				}

				//show deleted comment toast
				Toast.makeText(context, R.string.deleted_comment, Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(context, R.string.error_deleting_comment, Toast.LENGTH_LONG).show();
			}
		}
	}
}
