/*
 * Gathers the network and database calls behind the tag grid into one place. Each network method
 * takes the API client's call and composes it with RxUtils.applyApiRequestSchedulers before
 * returning it. Tag posts from the network are handed to SavePostResultsToDatabaseAction with the
 * same tag, sort and page before being mapped to PostViewModel. The two database loaders block
 * until a result arrives and turn any exception into a default value, so callers never see an
 * error from them.
 */
package com.fenbelio.mobile.tags;

import com.fenbelio.mobile.http.ImgurApis;
import com.fenbelio.mobile.model.SuggestedTagResponse;
import com.fenbelio.mobile.model.TagFollow;
import com.fenbelio.mobile.model.TagInfoResponse;
import com.fenbelio.mobile.model.TagItem;
import com.fenbelio.mobile.search.MapPostResponseToViewModels;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.search.SavePostResultsToDatabaseAction;
import com.fenbelio.mobile.search.SearchResultFetcher;
import com.fenbelio.mobile.search.SearchSortType;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.TagUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import m.c.o_2;
import m.j_2;

public class TagGridDataSource {

    /**
     * Asks for suggested tags for tagName, passing 20 with the name, and removes the tag itself
     * from the suggestions before emitting the list.
     */
    j_2<List<TagItem>> fetchRelatedTags(final String tagName) {
        return ImgurApis.getApi().suggestedTags(tagName, 20)
                .flatMap(new o_2<SuggestedTagResponse, j_2<List<TagItem>>>() {
                    @Override
                    public j_2<List<TagItem>> call(SuggestedTagResponse suggestedTagResponse) {
                        List<TagItem> tagList = suggestedTagResponse.getTagList();
                        // An iterator lets an entry be removed while walking the list. Only the
                        // first entry whose display name exactly equals tagName is dropped, and
                        // the loop then stops. For example, "cats" turns [cats, kittens] into
                        // [kittens], while "Cats" would stay because the match is case-sensitive.
                        Iterator<TagItem> iterator = tagList.iterator();
                        while (iterator.hasNext()) {
                            TagItem tagItem = iterator.next();
                            // drop the current tag from its own suggestions
                            if (tagItem.getDisplayName().equals(tagName)) {
                                iterator.remove();
                                break;
                            }
                        }
                        return j_2.just(tagList);
                    }
                })
                .compose(RxUtils.<List<TagItem>>applyApiRequestSchedulers());
    }

    j_2<TagInfoResponse> fetchTagDetails(String tagName) {
        // The hash is stripped before this lookup, unlike the follow and unfollow requests below,
        // which send the name unchanged.
        return ImgurApis.getApi().tagInfo(TagUtils.removeHashIfPresent(tagName))
                .compose(RxUtils.<TagInfoResponse>applyApiRequestSchedulers());
    }

    j_2<List<PostViewModel>> getPostsByTag(final String tagName, SearchSortType sortType, int pageNum) {
        // The raw response is passed on for saving, keyed by tag, sort and page, before it is
        // mapped to view models. Only the mapped list reaches subscribers.
        return SearchResultFetcher.fetchTagResultsFromNetwork(tagName, sortType, pageNum)
                .doOnNext(new SavePostResultsToDatabaseAction(tagName, sortType, pageNum))
                .flatMap(new MapPostResponseToViewModels())
                .compose(RxUtils.<List<PostViewModel>>applyApiRequestSchedulers());
    }

    int loadPageNumForTagFromDb(String tagName, SearchSortType sortType) {
        try {
            // Blocks the calling thread until the stored page number arrives; any exception gives
            // page 0 instead.
            return SearchResultFetcher.loadPageNumFromDatabase(tagName, sortType).toBlocking().a();
        } catch (Exception e) {
           return 0;
        }
    }

    List<PostViewModel> loadPostsFromDb(String tagName, SearchSortType sortType) {
        try {
            // Maps stored results the same way as network results, blocking until done; any
            // exception gives an empty list, so callers only need to check for empty.
            return SearchResultFetcher.loadResultsFromDatabase(tagName, sortType)
                    .flatMap(new MapPostResponseToViewModels()).toBlocking().a();
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    /**
     * Request to follow tag
     * @param tagName tag to be followed
     * @return the tagfollow object
     */
    public j_2<TagFollow> requestFollowTag(String tagName) {
        return ImgurApis.getApi().followTag(tagName)
                .compose(RxUtils.<TagFollow>applyApiRequestSchedulers());
    }

    /**
     * Request to unfollow tag
     * @param tagName tag to be unfollowed
     * @return an observable that completes without a value
     */
    public j_2<Void> requestUnfollowTag(String tagName) {
        return ImgurApis.getApi().unfollowTag(tagName)
                .compose(RxUtils.<Void>applyApiRequestSchedulers());
    }
}
