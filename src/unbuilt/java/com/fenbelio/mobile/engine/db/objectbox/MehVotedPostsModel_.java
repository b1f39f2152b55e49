/*
 * Describes the MehVotedPostsModel entity for ObjectBox: its names, its entity id, the four
 * properties dbId, userId, postId and mehVote, which of them is the id, its cursor factory and its
 * id getter. MehVotedPostsModelCursor reads its property constants and id getter, and MyObjectBox
 * registers the __INSTANCE singleton with the store builder. The getters only return these static
 * constants.
 */
package com.fenbelio.mobile.engine.db.objectbox;

import io.objectbox.e;
import io.objectbox.j_2;
import io.objectbox.l.a;
import io.objectbox.l.b;

public final class MehVotedPostsModel_ implements e<MehVotedPostsModel> {
  public static final String __DB_NAME = "MehVotedPostsModel";

  public static final int __ENTITY_ID = 1;

  public static final String __ENTITY_NAME = "MehVotedPostsModel";

  public static final Class<MehVotedPostsModel> __ENTITY_CLASS = MehVotedPostsModel.class;

  public static final a<MehVotedPostsModel> __CURSOR_FACTORY = new MehVotedPostsModelCursor.Factory();

  static final MehVotedPostsModelIdGetter __ID_GETTER = new MehVotedPostsModelIdGetter();

  /**
   * Static fields initialise in textual order, so this must stay above the properties below;
   * placed after them, it would pass null into each property constructor.
   */
  public static final MehVotedPostsModel_ __INSTANCE = new MehVotedPostsModel_();

  public static final j_2<MehVotedPostsModel> dbId = new j_2<>(__INSTANCE, 0, 1, long.class, "dbId", true, "dbId");

  public static final j_2<MehVotedPostsModel> userId = new j_2<>(__INSTANCE, 1, 2, String.class, "userId");

  public static final j_2<MehVotedPostsModel> postId = new j_2<>(__INSTANCE, 2, 3, String.class, "postId");

  public static final j_2<MehVotedPostsModel> mehVote = new j_2<>(__INSTANCE, 3, 4, boolean.class, "mehVote");

  /**
   * The array follows the declaration order of the properties above.
   */
  @SuppressWarnings("unchecked")
  public static final j_2<MehVotedPostsModel>[] __ALL_PROPERTIES = new j_2[]{
      dbId,
      userId,
      postId,
      mehVote
  };

  /**
   * getIdProperty reports dbId, the same field that MehVotedPostsModelIdGetter reads.
   */
  public static final j_2<MehVotedPostsModel> __ID_PROPERTY = dbId;

  @Override
  public j_2<MehVotedPostsModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public j_2<MehVotedPostsModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public a<MehVotedPostsModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public b<MehVotedPostsModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<MehVotedPostsModel> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  /**
   * Reads the id straight from the entity, so an entity that has not been put reports whatever
   * dbId it currently holds.
   */
  static final class MehVotedPostsModelIdGetter implements b<MehVotedPostsModel> {
    @Override
    public long getId(MehVotedPostsModel object) {
      return object.getDbId();
    }
  }
}
