/*
 * Shows a grid of topics on the search screen and, when a topic or section is picked, records the
 * choice in preferences and opens the gallery grid for it. Attaching to a window builds a fresh
 * adapter and grid layout, then loadTopics starts two subscriptions: one reads topics grouped by
 * header from the database and feeds setTopics, the other requests topics from the API. Detaching
 * releases both subscriptions, so the attach/detach pair must stay balanced. Clicks come back
 * through onTopicClick, which tracks analytics and delegates to onSectionSelected.
 */
package com.fenbelio.mobile.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.a.o;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.GallerySection;
import com.fenbelio.mobile.gallery.GallerySort;
import com.fenbelio.mobile.gallery.grid.GalleryGridActivity;
import com.fenbelio.mobile.gallery.grid.GridSpacingItemDecoration;
import com.fenbelio.mobile.gallery.topicpicker.SectionHeaderAdapterDelegate.HeaderType;
import com.fenbelio.mobile.gallery.topicpicker.TopicAdapterDelegate.TopicClickListener;
import com.fenbelio.mobile.gallery.topicpicker.TopicPickerHost;
import com.fenbelio.mobile.gallery.topicpicker.TopicViewModel;
import com.fenbelio.mobile.gallery.topicpicker.TopicsAdapter;
import com.fenbelio.mobile.model.Topic;
import com.fenbelio.mobile.topics.TopicObservables;
import com.fenbelio.mobile.topics.TopicObservables.SearchNonTopicsComparator;
import com.fenbelio.mobile.tutorial.ResetTopicAfterOnboardingRunnable;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.ImgurUrlUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.TopicUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import f.a.a_2;
import rx.c.b_2;
import rx.x;

public class SearchTopicsView extends RecyclerView implements TopicClickListener, TopicPickerHost {
    /**
     * Rebuilt on every attach by setupTopics, so it is only valid between attach and detach.
     */
    private TopicsAdapter topicsAdapter;
    private x topicLoadSub;
    private x topicFetchSub;
    private GridSpacingItemDecoration spacingDecoration;

    /**
     * Passed to the database load so that topics outside the main topic list are ordered for
     * search.
     */
    private SearchNonTopicsComparator comparator = new SearchNonTopicsComparator();

    public SearchTopicsView(Context context) {
        this(context, null);
    }

    public SearchTopicsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchTopicsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Setup runs on attach rather than in the constructors, pairing with the unsubscribe in
        // onDetachedFromWindow.
        setupTopics();
    }

    private void setupTopics() {
        // The adapter starts empty and is filled later by setTopics once the database load emits.
        topicsAdapter = new TopicsAdapter(new ArrayList<Object>(), getPreselectedGallerySection(), this);
        setLayoutManager(TopicUtils.getTopicsGridLayoutManager(topicsAdapter, getContext()));
        // A view can be attached more than once, and RecyclerView keeps every decoration added, so
        // adding it again would stack the spacing; the null check keeps a single instance.
        if (spacingDecoration == null) {
            spacingDecoration = new GridSpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.grid_spacing));
            addItemDecoration(spacingDecoration);
        }
        setAdapter(topicsAdapter);
        loadTopics();
    }

    private GallerySection getPreselectedGallerySection() {
        SharedPreferences prefs = ImgurApplication.component().sharedPrefs();
        // The same key is written by onSectionSelected; when nothing is stored, the literal
        // default is used as the section id.
        int preselectedGallerySectionId = prefs.getInt("com.fenbelio.mobile.PREF_GALLERY_SECTION_ID", 32767);
        GallerySection preselectedGallerySection = new GallerySection(preselectedGallerySectionId);
        return preselectedGallerySection;
    }

    private void loadTopics() {
        // The database read is what fills the grid: each emitted map goes to setTopics.
        topicLoadSub = TopicObservables.loadTopicsBySectionsFromDb(true, true, comparator)
                .compose(RxUtils.applyDatabaseReadSchedulers())
                .subscribe(new b_2<Map<HeaderType, List<TopicViewModel>>>() {
                    @Override
                    public void call(Map<HeaderType, List<TopicViewModel>> topicMap) {
                        setTopics(topicMap);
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
                        // do nothing
                    }
                }, new b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        a_2.d(throwable, "Error requesting default topics");
                    }
                });
    }

    /**
     * The map is flattened with the header types given in hero, topics, non-topics order, and the
     * resulting list is handed to the adapter.
     */
    final void setTopics(Map<HeaderType, List<TopicViewModel>> topicMap) {
        List<Object> topicItems = TopicUtils.convertTopicsMapToList(
                topicMap,
                HeaderType.HERO,
                HeaderType.TOPICS,
                HeaderType.NON_TOPICS);
        topicsAdapter.setItems(topicItems);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases both subscriptions from loadTopics so neither callback runs against a detached
        // view.
        RxUtils.safeUnsubscribe(topicLoadSub, topicFetchSub);
    }

    @Override
    public GallerySection getGallerySection() {
        return null; // search isn't tied to any particular topic
    }

    @Override
    public o getActivity() {
        // assumes the context is the hosting activity
        return (o) getContext();
    }

    @Override
    public void onSectionSelected(GallerySection gallerySection) {
        // The sort is reset to the section's default on every selection, and the same sort name is
        // sent in the intent below.
        SharedPreferences defaultPrefs = ImgurSharedPrefs.getDefaultPrefs();
        final GallerySort defaultSort = GallerySort.defaultSort(gallerySection);
        defaultPrefs.edit()
                .putString("com.fenbelio.mobile.PREF_GALLERY_SORT", defaultSort.name())
                .apply();

        defaultPrefs.edit()
                .putInt("com.fenbelio.mobile.PREF_GALLERY_SECTION_ID", gallerySection.getId())
                .putString("com.fenbelio.mobile.PREF_GALLERY_SECTION_NAME", gallerySection.getName())
                .apply();

        // set a preference that a user has visited their first topic.
        if (!defaultPrefs.getBoolean("com.fenbelio.mobile.PREF_USER_HAS_VISITED_TOPIC", false)) {
            defaultPrefs.edit().putBoolean("com.fenbelio.mobile.PREF_USER_HAS_VISITED_TOPIC", true).apply();
            // cancel the pending topic reset from onboarding
            ResetTopicAfterOnboardingRunnable.getInstance().removeRunnable();
        }

        Context context = getContext();

        Intent galleryIntent = new Intent(context, GalleryGridActivity.class);
        galleryIntent.putExtra("com.fenbelio.mobile.EXTRA_SECTION_NAME", gallerySection.getName())
                .putExtra("com.fenbelio.mobile.EXTRA_SECTION_ID", gallerySection.getId())
                .putExtra("com.fenbelio.mobile.EXTRA_GALLERY_SORT", defaultSort.name())
                .putExtra("com.fenbelio.mobile.GRID_SOURCE", "search");
        // The view's context starts the activity, so getContext must be able to launch activities.
        context.startActivity(galleryIntent);
    }

    @Override
    public void onTopicClick(TopicViewModel topic) {
        // Stays null for non-hero topics. For a hero topic, the hash is taken from heroImageUrl;
        // if the URL is empty, or no hash can be read from it, topic.hash() is used instead.
        String heroImageHash = null;
        if (topic.isHero()) {
            if (!TextUtils.isEmpty(topic.heroImageUrl())) {
                heroImageHash = ImgurUrlUtils.getHashFromUrl(topic.heroImageUrl());
                if (TextUtils.isEmpty(heroImageHash)) {
                    heroImageHash = topic.hash();
                }
            } else {
                heroImageHash = topic.hash();
            }
        }
        SearchAnalytics.trackTopicSelected(topic.name(), heroImageHash);
        onSectionSelected(topic.gallerySection());
    }
}
