/*
 * Deletes stored posts whose timestamp is older than a configured number of days. The threshold is
 * read from Config on each call. The comments of each expired post are removed first, then all the
 * expired posts are removed from the box in one call.
 */
package com.fenbelio.mobile.engine.db.objectbox.domain

import androidx.compose.runtime.internal.StabilityInferred

import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.db.objectbox.di.BoxType
import com.fenbelio.mobile.engine.db.objectbox.model.PostEntity
import com.fenbelio.mobile.engine.db.objectbox.model.PostEntity_

import io.objectbox.Box
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named

@StabilityInferred(parameters = 0)
internal class RemoveOldPostsUseCase : KoinComponent {

    private val postsBox: Box<PostEntity> =
        getKoin().get(named(BoxType.POSTS))
    private val removeCommentsForPost: RemovePostCommentsUseCase = RemovePostCommentsUseCase()

    fun invoke() {
        val config: Config = getKoin().get()
        // Read on every invoke rather than kept in a field.
        val daysThreshold = config[Config.DATABASE_SETTINGS].value.daysThreshold
        // Posts older than the configured number of days are removed
        val expirationTime = System.currentTimeMillis() - daysThreshold * 24L * 60 * 60 * 1000
        // With the default of 20 days, the cutoff is now minus 1,728,000,000 ms. The strict
        // less-than keeps a post stamped exactly at the cutoff.
        val postsToRemove = postsBox.query()
            .less(PostEntity_.timestamp, expirationTime).build().find()
        // Comments are removed while their posts still exist.
        postsToRemove.forEach(removeCommentsForPost::invoke)
        postsBox.remove(postsToRemove)
    }

}
