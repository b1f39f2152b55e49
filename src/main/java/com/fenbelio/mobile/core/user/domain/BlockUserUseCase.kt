/*
 * Contract for blocking a user by username and account id.
 */
package com.fenbelio.mobile.core.user.domain

interface BlockUserUseCase {
    suspend operator fun invoke(username: String, userAccountId: String): Result<Boolean>
}
