/*
 * Builds the Rx pipelines that fetch, cache and read topics. Topics come from the API or from the
 * bundled JSON, are flattened into one list with fixed gallery ids, and are written to the topics
 * table before being emitted. The read methods query that table through SqlBrite, whose query
 * observables emit again whenever the topics table is written. loadTopicsBySectionsFromDb adds
 * section grouping on top of loadTopicsFromDb.
 */
package com.fenbelio.mobile.topics;

import android.database.Cursor;

import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.fenbelio.mobile.gallery.topicpicker.SectionHeaderAdapterDelegate$HeaderType;
import com.fenbelio.mobile.gallery.topicpicker.TopicViewModel;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.model.Topic;
import com.fenbelio.mobile.common.model.TopicData;
import com.fenbelio.mobile.model.TopicsResponse;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import timber.log.Timber;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TopicObservables {

    private static final long TOPIC_ID_NO_TOPIC = 29;

    /**
     * Fetches topics from api.
     *
     * @return {@link Observable} to get list of topics
     */
    public static Observable<List<Topic>> fetchTopics() {
        // Runs the HTTP call synchronously on whichever thread subscribes; an exception from
        // execute reaches subscribers as onError.
        return Observable.fromCallable(() -> ImgurApis.getApi().topics().execute().body())
                .flatMap(new Func1<TopicsResponse, Observable<TopicData>>() {
                    @Override
                    public Observable<TopicData> call(TopicsResponse response) {
                        return Observable.just(response.getData());
                    }
                })
                .map(new TopicObservables$MapTopicDataToTopics())
                .observeOn(Schedulers.io())
                .doOnNext(new TopicObservables$PersistTopicsAction());
    }

    /**
     * @param isUpload : Whether we are loading topics for the upload screen or not.
     *                 - fetch all topics if used on upload screen
     *                 - only fetch non read-only topics otherwise.
     */
    public static Observable<List<TopicModel>> loadTopicsFromDb(
            boolean isUpload,
            boolean onlyIncludeConsumerGalleries
    ) {
        // "1 = 1" is an always-true filter so that the id condition below can be appended with AND
        // in either case.
        String query = isUpload ? "1 = 1" : TopicModel.READ_ONLY + "=0";

        //special case to remove consumer galleries from result set before more complex ordering
        if (!onlyIncludeConsumerGalleries) {
            // The bound is 32767 - 2 = 32765, and the comparison is strict, so all three gallery
            // ids 32765 to 32767 are excluded.
            query += " AND topicid < " + (Short.MAX_VALUE - 2);
        }

        //make consumer galleries appear in order they're declared in hashmap
        String sortOrder = onlyIncludeConsumerGalleries
                ? "(case when topicid >= " + (Short.MAX_VALUE - TopicObservables$MapTopicDataToTopics.GALLERY_INDEX_TO_ID_MAP.size()) + " then topicid * -1 else 0 end) asc, " + TopicModel.DEFAULT_SORT_ORDER
                : TopicModel.DEFAULT_SORT_ORDER;

        // With consumer galleries the first sort key is -topicid for ids at or above 32767 - 3 =
        // 32764 and 0 otherwise, so ascending order gives 32767, 32766, 32765, then all other
        // topics in ephemeral-first order.
        From from = new Select().from(TopicModel.class).where(query).orderBy(sortOrder);
        BriteDatabase db = TopicsProvider.getBriteDatabase();
        // Each run of the query becomes a list of TopicModel through MAPPER.
        return db.createQuery(TopicModel.TABLE_NAME, from.toSql()).mapToList(TopicModel.MAPPER);
    }

    public static Observable<Map<SectionHeaderAdapterDelegate$HeaderType, List<TopicViewModel>>> loadTopicsBySectionsFromDb(
            boolean isUpload,
            boolean onlyIncludeConsumerGalleries,
            Comparator<TopicViewModel> sortComparator) {

        // Grouping runs again on every emission of the underlying query, so each table change
        // yields a new section map.
        return loadTopicsFromDb(isUpload, onlyIncludeConsumerGalleries)
                .flatMap(new TopicObservables$MapTopicsBySection(sortComparator));
    }

    public static Observable<Integer> getTopicIdFromDb(final String topicName) {
        // topicName is bound as a ? argument rather than concatenated into the SQL.
        From from = new Select(TopicModel.TOPIC_ID).from(TopicModel.class).where(TopicModel.NAME + "=?", topicName).orderBy(TopicModel.DEFAULT_SORT_ORDER);
        BriteDatabase db = TopicsProvider.getBriteDatabase();
        return db.createQuery(TopicModel.TABLE_NAME, from.toSql(), from.getArguments())
                .flatMap(new Func1<SqlBrite.Query, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(SqlBrite.Query query) {
                        Cursor c = query.run();
                        try {
                            c.moveToFirst();
                            // Only the first matching row is used, after ephemeral-first ordering;
                            // when no row matches, -1 is emitted.
                            return Observable.just(c.getCount() > 0 ? c.getInt(0) : -1);
                        } finally {
                            // SqlBrite Query objects don't handle memory management
                            // it is up to the caller to close the cursor object.
                            // to avoid memory leaks, we just always close if query has cursor returned.
                            c.close();
                        }
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Integer>>() {
                    @Override
                    public Observable<? extends Integer> call(Throwable throwable) {
                        Observable<Integer> result;
                        // An IllegalArgumentException is logged to Crashlytics and replaced by the
                        // id 2; any other error is passed on unchanged.
                        if (throwable instanceof IllegalArgumentException) {
                            Timber.d(throwable, "Caught IllegalArgumentException: " + throwable.getLocalizedMessage());
                            com.crashlytics.android.Crashlytics.logException(throwable);
                            result = Observable.just(2);
                        } else {
                            result = Observable.error(throwable);
                        }

                        return result;
                    }
                });
    }

    public static Observable<String> getTopicNameById(final int topicId) {
        From from = new Select(TopicModel.NAME).from(TopicModel.class).where(TopicModel.TOPIC_ID + "=?", topicId)
                .orderBy(TopicModel.DEFAULT_SORT_ORDER);
        BriteDatabase db = TopicsProvider.getBriteDatabase();
        return db.createQuery(TopicModel.TABLE_NAME, from.toSql(), from.getArguments())
                .flatMap(new Func1<SqlBrite.Query, Observable<String>>() {
                    @Override
                    public Observable<String> call(SqlBrite.Query query) {
                        Timber.d("Querying for topic: id=" + topicId + ", sql=" + query, new Object[0]);
                        Cursor c = query.run();
                        try {
                            c.moveToFirst();
                            // Emits null when no topic has that id, which RxJava 1 permits, so
                            // subscribers must handle a null name.
                            return Observable.just(c.getCount() > 0 ? c.getString(0) : null);
                        } finally {
                            c.close();
                        }
                    }
                });
    }

    /**
     * Observable which loads topics from json file in assets and persists
     * them to the app.
     */
    public static Observable<List<Topic>> prePopulateTopics() {
        // defer reads the asset once per subscription rather than when this method is called; an
        // empty load skips mapping and persistence and just completes.
        return Observable.defer(new TopicJsonLoader())
                .map(new TopicObservables$MapTopicDataToTopics())
                .doOnNext(new TopicObservables$PersistTopicsAction());
    }
}
