/*
 * Writes SearchPostsEntity objects through a native cursor and then stores their to-many posts
 * relation. put writes the scalar fields in one call, records the returned id, attaches the store
 * to the entity and applies pending changes of the posts list, in that order.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class SearchPostsEntityCursor extends Cursor<SearchPostsEntity> {
    private static final SearchPostsEntity_.SearchPostsEntityIdGetter ID_GETTER = SearchPostsEntity_.__ID_GETTER;
    private static final int __ID_query = SearchPostsEntity_.query.id;
    private static final int __ID_searchSortType = SearchPostsEntity_.searchSortType.id;
    private static final int __ID_searchPage = SearchPostsEntity_.searchPage.id;
    private static final int __ID_hash = SearchPostsEntity_.hash.id;

    static final class Factory implements CursorFactory<SearchPostsEntity> {
        @Override
        public Cursor<SearchPostsEntity> createCursor(Transaction transaction, long j10, BoxStore boxStore) {
            return new SearchPostsEntityCursor(transaction, j10, boxStore);
        }
    }

    @Override
    public long getId(SearchPostsEntity searchPostsEntity) {
        return ID_GETTER.getId(searchPostsEntity);
    }

    @Override
    public long put(SearchPostsEntity searchPostsEntity) {
        String query = searchPostsEntity.getQuery();
        int i10 = query != null ? __ID_query : 0;
        String hash = searchPostsEntity.getHash();
        // Slots: query and hash take two of three string slots and the byte-array slot is unused.
        // searchSortType and searchPage are widened into two of three long slots, and the int,
        // float and double slots are unused. A null string gets property id 0 and is skipped.
        long collect313311 = Cursor.collect313311(this.cursor, searchPostsEntity.getDbId(), 3, i10, query, hash != null ? __ID_hash : 0, hash, 0, null, 0, null, __ID_searchSortType, searchPostsEntity.getSearchSortType(), __ID_searchPage, searchPostsEntity.getSearchPage(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        searchPostsEntity.setDbId(collect313311);
        // Gives the entity a reference to the store so its posts relation can load and save linked
        // PostEntity objects.
        attachEntity(searchPostsEntity);
        // This runs after setDbId because the relation links refer to this object's id, which a
        // new object has only once the write above returns it.
        checkApplyToManyToDb(searchPostsEntity.posts, PostEntity.class);
        return collect313311;
    }

    public SearchPostsEntityCursor(Transaction transaction, long j10, BoxStore boxStore) {
        super(transaction, j10, SearchPostsEntity_.__INSTANCE, boxStore);
    }

    /**
     * Sets the __boxStore field that the relation code reads; put calls this on every write.
     */
    private void attachEntity(SearchPostsEntity searchPostsEntity) {
        searchPostsEntity.__boxStore = this.boxStoreForEntities;
    }
}
