package com.fenbelio.mobile.newpostdetail.detail.data.repository

import zb.w

/**
 * MuteUserUseCaseImpl passes the same userId on to UpdateBlockedUsersUseCase.
 */
interface PostUserRepository {
    fun muteUser(userId: String): w<Boolean>
}
