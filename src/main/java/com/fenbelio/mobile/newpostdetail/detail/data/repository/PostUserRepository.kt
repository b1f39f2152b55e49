/*
 * Contract for a data source that mutes a user and emits a Boolean outcome.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.repository

import io.reactivex.rxjava3.core.Single

interface PostUserRepository {
    fun muteUser(userId: String): Single<Boolean>
}
