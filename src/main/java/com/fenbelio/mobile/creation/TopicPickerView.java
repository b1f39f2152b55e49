/*
 * An overlay view holding a topic list inside a panel that opens and closes with a ripple reveal.
 * During construction it binds its views, attaches the adapter and starts loading topics from the
 * database on an IO thread, delivering the list to the adapter on the main thread. showAt places
 * the panel and starts the reveal from a point. A click on the view itself, or a call to
 * closeTopicPickerIfOpen, starts the conceal. The reveal and conceal callbacks turn the view's
 * clickability on and off.
 */
package com.fenbelio.mobile.creation;

import android.content.Context;
import android.graphics.Point;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.topics.TopicModel;
import com.fenbelio.mobile.topics.TopicObservables;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.common.ui.view.RippleRevealLinearLayout;
import com.fenbelio.mobile.common.ui.view.RoundedRippleRevealLinearLayout;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import timber.log.Timber;

public class TopicPickerView extends FrameLayout implements View.OnClickListener, RippleRevealLinearLayout.OnRevealedOrConcealedListener {

    /**
     * Created during construction and kept for the life of the view; the topic list, the listener
     * and the selection all pass through to it.
     */
    TopicListAdapter topicListAdapter;

    @BindView(R.id.topics_container)
    RoundedRippleRevealLinearLayout topicsContainer;

    @BindView(R.id.topics_rv)
    RecyclerView topicsRv;

    /**
     * Kept so that a new load can cancel the previous one first.
     */
    private Subscription loadTopicsSub;

    public TopicPickerView(Context context) {
        this(context, null);
    }

    public TopicPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view itself, so ButterKnife.bind(this) can find the
        // panel and the list among its children.
        inflate(context, 2130968777, this);
        ButterKnife.bind(this);

        setupTopics();

        // Clicks on this view itself go to onClick, which closes the panel.
        setOnClickListener(this);

        topicsContainer.setOnRevealedOrConcealedListener(this);
    }

    private void setupTopics() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        topicsRv.setLayoutManager(linearLayoutManager);

        // The adapter starts with no items; the loaded topics arrive later through setItems.
        topicListAdapter = new TopicListAdapter(null);
        topicsRv.setAdapter(topicListAdapter);

        loadTopics();
    }

    private void loadTopics() {
        // Cancels any earlier load so that only one result reaches the adapter.
        RxUtils.safeUnsubscribe(loadTopicsSub);
        // The query runs on the IO scheduler, and results are observed on the main thread because
        // setItems changes data the RecyclerView displays.
        loadTopicsSub = TopicObservables
            .loadTopicsFromDb(false, false)
            .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new Action1<List<TopicModel>>() {
                @Override
                public void call(List<TopicModel> topicModels) {
                    topicListAdapter.setItems(topicModels);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // A failed load is only logged, which leaves the list as it was.
                    Timber.d(throwable, "Failed to load topics");
                }
            });
    }

    public void setTopicSelectionListener(TopicListAdapter.TopicClickListener listener) {
        if (topicListAdapter != null) {
            topicListAdapter.setTopicSelectionListener(listener);
        }
    }

    /**
     * The name goes straight to the adapter, which redraws every row; a name that matches no topic
     * highlights nothing.
     */
    public void setPreselectedTopic(String preselectedTopic) {
        if (topicListAdapter != null) {
            topicListAdapter.setSelectedTopic(preselectedTopic);
        }
    }

    /**
     * top becomes the panel's y position, and the reveal starts from point, whose coordinates are
     * passed to startReveal unchanged.
     */
    public void showAt(int top, Point point) {
        topicsContainer.setY(top);
        topicsContainer.startReveal(point.x, point.y);
    }

    @Override
    public void onReveal(RippleRevealLinearLayout rippleRevealLinearLayout) {
        // Makes the view clickable again and re-enables the list, which closeTopicPickerIfOpen
        // disabled when it started the conceal.
        setClickable(true);
        topicsContainer.setEnabled(true);
        topicsRv.setEnabled(true);
    }

    @Override
    public void onConceal(RippleRevealLinearLayout rippleRevealLinearLayout) {
        // After the conceal the view stops being clickable; onReveal turns clickability back on.
        setClickable(false);
    }

    @Override
    public void onClick(View v) {
        closeTopicPickerIfOpen();
    }

    /**
     * Returns true only when it starts a conceal, which requires the panel to be revealed and not
     * already concealing. Repeated calls during the closing animation return false and start
     * nothing. The list is disabled at once, at the moment the conceal starts.
     */
    public boolean closeTopicPickerIfOpen() {
        if (topicsContainer.isRevealed() && !topicsContainer.isConcealing()) {
            topicsContainer.startConceal();
            topicsRv.setEnabled(false);
            return true;
        }

        return false;
    }
}
