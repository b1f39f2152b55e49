/*
 * Writes AppreciationEntity objects into ObjectBox through two collect calls: four string
 * properties first, then the numeric id and two boolean flags along with the entity's key, which
 * ends the put. Property ids come from AppreciationEntity_, and the store id returned is written
 * back to the entity.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class AppreciationEntityCursor extends Cursor<AppreciationEntity> {
  static final class Factory implements CursorFactory {
    public Cursor<AppreciationEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new AppreciationEntityCursor(tx, cursor, boxStore);
    }
  }

  private static final AppreciationEntity_.AppreciationEntityIdGetter ID_GETTER = AppreciationEntity_.__ID_GETTER;

  private static final int __ID_id = AppreciationEntity_.id.id;
  private static final int __ID_username = AppreciationEntity_.username.id;
  private static final int __ID_providerName = AppreciationEntity_.providerName.id;
  private static final int __ID_providerIconUrl = AppreciationEntity_.providerIconUrl.id;
  private static final int __ID_providerCredentials = AppreciationEntity_.providerCredentials.id;
  private static final int __ID_isAppreciationEnabled = AppreciationEntity_.isAppreciationEnabled.id;
  private static final int __ID_isBanned = AppreciationEntity_.isBanned.id;

  @Override
  public long getId(AppreciationEntity entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(AppreciationEntity entity) {
    // A null string gets property id 0, so the collect call skips it rather than storing it.
    String username = entity.getUsername();
    int __id2 = username != null ? __ID_username : 0;
    String providerName = entity.getProviderName();
    int __id3 = providerName != null ? __ID_providerName : 0;
    String providerIconUrl = entity.getProviderIconUrl();
    int __id4 = providerIconUrl != null ? __ID_providerIconUrl : 0;
    String providerCredentials = entity.getProviderCredentials();
    int __id5 = providerCredentials != null ? __ID_providerCredentials : 0;

    // Flag 1 opens the put with key 0; the real key is supplied only in the final call.
    collect400000(cursor, 0, 1,
            __id2, username, __id3, providerName, __id4, providerIconUrl, __id5, providerCredentials);

    // Booleans are stored as longs, 1 for true and 0 for false; flag 2 completes the put, and the
    // trailing 0, 0 pair fills the fourth unused slot.
    long dbId = collect004000(cursor, entity.getDbId(), 2,
            __ID_id, entity.getId(),
            __ID_isAppreciationEnabled, entity.isAppreciationEnabled() ? 1 : 0,
            __ID_isBanned, entity.isBanned() ? 1 : 0,
            0, 0);
    entity.setDbId(dbId);
    return dbId;
  }

  public AppreciationEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, AppreciationEntity_.__INSTANCE, boxStore);
  }
}
