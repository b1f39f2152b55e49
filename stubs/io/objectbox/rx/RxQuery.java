package io.objectbox.rx;

import io.objectbox.query.Query;
import io.reactivex.Single;

/**
 * Stand-in for ObjectBox's RxJava 2 extension (objectbox-rxjava, not served by the registry here):
 * the one member the meh votes call, a Single of the query's current results, found when it is
 * subscribed to.
 */
public final class RxQuery {

    private RxQuery() {
    }

    public static <T> Single<java.util.List<T>> single(final Query<T> query) {
        return Single.fromCallable(query::find);
    }
}
