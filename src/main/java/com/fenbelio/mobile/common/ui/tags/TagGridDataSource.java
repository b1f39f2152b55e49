package com.fenbelio.mobile.common.ui.tags;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.model.SuggestedTagResponse;
import com.fenbelio.mobile.common.model.TagInfoResponse;
import com.fenbelio.mobile.common.model.TagItem;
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

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * DataSource responsible for network api calls for tags.
 */
public class TagGridDataSource {

  /**
   * Fetches the related tags to the target tag.
   *
   * @param tagName related tags of tag
   * @return related tags
   */
  Observable<List<TagItem>> fetchRelatedTags(String tagName) {
    return ImgurApis.getApi()
        .suggestedTags(tagName, 20)
        .flatMap((SuggestedTagResponse suggestedTagResponse) -> {
          //remove the matching tag to currently displayed tag
          final List<TagItem> relateTagList = suggestedTagResponse.getTagList();
          // Removes only the first tag whose display name exactly equals tagName, case-sensitive
          // and without stripping "#". For example, "cats" with [cats, dogs] leaves [dogs]. The
          // response's own list is changed.
          for (Iterator<TagItem> iterator = relateTagList.iterator(); iterator.hasNext(); ) {
            TagItem tagItem = iterator.next();
            if (tagItem.getDisplayName().equals(tagName)) {
              iterator.remove();
              break;
            }
          }

          return Observable.just(relateTagList);
        })
        .compose(RxUtils.<List<TagItem>>applyApiRequestSchedulers());
  }

  /**
   * Fetches the details for the tag from the network.
   *
   * @param tagName The tag name of the tag item.
   * @return Upon completion, emits the tag info response.
   */
  Observable<TagInfoResponse> fetchTagDetails(String tagName) {
    // Unlike fetchRelatedTags, this strips the hash before the request.
    return ImgurApis.getApi().tagInfo(TagUtils.removeHashIfPresent(tagName))
        .compose(RxUtils.<TagInfoResponse>applyApiRequestSchedulers());
  }

  /**
   * Get posts that contain the provided {@param tagName}.
   *
   * @param tagName the tag to get posts for
   * @param searchSortType the type sorting to use for the search
   * @param page the page to load
   * @return a stream that stores the network results in the db, then emits them mapped to a
   * list of {@link PostViewModel}s
   */
  Observable<List<PostViewModel>> getPostsByTag(String tagName, SearchSortType searchSortType,
      int page) {
    // The network page is saved to the database before it is mapped, so the stored page matches
    // what gets emitted.
    return SearchResultFetcher.fetchTagResultsFromNetwork(tagName, searchSortType, page)
        .doOnNext(new SavePostResultsToDatabaseAction(tagName, searchSortType, page))
        .flatMap(new MapPostResponseToViewModels())
        .compose(RxUtils.<List<PostViewModel>>applyApiRequestSchedulers());
  }

  /**
   * Provides the last loaded page number for the tag name and search type from the db.
   *
   * @param tagName the tag name for posts
   * @param searchSortType the search filter type
   * @return The loaded page number, 0 if not available
   */
  int loadPageNumForTagFromDb(String tagName, SearchSortType searchSortType) {
    try {
      // Blocks the calling thread. Any failure, including an empty stream from blockingFirst,
      // gives 0.
      return SearchResultFetcher.loadPageNumFromDatabase(tagName, searchSortType).blockingFirst();
    } catch (Exception e) {
      return 0;
    }
  }

  /**
   * Load saved posts from the database for the specified tag/search type.
   */
  @SuppressWarnings("unchecked")
  List<PostViewModel> loadPostsFromDb(String tagName, SearchSortType sortType) {
    try {
      return SearchResultFetcher.loadResultsFromDatabase(tagName, sortType)
          .flatMap(new MapPostResponseToViewModels())
          .blockingFirst();
    } catch (Exception e) {
      // Collections.emptyList() is immutable, so callers that add to the result will throw.
      return Collections.emptyList();
    }
  }

  public Completable requestFollowTag(String tagName) {
    return ImgurApis.getApi().followTag(tagName)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Completable requestUnfollowTag(String tagName) {
    return ImgurApis.getApi().unfollowTag(tagName)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
