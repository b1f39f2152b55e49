/*
 * Koin module for meh votes that wires a repository over the ObjectBox box qualified as MEH_VOTES,
 * plus two use cases built on it. Since createdAtStart is false, nothing is built until first
 * requested.
 */
package com.fenbelio.mobile.meh.di

import com.fenbelio.mobile.engine.db.objectbox.di.BoxType
import com.fenbelio.mobile.engine.db.objectbox.model.MehVotedPostsModel
import com.fenbelio.mobile.meh.data.repository.MehVoteRepository
import com.fenbelio.mobile.meh.data.repository.MehVoteRepositoryImpl
import com.fenbelio.mobile.meh.domain.FindMehVoteUseCase
import com.fenbelio.mobile.meh.domain.FindMehVoteUseCaseImpl
import com.fenbelio.mobile.meh.domain.SaveMehVoteUseCase
import com.fenbelio.mobile.meh.domain.SaveMehVoteUseCaseImpl
import io.objectbox.Box
import org.koin.core.qualifier.named
import org.koin.dsl.module

val mehVotesModule = module(createdAtStart = false) {
    // Every use case this module provides shares this one repository instance.
    single<MehVoteRepository> {
        val mehVotesBox = get<Box<MehVotedPostsModel>>(named(BoxType.MEH_VOTES))

        MehVoteRepositoryImpl(box = mehVotesBox)
    }

    factory<SaveMehVoteUseCase> {
        SaveMehVoteUseCaseImpl(repo = get())
    }

    factory<FindMehVoteUseCase> {
        FindMehVoteUseCaseImpl(repo = get())
    }
}
