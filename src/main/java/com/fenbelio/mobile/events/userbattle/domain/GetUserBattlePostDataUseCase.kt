/*
 * Declares a suspending call that loads battle data for one post. Here forceUpdate has no default.
 */
package com.fenbelio.mobile.events.userbattle.domain

import com.fenbelio.mobile.events.userbattle.data.UserBattlePostData

interface GetUserBattlePostDataUseCase {
    suspend operator fun invoke(postId: String, forceUpdate: Boolean): Result<UserBattlePostData>
}
