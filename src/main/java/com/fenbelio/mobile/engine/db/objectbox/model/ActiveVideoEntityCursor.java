/*
 * Writes ActiveVideoEntity objects to ObjectBox in a single collect call carrying the url string,
 * the progress and length longs and the entity's key, using property ids from ActiveVideoEntity_.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class ActiveVideoEntityCursor extends Cursor<ActiveVideoEntity> {
  static final class Factory implements CursorFactory {
    public Cursor<ActiveVideoEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new ActiveVideoEntityCursor(tx, cursor, boxStore);
    }
  }

  private static final ActiveVideoEntity_.ActiveVideoEntityIdGetter ID_GETTER = ActiveVideoEntity_.__ID_GETTER;

  private static final int __ID_url = ActiveVideoEntity_.url.id;
  private static final int __ID_progress = ActiveVideoEntity_.progress.id;
  private static final int __ID_length = ActiveVideoEntity_.length.id;

  @Override
  public long getId(ActiveVideoEntity entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(ActiveVideoEntity entity) {
    String url = entity.getUrl();
    int __id2 = url != null ? __ID_url : 0;

    // Flag 3 marks this call as both first and last; unused slots pass id 0 and are skipped, as is
    // a null url. The returned id is set back on the entity, so a new entity with dbId 0 then
    // holds its assigned id.
    long dbId = collect313311(cursor, entity.getDbId(), 3,
        __id2, url, 0, null, 0, null, 0, null,
        __ID_progress, entity.getProgress(), __ID_length, entity.getLength(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    entity.setDbId(dbId);
    return dbId;
  }

  public ActiveVideoEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, ActiveVideoEntity_.__INSTANCE, boxStore);
  }
}
