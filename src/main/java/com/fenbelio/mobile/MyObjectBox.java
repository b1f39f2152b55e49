/*
 * Describes an ObjectBox database schema of fourteen entity types and returns a store builder that
 * holds both the schema bytes and each entity's __INSTANCE descriptor. builder() calls getModel(),
 * which records the highest entity, index and relation ids. It then lets one buildEntity method
 * per type declare that type's id, properties, indexes and relations before ModelBuilder.build()
 * turns the whole model into bytes. Each entity, property, index and relation is named by a small
 * id paired with a long uid. Relations name their target entity by that same pair, so these pairs
 * must agree across the methods.
 */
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

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;

public class MyObjectBox {
  /**
   * The fourteen registrations here match the fourteen buildEntity calls in getModel, so adding an
   * entity type means adding it in both places. It returns the builder rather than an opened
   * store, so callers can still set options before building.
   */
  public static BoxStoreBuilder builder() {
    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
    builder.entity(AccountEntity_.__INSTANCE);
    builder.entity(ActiveVideoEntity_.__INSTANCE);
    builder.entity(AppreciationEntity_.__INSTANCE);
    builder.entity(CommentEntity_.__INSTANCE);
    builder.entity(FolderEntity_.__INSTANCE);
    builder.entity(GalleryPostsEntity_.__INSTANCE);
    builder.entity(PostEntity_.__INSTANCE);
    builder.entity(ProfilePostsEntity_.__INSTANCE);
    builder.entity(ProfilePostsOrderEntity_.__INSTANCE);
    builder.entity(PromotedPostImpressionEntity_.__INSTANCE);
    builder.entity(RelatedContentEntity_.__INSTANCE);
    builder.entity(SearchPostsEntity_.__INSTANCE);
    builder.entity(TagEntity_.__INSTANCE);
    builder.entity(TopicEntity_.__INSTANCE);
    return builder;
  }

  private static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    // Entity 15 with this uid is PromotedPostImpressionEntity, the highest entity id declared
    // below.
    modelBuilder.lastEntityId(15, 8240442522499446104L);
    // Index 21 with this uid is the hash index of PromotedPostImpressionEntity, the highest index
    // id used in the file.
    modelBuilder.lastIndexId(21, 2826268493282103165L);
    // Relation 10 with this uid is the comments relation of PostEntity; relation id 9 appears
    // nowhere below.
    modelBuilder.lastRelationId(10, 3086097996160219516L);
    // The calls follow the same alphabetical order as in builder, but the entity ids do not:
    // AccountEntity is 11 and PostEntity is 2, and ids 2 through 15 are each used once.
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
    // Turns everything declared above into the byte array that builder() hands to BoxStoreBuilder.
    return modelBuilder.build();
  }

  /**
   * Declares AccountEntity as entity 11. lastPropertyId repeats the id 8 and uid of blockedUsers,
   * and property ids jump from 6 to 8, so the last id is not a count of properties.
   */
  private static void buildEntityAccountEntity(ModelBuilder modelBuilder) {
    EntityBuilder entityBuilder = modelBuilder.entity("AccountEntity");
    entityBuilder.id(11, 6769338123839924096L).lastPropertyId(8, 4406675812047346553L);
    // Every entity in this file declares exactly one property with flags 1; here it is dbId.
    entityBuilder.property("dbId", 6).id(1, 1408176065688516721L).flags(1);
    // The indexed properties follow a pattern: each one with type code 6 carries flags 32808, as
    // here and on AppreciationEntity.id, CommentEntity.commentId and TopicEntity.id. Each one with
    // type code 9 carries 34848 instead.
    entityBuilder.property("accountId", 6).id(2, 5552929170147438169L).flags(32808).indexId(9, 2238441403400343976L);
    entityBuilder.property("username", 9).id(3, 8511292201217626768L);
    entityBuilder.property("accessToken", 9).id(4, 6644715186057305404L);
    entityBuilder.property("refreshToken", 9).id(5, 3446511197587652345L);
    entityBuilder.property("accountType", 9).id(6, 8276003754014921879L);
    // blockedUsers is the only property in the file with type code 30.
    entityBuilder.property("blockedUsers", 30).id(8, 4406675812047346553L).flags(2);
    entityBuilder.entityDone();
  }

  /**
   * ActiveVideoEntity is entity 5, and its url property carries index 3; its property ids 1 to 4
   * have no gaps.
   */
  private static void buildEntityActiveVideoEntity(ModelBuilder modelBuilder) {
    EntityBuilder entityBuilder = modelBuilder.entity("ActiveVideoEntity");
    entityBuilder.id(5, 3138718836460229907L).lastPropertyId(4, 5606683924048918105L);
    entityBuilder.property("dbId", 6).id(1, 3600846492229357398L).flags(1);
    entityBuilder.property("url", 9).id(2, 1123700123993544798L).flags(34848).indexId(3, 1929531944206050205L);
    entityBuilder.property("progress", 6).id(3, 541122278274990654L);
    entityBuilder.property("length", 6).id(4, 5606683924048918105L);
    entityBuilder.entityDone();
  }

  /**
   * AppreciationEntity is entity 12. Its id property is declared second but holds property id 7,
   * while isBanned holds 8, so declaration order does not follow id order.
   */
  private static void buildEntityAppreciationEntity(ModelBuilder modelBuilder) {
    EntityBuilder entityBuilder = modelBuilder.entity("AppreciationEntity");
    entityBuilder.id(12, 6706587091471740380L).lastPropertyId(8, 3173807799338235322L);
    entityBuilder.property("dbId", 6).id(1, 5064916722720114864L).flags(1);
    entityBuilder.property("id", 6).id(7, 6283744295544168554L).flags(32808).indexId(20, 5851006489485284422L);
    entityBuilder.property("username", 9).id(2, 7149892044086825310L);
    entityBuilder.property("providerName", 9).id(3, 1113840208931318134L);
    entityBuilder.property("providerIconUrl", 9).id(4, 5139549487652725539L);
    entityBuilder.property("providerCredentials", 9).id(5, 6774332106277883001L);
    entityBuilder.property("isAppreciationEnabled", 1).id(6, 6341368705860509378L);
    entityBuilder.property("isBanned", 1).id(8, 3173807799338235322L);
    entityBuilder.entityDone();
  }

  /**
   * CommentEntity is entity 14, and it is the target of both its own childComments relation and
   * PostEntity's comments relation.
   */
  private static void buildEntityCommentEntity(ModelBuilder modelBuilder) {
    EntityBuilder entityBuilder = modelBuilder.entity("CommentEntity");
    entityBuilder.id(14, 5090321289488590827L).lastPropertyId(25, 8164828307186034984L);
    entityBuilder.property("dbId", 6).id(1, 687955666386142967L).flags(1);
    entityBuilder.property("commentId", 6).id(2, 8285271221791821421L).flags(32808).indexId(14, 6614920443365666752L);
    entityBuilder.property("parentId", 6).id(3, 1556468408233986061L);
    entityBuilder.property("commentBody", 9).id(4, 5394310274132565528L);
    entityBuilder.property("postId", 9).id(5, 2071466508904830654L);
    entityBuilder.property("numUpvotes", 6).id(6, 4124713059332391892L);
    entityBuilder.property("numDownvotes", 6).id(7, 1649384429237501485L);
    entityBuilder.property("numPoints", 6).id(8, 1487141052636569296L);
    entityBuilder.property("userVote", 9).id(9, 2129472699138825535L);
    entityBuilder.property("platformId", 6).id(10, 5671057276333705160L);
    entityBuilder.property("platform", 9).id(11, 8191406146513817136L);
    entityBuilder.property("creationEpochSeconds", 6).id(12, 2185315825946175786L);
    // lastUpdatedEpochSeconds, deletionEpochSeconds and nextDepthCommentId differ from
    // creationEpochSeconds only by carrying flags 2.
    entityBuilder.property("lastUpdatedEpochSeconds", 6).id(13, 2526178837899262254L).flags(2);
    entityBuilder.property("deletionEpochSeconds", 6).id(14, 5308076170614925570L).flags(2);
    entityBuilder.property("nextDepthCommentId", 6).id(15, 2106944287264691676L).flags(2);
    entityBuilder.property("accountId", 6).id(16, 657472011929126493L);
    entityBuilder.property("accountName", 9).id(17, 3225845471876212324L);
    entityBuilder.property("accountUrl", 9).id(18, 5307502314293461798L);
    entityBuilder.property("hasAdminBadge", 1).id(19, 8830996872792832595L);
    entityBuilder.property("next", 9).id(20, 8191947018046915161L);
    entityBuilder.property("isExpanded", 1).id(21, 3034188085852372449L);
    entityBuilder.property("isDisableToggle", 1).id(22, 6672679202167369530L);
    entityBuilder.property("level", 5).id(23, 8279384171004602551L);
    entityBuilder.property("opUsername", 9).id(24, 695562568529354491L);
    // The target pair 14 and 5090321289488590827 is this entity's own id and uid, so childComments
    // links CommentEntity to itself.
    entityBuilder.relation("childComments", 8, 669036996205696471L, 14, 5090321289488590827L);
    entityBuilder.entityDone();
  }

  /**
   * FolderEntity is entity 10. Its accountId uses type code 5, while AccountEntity and
   * CommentEntity use 6 and PostEntity uses 9, so a shared property name does not imply a shared
   * stored type.
   */
  private static void buildEntityFolderEntity(ModelBuilder modelBuilder) {
    EntityBuilder entityBuilder = modelBuilder.entity("FolderEntity");
    entityBuilder.id(10, 2632093466501970435L).lastPropertyId(13, 4344148450396211133L);
    entityBuilder.property("dbId", 6).id(1, 7330002020384260112L).flags(1);
    entityBuilder.property("folderId", 9).id(2, 2183440006509744961L).flags(34848).indexId(6, 8713761727337666743L);
    entityBuilder.property("accountId", 5).id(3, 598774628008274058L);
    entityBuilder.property("name", 9).id(4, 1410946686736129249L);
    entityBuilder.property("createdAt", 6).id(5, 4739853261447549532L);
    entityBuilder.property("updatedAt", 6).id(6, 9127194248573183855L);
    entityBuilder.property("deletedAt", 6).id(7, 6249675065097178974L);
    entityBuilder.property("isPrivate", 1).id(8, 9126783709326197431L);
    entityBuilder.property("accountUrl", 9).id(9, 5634985740008209927L);
    entityBuilder.property("coverHash", 9).id(10, 4800323207549555336L);
    entityBuilder.property("coverWidth", 5).id(11, 3043770984677463832L);
    entityBuilder.property("coverHeight", 5).id(12, 2194813614935596195L);
    entityBuilder.property("link", 9).id(13, 4344148450396211133L);
    entityBuilder.entityDone();
  }

  /**
   * GalleryPostsEntity is entity 4, and its dbId has property id 6 with no property 1.
   * ProfilePostsEntity, ProfilePostsOrderEntity and SearchPostsEntity follow the same layout.
   */
  private static void buildEntityGalleryPostsEntity(ModelBuilder modelBuilder) {
    EntityBuilder entityBuilder = modelBuilder.entity("GalleryPostsEntity");
    entityBuilder.id(4, 3203611416752506898L).lastPropertyId(6, 8138310541892950927L);
    entityBuilder.property("dbId", 6).id(6, 8138310541892950927L).flags(1);
    entityBuilder.property("galleryFilter", 9).id(2, 3318364976016849078L);
    entityBuilder.property("gallerySort", 9).id(3, 5959741005861296955L);
    entityBuilder.property("galleryPage", 5).id(4, 5712175289445589372L);
    entityBuilder.property("hash", 9).id(5, 8614263446408411664L).flags(34848).indexId(2, 3877449655376230584L);
    // The target pair 2 and 8472707307849924133 is PostEntity's id and uid.
    entityBuilder.relation("posts", 2, 6957075654274021275L, 2, 8472707307849924133L);
    entityBuilder.entityDone();
  }

  /**
   * PostEntity is entity 2 and the target of four relations named posts, from GalleryPosts,
   * ProfilePosts, RelatedContent and SearchPosts. Its property ids reach 47 but skip 22, 25, 26,
   * 38 to 42 and 46, and timestamp (47) is declared before platform (33).
   */
  private static void buildEntityPostEntity(ModelBuilder modelBuilder) {
    EntityBuilder entityBuilder = modelBuilder.entity("PostEntity");
    entityBuilder.id(2, 8472707307849924133L).lastPropertyId(47, 8324247393612081673L);
    entityBuilder.property("dbId", 6).id(1, 4346755338864068738L).flags(1);
    entityBuilder.property("postId", 9).id(2, 5138827137341563736L).flags(34848).indexId(1, 254037825638816452L);
    entityBuilder.property("accountId", 9).id(3, 5550329996122875389L);
    entityBuilder.property("title", 9).id(4, 9087038651901766373L);
    entityBuilder.property("description", 9).id(5, 1030836443910839295L);
    entityBuilder.property("viewCount", 5).id(6, 4668739920944265248L);
    entityBuilder.property("upvoteCount", 5).id(7, 5842816402904227858L);
    entityBuilder.property("downvoteCount", 5).id(8, 6583143648999477040L);
    entityBuilder.property("pointCount", 5).id(9, 5234263627395622505L);
    entityBuilder.property("imageCount", 5).id(10, 2571020425673062272L);
    entityBuilder.property("commentCount", 5).id(11, 9166453221700684160L);
    entityBuilder.property("favoriteCount", 5).id(12, 4568414692198053205L);
    entityBuilder.property("virality", 9).id(13, 6830609582700547716L);
    entityBuilder.property("score", 9).id(14, 4334389436308170700L);
    entityBuilder.property("inMostViral", 1).id(15, 2195400793058806423L);
    entityBuilder.property("isAlbum", 1).id(16, 4965837529201831569L);
    entityBuilder.property("isMature", 1).id(17, 1045168718187884615L);
    entityBuilder.property("coverId", 9).id(18, 3765843859247739247L);
    // createdAt and updatedAt use type code 10, and no other property in the file does.
    entityBuilder.property("createdAt", 10).id(19, 8356936159585543687L);
    entityBuilder.property("updatedAt", 10).id(20, 7065272802596882161L);
    entityBuilder.property("url", 9).id(21, 4917245074058466833L);
    entityBuilder.property("vote", 9).id(23, 6020268434187196469L);
    entityBuilder.property("favorite", 1).id(24, 786895558545098916L);
    entityBuilder.property("isAd", 1).id(27, 8788077657962980524L);
    entityBuilder.property("adType", 5).id(28, 423346415254234450L);
    entityBuilder.property("adUrl", 9).id(29, 348838563098072433L);
    entityBuilder.property("includeAlbumAds", 1).id(30, 7266254054947013707L);
    entityBuilder.property("isSharedWithCommunity", 1).id(31, 4648356583037057391L);
    entityBuilder.property("isPending", 1).id(32, 5906239255577187728L);
    entityBuilder.property("isCommentsDisabled", 1).id(45, 712292660767281861L);
    entityBuilder.property("timestamp", 6).id(47, 8324247393612081673L);
    entityBuilder.property("platform", 9).id(33, 431742633030250121L);
    // These six properties, cover through adConfig, pair type code 9 with flags 2, unlike the
    // plain type 9 properties above.
    entityBuilder.property("cover", 9).id(37, 7813551935555131152L).flags(2);
    entityBuilder.property("account", 9).id(34, 6003738811571780714L).flags(2);
    entityBuilder.property("media", 9).id(35, 482783461791594589L).flags(2);
    entityBuilder.property("postAccoladeData", 9).id(36, 8132061642705416814L).flags(2);
    entityBuilder.property("adTile", 9).id(43, 447314959640976263L).flags(2);
    entityBuilder.property("adConfig", 9).id(44, 3500336531559094520L).flags(2);
    // tags targets TagEntity (entity 3), topics targets TopicEntity (7) and comments targets
    // CommentEntity (14). The comments relation holds id 10, the value recorded by lastRelationId.
    entityBuilder.relation("tags", 1, 7446733345253297922L, 3, 5722578370176682254L);
    entityBuilder.relation("topics", 4, 6292067241880171443L, 7, 7409597287065457376L);
    entityBuilder.relation("comments", 10, 3086097996160219516L, 14, 5090321289488590827L);
    entityBuilder.entityDone();
  }

  /**
   * ProfilePostsEntity is entity 9, and its hash carries index 8. It holds two relations:
   * postsOrder to ProfilePostsOrderEntity (13) and posts to PostEntity (2).
   */
  private static void buildEntityProfilePostsEntity(ModelBuilder modelBuilder) {
    EntityBuilder entityBuilder = modelBuilder.entity("ProfilePostsEntity");
    entityBuilder.id(9, 208309344607570963L).lastPropertyId(6, 5386635700913915666L);
    entityBuilder.property("dbId", 6).id(6, 5386635700913915666L).flags(1);
    entityBuilder.property("username", 9).id(2, 853103589336996329L);
    entityBuilder.property("profilePostType", 5).id(3, 8552384581705500131L);
    entityBuilder.property("page", 5).id(4, 3787103561920053856L);
    entityBuilder.property("hash", 9).id(5, 758705221569745488L).flags(34848).indexId(8, 6986564495996679535L);
    entityBuilder.relation("postsOrder", 7, 8347721512341784515L, 13, 6293664485333962406L);
    entityBuilder.relation("posts", 6, 7769613102145861591L, 2, 8472707307849924133L);
    entityBuilder.entityDone();
  }

  /**
   * ProfilePostsOrderEntity is entity 13 and declares no relations of its own. Its hash has
   * property id 4 but is declared after profilePostType, which has id 5.
   */
  private static void buildEntityProfilePostsOrderEntity(ModelBuilder modelBuilder) {
    EntityBuilder entityBuilder = modelBuilder.entity("ProfilePostsOrderEntity");
    entityBuilder.id(13, 6293664485333962406L).lastPropertyId(6, 7842944460308486069L);
    entityBuilder.property("dbId", 6).id(6, 7842944460308486069L).flags(1);
    entityBuilder.property("postId", 9).id(2, 4770901904330832251L);
    entityBuilder.property("username", 9).id(3, 688414853519854003L);
    entityBuilder.property("profilePostType", 5).id(5, 1426742460928568151L);
    entityBuilder.property("hash", 9).id(4, 6294795194592879781L).flags(34848).indexId(13, 5403046072890480138L);
    entityBuilder.entityDone();
  }

  /**
   * PromotedPostImpressionEntity is entity 15, and its properties use ids 1 to 4 without gaps.
   */
  private static void buildEntityPromotedPostImpressionEntity(ModelBuilder modelBuilder) {
    EntityBuilder entityBuilder = modelBuilder.entity("PromotedPostImpressionEntity");
    entityBuilder.id(15, 8240442522499446104L).lastPropertyId(4, 5437016010430852928L);
    entityBuilder.property("dbId", 6).id(1, 1176347888475759116L).flags(1);
    entityBuilder.property("hash", 9).id(2, 3000991952435266113L).flags(34848).indexId(21, 2826268493282103165L);
    entityBuilder.property("viewedCount", 5).id(3, 218786688333050911L);
    entityBuilder.property("lastTimeViewed", 6).id(4, 5437016010430852928L);
    entityBuilder.entityDone();
  }

  /**
   * RelatedContentEntity is entity 6, and its property flagged 1 is named id rather than dbId. Its
   * posts relation targets PostEntity.
   */
  private static void buildEntityRelatedContentEntity(ModelBuilder modelBuilder) {
    EntityBuilder entityBuilder = modelBuilder.entity("RelatedContentEntity");
    entityBuilder.id(6, 6949882336879768725L).lastPropertyId(4, 5853182423656190050L);
    entityBuilder.property("id", 6).id(1, 3006687895484989225L).flags(1);
    entityBuilder.property("postId", 9).id(2, 7529094559044040801L);
    entityBuilder.property("page", 5).id(3, 4538688926800284831L);
    entityBuilder.property("hash", 9).id(4, 5853182423656190050L).flags(34848).indexId(4, 2579712414515311964L);
    entityBuilder.relation("posts", 3, 2221689295347678962L, 2, 8472707307849924133L);
    entityBuilder.entityDone();
  }

  /**
   * SearchPostsEntity is entity 8 and has the same shape as GalleryPostsEntity: three descriptive
   * properties, an indexed hash (index 5) and a posts relation to PostEntity.
   */
  private static void buildEntitySearchPostsEntity(ModelBuilder modelBuilder) {
    EntityBuilder entityBuilder = modelBuilder.entity("SearchPostsEntity");
    entityBuilder.id(8, 724606591552036151L).lastPropertyId(6, 3487546348819773400L);
    entityBuilder.property("dbId", 6).id(6, 3487546348819773400L).flags(1);
    entityBuilder.property("query", 9).id(2, 6703859839548466356L);
    entityBuilder.property("searchSortType", 5).id(3, 6424495152892790263L);
    entityBuilder.property("searchPage", 5).id(4, 8856373430135565672L);
    entityBuilder.property("hash", 9).id(5, 909819542342928713L).flags(34848).indexId(5, 3617734970272321906L);
    entityBuilder.relation("posts", 5, 8078168613744009752L, 2, 8472707307849924133L);
    entityBuilder.entityDone();
  }

  /**
   * TagEntity is entity 3; tagName carries index 17, and PostEntity's tags relation points here.
   */
  private static void buildEntityTagEntity(ModelBuilder modelBuilder) {
    EntityBuilder entityBuilder = modelBuilder.entity("TagEntity");
    entityBuilder.id(3, 5722578370176682254L).lastPropertyId(6, 1686090552381590314L);
    entityBuilder.property("dbId", 6).id(1, 1799428050168601975L).flags(1);
    entityBuilder.property("tagName", 9).id(2, 1400761239869446103L).flags(34848).indexId(17, 2731142829677616004L);
    entityBuilder.property("displayName", 9).id(3, 9013829754516385753L);
    entityBuilder.property("backgroundId", 9).id(4, 6866832180571852546L);
    entityBuilder.property("accent", 9).id(5, 4227500802524557356L);
    entityBuilder.property("isPromoted", 1).id(6, 1686090552381590314L);
    entityBuilder.entityDone();
  }

  /**
   * TopicEntity is entity 7. Its property ids skip 3, its id property carries index 18, and
   * PostEntity's topics relation points here.
   */
  private static void buildEntityTopicEntity(ModelBuilder modelBuilder) {
    EntityBuilder entityBuilder = modelBuilder.entity("TopicEntity");
    entityBuilder.id(7, 7409597287065457376L).lastPropertyId(5, 8966827748149977654L);
    entityBuilder.property("dbId", 6).id(1, 6344960268422685656L).flags(1);
    entityBuilder.property("id", 6).id(2, 8422749978944052995L).flags(32808).indexId(18, 1000323552823432476L);
    entityBuilder.property("name", 9).id(4, 3343073585600258460L);
    entityBuilder.property("isBlocked", 1).id(5, 8966827748149977654L);
    entityBuilder.entityDone();
  }
}
