/*
 * Drives the topic picker: it binds a sliding panel and a topic grid from the host's activity,
 * fills the grid with topics read from the database, and switches the host's gallery section when
 * a topic is tapped. The constructor wires the panel listener, the grid's layout manager, spacing
 * and adapter, and then starts loading. Loaded topics arrive grouped by header type and are
 * flattened into a single list of headers and topics for the adapter. destroy ends both loads and
 * drops the host, listener and adapter references.
 */
package com.fenbelio.mobile.gallery.topicpicker;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.GallerySection;
import com.fenbelio.mobile.gallery.grid.GridSpacingItemDecoration;
import com.fenbelio.mobile.model.Topic;
import com.fenbelio.mobile.topics.TopicObservables;
import com.fenbelio.mobile.topics.TopicObservables$GridViewNonTopicsComparator;
import com.fenbelio.mobile.util.ImgurUrlUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.TopicUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.e_2;
import com.sothree.slidinguppanel.f_2;

import f.a.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.c.b_2;
import rx.x;

public class TopicPickerHelper implements TopicAdapterDelegate$TopicClickListener {

    private TopicPickerHelper$TopicPickerListener pickerListener;

    @BindView(R.id.sliding_pane) SlidingUpPanelLayout slidingPane;
    @BindView(R.id.topic_grid) RecyclerView topicGrid;

    private TopicsAdapter adapter;
    private TopicPickerHost pickerHost;

    private x topicLoadSub;
    private x topicFetchSub;

    /**
     * Passed to the database load to order the topics it returns.
     */
    private TopicObservables$GridViewNonTopicsComparator comparator = new TopicObservables$GridViewNonTopicsComparator();


    public TopicPickerHelper(TopicPickerHost pickerHost,
                             GallerySection currentSection,
                             final TopicPickerHelper$TopicPickerListener pickerListener) {
        this.pickerHost = pickerHost;
        this.pickerListener = pickerListener;
        adapter = new TopicsAdapter(new ArrayList<>(), currentSection, this);
        Activity activity = pickerHost.getActivity();
        Resources res = activity.getResources();

        // Looks up the sliding pane and grid in the activity's current layout, so it must run
        // before slidingPane and topicGrid are used below.
        ButterKnife.bind(this, activity);
        slidingPane.setTouchEnabled(true);
        // Only collapse and slide events are forwarded, each after its superclass call and only
        // while pickerListener is non-null; opening is reported from open() instead.
        slidingPane.setPanelSlideListener(new f_2() {
            @Override
            public void onPanelCollapsed(View panel) {
                super.onPanelCollapsed(panel);
                if (TopicPickerHelper.this.pickerListener != null) {
                    TopicPickerHelper.this.pickerListener.onPickerClosed();
                }
            }

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                super.onPanelSlide(panel, slideOffset);
                if (TopicPickerHelper.this.pickerListener != null) {
                    TopicPickerHelper.this.pickerListener.onPickerSlide(slideOffset);
                }
            }
        });


        topicGrid.setLayoutManager(TopicUtils.getTopicsGridLayoutManager(adapter, activity));
        topicGrid.addItemDecoration(new GridSpacingItemDecoration(res.getDimensionPixelOffset(R.dimen.topics_grid_spacing)));
        topicGrid.setAdapter(adapter);

        // Runs last, after the adapter, layout manager and decoration are attached to the grid.
        loadTopics();
    }

    /**
     * Starts two independent loads: a database read whose result fills the grid, and an API fetch
     * whose result is ignored here. Errors from either are only logged, and both results of
     * subscribe are kept so that destroy can end them.
     */
    private void loadTopics() {
        // Load topics from the db.
        topicLoadSub = TopicObservables.loadTopicsBySectionsFromDb(true, true, comparator)
                .compose(RxUtils.applyDatabaseReadSchedulers())
                .subscribe(new b_2<Map<SectionHeaderAdapterDelegate$HeaderType, List<TopicViewModel>>>() {
                    @Override
                    public void call(Map<SectionHeaderAdapterDelegate$HeaderType, List<TopicViewModel>> topics) {
                        setTopics(topics);
                    }
                }, new b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        a_2.d(throwable, "Error loading topics from the database");
                    }
                });

        topicFetchSub = TopicObservables.fetchTopics()
                .compose(RxUtils.applyApiRequestSchedulers())
                .subscribe(new b_2<List<Topic>>() {
                    @Override
                    public void call(List<Topic> topics) {
                        // The fetched list is not used here.
                    }
                }, new b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        a_2.d(throwable, "Error requesting default topics");
                    }
                });
    }

    /**
     * Passes the map to TopicUtils with the header types in the order HERO, NON_TOPICS, TOPICS,
     * and the flattened list replaces the adapter's items.
     */
    final void setTopics(Map<SectionHeaderAdapterDelegate$HeaderType, List<TopicViewModel>> topicsMap) {
        List<Object> items = TopicUtils.convertTopicsMapToList(topicsMap,
                SectionHeaderAdapterDelegate$HeaderType.HERO,
                SectionHeaderAdapterDelegate$HeaderType.NON_TOPICS,
                SectionHeaderAdapterDelegate$HeaderType.TOPICS);
        adapter.setItems(items);
    }

    @Override
    public void onTopicClick(TopicViewModel topic) {
        // A hero tap is tracked with the topic name, the hash taken from the hero image URL and
        // the source label "topicsDropdown", before any section change.
        if (topic.isHero()) {
            String heroHash = ImgurUrlUtils.getHashFromUrl(topic.heroImageUrl());
            TopicUtils.trackHeroTopicSelection(topic.name(), heroHash, "topicsDropdown");
        }
        GallerySection currentSection = pickerHost.getGallerySection();
        GallerySection clickedSection = topic.gallerySection();
        // Tapping the section that is already shown does not notify the host, but the panel still
        // closes.
        if (!GallerySection.areEqual(clickedSection, currentSection)) {
            pickerHost.onSectionSelected(clickedSection);
        }
        close();
    }

    public void destroy() {
        RxUtils.safeUnsubscribe(topicLoadSub, topicFetchSub);
        pickerHost = null;
        pickerListener = null;
        adapter = null;
    }

    public void toggle() {
        if (isOpen()) {
            close();
        } else {
            open();
        }
    }

    public void open() {
        // The adapter's highlight is refreshed from the host's current section on every open, so
        // it follows section changes made while the panel was closed.
        adapter.setSelectedTopic(pickerHost.getGallerySection());
        slidingPane.setPanelState(e_2.EXPANDED);
        if (pickerListener != null) {
            pickerListener.onPickerOpened();
        }
    }

    public void close() {
        slidingPane.setPanelState(e_2.COLLAPSED);
    }

    public boolean isOpen() {
        // Any state other than collapsed, including partway through a slide, counts as open, so
        // toggle closes a half-open panel.
        return slidingPane.getPanelState() != e_2.COLLAPSED;
    }
}
