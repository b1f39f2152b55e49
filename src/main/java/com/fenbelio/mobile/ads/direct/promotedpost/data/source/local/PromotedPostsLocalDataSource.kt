/*
 * Keeps promoted-post impressions in an ObjectBox box and converts between stored entities and
 * impression models. Reads and single deletes build a query, run it and close it in finally,
 * wrapping errors in Result. Inserts and full wipes call the box directly and let exceptions reach
 * the caller. Posts are not stored here, so the post lookup returns an empty list.
 */
package com.fenbelio.mobile.ads.direct.promotedpost.data.source.local

import com.fenbelio.mobile.ads.direct.promotedpost.data.PromotedPostImpressionModel
import com.fenbelio.mobile.ads.direct.promotedpost.data.PromotedPostModel
import com.fenbelio.mobile.ads.direct.promotedpost.data.source.PromotedPostsDataSource
import com.fenbelio.mobile.engine.db.objectbox.ImgurBox
import com.fenbelio.mobile.engine.db.objectbox.model.PromotedPostImpressionEntity
import com.fenbelio.mobile.engine.db.objectbox.model.PromotedPostImpressionEntity_
import io.objectbox.Box
import io.objectbox.query.Query
import io.objectbox.query.QueryCondition

class PromotedPostsLocalDataSource : PromotedPostsDataSource {

    /**
     * The box comes from the shared ImgurBox store once per instance, at construction.
     */
    private val promotedPostImpressionEntityBox: Box<PromotedPostImpressionEntity> =
        ImgurBox.boxStore.boxFor(PromotedPostImpressionEntity::class.java)

    override suspend fun getPromotedPosts(onlyAnnouncements: Boolean): Result<List<PromotedPostModel>> {
        return Result.success(emptyList())
    }

    override suspend fun getPromotedPostImpressions(): Result<List<PromotedPostImpressionModel>> {
        // Declared outside try so finally can close the query even if build or find throws.
        var query: Query<PromotedPostImpressionEntity>? = null
        try {
            query = promotedPostImpressionEntityBox.query().build()
            // Each stored entity becomes a model with the same hash, count and last-viewed time;
            // an empty box gives an empty list.
            return Result.success(query?.find()?.map { promotedPostImpressionEntity ->
                PromotedPostImpressionModel(
                    promotedPostImpressionEntity.hash,
                    promotedPostImpressionEntity.viewedCount,
                    promotedPostImpressionEntity.lastTimeViewed
                )
            } ?: emptyList())
        } catch (e: Exception) {
            return Result.failure(e)
        } finally {
            query?.close()
        }
    }

    /**
     * Succeeds with false when no entity has this hash, and with the box's remove result
     * otherwise.
     */
    override suspend fun clearPromotedPostImpression(hash: String): Result<Boolean> {
        var query: Query<PromotedPostImpressionEntity>? = null
        try {
            query = promotedPostImpressionEntityBox.query(
                PromotedPostImpressionEntity_.hash.equal(
                    hash,
                ) as QueryCondition<PromotedPostImpressionEntity>
            ).build()
            // findFirst takes one match, so each call removes a single entity even if several
            // share the hash.
            query.findFirst().let { promotedPostImpressionEntity ->
                if (promotedPostImpressionEntity == null) {
                    return Result.success(false)
                } else {
                    return Result.success(
                        promotedPostImpressionEntityBox
                            .remove(promotedPostImpressionEntity)
                    )
                }
            }
        } catch (e: Exception) {
            return Result.failure(e)
        } finally {
            query?.close()
        }
    }

    override suspend fun registerPromotedPostImpression(impressionModel: PromotedPostImpressionModel) {
        // The model's fields are copied into a new entity and written with put.
        promotedPostImpressionEntityBox.put(
            PromotedPostImpressionEntity(
                hash = impressionModel.hash,
                viewedCount = impressionModel.viewedCount,
                lastTimeViewed = impressionModel.lastTimeViewed
            )
        )
    }

    override suspend fun clearAllPromotedPostImpressions() {
        promotedPostImpressionEntityBox.removeAll()
    }
}
