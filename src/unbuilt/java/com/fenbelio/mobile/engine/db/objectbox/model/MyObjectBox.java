/*
 * Produces the input for a d_2 builder. getModel gives a single h_2 builder three top-level pairs
 * and then one description per entity, and builder() wraps the resulting bytes in d_2 together
 * with each entity's __INSTANCE object. Each entity method opens the entity by name, adds one
 * chained call per property giving its name and a small integer, and closes the entity with c().
 * The long numbers come in pairs that repeat across entities and properties, so changing one copy
 * of a pair leaves its repeats out of step.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.d_2;
import io.objectbox.h_2;

public class MyObjectBox {

    private static byte[] getModel() {
        h_2 modelBuilder = new h_2();
        // The three top-level pairs repeat values found below: d(5, …) matches ActiveVideoEntity's
        // own pair, e(3, …) matches the pair on its url property, and f(2, …) matches the first
        // pair of the posts call in GalleryPostsEntity.
        modelBuilder.d(5, 3138718836460229907L);
        modelBuilder.e(3, 1929531944206050205L);
        modelBuilder.f(2, 6957075654274021275L);
        buildEntityActiveVideoEntity(modelBuilder);
        buildEntityGalleryPostsEntity(modelBuilder);
        buildEntityMehVotedPostsModel(modelBuilder);
        buildEntityPostEntity(modelBuilder);
        buildEntityTagEntity(modelBuilder);
        return modelBuilder.a();
    }

    private static void buildEntityActiveVideoEntity(h_2 b) {
        h_2.a entityBuilder = b.c("ActiveVideoEntity");
        // The e pair on each entity repeats the pair of its property with the highest first
        // number; here that is length, (4, 5606683924048918105), and the same holds in the other
        // four entities.
        entityBuilder.d(5, 3138718836460229907L).e(4, 5606683924048918105L);
        entityBuilder.f("dbId", 6).d(1, 3600846492229357398L).c(1);
        entityBuilder.f("url", 9).d(2, 1123700123993544798L).c(2080).e(3, 1929531944206050205L);
        entityBuilder.f("progress", 6).d(3, 541122278274990654L).c(4);
        entityBuilder.f("length", 6).d(4, 5606683924048918105L).c(4);
        entityBuilder.c();
    }

    private static void buildEntityGalleryPostsEntity(h_2 b) {
        h_2.a entityBuilder = b.c("GalleryPostsEntity");
        entityBuilder.d(4, 3203611416752506898L).e(5, 8614263446408411664L);
        entityBuilder.f("id", 6).d(1, 2758634138486274419L).c(129);
        entityBuilder.f("galleryFilter", 9).d(2, 3318364976016849078L);
        entityBuilder.f("gallerySort", 9).d(3, 5959741005861296955L);
        entityBuilder.f("galleryPage", 5).d(4, 5712175289445589372L).c(4);
        entityBuilder.f("hash", 9).d(5, 8614263446408411664L).c(2080).e(2, 3877449655376230584L);
        // The last pair of posts, (2, 8472707307849924133), is the same pair that PostEntity
        // passes to its own d call.
        entityBuilder.i("posts", 2, 6957075654274021275L, 2, 8472707307849924133L);
        entityBuilder.c();
    }

    private static void buildEntityMehVotedPostsModel(h_2 b) {
        h_2.a entityBuilder = b.c("MehVotedPostsModel");
        entityBuilder.d(1, 5206112129970040006L).e(4, 5268278665148915727L);
        entityBuilder.f("dbId", 6).d(1, 8669692034230013650L).c(1);
        entityBuilder.f("userId", 9).d(2, 8386480310569060792L);
        entityBuilder.f("postId", 9).d(3, 2598206051310285676L);
        entityBuilder.f("mehVote", 1).d(4, 5268278665148915727L).c(4);
        entityBuilder.c();
    }

    private static void buildEntityPostEntity(h_2 b) {
        h_2.a entityBuilder = b.c("PostEntity");
        // e(43, …) repeats adTile's pair, the highest property number here; 22 and 38 to 42 have
        // no property, and cover (37) is added before account (34), so chain order and numbering
        // differ.
        entityBuilder.d(2, 8472707307849924133L).e(43, 447314959640976263L);
        entityBuilder.f("dbId", 6).d(1, 4346755338864068738L).c(1);
        entityBuilder.f("postId", 9).d(2, 5138827137341563736L).c(2080).e(1, 254037825638816452L);
        entityBuilder.f("accountId", 9).d(3, 5550329996122875389L);
        entityBuilder.f("title", 9).d(4, 9087038651901766373L);
        entityBuilder.f("description", 9).d(5, 1030836443910839295L);
        entityBuilder.f("viewCount", 5).d(6, 4668739920944265248L).c(4);
        entityBuilder.f("upvoteCount", 5).d(7, 5842816402904227858L).c(4);
        entityBuilder.f("downvoteCount", 5).d(8, 6583143648999477040L).c(4);
        entityBuilder.f("pointCount", 5).d(9, 5234263627395622505L).c(4);
        entityBuilder.f("imageCount", 5).d(10, 2571020425673062272L).c(4);
        entityBuilder.f("commentCount", 5).d(11, 9166453221700684160L).c(4);
        entityBuilder.f("favoriteCount", 5).d(12, 4568414692198053205L).c(4);
        entityBuilder.f("virality", 9).d(13, 6830609582700547716L);
        entityBuilder.f("score", 9).d(14, 4334389436308170700L);
        entityBuilder.f("inMostViral", 1).d(15, 2195400793058806423L).c(4);
        entityBuilder.f("isAlbum", 1).d(16, 4965837529201831569L).c(4);
        entityBuilder.f("isMature", 1).d(17, 1045168718187884615L).c(4);
        entityBuilder.f("coverId", 9).d(18, 3765843859247739247L);
        entityBuilder.f("createdAt", 10).d(19, 8356936159585543687L);
        entityBuilder.f("updatedAt", 10).d(20, 7065272802596882161L);
        entityBuilder.f("url", 9).d(21, 4917245074058466833L);
        entityBuilder.f("vote", 9).d(23, 6020268434187196469L);
        entityBuilder.f("favorite", 1).d(24, 786895558545098916L).c(4);
        entityBuilder.f("topicId", 9).d(25, 7698664972504153557L);
        entityBuilder.f("topic", 9).d(26, 3933176719973661897L);
        entityBuilder.f("isAd", 1).d(27, 8788077657962980524L).c(4);
        entityBuilder.f("adType", 5).d(28, 423346415254234450L).c(4);
        entityBuilder.f("adUrl", 9).d(29, 348838563098072433L);
        entityBuilder.f("includeAlbumAds", 1).d(30, 7266254054947013707L).c(4);
        entityBuilder.f("isSharedWithCommunity", 1).d(31, 4648356583037057391L).c(4);
        entityBuilder.f("isPending", 1).d(32, 5906239255577187728L).c(4);
        entityBuilder.f("platform", 9).d(33, 431742633030250121L);
        entityBuilder.f("cover", 9).d(37, 7813551935555131152L);
        entityBuilder.f("account", 9).d(34, 6003738811571780714L);
        entityBuilder.f("media", 9).d(35, 482783461791594589L);
        entityBuilder.f("postAccoladeData", 9).d(36, 8132061642705416814L);
        entityBuilder.f("adTile", 9).d(43, 447314959640976263L);
        // The last pair of tags, (3, 5722578370176682254), equals the pair TagEntity opens with.
        entityBuilder.i("tags", 1, 7446733345253297922L, 3, 5722578370176682254L);
        entityBuilder.c();
    }

    private static void buildEntityTagEntity(h_2 b) {
        h_2.a entityBuilder = b.c("TagEntity");
        entityBuilder.d(3, 5722578370176682254L).e(6, 1686090552381590314L);
        entityBuilder.f("dbId", 6).d(1, 1799428050168601975L).c(1);
        entityBuilder.f("tagName", 9).d(2, 1400761239869446103L);
        entityBuilder.f("displayName", 9).d(3, 9013829754516385753L);
        entityBuilder.f("backgroundId", 9).d(4, 6866832180571852546L);
        entityBuilder.f("accent", 9).d(5, 4227500802524557356L);
        entityBuilder.f("isPromoted", 1).d(6, 1686090552381590314L).c(4);
        entityBuilder.c();
    }

    /**
     * The model bytes go to d_2 first, then f is called with each entity's __INSTANCE in the same
     * order getModel built the entities.
     */
    public static d_2 builder() {
        d_2 builder = new d_2(getModel());
        builder.f(ActiveVideoEntity_.__INSTANCE);
        builder.f(GalleryPostsEntity_.__INSTANCE);
        builder.f(MehVotedPostsModel_.__INSTANCE);
        builder.f(PostEntity_.__INSTANCE);
        builder.f(TagEntity_.__INSTANCE);
        return builder;
    }
}
