package com.fenbelio.mobile.gifting.data.domain

import com.activeandroid.query.Select
import com.fenbelio.mobile.engine.db.PostModel
import h.f.l_2
import h.f.q.b.a

class GetUserPlatformsUseCaseImpl : GetUserPlatformsUseCase {
    override fun execute(userId: Long): l_2<List<String>> {
        return l_2.m {
            // Posts with a null platform are dropped; duplicates are kept, one entry per matching
            // post by this user.
            Select()
                .from(PostModel::class.java)
                .where("user_id =?", userId)
                .execute<PostModel>().mapNotNull { it.platform }
        }
            .x(h.f.y.a.b())
            .p(a.a())
    }
}
