package com.fenbelio.mobile;

import com.fenbelio.mobile.engine.db.objectbox.model.AccountEntity_;
import com.fenbelio.mobile.engine.db.objectbox.model.ActiveVideoEntity_;
import com.fenbelio.mobile.engine.db.objectbox.model.AppreciationEntity_;
import com.fenbelio.mobile.engine.db.objectbox.model.CommentEntity_;
import com.fenbelio.mobile.engine.db.objectbox.model.FolderEntity_;
import com.fenbelio.mobile.engine.db.objectbox.model.GalleryPostsEntity_;
import com.fenbelio.mobile.engine.db.objectbox.model.PostEntity_;
import com.fenbelio.mobile.engine.db.objectbox.model.ProfilePostsEntity_;
import com.fenbelio.mobile.engine.db.objectbox.model.ProfilePostsOrderEntity_;
import com.fenbelio.mobile.engine.db.objectbox.model.PromotedPostImpressionEntity_;
import com.fenbelio.mobile.engine.db.objectbox.model.SearchPostsEntity_;
import com.fenbelio.mobile.engine.db.objectbox.model.TagEntity_;
import com.fenbelio.mobile.engine.db.objectbox.model.TopicEntity_;
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation.mediator.RelatedContentEntity_;

import io.objectbox.c;
import io.objectbox.f;
import io.objectbox.f.b_2;

/**
 * The same fourteen entities appear in builder() and in getModel(), in the same order in both.
 */
public class MyObjectBox {
  /**
   * Registration follows the simple class name, so RelatedContentEntity sits between
   * PromotedPostImpressionEntity and SearchPostsEntity even though it lives in another package.
   */
  public static c builder() {
    c builder = new c(getModel());
    builder.f(AccountEntity_.__INSTANCE);
    builder.f(ActiveVideoEntity_.__INSTANCE);
    builder.f(AppreciationEntity_.__INSTANCE);
    builder.f(CommentEntity_.__INSTANCE);
    builder.f(FolderEntity_.__INSTANCE);
    builder.f(GalleryPostsEntity_.__INSTANCE);
    builder.f(PostEntity_.__INSTANCE);
    builder.f(ProfilePostsEntity_.__INSTANCE);
    builder.f(ProfilePostsOrderEntity_.__INSTANCE);
    builder.f(PromotedPostImpressionEntity_.__INSTANCE);
    builder.f(RelatedContentEntity_.__INSTANCE);
    builder.f(SearchPostsEntity_.__INSTANCE);
    builder.f(TagEntity_.__INSTANCE);
    builder.f(TopicEntity_.__INSTANCE);
    return builder;
  }

  /**
   * The three header pairs repeat the highest numbers used below. 15 is
   * PromotedPostImpressionEntity's own pair, 21 is that entity's hash pair, and 10 is PostEntity's
   * comments relation. A new entity, hash pair or relation above these numbers needs the matching
   * pair here as well.
   */
  private static byte[] getModel() {
    f modelBuilder = new f();
    // No entity takes number 1, and no relation takes 9. Skipped numbers stay unused.
    modelBuilder.f(15, 8240442522499446104L);
    modelBuilder.g(21, 2826268493282103165L);
    modelBuilder.h(10, 3086097996160219516L);
    buildEntityAccountEntity(modelBuilder);
    buildEntityActiveVideoEntity(modelBuilder);
    buildEntityAppreciationEntity(modelBuilder);
    buildEntityCommentEntity(modelBuilder);
    buildEntityFolderEntity(modelBuilder);
    buildEntityGalleryPostsEntity(modelBuilder);
    buildEntityPostEntity(modelBuilder);
    buildEntityProfilePostsEntity(modelBuilder);
    buildEntityProfilePostsOrderEntity(modelBuilder);
    buildEntityPromotedPostImpressionEntity(modelBuilder);
    buildEntityRelatedContentEntity(modelBuilder);
    buildEntitySearchPostsEntity(modelBuilder);
    buildEntityTagEntity(modelBuilder);
    buildEntityTopicEntity(modelBuilder);
    return modelBuilder.c();
  }

  private static void buildEntityAccountEntity(f modelBuilder) {
    // Each entity opens with its own pair (here 11) and then, in all but CommentEntity, the pair
    // of its highest-numbered property (here blockedUsers, 8). Property 7 is not listed.
    b_2 entityBuilder = modelBuilder.e("AccountEntity");
    entityBuilder.g(11, 6769338123839924096L).h(8, 4406675812047346553L);
    // Every entity lists its key field first with e(1).
    entityBuilder.i("dbId", 6).f(1, 1408176065688516721L).e(1);
    // The pair passed to g is unique across the whole schema: no two fields share a number.
    entityBuilder.i("accountId", 6).f(2, 5552929170147438169L).e(32808).g(9, 2238441403400343976L);
    entityBuilder.i("username", 9).f(3, 8511292201217626768L);
    entityBuilder.i("accessToken", 9).f(4, 6644715186057305404L);
    entityBuilder.i("refreshToken", 9).f(5, 3446511197587652345L);
    entityBuilder.i("accountType", 9).f(6, 8276003754014921879L);
    entityBuilder.i("blockedUsers", 30).f(8, 4406675812047346553L).e(2);
    entityBuilder.e();
  }

  private static void buildEntityActiveVideoEntity(f modelBuilder) {
    b_2 entityBuilder = modelBuilder.e("ActiveVideoEntity");
    entityBuilder.g(5, 3138718836460229907L).h(4, 5606683924048918105L);
    entityBuilder.i("dbId", 6).f(1, 3600846492229357398L).e(1);
    entityBuilder.i("url", 9).f(2, 1123700123993544798L).e(34848).g(3, 1929531944206050205L);
    entityBuilder.i("progress", 6).f(3, 541122278274990654L);
    entityBuilder.i("length", 6).f(4, 5606683924048918105L);
    entityBuilder.e();
  }

  private static void buildEntityAppreciationEntity(f modelBuilder) {
    b_2 entityBuilder = modelBuilder.e("AppreciationEntity");
    entityBuilder.g(12, 6706587091471740380L).h(8, 3173807799338235322L);
    entityBuilder.i("dbId", 6).f(1, 5064916722720114864L).e(1);
    entityBuilder.i("id", 6).f(7, 6283744295544168554L).e(32808).g(20, 5851006489485284422L);
    entityBuilder.i("username", 9).f(2, 7149892044086825310L);
    entityBuilder.i("providerName", 9).f(3, 1113840208931318134L);
    entityBuilder.i("providerIconUrl", 9).f(4, 5139549487652725539L);
    entityBuilder.i("providerCredentials", 9).f(5, 6774332106277883001L);
    entityBuilder.i("isAppreciationEnabled", 1).f(6, 6341368705860509378L);
    entityBuilder.i("isBanned", 1).f(8, 3173807799338235322L);
    entityBuilder.e();
  }

  private static void buildEntityCommentEntity(f modelBuilder) {
    b_2 entityBuilder = modelBuilder.e("CommentEntity");
    // The second pair (25) matches no listed property, because CommentEntity's fields stop at 24.
    entityBuilder.g(14, 5090321289488590827L).h(25, 8164828307186034984L);
    entityBuilder.i("dbId", 6).f(1, 687955666386142967L).e(1);
    entityBuilder.i("commentId", 6).f(2, 8285271221791821421L).e(32808).g(14, 6614920443365666752L);
    entityBuilder.i("parentId", 6).f(3, 1556468408233986061L);
    entityBuilder.i("commentBody", 9).f(4, 5394310274132565528L);
    entityBuilder.i("postId", 9).f(5, 2071466508904830654L);
    entityBuilder.i("numUpvotes", 6).f(6, 4124713059332391892L);
    entityBuilder.i("numDownvotes", 6).f(7, 1649384429237501485L);
    entityBuilder.i("numPoints", 6).f(8, 1487141052636569296L);
    entityBuilder.i("userVote", 9).f(9, 2129472699138825535L);
    entityBuilder.i("platformId", 6).f(10, 5671057276333705160L);
    entityBuilder.i("platform", 9).f(11, 8191406146513817136L);
    entityBuilder.i("creationEpochSeconds", 6).f(12, 2185315825946175786L);
    entityBuilder.i("lastUpdatedEpochSeconds", 6).f(13, 2526178837899262254L).e(2);
    entityBuilder.i("deletionEpochSeconds", 6).f(14, 5308076170614925570L).e(2);
    entityBuilder.i("nextDepthCommentId", 6).f(15, 2106944287264691676L).e(2);
    entityBuilder.i("accountId", 6).f(16, 657472011929126493L);
    entityBuilder.i("accountName", 9).f(17, 3225845471876212324L);
    entityBuilder.i("accountUrl", 9).f(18, 5307502314293461798L);
    entityBuilder.i("hasAdminBadge", 1).f(19, 8830996872792832595L);
    entityBuilder.i("next", 9).f(20, 8191947018046915161L);
    entityBuilder.i("isExpanded", 1).f(21, 3034188085852372449L);
    entityBuilder.i("isDisableToggle", 1).f(22, 6672679202167369530L);
    entityBuilder.i("level", 5).f(23, 8279384171004602551L);
    entityBuilder.i("opUsername", 9).f(24, 695562568529354491L);
    // Targets (14, 5090321289488590827L), CommentEntity's own pair, so comments link to comments.
    // PostEntity's comments relation uses the same target.
    entityBuilder.l("childComments", 8, 669036996205696471L, 14, 5090321289488590827L);
    entityBuilder.e();
  }

  private static void buildEntityFolderEntity(f modelBuilder) {
    b_2 entityBuilder = modelBuilder.e("FolderEntity");
    entityBuilder.g(10, 2632093466501970435L).h(13, 4344148450396211133L);
    entityBuilder.i("dbId", 6).f(1, 7330002020384260112L).e(1);
    entityBuilder.i("folderId", 9).f(2, 2183440006509744961L).e(34848).g(6, 8713761727337666743L);
    entityBuilder.i("accountId", 5).f(3, 598774628008274058L);
    entityBuilder.i("name", 9).f(4, 1410946686736129249L);
    entityBuilder.i("createdAt", 6).f(5, 4739853261447549532L);
    entityBuilder.i("updatedAt", 6).f(6, 9127194248573183855L);
    entityBuilder.i("deletedAt", 6).f(7, 6249675065097178974L);
    entityBuilder.i("isPrivate", 1).f(8, 9126783709326197431L);
    entityBuilder.i("accountUrl", 9).f(9, 5634985740008209927L);
    entityBuilder.i("coverHash", 9).f(10, 4800323207549555336L);
    entityBuilder.i("coverWidth", 5).f(11, 3043770984677463832L);
    entityBuilder.i("coverHeight", 5).f(12, 2194813614935596195L);
    entityBuilder.i("link", 9).f(13, 4344148450396211133L);
    entityBuilder.e();
  }

  private static void buildEntityGalleryPostsEntity(f modelBuilder) {
    b_2 entityBuilder = modelBuilder.e("GalleryPostsEntity");
    entityBuilder.g(4, 3203611416752506898L).h(6, 8138310541892950927L);
    // This entity numbers its key field 6 rather than 1, and the header's second pair follows it.
    // ProfilePostsEntity, ProfilePostsOrderEntity and SearchPostsEntity do the same.
    entityBuilder.i("dbId", 6).f(6, 8138310541892950927L).e(1);
    entityBuilder.i("galleryFilter", 9).f(2, 3318364976016849078L);
    entityBuilder.i("gallerySort", 9).f(3, 5959741005861296955L);
    entityBuilder.i("galleryPage", 5).f(4, 5712175289445589372L);
    entityBuilder.i("hash", 9).f(5, 8614263446408411664L).e(34848).g(2, 3877449655376230584L);
    // Every "posts" relation (gallery, profile, search, related content) targets (2,
    // 8472707307849924133L), PostEntity's own pair.
    entityBuilder.l("posts", 2, 6957075654274021275L, 2, 8472707307849924133L);
    entityBuilder.e();
  }

  private static void buildEntityPostEntity(f modelBuilder) {
    b_2 entityBuilder = modelBuilder.e("PostEntity");
    // Property numbers skip 22, 25, 26, 38 to 42 and 46, and the lines are not in numeric order
    // (45 and 47 come before 33). The number, not the line position, ties each field to its pair,
    // and the header's 47 matches timestamp.
    entityBuilder.g(2, 8472707307849924133L).h(47, 8324247393612081673L);
    entityBuilder.i("dbId", 6).f(1, 4346755338864068738L).e(1);
    entityBuilder.i("postId", 9).f(2, 5138827137341563736L).e(34848).g(1, 254037825638816452L);
    entityBuilder.i("accountId", 9).f(3, 5550329996122875389L);
    entityBuilder.i("title", 9).f(4, 9087038651901766373L);
    entityBuilder.i("description", 9).f(5, 1030836443910839295L);
    entityBuilder.i("viewCount", 5).f(6, 4668739920944265248L);
    entityBuilder.i("upvoteCount", 5).f(7, 5842816402904227858L);
    entityBuilder.i("downvoteCount", 5).f(8, 6583143648999477040L);
    entityBuilder.i("pointCount", 5).f(9, 5234263627395622505L);
    entityBuilder.i("imageCount", 5).f(10, 2571020425673062272L);
    entityBuilder.i("commentCount", 5).f(11, 9166453221700684160L);
    entityBuilder.i("favoriteCount", 5).f(12, 4568414692198053205L);
    entityBuilder.i("virality", 9).f(13, 6830609582700547716L);
    entityBuilder.i("score", 9).f(14, 4334389436308170700L);
    entityBuilder.i("inMostViral", 1).f(15, 2195400793058806423L);
    entityBuilder.i("isAlbum", 1).f(16, 4965837529201831569L);
    entityBuilder.i("isMature", 1).f(17, 1045168718187884615L);
    entityBuilder.i("coverId", 9).f(18, 3765843859247739247L);
    entityBuilder.i("createdAt", 10).f(19, 8356936159585543687L);
    entityBuilder.i("updatedAt", 10).f(20, 7065272802596882161L);
    entityBuilder.i("url", 9).f(21, 4917245074058466833L);
    entityBuilder.i("vote", 9).f(23, 6020268434187196469L);
    entityBuilder.i("favorite", 1).f(24, 786895558545098916L);
    entityBuilder.i("isAd", 1).f(27, 8788077657962980524L);
    entityBuilder.i("adType", 5).f(28, 423346415254234450L);
    entityBuilder.i("adUrl", 9).f(29, 348838563098072433L);
    entityBuilder.i("includeAlbumAds", 1).f(30, 7266254054947013707L);
    entityBuilder.i("isSharedWithCommunity", 1).f(31, 4648356583037057391L);
    entityBuilder.i("isPending", 1).f(32, 5906239255577187728L);
    entityBuilder.i("isCommentsDisabled", 1).f(45, 712292660767281861L);
    entityBuilder.i("timestamp", 6).f(47, 8324247393612081673L);
    entityBuilder.i("platform", 9).f(33, 431742633030250121L);
    entityBuilder.i("cover", 9).f(37, 7813551935555131152L).e(2);
    entityBuilder.i("account", 9).f(34, 6003738811571780714L).e(2);
    entityBuilder.i("media", 9).f(35, 482783461791594589L).e(2);
    entityBuilder.i("postAccoladeData", 9).f(36, 8132061642705416814L).e(2);
    entityBuilder.i("adTile", 9).f(43, 447314959640976263L).e(2);
    entityBuilder.i("adConfig", 9).f(44, 3500336531559094520L).e(2);
    // Relation numbers run 1 to 10 across all entities, each used once. The last pair names the
    // target entity: 3 is TagEntity and 7 is TopicEntity.
    entityBuilder.l("tags", 1, 7446733345253297922L, 3, 5722578370176682254L);
    entityBuilder.l("topics", 4, 6292067241880171443L, 7, 7409597287065457376L);
    entityBuilder.l("comments", 10, 3086097996160219516L, 14, 5090321289488590827L);
    entityBuilder.e();
  }

  private static void buildEntityProfilePostsEntity(f modelBuilder) {
    b_2 entityBuilder = modelBuilder.e("ProfilePostsEntity");
    entityBuilder.g(9, 208309344607570963L).h(6, 5386635700913915666L);
    entityBuilder.i("dbId", 6).f(6, 5386635700913915666L).e(1);
    entityBuilder.i("username", 9).f(2, 853103589336996329L);
    entityBuilder.i("profilePostType", 5).f(3, 8552384581705500131L);
    entityBuilder.i("page", 5).f(4, 3787103561920053856L);
    entityBuilder.i("hash", 9).f(5, 758705221569745488L).e(34848).g(8, 6986564495996679535L);
    // Targets ProfilePostsOrderEntity (13).
    entityBuilder.l("postsOrder", 7, 8347721512341784515L, 13, 6293664485333962406L);
    entityBuilder.l("posts", 6, 7769613102145861591L, 2, 8472707307849924133L);
    entityBuilder.e();
  }

  private static void buildEntityProfilePostsOrderEntity(f modelBuilder) {
    b_2 entityBuilder = modelBuilder.e("ProfilePostsOrderEntity");
    entityBuilder.g(13, 6293664485333962406L).h(6, 7842944460308486069L);
    entityBuilder.i("dbId", 6).f(6, 7842944460308486069L).e(1);
    entityBuilder.i("postId", 9).f(2, 4770901904330832251L);
    entityBuilder.i("username", 9).f(3, 688414853519854003L);
    entityBuilder.i("profilePostType", 5).f(5, 1426742460928568151L);
    // Reuses the number 13 with a different long from the entity's own 13, so numbers repeat only
    // between entity pairs and field pairs.
    entityBuilder.i("hash", 9).f(4, 6294795194592879781L).e(34848).g(13, 5403046072890480138L);
    entityBuilder.e();
  }

  private static void buildEntityPromotedPostImpressionEntity(f modelBuilder) {
    b_2 entityBuilder = modelBuilder.e("PromotedPostImpressionEntity");
    // This is the pair repeated as the first header call in getModel.
    entityBuilder.g(15, 8240442522499446104L).h(4, 5437016010430852928L);
    entityBuilder.i("dbId", 6).f(1, 1176347888475759116L).e(1);
    entityBuilder.i("hash", 9).f(2, 3000991952435266113L).e(34848).g(21, 2826268493282103165L);
    entityBuilder.i("viewedCount", 5).f(3, 218786688333050911L);
    entityBuilder.i("lastTimeViewed", 6).f(4, 5437016010430852928L);
    entityBuilder.e();
  }

  private static void buildEntityRelatedContentEntity(f modelBuilder) {
    b_2 entityBuilder = modelBuilder.e("RelatedContentEntity");
    entityBuilder.g(6, 6949882336879768725L).h(4, 5853182423656190050L);
    // The key field here is named "id", not "dbId".
    entityBuilder.i("id", 6).f(1, 3006687895484989225L).e(1);
    entityBuilder.i("postId", 9).f(2, 7529094559044040801L);
    entityBuilder.i("page", 5).f(3, 4538688926800284831L);
    entityBuilder.i("hash", 9).f(4, 5853182423656190050L).e(34848).g(4, 2579712414515311964L);
    entityBuilder.l("posts", 3, 2221689295347678962L, 2, 8472707307849924133L);
    entityBuilder.e();
  }

  private static void buildEntitySearchPostsEntity(f modelBuilder) {
    b_2 entityBuilder = modelBuilder.e("SearchPostsEntity");
    entityBuilder.g(8, 724606591552036151L).h(6, 3487546348819773400L);
    entityBuilder.i("dbId", 6).f(6, 3487546348819773400L).e(1);
    entityBuilder.i("query", 9).f(2, 6703859839548466356L);
    entityBuilder.i("searchSortType", 5).f(3, 6424495152892790263L);
    entityBuilder.i("searchPage", 5).f(4, 8856373430135565672L);
    entityBuilder.i("hash", 9).f(5, 909819542342928713L).e(34848).g(5, 3617734970272321906L);
    entityBuilder.l("posts", 5, 8078168613744009752L, 2, 8472707307849924133L);
    entityBuilder.e();
  }

  private static void buildEntityTagEntity(f modelBuilder) {
    b_2 entityBuilder = modelBuilder.e("TagEntity");
    entityBuilder.g(3, 5722578370176682254L).h(6, 1686090552381590314L);
    entityBuilder.i("dbId", 6).f(1, 1799428050168601975L).e(1);
    entityBuilder.i("tagName", 9).f(2, 1400761239869446103L).e(34848).g(17, 2731142829677616004L);
    entityBuilder.i("displayName", 9).f(3, 9013829754516385753L);
    entityBuilder.i("backgroundId", 9).f(4, 6866832180571852546L);
    entityBuilder.i("accent", 9).f(5, 4227500802524557356L);
    entityBuilder.i("isPromoted", 1).f(6, 1686090552381590314L);
    entityBuilder.e();
  }

  private static void buildEntityTopicEntity(f modelBuilder) {
    b_2 entityBuilder = modelBuilder.e("TopicEntity");
    // Property 3 is not listed. The header's 5 matches isBlocked.
    entityBuilder.g(7, 7409597287065457376L).h(5, 8966827748149977654L);
    entityBuilder.i("dbId", 6).f(1, 6344960268422685656L).e(1);
    entityBuilder.i("id", 6).f(2, 8422749978944052995L).e(32808).g(18, 1000323552823432476L);
    entityBuilder.i("name", 9).f(4, 3343073585600258460L);
    entityBuilder.i("isBlocked", 1).f(5, 8966827748149977654L);
    entityBuilder.e();
  }
}
