package com.fenbelio.mobile.newpostdetail.detail.domain

import Xb.a_2
import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.engine.db.objectbox.domain.UpdateBlockedUsersUseCase
import com.fenbelio.mobile.newpostdetail.detail.data.repository.PostUserRepository
import yb.b_2
import zb.w

class MuteUserUseCaseImpl(
    private val postRepo: PostUserRepository
) : MuteUserUseCase {

    override fun execute(userId: String): w<UseCaseResult<Boolean, String>> =
        postRepo.muteUser(userId)
            .q(a_2.b())
            .f { UpdateBlockedUsersUseCase().execute(listOf(userId)) }
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)
            .q(b_2.c())
}
