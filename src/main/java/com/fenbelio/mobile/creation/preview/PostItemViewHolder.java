/*
 * Recycler row for one local media file of a post being created, shown through an
 * AspectRatioGifImageView with an editable description and an optional GIF badge. The constructor
 * wires the load-error callback and a description watcher once for the holder's lifetime, and both
 * report to the PostItemListener with the adapter position current at event time. bind() loads the
 * file, hides the description and badge when loading fails, and fills in the description from the
 * PreviewItemViewModel.
 */
package com.fenbelio.mobile.creation.preview;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.AspectRatioGifImageView;
import com.fenbelio.mobile.creation.upload.PreviewItemViewModel;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.MediaUtils;
import com.fenbelio.mobile.util.NetworkUtils;
import com.fenbelio.mobile.util.RxUtils;

import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * View class for image items.
 */
public class PostItemViewHolder extends RecyclerView.ViewHolder implements PostItemsAdapter.Bindable {
    protected PostItemListener listener;
    private AspectRatioGifImageView mediaIv;
    private EditText descEd;
    private Disposable saveDescSub;
    private AppCompatImageView gifTagIv;

    public PostItemViewHolder(View itemView, PostItemListener listener) {
        super(itemView);
        this.listener = listener;
        gifTagIv = (AppCompatImageView) itemView.findViewById(R.id.gif_tag);
        descEd = (EditText) itemView.findViewById(R.id.desc_ed);
        mediaIv = (AspectRatioGifImageView) itemView.findViewById(R.id.media_iv);
        mediaIv.fixedDimension(true, false);

        mediaIv.setGifImageViewListener(new AspectRatioGifImageView.GifImageViewListener() {
            @Override
            public void onException(Exception exception, String failedUri) {
                // Network errors are kept out of crash logging, but the listener hears of every
                // failure.
                if (!NetworkUtils.isNetworkError(exception)) {
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(exception, String.format("Error loading URI: %s", failedUri), true);
                }

                if (PostItemViewHolder.this.listener != null) {
                    PostItemViewHolder.this.listener.onMediaLoadError(getAdapterPosition());
                }
            }

            @Override
            public void onResourceReady() {

            }
        });
        RxUtils.safeDispose(saveDescSub);
        // No events are skipped here, so the setText in bind also reaches onDescriptionChanged.
        saveDescSub = RxTextView.afterTextChangeEvents(descEd).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void accept(TextViewAfterTextChangeEvent event) {
                        if (PostItemViewHolder.this.listener == null) {
                            return;
                        }
                        PostItemViewHolder.this.listener.onDescriptionChanged(descEd, getAdapterPosition());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        timber.log.Timber.e(throwable, "Failed to observe post item description changes");
                    }
                });
    }

    @Override
    public void bind(Object item, boolean disabled) {
        if (!(item instanceof PreviewItemViewModel)) {
            return;
        }
        PreviewItemViewModel previewItemViewModel = (PreviewItemViewModel) item;
        // The path must be non-null, since endsWith and Uri.parse both use it.
        String path = previewItemViewModel.getLocalUri();
        boolean isGif = false;
        // The badge flag is set for .gif, .gifv, .mp4 and .webm paths alike.
        if (!path.endsWith(".gif")
                && !path.endsWith(".gifv")
                && !path.endsWith(".mp4")
                && !path.endsWith(".webm")) {
            isGif = false;
        } else {
            isGif = true;
        }
        boolean success = false;
        boolean isVideo = MediaUtils.isVideoUri(Uri.parse(path));
        // Videos are not loaded into mediaIv and always count as a success, so their description
        // is always shown.
        if (isVideo) {
            success = true;
        } else {
            success = mediaIv.setImageFile(path, 0.5f, false);
        }
        descEd.setVisibility(success ? View.VISIBLE : View.GONE);
        if (gifTagIv != null) {
            gifTagIv.setVisibility(isGif ? View.VISIBLE : View.GONE);
            // The badge needs both a matching extension and a successful load: a .gif that fails
            // to load hides the badge along with the description.
            if (gifTagIv.getVisibility() == View.VISIBLE) {
                gifTagIv.setVisibility(success ? View.VISIBLE : View.GONE);
            }
        }
        String desc = previewItemViewModel.getDescription();
        descEd.setText(desc);
        descEd.setEnabled(!disabled);
    }

    public interface PostItemListener {
        void onDescriptionChanged(EditText descEd, int position);

        void onSoundChanged(int position, boolean isMuted);

        void onMediaLoadError(int position);
    }
}
