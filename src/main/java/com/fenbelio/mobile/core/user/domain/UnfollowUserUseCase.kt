package com.fenbelio.mobile.core.user.domain

interface UnfollowUserUseCase {
    suspend operator fun invoke(userAccountId: String, viewLocation: String): Result<Boolean>
}
