/*
 * Registers the ObjectBox boxes, a gallery repository and several post use cases with Koin. Each
 * box factory asks the shared ImgurBox store for the box of one entity class. Koin keys a
 * definition by its class, which erases the Box type argument, so the BoxType qualifier is what
 * keeps these definitions apart. The repository is built from two of those boxes, and the use
 * cases in turn get their repository from Koin.
 */
package com.fenbelio.mobile.engine.db.objectbox.di

import com.fenbelio.mobile.engine.db.objectbox.ImgurBox
import com.fenbelio.mobile.engine.db.objectbox.domain.FetchAllPostsFromGalleryUseCase
import com.fenbelio.mobile.engine.db.objectbox.domain.FetchAllPostsFromGalleryUseCaseImpl
import com.fenbelio.mobile.engine.db.objectbox.domain.FetchPageFromGalleryUseCase
import com.fenbelio.mobile.engine.db.objectbox.domain.FetchPageFromGalleryUseCaseImpl
import com.fenbelio.mobile.engine.db.objectbox.domain.RemovePostUseCase
import com.fenbelio.mobile.engine.db.objectbox.domain.RemovePostUseCaseImpl
import com.fenbelio.mobile.engine.db.objectbox.domain.UpdatePostCommentToBoxUseCase
import com.fenbelio.mobile.engine.db.objectbox.domain.UpdatePostCommentToBoxUseCaseImpl
import com.fenbelio.mobile.engine.db.objectbox.domain.UpdatePostCommentsToBoxUseCase
import com.fenbelio.mobile.engine.db.objectbox.domain.UpdatePostCommentsToBoxUseCaseImpl
import com.fenbelio.mobile.engine.db.objectbox.model.ActiveVideoEntity
import com.fenbelio.mobile.engine.db.objectbox.model.CommentEntity
import com.fenbelio.mobile.engine.db.objectbox.model.GalleryPostsEntity
import com.fenbelio.mobile.engine.db.objectbox.model.PostEntity
import com.fenbelio.mobile.engine.db.objectbox.repository.GalleryRepository
import com.fenbelio.mobile.engine.db.objectbox.repository.GalleryRepositoryImpl
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation.mediator.RelatedContentEntity
import io.objectbox.Box
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val dbModule = module {

    // With factory scope, every injection calls boxFor again instead of Koin keeping one Box
    // instance.
    factory<Box<ActiveVideoEntity>>(
        qualifier = named(BoxType.ACTIVE_VIDEO),
    ) {
        ImgurBox.boxStore.boxFor(ActiveVideoEntity::class.java)
    }

    factory<Box<PostEntity>>(
        qualifier = named(BoxType.POSTS),
    ) {
        ImgurBox.boxStore.boxFor(PostEntity::class.java)
    }

    factory<Box<CommentEntity>>(
        qualifier = named(BoxType.POST_COMMENTS),
    ) {
        ImgurBox.boxStore.boxFor(CommentEntity::class.java)
    }

    factory<Box<GalleryPostsEntity>>(
        qualifier = named(BoxType.GALLERY_POSTS),
    ) {
        ImgurBox.boxStore.boxFor(GalleryPostsEntity::class.java)
    }

    factory<Box<RelatedContentEntity>>(
        qualifier = named(BoxType.RELATED_CONTENT),
    ) {
        ImgurBox.boxStore.boxFor(RelatedContentEntity::class.java)
    }

    // With single scope, one repository instance serves the whole container, and bind also
    // registers it under GalleryRepository so that a get() for that interface finds it.
    single {
        GalleryRepositoryImpl(
            galleryBox = get(named(BoxType.POSTS)),
            galleryPostsBox = get(named(BoxType.GALLERY_POSTS)),
        )
    } bind GalleryRepository::class

    // The argument is resolved by the constructor parameter's type with no qualifier, so an
    // unqualified definition of that type must be registered.
    factory<UpdatePostCommentToBoxUseCase> {
        UpdatePostCommentToBoxUseCaseImpl(
            postsRepository = get()
        )
    }

    factory<UpdatePostCommentsToBoxUseCase> {
        UpdatePostCommentsToBoxUseCaseImpl(
            postsRepository = get()
        )
    }

    // Use cases are factories, so each injection gets a new wrapper object.
    factory<FetchAllPostsFromGalleryUseCase> {
        FetchAllPostsFromGalleryUseCaseImpl(galleryRepository = get())
    }

    factory<FetchPageFromGalleryUseCase> {
        FetchPageFromGalleryUseCaseImpl(galleryRepository = get())
    }

    factory<RemovePostUseCase> {
        RemovePostUseCaseImpl(galleryRepository = get())
    }
}
