/*
 * Writes AccountEntity objects into the ObjectBox store within one transaction. put() sends the
 * entity through three native collect calls in a fixed order: the blocked-users string list first,
 * then the four string properties, then the account id together with the entity's key, which ends
 * the put and returns the stored id. Property ids come from AccountEntity_, so both classes must
 * agree on them.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.List;

public final class AccountEntityCursor extends Cursor<AccountEntity> {
  static final class Factory implements CursorFactory {
    public Cursor<AccountEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new AccountEntityCursor(tx, cursor, boxStore);
    }
  }

  private static final AccountEntity_.AccountEntityIdGetter ID_GETTER = AccountEntity_.__ID_GETTER;

  private static final int __ID_accountId = AccountEntity_.accountId.id;
  private static final int __ID_username = AccountEntity_.username.id;
  private static final int __ID_accessToken = AccountEntity_.accessToken.id;
  private static final int __ID_refreshToken = AccountEntity_.refreshToken.id;
  private static final int __ID_accountType = AccountEntity_.accountType.id;
  private static final int __ID_blockedUsers = AccountEntity_.blockedUsers.id;

  @Override
  public long getId(AccountEntity entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(AccountEntity entity) {
    List<String> blockedUsers = entity.getBlockedUsers();
    // A property id of 0 tells the collect call to skip that value, so a null list or string is
    // left out rather than written.
    int __id8 = blockedUsers != null ? __ID_blockedUsers : 0;
    collectStringList(cursor, 0, 1, __id8, blockedUsers);

    String username = entity.getUsername();
    int __id2 = username != null ? __ID_username : 0;
    String accessToken = entity.getAccessToken();
    int __id3 = accessToken != null ? __ID_accessToken : 0;
    String refreshToken = entity.getRefreshToken();
    int __id4 = refreshToken != null ? __ID_refreshToken : 0;
    String accountType = entity.getAccountType();
    int __id5 = accountType != null ? __ID_accountType : 0;

    // Key 0 and flag 0 mark a middle step of the put; only the last call carries the real key.
    collect400000(cursor, 0, 0,
            __id2, username, __id3, accessToken, __id4, refreshToken, __id5, accountType);

    // Flag 2 completes the put; a dbId of 0 gets a new id from the store, which is written back to
    // the entity so a later put updates the same object.
    long accountId = collect004000(cursor, entity.getDbId(), 2,
            __ID_accountId, entity.getAccountId(),
            0, 0, 0, 0, 0, 0);
    entity.setDbId(accountId);
    return accountId;
  }

  public AccountEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, AccountEntity_.__INSTANCE, boxStore);
  }
}
