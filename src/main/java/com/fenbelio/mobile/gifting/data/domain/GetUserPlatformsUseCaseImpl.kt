/*
 * Reads the stored PostModel rows for one user and emits their non-null platform values as a
 * Single, running the query on the IO scheduler and delivering the result on the Android main
 * thread.
 */
package com.fenbelio.mobile.gifting.data.domain

import com.activeandroid.query.Select
import com.fenbelio.mobile.engine.db.PostModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GetUserPlatformsUseCaseImpl : GetUserPlatformsUseCase {
    override fun execute(userId: Long): Single<List<String>> {
        return Single.fromCallable {
            // Duplicates are kept, and a user with no posts yields an empty list.
            Select()
                .from(PostModel::class.java)
                .where("user_id =?", userId)
                .execute<PostModel>().mapNotNull { it.platform }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
