/*
 * Renders the post-info row of the upload list and sends its edits back to a listener.
 * isForViewType routes rows that hold an UploadInfoViewModel here, onCreateViewHolder inflates a
 * holder, and onBindViewHolder fills in the title, topic and visibility toggle. Each holder
 * subscribes once to its title field and, through its click and touch handlers, passes events to
 * the delegate's shared listener along with its current adapter position or screen points for
 * ripples. The nested binding class looks up the four views by id and wires the clicks and the
 * touch; its unbind clears them and may run only once.
 */
package com.fenbelio.mobile.creation;

import android.graphics.Point;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.creation.preview.UploadInfoViewModel;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.ViewUtils;

import rx.Subscription;
import rx.functions.Action1;

import java.util.List;

public class PostInfoAdapterDelegate extends AbsAdapterDelegate<List<Object>> {
    /**
     * Shared by every holder this delegate creates; every handler checks it for null first, so
     * with no listener all events are dropped.
     */
    UploadInfoChangeListener listener;

    /**
     * Implemented by the host screen; positions are the holder's adapter position, read when each
     * event fires.
     */
    public interface UploadInfoChangeListener {
        void onTitleUpdated(int pos, String title);
        void onTopicClick(String currentTopic, Point rippleStart, int rippleStopY);
        void onToggleVisibility(int pos);
        void onMoreOptionsClick(Point rippleStart);
    }

    public PostInfoAdapterDelegate(int viewType, UploadInfoChangeListener listener) {
        super(viewType);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view is inflated without being attached, because RecyclerView adds it itself; the
        // holder then binds its views and starts watching the title.
        final View view = inflater.inflate(2130968773, parent, false);
        return new UploadInfoViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder) {
        // Both casts hold because isForViewType sends only UploadInfoViewModel rows here, and
        // onCreateViewHolder makes only UploadInfoViewHolder instances.
        final UploadInfoViewModel model = (UploadInfoViewModel)items.get(position);
        final UploadInfoViewHolder vh = (UploadInfoViewHolder)holder;
        final String title = model.getTitle();
        final String topic = model.getTopic();
        final boolean isPrivatePost = model.isPrivatePost();

        // An empty or null title clears the field, so a reused holder never shows an earlier
        // row's text.
        if (!TextUtils.isEmpty(title)) {
            // setText fires the title watcher too, so each bind reports the model's own title back
            // through onTitleUpdated.
            vh.postTitleEd.setText(title);
        } else {
            vh.postTitleEd.setText("");
        }

        // With no topic, the field shows a fixed string resource instead of staying blank.
        if (TextUtils.isEmpty(topic)) {
            vh.postTopicTv.setText(2131231140);
        } else {
            vh.postTopicTv.setText(topic);
        }

        // Private posts hide the topic and switch the toggle's label and left drawable; the else
        // branch restores both, since a recycled holder may carry the other state.
        if (isPrivatePost) {
            vh.postTopicTv.setVisibility(View.GONE);
            vh.visibilityToggleTv.setText(2131231274);
            vh.visibilityToggleTv.setCompoundDrawablesWithIntrinsicBounds(
                2130837837, 0, 0, 0);
        } else {
            vh.postTopicTv.setVisibility(View.VISIBLE);
            vh.visibilityToggleTv.setText(2131231312);
            vh.visibilityToggleTv.setCompoundDrawablesWithIntrinsicBounds(
                2130837844, 0, 0, 0);
        }
    }

    @Override
    public boolean isForViewType(List<Object> items, int position) {
        return items.get(position) instanceof UploadInfoViewModel;
    }

    /**
     * Holds one row's views plus the last press point on the topic view, which onTouch records and
     * onPostTopicClick reads.
     */
    public static class UploadInfoViewHolder extends RecyclerView.ViewHolder {
        final PostInfoAdapterDelegate delegate;
        /**
         * Set on each ACTION_DOWN on the topic view; null and 0 until the first press.
         */
        private Point topicPickerRippleStart;
        private int topicPickerTop;
        private Subscription titleSub;

        @BindView(R.id.post_info_item_post_title_et) EditText postTitleEd;
        @BindView(R.id.post_info_item_post_options_menu) AppCompatImageView postOptionsMenuIv;
        @BindView(R.id.post_info_item_visibility_toggle) AppCompatTextView visibilityToggleTv;
        @BindView(R.id.post_info_item_post_topic)
        AppCompatTextView postTopicTv;

        public UploadInfoViewHolder(PostInfoAdapterDelegate delegate, View itemView) {
            super(itemView);
            this.delegate = delegate;
            // Must come first, because the subscription below reads postTitleEd, which is null
            // until the views are bound.
            ButterKnife.bind(this, itemView);

            RxUtils.safeUnsubscribe(titleSub);
            // Every text change, whether typed or set by onBindViewHolder, is reported with the
            // adapter position at that moment, so reports follow the row after it moves.
            titleSub = com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(postTitleEd)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent>() {
                    @Override public void call(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent textChangeEvent) {
                        final String title = String.valueOf(textChangeEvent.text());

                        if (UploadInfoViewHolder.this.delegate.listener != null) {
                            UploadInfoViewHolder.this.delegate.listener.onTitleUpdated(
                                getAdapterPosition(), title);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        // Errors are only logged at debug level; after onError the stream has
                        // ended, so this holder stops reporting title edits.
                        timber.log.Timber.d(throwable, "Failed to observe post title changes.");
                    }
                });
        }

        @OnClick(R.id.post_info_item_post_topic)
        public void onPostTopicClick() {
            if (delegate.listener != null) {
                // Sends the text as it is shown, which is the placeholder string when the model
                // had no topic.
                final String currentTopic = postTopicTv.getText().toString();
                delegate.listener.onTopicClick(currentTopic, topicPickerRippleStart, topicPickerTop);
            }
        }

        @OnTouch(R.id.post_info_item_post_topic)
        public boolean onTouch(MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Ripple origin: the touch point, which is local to the topic view, is converted
                // through ViewUtils into a global point.
                topicPickerRippleStart = ViewUtils.convertLocalPointToGlobalPoint(
                    new Point((int) motionEvent.getX(), (int) motionEvent.getY()), postTopicTv);
                // The y of the view's origin after conversion, minus the top padding; for example,
                // a converted y of 400 with 16 padding gives 384.
                topicPickerTop = ViewUtils.convertLocalPointToGlobalPoint(new Point(), postTopicTv).y
                    - postTopicTv.getPaddingTop();
            }

            // Returning false leaves the event unconsumed, so the click listener still fires and
            // onPostTopicClick sees the values just stored.
            return false;
        }

        @OnClick(R.id.post_info_item_visibility_toggle)
        public void onVisibilityToggleClick() {
            if (delegate.listener != null) {
                delegate.listener.onToggleVisibility(getAdapterPosition());
            }
        }

        @OnClick(R.id.post_info_item_post_options_menu)
        public void onPostOptionMenuClick() {
            if (delegate.listener != null) {
                final Point rippleStart = ViewUtils.convertLocalPointToGlobalPoint(
                    new Point(), postOptionsMenuIv);
                // Moves the ripple start up by the top padding; for example, a converted y of 300
                // with 12 padding gives 288.
                rippleStart.y -= postOptionsMenuIv.getPaddingTop();
                delegate.listener.onMoreOptionsClick(rippleStart);
            }
        }
    }

    /**
     * Fills the holder's four view fields by id and registers its click and touch handlers; the
     * quoted strings name the field or method in ButterKnife's error when a required view is
     * missing or has the wrong type.
     */
    public static class UploadInfoViewHolder_ViewBinding<T extends UploadInfoViewHolder> implements Unbinder {
        protected T target;

        /**
         * Kept so that unbind can remove the listeners set on these views.
         */
        private View optionsMenuView;
        private View visibilityToggleView;
        private View topicView;

        @UiThread
        public UploadInfoViewHolder_ViewBinding(final T target, Finder finder, Object source) {
            this.target = target;

            target.postTitleEd = finder.findRequiredViewAsType(
                source, R.id.post_info_item_post_title_et, "field 'postTitleEd'", EditText.class);
            View view = finder.findRequiredView(source, R.id.post_info_item_post_options_menu,
                "field 'postOptionsMenuIv' and method 'onPostOptionMenuClick'");
            target.postOptionsMenuIv = finder.castView(view, R.id.post_info_item_post_options_menu,
                "field 'postOptionsMenuIv'", AppCompatImageView.class);
            this.optionsMenuView = view;
            // ButterKnife's DebouncingOnClickListener drops a click that comes too soon after
            // another, so a quick double tap calls the handler once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onPostOptionMenuClick();
                }
            });
            view = finder.findRequiredView(source, R.id.post_info_item_visibility_toggle,
                "field 'visibilityToggleTv' and method 'onVisibilityToggleClick'");
            target.visibilityToggleTv = finder.castView(view, R.id.post_info_item_visibility_toggle,
                "field 'visibilityToggleTv'", AppCompatTextView.class);
            this.visibilityToggleView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onVisibilityToggleClick();
                }
            });
            view = finder.findRequiredView(source, R.id.post_info_item_post_topic,
                "field 'postTopicTv', method 'onPostTopicClick', and method 'onTouch'");
            target.postTopicTv = finder.castView(view, R.id.post_info_item_post_topic,
                "field 'postTopicTv'", AppCompatTextView.class);
            this.topicView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onPostTopicClick();
                }
            });
            // The topic view gets both listeners; the touch listener sees each press before the
            // click and hands back the holder's result.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override public boolean onTouch(View p0, MotionEvent p1) {
                    return target.onTouch(p1);
                }
            });
        }

        @Override public void unbind() {
            final T target = this.target;
            // A second unbind throws, because the first one set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.postTitleEd = null;
            target.postOptionsMenuIv = null;
            target.visibilityToggleTv = null;
            target.postTopicTv = null;

            this.optionsMenuView.setOnClickListener(null);
            this.optionsMenuView = null;
            this.visibilityToggleView.setOnClickListener(null);
            this.visibilityToggleView = null;
            this.topicView.setOnClickListener(null);
            this.topicView.setOnTouchListener(null);
            this.topicView = null;

            this.target = null;
        }
    }

    /**
     * Creates the binding above for a holder; the returned Unbinder undoes it.
     */
    public static final class UploadInfoViewHolder_ViewBinder implements ViewBinder<UploadInfoViewHolder> {

        @Override public Unbinder bind(Finder finder, UploadInfoViewHolder target, Object source) {
            return new PostInfoAdapterDelegate.UploadInfoViewHolder_ViewBinding<>(
                target, finder, source);
        }
    }
}
