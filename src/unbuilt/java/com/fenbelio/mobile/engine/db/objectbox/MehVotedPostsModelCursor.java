/*
 * Writes MehVotedPostsModel entities through an ObjectBox cursor, using the property constants and
 * id getter that MehVotedPostsModel_ publishes. put turns one entity into a single collect call
 * and copies the returned id back onto the entity.
 */
package com.fenbelio.mobile.engine.db.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.l.a;

public final class MehVotedPostsModelCursor extends Cursor<MehVotedPostsModel> {
  private static final MehVotedPostsModel_.MehVotedPostsModelIdGetter ID_GETTER = MehVotedPostsModel_.__ID_GETTER;

  /**
   * The property ids are read once, at class load, from the entity's metadata constants.
   */
  private static final int __ID_userId = MehVotedPostsModel_.userId.b;
  private static final int __ID_postId = MehVotedPostsModel_.postId.b;
  private static final int __ID_mehVote = MehVotedPostsModel_.mehVote.b;

  @Override
  public final long getId(MehVotedPostsModel entity) {
    return ID_GETTER.getId(entity);
  }

  public MehVotedPostsModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, MehVotedPostsModel_.__INSTANCE, boxStore);
  }

  @Override
  public final long put(MehVotedPostsModel entity) {
    String userId = entity.getUserId();
    // A null string is passed with 0 in place of its own property id.
    int __id1 = userId != null ? __ID_userId : 0;
    String postId = entity.getPostId();
    int __id2 = postId != null ? __ID_postId : 0;
    // mehVote is passed as 1L for true and 0L for false; the remaining zero ids and null values
    // fill the slots this call's fixed signature has no property for.
    long __assignedId = collect313311(cursor, entity.getDbId(), 3, __id1, userId, __id2, postId, 0, null, 0, null, __ID_mehVote, entity.getMehVote() ? 1L : 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // After this line the entity carries the id the call returned; a put that returns 42 leaves
    // getDbId() at 42.
    entity.setDbId(__assignedId);
    return __assignedId;
  }

  static final class Factory implements a<MehVotedPostsModel> {
    @Override
    public Cursor<MehVotedPostsModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new MehVotedPostsModelCursor(tx, cursor, boxStore);
    }
  }
}
