/*
 * Wires the post gallery: one shared posts repository over the post API and three qualified boxes,
 * and a fetch use case rebuilt per request.
 */
package com.fenbelio.mobile.di.koin

import com.fenbelio.mobile.common.http.PostApiProvider
import com.fenbelio.mobile.engine.db.objectbox.di.BoxType
import com.fenbelio.mobile.gallery.posts.domain.FetchPostsUseCase
import com.fenbelio.mobile.gallery.posts.domain.FetchPostsUseCaseImpl
import com.fenbelio.mobile.gallery.posts.repository.PostsRepository
import com.fenbelio.mobile.gallery.posts.repository.PostsRepositoryImpl
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module

val postGalleryModule =
	module {
		// The binds clause lets callers resolve this singleton as PostsRepository, which the
		// factory below relies on.
		single {
			PostsRepositoryImpl(
				postsApi = PostApiProvider().getPostApi(),
				postBox = get(named(BoxType.POSTS)),
				galleryPostsBox = get(named(BoxType.GALLERY_POSTS)),
				commentsBox = get(named(BoxType.POST_COMMENTS))
			)
		} binds arrayOf(PostsRepository::class)

		factory {
			FetchPostsUseCaseImpl(repo = get<PostsRepository>())
		} binds arrayOf(FetchPostsUseCase::class)
	}
