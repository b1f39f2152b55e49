/*
 * Builds the flat, ordered list of display items for one post in a post stream: media with banner
 * ads between them, the metadata item, comments (trimmed or full), recirculation items and a
 * bottom spacer. Subclasses supply the abstract inputs and call loadDefaultContent or
 * loadPromotedVideoContent. Both fill a private list only while it is still empty, and postContent
 * exposes that list. getPostCopy and toggleFollowUser return new instances through the subclasses'
 * copy, so updated state is rebuilt into a fresh list rather than changing this one. Whether ads
 * show depends on a feature flag, the BrireNoAds SDK state and the subclass's canShowAds.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content

import ai.brireno.medialabads2.BrireNoAds
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.AdsEligibility
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.HideReason
import com.fenbelio.mobile.common.kotlin.exhaustive
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.events.userbattle.data.UserBattlePostData
import com.fenbelio.mobile.gallery.comments.CommentSortOption
import com.fenbelio.mobile.newpostdetail.detail.data.model.postmeta.PostMetaModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.BottomOfPostSpacer
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.BottomOfPostSpacerLarge
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.Comment
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.CommentsHeader
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.CommentsLoading
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.CommentsTreeSwitch
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.LegacyPostMetadata
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostBannerAd
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostMetadata
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostMetadataContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostRecirculationCarouselHeader
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.SeeAllCommentsButton
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Holds all the post related content of a [PostStreamContent].
 */
sealed class PostStreamPostContent : PostStreamContent(PostStreamContent.Type.POST), KoinComponent {

    /**
     * Can be null; toggleFollowUser then leaves it null rather than creating metadata.
     */
    abstract val postMeta: PostMetaModel?

    abstract val postMetaContentItem: PostMetadataContent

    /**
     * The raw media items. loadDefaultContent may place PostBannerAd items between them.
     */
    abstract val postMediaContentItems: List<PostContent>

    /**
     * Mixed comment items, such as headers, comments and loading placeholders. A Comment whose
     * data.parentId is 0 counts as top level everywhere in this class.
     */
    abstract val postCommentsContentItems: List<PostContent>

    /**
     * Filled only by the load functions. Their isEmpty guards make loading happen once per
     * instance, so a second call adds nothing.
     */
    private val _postContent = ArrayList<PostContent>()

    /**
     * The prepared content: media items with optional banner ads, the metadata item, the comments
     * (either trimmed down with a See All button or in full), recirculation items and a bottom spacer
     */
    val postContent: List<PostContent> = _postContent

    /**
     * Passed to the SeeAllCommentsButton, CommentsHeader and CommentsTreeSwitch items created
     * here.
     */
    abstract val postId: String

    abstract val postRecirculationContentItems: List<PostContent>

    /**
     * The subclass's own ad decision. Null means ads are allowed whenever the SDK allows them.
     */
    protected abstract var canShowAds: AdsEligibility?

    val adFrequency = get<Config>()[Config.POST_CONTENT_AD_SETTINGS].value.adFrequency

    /**
     * Read once at construction from the application component's config, while adFrequency is read
     * through Koin.
     */
    private val maxCommentsShownInitially =
        ImgurApplication.component().config()[Config.POST_COMMENTS_SETTINGS].value.maxCommentsShownInitially

    /**
     * Worked out again on every read, so a change in the SDK's shouldShowAds takes effect on the
     * next load.
     */
    val adsEligibility: AdsEligibility
        get() =
            if (BrireNoAds.getInstance().shouldShowAds) {
                // The SDK permits ads, so the subclass's value wins and defaults to Show.
                canShowAds ?: AdsEligibility.Show()
            } else {
                // The SDK denies ads, which overrides canShowAds entirely.
                AdsEligibility.Hide(HideReason.REWARDED_AD_FREE)
            }

    /**
     * When non-empty and the comment list has no real items, loadComments also adds a
     * CommentsTreeSwitch.
     */
    abstract val commentsTreeOnId: String?

    abstract val sortOption: CommentSortOption

    abstract val isCommentingEnabled: Boolean

    /**
     * When true, loadComments skips trimming and shows every comment.
     */
    abstract val isShowingMoreComments: Boolean

    abstract val isPromotedPost: Boolean

    abstract val userBattleData: UserBattlePostData?

    fun getPostCopy(
        postMeta: PostMetaModel? = null,
        postMediaContentItems: List<PostContent>? = null,
        postMetaContentItem: PostMetadataContent? = null,
        postCommentsContentItems: List<PostContent>? = null,
        postRecirculationContentItems: List<PostContent>? = null,
        sortOption: CommentSortOption? = null,
        userBattleData: UserBattlePostData? = null
    ): PostStreamPostContent =
        when (this) {
            is LegacyPost ->
                copy(
                    postMeta = postMeta ?: this.postMeta,
                    postMediaContentItems = postMediaContentItems ?: this.postMediaContentItems,
                    postMetaContentItem = postMetaContentItem ?: this.postMetaContentItem,
                    postCommentsContentItems = postCommentsContentItems ?: this.postCommentsContentItems,
                    postRecirculationContentItems = postRecirculationContentItems ?: this.postRecirculationContentItems,
                    sortOption = sortOption ?: this.sortOption,
                    userBattleData = userBattleData ?: this.userBattleData
                )
            is Post ->
                copy(
                    postMeta = postMeta ?: this.postMeta,
                    postMediaContentItems = postMediaContentItems ?: this.postMediaContentItems,
                    postMetaContentItem = postMetaContentItem ?: this.postMetaContentItem,
                    postCommentsContentItems = postCommentsContentItems ?: this.postCommentsContentItems,
                    postRecirculationContentItems = postRecirculationContentItems ?: this.postRecirculationContentItems,
                    sortOption = sortOption ?: this.sortOption,
                    userBattleData = userBattleData ?: this.userBattleData
                )
            is PromotedPost ->
                copy(
                    postMeta = postMeta ?: this.postMeta,
                    postMediaContentItems = postMediaContentItems ?: this.postMediaContentItems,
                    postMetaContentItem = postMetaContentItem ?: this.postMetaContentItem,
                    postCommentsContentItems = postCommentsContentItems ?: this.postCommentsContentItems,
                    postRecirculationContentItems = postRecirculationContentItems ?: this.postRecirculationContentItems,
                    sortOption = sortOption ?: this.sortOption,
                    userBattleData = userBattleData ?: this.userBattleData
                )
        }.exhaustive

    /**
     * Legacy metadata already holds a GalleryItem, while newer metadata converts its post data.
     * The explicit casts are needed because an abstract property cannot be smart-cast.
     */
    fun toLegacyGalleryItem(): GalleryItem =
        when (postMetaContentItem) {
            is LegacyPostMetadata -> (postMetaContentItem as LegacyPostMetadata).postData.galleryItem.exhaustive
            is PostMetadata -> (postMetaContentItem as PostMetadata).postData.toLegacyGalleryItem()
        }

    /**
     * Only the Post branch records followingOption and updates the recirculation headers. The
     * Legacy and Promoted branches change only the following flag.
     */
    fun toggleFollowUser(
        following: Boolean,
        followingOption: Int
    ): PostStreamPostContent {
        val updatedPostContent =
            when (this) {
                is LegacyPost ->
                    this.getPostCopy(
                        postMeta = postMeta?.copy(user = postMeta.user.copy(isUserFollowingPostAuthor = following))
                    )
                is Post -> {
                    // A null postMeta stays null. getPostCopy then falls back to this.postMeta,
                    // which is also null.
                    val updatedPostMeta = postMeta?.copy(
                        user = postMeta.user.copy(
                            isUserFollowingPostAuthor = following,
                            userFollowingType = followingOption
                        )
                    )

                    // The copy lets headers be replaced by index without changing this instance's
                    // list.
                    val updatedPostRecirculationItems = mutableListOf<PostContent>()
                    updatedPostRecirculationItems.addAll(postRecirculationContentItems)

                    // Headers take the updated author follow state, or keep their own without post meta
                    updatedPostRecirculationItems.forEachIndexed { index, postContent ->
                        if (postContent is PostRecirculationCarouselHeader) {
                            // Replacing an element at the same index does not change the list's
                            // size, so iterating with forEachIndexed stays valid.
                            updatedPostRecirculationItems[index] =
                                postContent.copy(
                                    isUserFollowingPostAuthor = updatedPostMeta?.user?.isUserFollowingPostAuthor
                                        ?: postContent.isUserFollowingPostAuthor,
                                    userFollowingType = updatedPostMeta?.user?.userFollowingType
                                        ?: postContent.userFollowingType
                                )
                        }
                    }

                    // Any other fields passed as null keep their current values through
                    // getPostCopy.
                    getPostCopy(
                        postMeta = updatedPostMeta,
                        postRecirculationContentItems = updatedPostRecirculationItems
                    )
                }
                is PromotedPost ->
                    this.getPostCopy(
                        postMeta = postMeta?.copy(user = postMeta.user.copy(isUserFollowingPostAuthor = following))
                    )
            }

        // The result is a new instance with an empty content list, so one of the load functions
        // must run on it again.
        return updatedPostContent.exhaustive
    }

    /**
     * Adds an optional banner ad and then the recirculation items. It must run after loadComments
     * so these items come after the comments.
     */
    private fun loadPostRecirculation() {
        var commentCount = 0
        postCommentsContentItems.forEach { content ->
            if (content is Comment && content.data.parentId == 0L) {
                commentCount++
            }
        }

        // The ad needs more than 10 top-level comments, counted from the full list even when
        // trimming hid some. For example, 11 top-level comments add an ad and exactly 10 do not.
        if (AdsFeatureFlags.banner300x250.isAdEnabled() &&
            adsEligibility.show &&
            commentCount > 10
        ) {
            _postContent += PostBannerAd()
        }
        _postContent.addAll(postRecirculationContentItems)
    }

    /**
     * Unless [isShowingMoreComments], loads at most [maxCommentsShownInitially] top-level comments and
     * adds a See All button if there are more. Returns the number of top-level comments shown, or -1
     * when commenting is disabled.
     */
    private fun loadComments(): Int {
        // Nothing is added. In loadDefaultContent, -1 is below the maximum, so the large spacer is
        // used unless recirculation items exist.
        if (!isCommentingEnabled) {
            return -1
        }

        val parentComments = mutableListOf<PostContent>()
        // The trim check compares all items (headers, replies, placeholders) with the maximum, not
        // just the top-level comments.
        if (postCommentsContentItems.size > maxCommentsShownInitially && !isShowingMoreComments) {
            // return@forEach only skips the current item, so iteration goes on. For example, with
            // a maximum of 3, the fourth top-level comment and every item after it are left out.
            // Items other than CommentsHeader and Comment, such as CommentsLoading, are dropped on
            // this path.
            postCommentsContentItems.forEach { content ->
                if (content is CommentsHeader || content is Comment) {
                    if (content is Comment && content.data.parentId == 0L) {
                        parentComments.add(content)
                    }

                    if (parentComments.size > maxCommentsShownInitially) {
                        return@forEach
                    } else {
                        _postContent.add(content)
                    }
                }
            }

            // A See All button appears only if top-level comments were actually cut off. The count
            // returned is capped at the maximum.
            return if (parentComments.size > maxCommentsShownInitially) {
                _postContent.add(SeeAllCommentsButton(postId))
                maxCommentsShownInitially
            } else {
                parentComments.size
            }
        }

        // Loading placeholders are filtered out only for this emptiness check. The original list,
        // placeholders included, is still appended further down.
        val postCommentsContentItemsCopy = postCommentsContentItems.filterNot { it is CommentsLoading }
        if (postCommentsContentItemsCopy.isEmpty()) {
            _postContent.add(
                CommentsHeader(
                    sortOption = sortOption,
                    postId = postId,
                    commentsTreeOnId = commentsTreeOnId
                )
            )
            if (commentsTreeOnId.isNullOrEmpty().not()) {
                _postContent.add(
                    CommentsTreeSwitch(
                        sortOption = sortOption,
                        postId = postId,
                        commentsTreeOnId = commentsTreeOnId
                    )
                )
            }
        }

        val updatedPostCommentsContentItems = postCommentsContentItems.toMutableList()
        // Filtering happens before the ad is inserted, so topLevelComments only ever holds
        // comments.
        val topLevelComments = updatedPostCommentsContentItems
            .filterIsInstance<Comment>()
            .filter { it.data.parentId == 0L }
            .also {
                // The ad goes just before the top-level comment at index
                // maxCommentsShownInitially. For example, with a maximum of 5 and 8 top-level
                // comments, it sits right before the sixth one.
                if (it.size > maxCommentsShownInitially &&
                    AdsFeatureFlags.banner300x250.isAdEnabled() &&
                    adsEligibility.show
                ) {
                    updatedPostCommentsContentItems.add(
                        updatedPostCommentsContentItems.indexOf(it[maxCommentsShownInitially]), PostBannerAd()
                    )
                }
            }

        _postContent.addAll(updatedPostCommentsContentItems)
        // On the untrimmed path this is the full top-level count, which can be more than the
        // maximum.
        return topLevelComments.size
    }

    /**
     * Any item counts, including headers and loading placeholders.
     */
    fun hasComments(): Boolean {
        return postCommentsContentItems.isNotEmpty()
    }

    /**
     * Fills the list in this order: media, metadata, comments, recirculation, then the spacer.
     */
    protected fun loadDefaultContent() {
        if (_postContent.isEmpty()) {
            val canShowBannerAd = AdsFeatureFlags.banner300x250.isAdEnabled() && adsEligibility.show

            // Ads need at least two groups of adFrequency media items.
            if (adFrequency > 0 && canShowBannerAd && postMediaContentItems.size >= adFrequency * 2) {
                postMediaContentItems.forEachIndexed { i, postContentItem ->
                    _postContent += postContentItem
                    val index = i + 1
                    // An ad follows every adFrequency-th item, but only when at least adFrequency
                    // items come after it. With adFrequency 3 and 7 items, one ad goes after the
                    // third item; the sixth gets none because 5 < 4 is false.
                    if (i < postMediaContentItems.size - adFrequency && index % adFrequency == 0) {
                        _postContent += PostBannerAd()
                    }
                }
            } else {
                _postContent.addAll(postMediaContentItems)
            }

            _postContent.add(postMetaContentItem)

            // This must come before loadPostRecirculation so the comments stay above the
            // recirculation items.
            val topCommentCount = loadComments()
            loadPostRecirculation()
            // Recirculation takes priority. Otherwise, a full page of top-level comments gets the
            // normal spacer and fewer get the large one. For example, with a maximum of 5, 5
            // comments give BottomOfPostSpacer and 2 give BottomOfPostSpacerLarge.
            when {
                postRecirculationContentItems.isNotEmpty() -> {
                    _postContent.add(BottomOfPostSpacer(R.color.post_recirculation_background))
                }
                topCommentCount >= maxCommentsShownInitially -> {
                    _postContent.add(BottomOfPostSpacer())
                }
                else -> {
                    _postContent.add(BottomOfPostSpacerLarge())
                }
            }
        }
    }

    /**
     * Promoted video posts show only their media: no metadata, comments, ads or spacer.
     */
    protected fun loadPromotedVideoContent() {
        if (_postContent.isEmpty()) {
            _postContent.addAll(postMediaContentItems)
        }
    }
}
