/*
 * Fetches and caches gallery posts, their comments and promoted-post slots for a post detail
 * screen. A mediator held in a field chooses which feed supplies post lists. fetchStreamOfPosts
 * and fetchNextPage create it lazily, fetchMoreItems replaces it, and the page counter moves
 * forward only after a non-empty page arrives. Comments for each post sit in a small LRU cache as
 * two lists: the first fetched page shows five and holds the rest back, while a second cache keeps
 * the next-page token that later fetchCommentViewModels calls send. Promoted items are stored by
 * list position and spliced into each freshly loaded post list.
 */
package com.fenbelio.mobile.gallery.inside;

import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.BasicApiV3Response;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.GalleryItemApiModel;
import com.fenbelio.mobile.common.model.PostUserdata;
import com.fenbelio.mobile.common.model.PostUserdataResponse;
import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.common.observables.CommentObservables;
import com.fenbelio.mobile.engine.ads.model.fetch.PromotedPost;
import com.fenbelio.mobile.gallery.GalleryPostFetcher;
import com.fenbelio.mobile.gallery.comments.CommentSortOption;
import com.fenbelio.mobile.gallery.comments.CommentViewModel;
import com.fenbelio.mobile.gallery.grid.GalleryObservables;
import com.fenbelio.mobile.util.GalleryDetailUtils;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.SearchUtils;
import com.fenbelio.mobile.util.UrlRouter;

import h.f.l_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import p.d_2;
import p.n.b_2;
import p.n.f_2;

import q.a.a;

import rx.schedulers.Schedulers;

/**
 * Public API to fetch and save Gallery Posts and Comments.
 */
public class GalleryDetailDataSource {

    /**
     * Number of comments that be shown when post is loaded onscreen.
     */
    private static final int MAX_PREVIEW_COMMENTS = 5;

    /**
     * Keys of the per-post comment map: VISIBLE_LIST holds comments already shown, and
     * REMAINING_LIST holds those held back until clearRemainingCommentsForPost merges them into
     * the visible list.
     */
    public final static int VISIBLE_LIST = 1;
    public final static int REMAINING_LIST = 2;
    /**
     * Each LruCache below keeps entries for at most ten posts; putting an eleventh evicts the
     * least recently used post.
     */
    private static final int CACHE_MAX_SIZE = 10;

    private LruCache<String, GalleryItem> postsCache = new LruCache<>(CACHE_MAX_SIZE);
    private LruCache<String, Map<Integer, List<CommentViewModel>>> commentsCache = new LruCache<>(CACHE_MAX_SIZE);
    /**
     * Keyed and sorted by list position, so getPromotedPostGalleryItemsFromCache inserts in
     * ascending order and each later index already counts the earlier insertions. Unlike the LRU
     * caches, these two maps have no size bound.
     */
    private SortedMap<Integer, GalleryItem> promotedPostGICache = new TreeMap<>();
    private SortedMap<Integer, PromotedPost> promotedPostCache = new TreeMap<>();
    /**
     * Next-page token per post; an absent or empty value means there are no more comment pages to
     * request.
     */
    private LruCache<String, String> commentsNextPageCache = new LruCache<>(CACHE_MAX_SIZE);
    private GalleryDetailMediator mediator;
    /**
     * Index of the last page loaded through the mediator; fetchNextPage asks for page + 1.
     */
    private int page;

    /**
     * Given the items of page 0, chains requests for pages 1 through maxPage and appends each
     * page's items to that same list in page order. For example, maxPage 2 yields page 0, then
     * page 1, then page 2 in one list, and maxPage 0 appends nothing.
     */
    private f_2<List<GalleryItem>, d_2<List<GalleryItem>>> fetchAllPages(final int maxPage) {
        return new f_2<List<GalleryItem>, d_2<List<GalleryItem>>>() {
            @Override
            public d_2<List<GalleryItem>> call(List<GalleryItem> galleryItems) {
                // An empty first page falls back to the mediator's initialItems instead of
                // appending later pages to nothing.
                if (galleryItems == null || galleryItems.isEmpty()) {
                    return mediator.initialItems();
                }

                d_2<List<GalleryItem>> fetchAllPagesObservable = d_2.just(galleryItems);

                // Append every following page up to maxPage onto the first one
                for (int i = 1; i <= maxPage; i++) {
                    fetchAllPagesObservable = fetchAllPagesObservable.zipWith(mediator.fetchItems(i),
                            (allItems, pageItems) -> {
                                // allItems is the page-0 list itself, mutated in place rather than
                                // copied.
                                allItems.addAll(pageItems);
                                return allItems;
                            });
                }

                return fetchAllPagesObservable;
            }
        };
    }

    /**
     * Builds a stub post from the URI's id and URL type, marks it as in the gallery and an album
     * for the two URL types checked here, then loads it and wraps the single result into a list.
     */
    private d_2<List<GalleryItem>> fetchPostFromDeeplink(Uri incomingUri) {

        int urlType = UrlRouter.getUrlType(incomingUri);
        String postId = UrlRouter.getIdFromUrl(incomingUri);
        boolean isAlbum = urlType == 2 || urlType == 8;

        GalleryItem stubItem = new GalleryItemApiModel();
        stubItem.setId(postId);
        stubItem.setAlbum(isAlbum);
        stubItem.setInGallery(true);

        return fetchAndSetupPostFromStub(stubItem, false).toList();
    }

    /**
     * Counts shown and held-back comments together, treating a missing list as zero; for example,
     * 5 visible and 12 remaining give 17.
     */
    private int getTotalComments(String postId) {
        List<CommentViewModel> viewableComments = getCommentViewModelsForPost(postId, VISIBLE_LIST);
        List<CommentViewModel> hiddenComments = getCommentViewModelsForPost(postId, REMAINING_LIST);
        return (viewableComments == null ? 0 : viewableComments.size()) +
                (hiddenComments == null ? 0 : hiddenComments.size());
    }

    /**
     * Picks the first post list by case: with no mediator and a deeplink, only the linked post is
     * loaded and the mediator stays null; with no mediator and no deeplink, the most viral feed is
     * created and page 0 is fetched; with an existing mediator, its initial items are tried first,
     * then page 0.
     */
    private d_2<List<GalleryItem>> initialItemsObservable(Uri deeplink) {
        boolean shouldPrefetch = false;

        if ((mediator == null && deeplink != null)) {
            return fetchPostFromDeeplink(deeplink);
        }

        if (mediator == null) {
            shouldPrefetch = true;
            mediator = GalleryDetailUtils.getMostViralMediator();
            page = 0;
        }

        if (shouldPrefetch) {
            // page was just set to 0, so fetchAllPages adds no further pages here.
            return mediator.fetchItems(0).flatMap(fetchAllPages(page));
        } else {
            // takeFirst with the non-empty test skips an empty initialItems result and falls
            // through to the fetched page 0.
            return d_2.concat(mediator.initialItems(), mediator.fetchItems(0))
                .takeFirst(new f_2<List<GalleryItem>, Boolean>() {
                    @Override
                    public Boolean call(List<GalleryItem> galleryItems) {
                        return !ListUtils.isEmpty(galleryItems);
                    }
                });
        }
    }

    /**
     * The fetched item's in-gallery flag is overwritten with the stub's, and postType becomes 1
     * when getIsAd is true, otherwise 0.
     */
    private f_2<GalleryItem, d_2<GalleryItem>> processPost(final GalleryItem stubItem) {

        return new f_2<GalleryItem, d_2<GalleryItem>>() {
            @Override
            public d_2<GalleryItem> call(GalleryItem galleryItem) {
                galleryItem.setInGallery(stubItem.isInGallery());
                galleryItem.setPostType(galleryItem.getIsAd() ? 1 : 0);
                return d_2.just(galleryItem);
            }
        };
    }

    /**
     * An expanded parent's replies are expected to follow it directly in the flat list. If the
     * parent is last, or the next entry's id differs from its first child's id, expanded is
     * cleared so the flag matches the list. Example: [A expanded with first child c1, B] collapses
     * A because B is not c1. The list is mutated in place, and null passes through unchanged.
     */
    private List<CommentViewModel> resetExpandedState(List<CommentViewModel> comments) {

        if (null != comments) {
            for (int i = 0; i < comments.size(); i++) {
                CommentViewModel commentViewModel = comments.get(i);

                if (commentViewModel.hasChildren() && commentViewModel.isExpanded()) {
                    CommentViewModel firstChild = commentViewModel.getChildren().get(0);

                    // Check the next comment to make sure we actually inserted the first reply at the top level
                    if (i + 1 >= comments.size()) {
                        commentViewModel.setExpanded(false);
                        continue;
                    }
                    CommentViewModel nextTopLevelComment = comments.get(i + 1);
                    if (!firstChild.getId().equals(nextTopLevelComment.getId())) {
                        commentViewModel.setExpanded(false);
                    }
                }
            }
        }

        return comments;
    }

    /**
     * Logged-out users always skip auth; logged-in users skip it only when a mediator exists and
     * asks for server-cached posts.
     */
    private boolean shouldSkipAuth() {
        if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
            return mediator != null && mediator.shouldFetchServerCachedPosts();
        }
        return true;
    }

    /**
     * Appends the held-back comments to the end of the visible list and drops REMAINING_LIST; does
     * nothing when the post has no cached comments.
     */
    public void clearRemainingCommentsForPost(String postId) {
        Map<Integer, List<CommentViewModel>> commentViewModelMap = commentsCache.get(postId);

        if (null != commentViewModelMap) {
            List<CommentViewModel> viewableComments = commentViewModelMap.get(VISIBLE_LIST);
            if (null == viewableComments) {
                // A new visible list is stored only when there were hidden comments to move into
                // it.
                viewableComments = new ArrayList<>();
            }

            List<CommentViewModel> hiddenComments = commentViewModelMap.get(REMAINING_LIST);
            if (null != hiddenComments) {
                viewableComments.addAll(hiddenComments);
                commentViewModelMap.put(VISIBLE_LIST, viewableComments);
            }

            commentViewModelMap.remove(REMAINING_LIST);
        }
    }

    /**
     * Loads the full post for the stub, deciding auth via shouldSkipAuth, then applies processPost
     * to copy the stub's gallery flag and set the post type.
     */
    public d_2<GalleryItem> fetchAndSetupPostFromStub(GalleryItem stubItem, boolean shouldFetchServerCachedPosts) {
        return GalleryObservables.fetchPostFromStub(shouldSkipAuth(), stubItem)
            .flatMap(processPost(stubItem));
    }

    /**
     * clearRemoteCache drops the token and cached comments, so the request starts again from the
     * first page. Load-more with no token yields an empty view model. A plain call with cached
     * comments is served from the cache with no request. Otherwise the next page is fetched, and
     * it counts as the first page when no token exists.
     */
    public l_2<GalleryDetailCommentsViewModel> fetchCommentViewModels(final GalleryItem post, CommentSortOption commentSortOption,
            boolean clearRemoteCache, boolean hasClickedLoadMore) {
        final String postId = post.getId();
        if (clearRemoteCache) {
            commentsNextPageCache.remove(postId);
            commentsCache.remove(postId);
        }

        final String commentsNextPage = commentsNextPageCache.get(postId);
        if (hasClickedLoadMore && TextUtils.isEmpty(commentsNextPage)) {
            return l_2.n(new GalleryDetailCommentsViewModel());
        }

        if (!hasClickedLoadMore && !clearRemoteCache && commentsCache.get(postId) != null) {
            int totalCommentCount = getTotalComments(postId);
            return l_2.n(new GalleryDetailCommentsViewModel(getCommentViewModelsForPost(postId), totalCommentCount));
        }

        final boolean isFirstPage = TextUtils.isEmpty(commentsNextPage);
        return CommentObservables.fetchCommentsByPostId(postId, commentSortOption.getApiPathComponent(), commentsNextPage)
            .o(nextPageAndComments -> {
                String nextPage = nextPageAndComments.getFirst();
                if (TextUtils.isEmpty(nextPage)) {
                    commentsNextPageCache.remove(postId);
                } else {
                    commentsNextPageCache.put(postId, nextPage);
                }

                List<CommentViewModel> commentViewModels = CommentViewModel.MapCommentToViewModel.createCommentViewModels(
                    nextPageAndComments.getSecond(), post.getAccountUrl(), post.getTags());

                // First page: five shown, the rest held back; later pages are shown in full. For
                // example, a first page of 30 gives 5 visible, 25 remaining and a total of 30.
                int numberToShow = isFirstPage ? MAX_PREVIEW_COMMENTS : commentViewModels.size();
                setCommentViewModelMap(postId, commentViewModels, numberToShow);

                // The first page returns the whole visible list, but later pages return only the
                // newly fetched comments, which the caller appends.
                return new GalleryDetailCommentsViewModel(isFirstPage ? getCommentViewModelsForPost(postId, VISIBLE_LIST) : commentViewModels,
                        getTotalComments(postId));
            });
    }

    /**
     * The page is reset and the mediator replaced: by the tag feed of the current post, or by a
     * search feed when getSubredditFromLink returns a non-empty value for the deeplink.
     */
    public d_2<List<GalleryItem>> fetchMoreItems(Uri deeplink, final GalleryItem postAtCurrentPos) {
        page = 0; // Restart page to 0 since we are searching for relevant items of selected post
        mediator = GalleryDetailUtils.getTagMediator(postAtCurrentPos);

        String fromLink = SearchUtils.getSubredditFromLink(deeplink);

        if (!TextUtils.isEmpty(fromLink)) {
            mediator = GalleryDetailUtils.getSearchMediator(fromLink);
        }

        mediator.setDeeplinkedPost(postAtCurrentPos);
        return GalleryPostFetcher.fetchRelevantPosts(mediator)
                .flatMap(new f_2<List<GalleryItem>, d_2<List<GalleryItem>>>() {
                    @Override
                    public d_2<List<GalleryItem>> call(List<GalleryItem> galleryItems) {

                        // The field is reassigned inside the chain, so the later saveItems step
                        // stores into the most viral mediator in this case.
                        if (ListUtils.isEmpty(galleryItems)) {
                            // Fallback to most viral if tags/search feed is empty
                            mediator = GalleryDetailUtils.getMostViralMediator();
                            return mediator.fetchItems(0);
                        }

                        return d_2.just(galleryItems);
                    }
                })
            .doOnNext(items -> mediator.saveItems(0).call(items))
            .compose(RxUtils.<List<GalleryItem>>applyApiRequestSchedulers());
    }

    /**
     * The counter grows only for a non-empty page, so an empty result leaves it unchanged and the
     * next call asks for the same index again. For example, with page 3 it requests and saves page
     * 4, then page becomes 4.
     */
    public d_2<List<GalleryItem>> fetchNextPage() {
        if (mediator == null) {
            mediator = GalleryDetailUtils.getMostViralMediator();
        }

        int nextPage = page + 1;
        return mediator.fetchItems(nextPage)
            .doOnNext(mediator.saveItems(nextPage))
            .doOnNext(new b_2<List<GalleryItem>>() {
                @Override
                public void call(List<GalleryItem> galleryItems) {
                    if (!ListUtils.isEmpty(galleryItems)) {
                        page++;
                    }
                }
            })
            .compose(RxUtils.<List<GalleryItem>>applyApiRequestSchedulers());
    }

    /**
     * Logged-out users get a placeholder response holding an empty PostUserdata, so callers
     * receive non-null userdata without a request.
     */
    public d_2<PostUserdataResponse> fetchPostUserData(GalleryItem galleryItem) {
        d_2<PostUserdataResponse> responseObservable;

        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            PostUserdataResponse dummyResponse = new PostUserdataResponse();
            dummyResponse.setPostUserdata(new PostUserdata());
            responseObservable = d_2.just(dummyResponse);
        } else {
            responseObservable = ImgurApplication.component()
                .api()
                .postUserdata(
                    galleryItem.getId(),
                    galleryItem.isAlbum());
        }

        return responseObservable
            .compose(RxUtils.<PostUserdataResponse>applyApiRequestSchedulers());
    }

    /**
     * Loads the first post list as chosen by initialItemsObservable, then splices in the cached
     * promoted items at their stored positions.
     */
    public d_2<List<GalleryItem>> fetchStreamOfPosts(Uri deeplink) {

        return initialItemsObservable(deeplink)
                .flatMap(new f_2<List<GalleryItem>, d_2<List<GalleryItem>>>() {
                    @Override
                    public d_2<List<GalleryItem>> call(List<GalleryItem> galleryItems) {
                        return d_2.just(getPromotedPostGalleryItemsFromCache(galleryItems));
                    }
                })
            .compose(RxUtils.<List<GalleryItem>>applyApiRequestSchedulers());
    }

    /**
     * Returns the visible list after resetExpandedState has checked it; the result is null when
     * nothing is cached.
     */
    public List<CommentViewModel> getCommentViewModelsForPost(String postId) {
        return resetExpandedState(getCommentViewModelsForPost(postId, VISIBLE_LIST));
    }

    public GalleryDetailMediator getMediator() {
        return mediator;
    }

    public int getPage() {
        return page;
    }

    public GalleryItem getPost(String postId) {
        // An empty id returns null without touching the cache.
        if (TextUtils.isEmpty(postId)) {
            return null;
        }
        return postsCache.get(postId);
    }

    public PromotedPost getPromotedPostByPos(Integer postPos) {
        return promotedPostCache.get(postPos);
    }

    /**
     * Mutates and returns the list passed in. With items stored at 2 and 5 and the list
     * [a,b,c,d,e], it becomes [a,b,P,c,d,Q,e].
     */
    public List<GalleryItem> getPromotedPostGalleryItemsFromCache(List<GalleryItem> galleryItems) {
        Iterator it = promotedPostGICache.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            galleryItems.add((int) pair.getKey(), (GalleryItem) pair.getValue());
        }
        return galleryItems;
    }

    public boolean hasCommentsNextPage(String postId) {
        return !TextUtils.isEmpty(commentsNextPageCache.get(postId));
    }

    /**
     * Answers whether held-back comments exist locally, unlike hasCommentsNextPage, which checks
     * for further pages on the server.
     */
    public boolean hasMoreCommentsToShow(String postId) {
        Map<Integer, List<CommentViewModel>> comments = commentsCache.get(postId);
        return null != comments && !ListUtils.isEmpty(comments.get(REMAINING_LIST));
    }

    /**
     * True only when a promoted item is stored at pos and it equals the given item.
     */
    public boolean hasPromotedPostGalleryItem(int pos, GalleryItem galleryItem) {
        return promotedPostGICache.containsKey(pos) && promotedPostGICache.get(pos).equals(galleryItem);
    }

    /**
     * Null or empty input leaves the cache untouched. New comments are appended to any existing
     * visible list, and REMAINING_LIST is replaced only when the input exceeds numberToShow. For
     * example, 8 comments with numberToShow 5 add 5 visible and store 3 remaining.
     */
    public synchronized void setCommentViewModelMap(String postId, List<CommentViewModel> commentViewModels, int numberToShow) {
        if (!ListUtils.isEmpty(commentViewModels)) {
            Map<Integer, List<CommentViewModel>> comments = commentsCache.get(postId);
            if (null == comments) {
                comments = new HashMap<>();
            }

            List<CommentViewModel> viewableComments = comments.get(VISIBLE_LIST);
            if (null == viewableComments) {
                viewableComments = new ArrayList<>();
            }

            if (numberToShow >= commentViewModels.size()) {
                viewableComments.addAll(commentViewModels);
            } else {
                viewableComments.addAll(commentViewModels.subList(0, numberToShow));

                // Copied into a new list because subList is only a view backed by the caller's
                // list.
                List<CommentViewModel> hiddenComments = new ArrayList<>(commentViewModels.subList(numberToShow, commentViewModels.size()));
                comments.put(REMAINING_LIST, hiddenComments);
            }
            comments.put(VISIBLE_LIST, viewableComments);

            // The put is needed when the map was newly created and also refreshes the post's
            // recency in the LRU cache.
            commentsCache.put(postId, comments);
        }
    }

    public void setGalleryItemPromotedPostAtPosition(int position, GalleryItem galleryItem) {
        promotedPostGICache.put(position, galleryItem);
    }

    public synchronized void setPost(GalleryItem post) {
        postsCache.put(post.getId(), post);
    }

    /**
     * The first promoted post stored at a position is kept; later ones for the same position are
     * ignored.
     */
    public void setPromotedPost(int position, PromotedPost promotedPost) {
        if (!promotedPostCache.containsKey(position)) {
            promotedPostCache.put(position, promotedPost);
        }
    }

    /**
     * Sets the feed and its current page from outside, before fetchNextPage or fetchStreamOfPosts
     * run.
     */
    public void setup(GalleryDetailMediator galleryDetailMediator, int page) {
        mediator = galleryDetailMediator;
        this.page = page;
    }

    /**
     * Each tag sends its display name, or its name when the display name is empty, and the names
     * are joined with commas into one update request.
     */
    public void updateTags(String postId, List<TagItem> tags) {
        List<String> tagNames = new ArrayList<>();
        for (TagItem tag : tags) {
            String tagName = TextUtils.isEmpty(tag.getDisplayName()) ? tag.getName() : tag.getDisplayName();
            tagNames.add(tagName);
        }

        ImgurApplication.component().api().updatePostTags(postId, TextUtils.join(",", tagNames))
            .toSingle()
            .n(Schedulers.io())
            .m(new b_2<BasicApiV3Response>() {
                @Override
                public void call(BasicApiV3Response response) {
                    // no op
                }
            }, new b_2<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    a.b(throwable.getMessage());
                }
            });
    }

    /**
     * Returns a list of {@link CommentViewModel} from cache if it exists.
     *
     * @param key CommentsList ID (either {@link #VISIBLE_LIST} or {@link #REMAINING_LIST}) to indicate which list to return
     * @return list of {@link CommentViewModel} associated with given key - could be null
     */
    public List<CommentViewModel> getCommentViewModelsForPost(String postId, int key) {
        // Any key other than the two list constants yields null after the message is passed to
        // a.b.
        if (key != VISIBLE_LIST && key != REMAINING_LIST) {
            a.b("Requesting comment data with wrong ID. Valid IDs are 'VISIBLE_LIST' and 'REMAINING_LIST'.");
            return null;
        }
        Map<Integer, List<CommentViewModel>> comments = commentsCache.get(postId);
        return null != comments ? comments.get(key) : null;
    }
}
