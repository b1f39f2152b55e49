/*
 * Binds one UploadInfoViewModel into a list row made of a title field, a privacy view and an
 * options icon, and passes user actions up through UploadInfoChangeListener. The first bind
 * records whether the post was private, and that recorded value, with the isEditable flag and the
 * upload state, decides whether the title can be edited. Each bind drops the previous title
 * subscription before starting a new one, so only the latest bind reports title changes, tagged
 * with the holder's adapter position.
 */
package com.fenbelio.mobile.creation.preview;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.ViewUtils;

import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;

import io.reactivex.rxjava3.disposables.Disposable;

import timber.log.Timber;

public class UploadInfoViewHolder extends RecyclerView.ViewHolder implements PostItemsAdapter.Bindable {

    public static final int UPLOAD_UPDATE_STATE = Integer.MAX_VALUE - 1;

    private final UploadInfoChangeListener listener;
    private final EditText postTitleEd;
    private final AppCompatImageView postOptionsMenuIv;
    private final PostPrivacyView visibilityView;
    private final boolean isEditable;
    /**
     * Null until the first bind, then fixed to that view model's privacy for the life of this
     * holder, so later privacy toggles do not change the title editing rule.
     */
    private Boolean isHiddenInitially = null;
    private Disposable titleSub;

    UploadInfoViewHolder(View itemView, UploadInfoChangeListener listener, boolean isEditable) {
        super(itemView);
        this.listener = listener;
        postTitleEd = itemView.findViewById(R.id.post_title_ed);
        postOptionsMenuIv = itemView.findViewById(R.id.post_options_menu);
        postOptionsMenuIv.setOnClickListener(this::onPostOptionMenuClick);
        visibilityView = itemView.findViewById(R.id.post_privacy_view);
        visibilityView.setOnClickListener(this::onPrivacyClicked);
        this.isEditable = isEditable;
    }

    private void onPostOptionMenuClick(View v) {
        if (listener != null) {
            // The cast assumes the icon's parent is a ConstraintLayout. For example, a top padding
            // of 8 and a top margin of 4 give an offset of 12, so the reported point sits 12
            // pixels above the converted point.
            int toolbarOffset = postOptionsMenuIv.getPaddingTop() + ((ConstraintLayout.LayoutParams) postOptionsMenuIv.getLayoutParams()).topMargin;
            Point outPoint = ViewUtils.convertLocalPointToGlobalPoint(new Point(), postOptionsMenuIv);
            // shift the point up by the icon's top padding and margin
            outPoint.y = outPoint.y - toolbarOffset;
            listener.onMoreOptionsClick(outPoint);
        }
    }

    private void onPrivacyClicked(View v) {
        if (listener != null){
            // The listener hears only about clicks from a view that implements TogglePrivacy, and
            // any other view is ignored.
            if (v instanceof TogglePrivacy) {
                listener.onTogglePrivacyClick((TogglePrivacy) v);
            }
        }
    }

    private void setTitleHint() {
        postTitleEd.setHint(postTitleEd.getResources().getString(R.string.post_preview_title_hint));
    }

    @Override
    public void bind(Object item, boolean isPostUploading) {
        if (!(item instanceof UploadInfoViewModel)) {
            return;
        }

        UploadInfoViewModel viewModel = (UploadInfoViewModel) item;

        // init hidden state for initial load
        if (isHiddenInitially == null) {
            isHiddenInitially = viewModel.isPrivatePost();
        }

        String title = viewModel.getTitle();
        boolean isHidden = viewModel.isPrivatePost();
        // Null and empty titles both clear the text and fall back to the hint.
        if (!TextUtils.isEmpty(title)) {
            postTitleEd.setText(title);
        } else {
            postTitleEd.setText(null);
            setTitleHint();
        }

        updatePostState(isHidden);

        // cases in which post title can be edited
        if (isEditable) {
            // Never null here, since it is set above. Traced: with editing allowed and a post
            // first bound as private, the title is editable while not uploading; with editing
            // allowed and a post first bound as public, it is editable only when the title is
            // empty, whatever the upload state; with editing not allowed, it is editable while not
            // uploading.
            if (isHiddenInitially) {
                postTitleEd.setEnabled(!isPostUploading);
            } else {
                // If the post already has a title, don't allow it to be edited;
                // if the title is empty, allow a title to be added.
                postTitleEd.setEnabled(TextUtils.isEmpty(title));
            }
        } else {
            // otherwise, post title field should match upload state
            postTitleEd.setEnabled(!isPostUploading);
        }

        visibilityView.setEnabled(!isPostUploading);
        if (!isHidden) {
            visibilityView.setPublic();
        } else {
            visibilityView.setPrivate();
        }

        postOptionsMenuIv.setEnabled(!isPostUploading);

        // Disposing first keeps a rebound or recycled holder from holding two subscriptions that
        // would both report edits.
        RxUtils.safeDispose(titleSub);

        // editing post title
        titleSub = RxTextView.afterTextChangeEvents(postTitleEd)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((TextViewAfterTextChangeEvent titleChange) -> {
                    String updatedTitle = String.valueOf(titleChange.getEditable());
                    if (listener != null) {
                        // The position is read when the text changes, not at bind time, so it
                        // follows moves in the adapter, and it is RecyclerView.NO_POSITION when
                        // the holder has no adapter position.
                        listener.onTitleUpdated(getAdapterPosition(), updatedTitle);
                    }
                }, e -> {
                    Timber.e(e, "Failed to observe post title changes.");
                });
    }

    /**
     * Refreshes only the privacy view and the hint, leaving the title text, the subscription and
     * every enabled state as they were; items that are not an UploadInfoViewModel are ignored.
     */
    public void updatePostState(Object item) {
        if (!(item instanceof UploadInfoViewModel)) {
            return;
        }

        UploadInfoViewModel viewModel = (UploadInfoViewModel) item;
        updatePostState(viewModel.isPrivatePost());

        // update hint in case the post state has changed
        setTitleHint();
    }

    private void updatePostState(boolean isHidden) {
        if (!isHidden) {
            visibilityView.setPublic();
        } else {
            visibilityView.setPrivate();
        }
    }

    public interface UploadInfoChangeListener {
        void onTitleUpdated(int position, String title);

        void onTogglePrivacyClick(TogglePrivacy togglePrivacy);

        void onMoreOptionsClick(Point pointForMenu);
    }
}
