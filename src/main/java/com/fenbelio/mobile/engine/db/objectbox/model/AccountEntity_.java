/*
 * Describes the AccountEntity type to ObjectBox: its names, entity id, cursor factory, id getter
 * and one Property per stored field. Each Property carries its position, a numeric property id,
 * its Java type and its name; the cursor reads these ids when writing values, and queries use the
 * Property objects. The id property is dbId, and the id getter reads it from the entity.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.List;

/**
 * Properties for entity "AccountEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AccountEntity_ implements EntityInfo<AccountEntity> {

  public static final String __ENTITY_NAME = "AccountEntity";

  public static final String __DB_NAME = "AccountEntity";

  public static final int __ENTITY_ID = 11;

  public static final Class<AccountEntity> __ENTITY_CLASS = AccountEntity.class;

  public static final CursorFactory __CURSOR_FACTORY = new AccountEntityCursor.Factory();

  static final AccountEntityIdGetter __ID_GETTER = new AccountEntityIdGetter();

  /**
   * Must stay declared above the Property fields: static fields initialize in order, and each
   * Property takes __INSTANCE, which would still be null if it were declared later.
   */
  public final static AccountEntity_ __INSTANCE = new AccountEntity_();

  /**
   * The true flag marks dbId as the id property, matching __ID_PROPERTY and the id getter.
   */
  public final static Property<AccountEntity> dbId =
      new Property<>(__INSTANCE, 0, 1, long.class, "dbId", true, "dbId");

  public final static Property<AccountEntity> accountId =
      new Property<>(__INSTANCE, 1, 2, long.class, "accountId");

  public final static Property<AccountEntity> username =
      new Property<>(__INSTANCE, 2, 3, String.class, "username");

  public final static Property<AccountEntity> accessToken =
      new Property<>(__INSTANCE, 3, 4, String.class, "accessToken");

  public final static Property<AccountEntity> refreshToken =
      new Property<>(__INSTANCE, 4, 5, String.class, "refreshToken");

  public final static Property<AccountEntity> accountType =
      new Property<>(__INSTANCE, 5, 6, String.class, "accountType");

  /**
   * Written through collectStringList in the cursor; its position is 6 while its property id is 8,
   * and the cursor uses the id as given.
   */
  public final static Property<AccountEntity> blockedUsers =
      new Property<>(__INSTANCE, 6, 8, List.class, "blockedUsers");

  /**
   * Lists the properties in position order, matching the second constructor argument of each.
   */
  @SuppressWarnings("unchecked")
  public final static Property<AccountEntity>[] __ALL_PROPERTIES = new Property[]{
          dbId,
          accountId,
          username,
          accessToken,
          refreshToken,
          accountType,
          blockedUsers
  };

  public final static Property<AccountEntity> __ID_PROPERTY = dbId;

  @Override
  public String getEntityName() { return __ENTITY_NAME; }

  @Override
  public String getDbName() { return __DB_NAME; }

  @Override
  public int getEntityId() { return __ENTITY_ID; }

  @Override
  public Class<AccountEntity> getEntityClass() { return __ENTITY_CLASS; }

  @Override
  public CursorFactory getCursorFactory() { return __CURSOR_FACTORY; }

  @Override
  public Property<AccountEntity>[] getAllProperties() { return __ALL_PROPERTIES; }

  public Property<AccountEntity> getIdProperty() { return __ID_PROPERTY; }

  @Override
  public IdGetter<AccountEntity> getIdGetter() { return __ID_GETTER; }

  static final class AccountEntityIdGetter implements IdGetter<AccountEntity> {
    @Override
    public long getId(AccountEntity object) {
      return object.getDbId();
    }
  }

}
