/*
 * Supplies ObjectBox with the metadata for ActiveVideoEntity: entity and database names, entity
 * id, cursor factory, id getter and a Property for each of the four stored fields. The cursor
 * reads each Property's numeric id when writing, and queries refer to the same Property objects.
 * dbId is the id property, and the id getter reads it from the entity.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "ActiveVideoEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ActiveVideoEntity_ implements EntityInfo<ActiveVideoEntity> {

  public static final String __ENTITY_NAME = "ActiveVideoEntity";

  public static final String __DB_NAME = "ActiveVideoEntity";

  public static final int __ENTITY_ID = 5;

  public static final Class<ActiveVideoEntity> __ENTITY_CLASS = ActiveVideoEntity.class;

  public static final CursorFactory __CURSOR_FACTORY = new ActiveVideoEntityCursor.Factory();

  static final ActiveVideoEntityIdGetter __ID_GETTER = new ActiveVideoEntityIdGetter();

  /**
   * Declared before the Property fields because their initializers pass __INSTANCE, which would be
   * null if it came later in static initialization order.
   */
  public final static ActiveVideoEntity_ __INSTANCE = new ActiveVideoEntity_();

  /**
   * Position 0, property id 1, marked as the id; the four positions run 0 to 3 and match their
   * order in __ALL_PROPERTIES.
   */
  public final static Property<ActiveVideoEntity> dbId =
      new Property<>(__INSTANCE, 0, 1, long.class, "dbId", true, "dbId");

  public final static Property<ActiveVideoEntity> url =
      new Property<>(__INSTANCE, 1, 2, String.class, "url");

  public final static Property<ActiveVideoEntity> progress =
      new Property<>(__INSTANCE, 2, 3, long.class, "progress");

  public final static Property<ActiveVideoEntity> length =
      new Property<>(__INSTANCE, 3, 4, long.class, "length");

  @SuppressWarnings("unchecked")
  public final static Property<ActiveVideoEntity>[] __ALL_PROPERTIES = new Property[]{
          dbId,
          url,
          progress,
          length
  };

  public final static Property<ActiveVideoEntity> __ID_PROPERTY = dbId;

  @Override
  public String getEntityName() { return __ENTITY_NAME; }

  @Override
  public String getDbName() { return __DB_NAME; }

  @Override
  public int getEntityId() { return __ENTITY_ID; }

  @Override
  public Class<ActiveVideoEntity> getEntityClass() { return __ENTITY_CLASS; }

  @Override
  public CursorFactory getCursorFactory() { return __CURSOR_FACTORY; }

  @Override
  public Property<ActiveVideoEntity>[] getAllProperties() { return __ALL_PROPERTIES; }

  public Property<ActiveVideoEntity> getIdProperty() { return __ID_PROPERTY; }

  @Override
  public IdGetter<ActiveVideoEntity> getIdGetter() { return __ID_GETTER; }

  /**
   * Gives ObjectBox the entity's key; ObjectBox treats 0 as an entity that has not been stored
   * yet.
   */
  static final class ActiveVideoEntityIdGetter implements IdGetter<ActiveVideoEntity> {
    @Override
    public long getId(ActiveVideoEntity object) {
      return object.getDbId();
    }
  }

}
