/*
 * Fetches a profile's gallery items and favorite folders, either from the network or from the
 * local ObjectBox store, and wraps every result in an RxJava Observable. The network methods pick
 * an endpoint from the post type, from whether the username is the logged-in user, and from an
 * optional filter. Their responses become GalleryItem lists, either through
 * MapGalleryResponseToPosts or by wrapping each favorite in GalleryItemApiModel. The database
 * methods build case-sensitive queries on FolderEntity or ProfilePostsEntity and convert the rows
 * they find. When nothing matches, some methods emit an empty list and others complete with
 * Observable.empty, so callers must handle both.
 */
package com.fenbelio.mobile.profile

import io.reactivex.rxjava3.core.Observable

import android.os.Parcelable

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.http.ProfileApi
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.common.model.GalleryItemApiModel
import com.fenbelio.mobile.common.model.favoritefolder.FavoriteArrayResponse
import com.fenbelio.mobile.common.model.favoritefolder.Folder
import com.fenbelio.mobile.engine.db.objectbox.ImgurBox
import com.fenbelio.mobile.engine.db.objectbox.model.FolderEntity
import com.fenbelio.mobile.engine.db.objectbox.model.FolderEntity_
import com.fenbelio.mobile.engine.db.objectbox.model.PostEntity
import com.fenbelio.mobile.engine.db.objectbox.model.ProfilePostsEntity
import com.fenbelio.mobile.engine.db.objectbox.model.ProfilePostsEntity_
import com.fenbelio.mobile.gallery.MapGalleryResponseToPosts
import com.fenbelio.mobile.profile.favorites.view.ProfileFavoritesView

import io.objectbox.Box
import io.objectbox.query.QueryBuilder

import java.util.Locale
import java.util.concurrent.Callable

import kotlin.jvm.JvmStatic

object ProfilePostFetcher {

    @JvmStatic
    fun fetchFilteredPostsFromNetwork(
        username: String,
        postType: ProfileFavoritesView.ProfilePostType,
        sort: String,
        page: Int,
        filter: PostFilter?,
    ): Observable<List<GalleryItem>> {
        // Only POSTS uses the filter; every other type is handed to fetchPostsFromNetwork, which
        // drops the filter.
        if (postType != ProfileFavoritesView.ProfilePostType.POSTS) {
            return fetchPostsFromNetwork(username, postType, sort, page)
        }

        val isLoggedUsername = ImgurApplication.component().imgurAuth().isLoggedInUser(username)
        val api: ProfileApi = ImgurApplication.component().profileApi()
        val request = if (isLoggedUsername) {
            // A null filter is treated as ALL; the when is used as an expression, so every
            // PostFilter value needs a branch here.
            when (filter ?: PostFilter.ALL) {
                // The sort string is lowercased with the default locale before it is sent to the
                // own-post endpoints.
                PostFilter.ALL -> api.getOwnPosts(sort.lowercase(Locale.getDefault()), page)
                PostFilter.PUBLIC -> api.getOwnGalleryPosts(username, sort.lowercase(Locale.getDefault()), page)
                PostFilter.HIDDEN -> api.getOwnHiddenPosts(sort.lowercase(Locale.getDefault()), page)
            }
        } else {
            // For any other user, filter and sort are both ignored and only username and page are
            // sent.
            api.profilePublicSubmissions(username, page)
        }

        // The first mapper argument is true only when the username is not the logged-in user; the
        // two boolean flags are passed as they stand.
        return request.flatMap(
            MapGalleryResponseToPosts(
                shouldAssumeInGallery(username, postType),
                false,
                true,
            ),
        )
    }

    @JvmStatic
    fun fetchPostsFromNetwork(
        username: String,
        postType: ProfileFavoritesView.ProfilePostType,
        sort: String,
        page: Int,
    ): Observable<List<GalleryItem>> {
        // This flag chooses between the private and public endpoints in the FAVORITES and default
        // branches.
        val isLoggedUsername =
            ImgurApplication.component().imgurAuth().isLoggedInUser(username)
        when (postType) {
            ProfileFavoritesView.ProfilePostType.FAVORITES -> {
                val api = ImgurApplication.component().profileApi()
                val request = if (isLoggedUsername) {
                    // Favorites pass sort unchanged, unlike submissions, which lowercase it.
                    api.profileFavorites(
                        username,
                        sort,
                        page,
                    )
                } else {
                    api.profileFavoritesPublic(
                        username,
                        sort,
                        page,
                    )
                }

                // The second mapper argument is true here, while the submission branches pass
                // false.
                return request.flatMap(
                    MapGalleryResponseToPosts(
                        shouldAssumeInGallery(
                            username,
                            postType,
                        ),
                        true,
                    ),
                )
            }

            ProfileFavoritesView.ProfilePostType.FOLDER -> {
                // No folderId is passed, so the all-folder endpoint fetchFavoritesInFolder is used
                // rather than the gallery-only one.
                return fetchFolderPostsFromNetwork(username, sort, page)
            }

            ProfileFavoritesView.ProfilePostType.UNORGANIZED -> {
                val api = ImgurApplication.component().favoriteFolderApi()
                // Unorganized favorites skip MapGalleryResponseToPosts and wrap each favorite as
                // GalleryItemApiModel; null data still emits one empty list instead of completing
                // empty.
                return api.fetchUnorganizedFavorites(username, sort, page).flatMap { response: FavoriteArrayResponse ->
                    if (response.data != null) {
                        val result = ArrayList<GalleryItem>()
                        for (favorite in response.data) {
                            result.add(GalleryItemApiModel(favorite))
                        }
                        Observable.just<List<GalleryItem>>(result)
                    } else {
                        Observable.just<List<GalleryItem>>(emptyList<GalleryItem>())
                    }
                }
            }

            else -> {
                // This branch covers POSTS and any type not listed above, so a direct call with
                // POSTS lands here without a filter.
                val api = ImgurApplication.component().profileApi()
                val request = if (isLoggedUsername) {
                    api.profileSubmissions(
                        username,
                        sort.lowercase(Locale.getDefault()),
                        page,
                    )
                } else {
                    api.profilePublicSubmissions(username, page)
                }

                return request.flatMap(
                    MapGalleryResponseToPosts(
                        shouldAssumeInGallery(
                            username,
                            postType,
                        ),
                        false,
                        true,
                    ),
                )
            }
        }
    }

    /**
     * A null folderId fetches favorites across folders; a non-null folderId fetches gallery-only
     * favorites of that folder, and that endpoint takes page before sort.
     */
    fun fetchFolderPostsFromNetwork(username: String, sort: String, page: Int, folderId: String? = null): Observable<List<GalleryItem>> {
        val api = ImgurApplication.component().favoriteFolderApi()
        return (
            if (folderId == null) {
                api.fetchFavoritesInFolder(
                    username,
                    sort,
                    page,
                )
            } else {
                api.fetchGalleryOnlyFavoritesInFolder(
                    username,
                    folderId,
                    page,
                    sort,
                )
            }
            ).flatMap { response: FavoriteArrayResponse ->
            if (response.data != null) {
                // The list is filled in response order, one GalleryItemApiModel per favorite.
                val result = ArrayList<GalleryItem>()
                for (favorite in response.data) {
                    result.add(GalleryItemApiModel(favorite))
                }
                Observable.just<List<GalleryItem>>(result)
            } else {
                Observable.just<List<GalleryItem>>(emptyList<GalleryItem>())
            }
        }
    }

    @JvmStatic
    fun loadFolderFromDatabase(folderId: String?): Observable<List<Folder>> {
        // The query is built when the method is called, but find runs only when the Observable is
        // subscribed, on the subscribing thread.
        val folderQuery = ImgurBox.boxStore
            .boxFor(FolderEntity::class.java)
            .query()
            .equal(
                FolderEntity_.folderId,
                folderId,
                QueryBuilder.StringOrder.CASE_SENSITIVE,
            ).build()
        // No matching rows yields an empty list through Observable.just, unlike
        // loadFoldersFromDatabase, which returns Observable.empty.
        return Observable.fromCallable<List<FolderEntity>> { folderQuery.find() }
            .flatMap { results: List<FolderEntity> ->
                val folders: MutableList<Folder> = ArrayList<Folder>(results.size)
                // Each FolderEntity becomes a Folder through toFolder, keeping the query's result
                // order.
                for (folder in results) {
                    folders.add(folder.toFolder())
                }
                Observable.just<List<Folder>>(folders)
            }
    }

    @JvmStatic
    fun <T : Parcelable> loadFoldersFromDatabase(username: String?): Observable<List<T>> {
        // A null or empty username returns Observable.empty without touching the database.
        if (username == null || username.isEmpty()) {
            return Observable.empty<List<T>>()
        }

        // Folders are matched by accountUrl case-sensitively, so the username must match the
        // stored casing exactly.
        val folderQuery = ImgurBox.boxStore
            .boxFor(FolderEntity::class.java)
            .query()
            .equal(
                FolderEntity_.accountUrl,
                username,
                QueryBuilder.StringOrder.CASE_SENSITIVE,
            ).build()
        return Observable.fromCallable<List<FolderEntity>> { folderQuery.find() }
            .flatMap { results: List<FolderEntity> ->
                if (results.isEmpty()) {
                    // An empty result completes with no item, so subscribers get onComplete
                    // without onNext.
                    return@flatMap Observable.empty<List<T>>()
                }

                val folders: MutableList<Folder> = ArrayList<Folder>(results.size)
                for (folder in results) {
                    folders.add(folder.toFolder())
                }
                if (folders.isEmpty()) {
                    return@flatMap Observable.empty<List<T>>()
                } else {
                    // The List<Folder> is cast unchecked to List<T>, so T must be Folder or a
                    // supertype; any other T fails with ClassCastException only when an element is
                    // read.
                    @Suppress("UNCHECKED_CAST")
                    return@flatMap Observable.just<List<T>>(folders as List<T>)
                }
            }
    }

    private fun loadImageModelsFromDatabase(
        username: String?,
        profilePostType: ProfileFavoritesView.ProfilePostType,
    ): Observable<List<GalleryItem>> {
        // Rows are selected by post-type id and username and ordered by page ascending, so the
        // cached pages are concatenated in page order.
        val profilePostBox: Box<ProfilePostsEntity> = ImgurBox.boxStore
            .boxFor(ProfilePostsEntity::class.java)

        // Create a query (that can be reused) with conditions
        val query = profilePostBox
            .query()
            .equal(
                ProfilePostsEntity_.profilePostType,
                profilePostType.id.toLong(),
            ).and()
            .equal(
                ProfilePostsEntity_.username,
                username,
                QueryBuilder.StringOrder.CASE_SENSITIVE,
            ).order(ProfilePostsEntity_.page)
            .build()

        // Read inside a read transaction, then order each entity's posts by its stored post order
        return Observable
            .fromCallable<List<ProfilePostsEntity>> { profilePostBox.store.callInReadTx(Callable { query.find() }) }
            .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .flatMap { profilePostsEntities: List<ProfilePostsEntity> ->
                val result: MutableList<GalleryItem> = mutableListOf()
                // Each cached page's posts are sorted on their own and then appended, so pages are
                // never interleaved.
                profilePostsEntities.forEach { profilePostsEntity: ProfilePostsEntity ->
                    val entity: MutableList<PostEntity> = profilePostsEntity.posts
                    // The comparator finds each post's position in postsOrder by a linear scan,
                    // and a post missing from postsOrder gets -1 and sorts first; for example,
                    // postsOrder [B, A] and posts [A, C, B] give A=1, C=-1, B=0, so the result is
                    // C, B, A.
                    val mutableEntity = entity.sortedWith { o1: PostEntity, o2: PostEntity ->

                        var first = -1
                        // The index restarts at zero for each scan, so the position is counted
                        // from the start of postsOrder.
                        var index = 0
                        for (p in profilePostsEntity.postsOrder) {
                            if (p.postId == o1.postId) {
                                first = index
                                break
                            }
                            index++
                        }
                        var second = -1
                        index = 0
                        for (p in profilePostsEntity.postsOrder) {
                            if (p.postId == o2.postId) {
                                second = index
                                break
                            }
                            index++
                        }
                        // Posts with equal positions, such as two missing ones, compare as equal,
                        // and sortedWith is stable, so they keep their stored order.
                        first.compareTo(second)
                    }.toMutableList()
                    // Posts are converted through toLegacyGalleryItem after sorting, so the output
                    // follows the sorted order.
                    val galleryItems = mutableEntity.map { obj: PostEntity -> obj.toLegacyGalleryItem() }
                    result.addAll(galleryItems)
                }
                // No cached posts returns Observable.empty instead of an empty list.
                if (result.isEmpty()) {
                    return@flatMap Observable.empty<List<GalleryItem>>()
                } else {
                    return@flatMap Observable.just<List<GalleryItem>>(result)
                }
            }
    }

    @JvmStatic
    fun loadPageFromDatabase(
        username: String,
        profilePostType: ProfileFavoritesView.ProfilePostType,
    ): Observable<Int> {
        // The query runs at once on the calling thread rather than on subscription, and the
        // highest stored page value for this user and type is taken.
        val profilePostBox: Box<ProfilePostsEntity> = ImgurBox.boxStore
            .boxFor(ProfilePostsEntity::class.java)

        // Create a query (that can be reused) with conditions
        val pageFromDatabase = profilePostBox
            .query()
            .equal(
                ProfilePostsEntity_.profilePostType,
                profilePostType.id.toLong(),
            ).and()
            .equal(
                ProfilePostsEntity_.username,
                username,
                QueryBuilder.StringOrder.CASE_SENSITIVE,
            ).order(ProfilePostsEntity_.page)
            ?.build()
            ?.property(ProfilePostsEntity_.page)
            ?.max()
            ?.toInt() ?: 0

        // The value is fixed before the Observable is created, so every subscriber gets the same
        // number, even if the database changes later.
        return Observable.just<Int>(pageFromDatabase)
    }

    @JvmStatic
    fun loadResultsFromDatabase(
        userName: String,
        profilePostType: ProfileFavoritesView.ProfilePostType,
    ): Observable<List<GalleryItem>> {
        // Emits the cached posts of all stored pages as one list, or completes empty when nothing
        // is cached.
        return loadImageModelsFromDatabase(userName, profilePostType)
    }

    private fun shouldAssumeInGallery(
        username: String,
        profilePostType: ProfileFavoritesView.ProfilePostType,
    ): Boolean {
        // The post type is not consulted; the result depends only on whether the username is
        // someone other than the logged-in user.
        return !ImgurApplication.component().imgurAuth().isLoggedInUser(username)
    }
}
