/*
 * Renders each uploaded media row, showing its image, a tag for GIF files and an editable
 * description, and reports description edits. isForViewType routes rows that hold an
 * UploadItemModel here, and each holder subscribes once to its description field. Every change is
 * passed to the delegate's listener with the holder's current adapter position. The nested binding
 * class looks up the three views by id and clears them on unbind, which may run only once.
 */
package com.fenbelio.mobile.creation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.creation.upload.UploadItemModel;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.common.ui.view.AspectRatioGifImageView;

import rx.Subscription;
import rx.functions.Action1;

import java.util.List;

public class PostItemAdapterDelegate extends AbsAdapterDelegate<List<Object>> {
    /**
     * Shared by all holders; when it is null, description edits are not reported.
     */
    DescChangeListener listener;

    public interface DescChangeListener {
        void onDescriptionChanged(int pos, String desc);
    }

    public PostItemAdapterDelegate(int viewType, DescChangeListener listener) {
        super(viewType);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(2130968746, parent, false);
        return new PostItemViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder) {
        final UploadItemModel model = (UploadItemModel) items.get(position);
        final PostItemViewHolder vh = (PostItemViewHolder)holder;
        // A case-sensitive suffix match on the local path, so "a.gif" and "a.gifv" show the tag
        // but "a.GIF" does not.
        final boolean isGif = model.localUri.endsWith(".gif")
            || model.localUri.endsWith(".gifv");

        vh.gifTagIv.setVisibility(isGif ? View.VISIBLE : View.GONE);
        vh.mediaIv.setImageFile(model.localUri, 0.5f, false);

        final String desc = model.description;
        // setText fires the description watcher, so each bind reports the model's description back
        // through onDescriptionChanged, and it also replaces whatever a recycled holder was
        // showing.
        vh.descEd.setText(desc);
    }

    @Override
    public boolean isForViewType(List<Object> items, int position) {
        return items.get(position) instanceof UploadItemModel;
    }

    public static class PostItemViewHolder extends RecyclerView.ViewHolder {
        final PostItemAdapterDelegate delegate;
        private Subscription saveDescSub;

        @BindView(R.id.post_item_gif_tag) AppCompatImageView gifTagIv;
        @BindView(R.id.post_item_media) AspectRatioGifImageView mediaIv;
        @BindView(R.id.post_item_description) AppCompatEditText descEd;

        public PostItemViewHolder(PostItemAdapterDelegate delegate, View itemView) {
            super(itemView);
            this.delegate = delegate;
            // Views must be bound before the subscription below reads descEd.
            ButterKnife.bind(this, itemView);

            RxUtils.safeUnsubscribe(saveDescSub);
            // The position is read when the change arrives, not when the holder was bound.
            saveDescSub = com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(descEd)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent>() {
                    @Override public void call(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent textChangeEvent) {
                        if (PostItemViewHolder.this.delegate.listener != null) {
                            final String desc = String.valueOf(textChangeEvent.text());
                            PostItemViewHolder.this.delegate.listener
                                .onDescriptionChanged(getAdapterPosition(), desc);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        // After this callback the stream has ended, so the holder stops reporting
                        // edits.
                        timber.log.Timber.d(throwable, "Failed to observe post item description changes");
                    }
                });
        }
    }

    /**
     * Looks up the three view fields by id; unlike the info row, it registers no listeners, so
     * unbind only clears the fields.
     */
    public static class PostItemViewHolder_ViewBinding<T extends PostItemViewHolder>
        implements Unbinder {
        protected T target;

        @UiThread public PostItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
            this.target = target;

            target.gifTagIv = finder.findRequiredViewAsType(
                source, R.id.post_item_gif_tag, "field 'gifTagIv'", AppCompatImageView.class);
            target.mediaIv = finder.findRequiredViewAsType(source,
                R.id.post_item_media, "field 'mediaIv'", AspectRatioGifImageView.class);
            target.descEd = finder.findRequiredViewAsType(source,
                R.id.post_item_description, "field 'descEd'", AppCompatEditText.class);
        }

        @CallSuper
        @Override public void unbind() {
            final T target = this.target;
            // A second unbind throws, because the first one set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.gifTagIv = null;
            target.mediaIv = null;
            target.descEd = null;

            this.target = null;
        }
    }

    public static final class PostItemViewHolder_ViewBinder
        implements ViewBinder<PostItemViewHolder> {

        @Override public Unbinder bind(Finder finder, PostItemViewHolder target, Object source) {
            return new PostItemViewHolder_ViewBinding<>(target, finder, source);
        }
    }
}
