/*
 * Registers the following-feature use cases as Koin factories, so each injection builds a new
 * instance. Only the favoriting-prompt use case needs androidContext(), which must be set when
 * Koin starts.
 */
package com.fenbelio.mobile.di.koin

import com.fenbelio.mobile.following.domain.CanPromptOnFavoritingUseCase
import com.fenbelio.mobile.following.domain.GetDefaultFollowingOptionUseCase
import com.fenbelio.mobile.following.domain.GetFollowingOptionsUseCase
import com.fenbelio.mobile.following.domain.GetUnfollowingOptionsUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val followingModule = module {
    factory { GetFollowingOptionsUseCase() }
    factory { GetDefaultFollowingOptionUseCase() }
    factory { GetUnfollowingOptionsUseCase() }
    factory { CanPromptOnFavoritingUseCase(androidContext()) }
}
