/*
 * Assembles the serialized ObjectBox model for MehVotedPostsModel and passes it, together with the
 * entity's metadata instance, to a new store builder that builder() returns. getModel sets
 * model-level values, adds the single entity and its four properties through
 * buildEntityMehVotedPostsModel, and then turns the builder into the byte array.
 */
package com.fenbelio.mobile.engine.db.objectbox;

import io.objectbox.d;
import io.objectbox.h_2;

public class MyObjectBox {
  private static byte[] getModel() {
    h_2 modelBuilder = new h_2();
    modelBuilder.d(1, 5206112129970040006L);
    modelBuilder.e(0, 0L);
    modelBuilder.f(0, 0L);
    // The entity is added before the final call that produces the bytes.
    buildEntityMehVotedPostsModel(modelBuilder);
    return modelBuilder.a();
  }

  private static void buildEntityMehVotedPostsModel(h_2 modelBuilder) {
    final h_2.a entityBuilder = modelBuilder.c("MehVotedPostsModel");
    entityBuilder.d(1, 5206112129970040006L);
    entityBuilder.e(4, 5268278665148915727L);
    // The property names added here match those declared in MehVotedPostsModel_, in the same
    // order.
    h_2.b dbIdBuilder = entityBuilder.f("dbId", 6);
    dbIdBuilder.d(1, 8669692034230013650L);
    dbIdBuilder.c(1);
    entityBuilder.f("userId", 9).d(2, 8386480310569060792L);
    entityBuilder.f("postId", 9).d(3, 2598206051310285676L);
    h_2.b mehVoteBuilder = entityBuilder.f("mehVote", 1);
    mehVoteBuilder.d(4, 5268278665148915727L);
    mehVoteBuilder.c(4);
    entityBuilder.c();
  }

  public static d builder() {
    final d builder = new d(getModel());
    // Adds MehVotedPostsModel_ to the builder along with the model bytes before the builder goes
    // back to the caller.
    builder.f(MehVotedPostsModel_.__INSTANCE);
    return builder;
  }
}
