/*
 * Contract for loading the battle data tied to one post, wrapped in Result.
 */
package com.fenbelio.mobile.userbattle.domain

import com.fenbelio.mobile.userbattle.data.UserBattlePostData

interface GetUserBattlePostDataUseCase {
    suspend operator fun invoke(postId: String, forceUpdate: Boolean): Result<UserBattlePostData>
}
