package com.fenbelio.mobile.feed;

import android.text.TextUtils;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.AdsFeatureFlags;
import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.common.model.UserFollow;
import com.fenbelio.mobile.common.model.feed.FeedApiResponse;
import com.fenbelio.mobile.common.model.feed.FeedItem;
import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.FollowableTagItemViewModel;
import com.fenbelio.mobile.feed.util.FeedFetchSubscriber;
import com.fenbelio.mobile.feed.util.SubItemFetchSubscriber;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.ResponseUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * A repository/datasource that fetches Feeds and converts them
 * into their respective view models for use with the feed list
 */

public class FeedItemDataSource {
	/**
	 * Generated ids keyed by FeedItem id. The map is created lazily on first lookup, and ids are
	 * handed out from 1 upward in first-seen order.
	 */
	static Map<String, Long> idCacheList;

	static FollowableTagItemViewModel getFollowableTagViewModel(TagItem tag) {
		return getViewModelFromTagItem(tag);
	}

	/**
	 * Fetches the explore feed.
	 *
	 * @param subscriber the FeedFetchSubscriber
	 */
	public static Disposable fetchExploreFeed(FeedFetchSubscriber subscriber) {
		Observable<FeedApiResponse> o = ImgurApplication.component().feedApi().fetchExploreFeed();
		return processMainFeedObservable(o, subscriber);
	}

	/**
	 * The next page of feed items.
	 *
	 * @param subscriber the FeedFetchSubscriber
	 */
	public static Disposable fetchNextFeedPage(FeedFetchSubscriber subscriber, String nextPageUrl) {
		Observable<FeedApiResponse> o = ImgurApplication.component().feedApi().fetchNextFeedItems(nextPageUrl);
		return processMainFeedObservable(o, subscriber);
	}

	/**
	 * Pagination of sub-item lists.
	 *
	 * @param feedItem   the model
	 * @param subscriber the subscriber
	 */
	public static Disposable fetchNextSubPage(FeedItemViewModel feedItem, SubItemFetchSubscriber subscriber) {
		// TextUtils.isEmpty covers both null and "". With no next page, the subscriber gets an
		// empty list right away, no request is made, and callers receive a null disposable.
		if (TextUtils.isEmpty(feedItem.nextPageUrl.urlString)) {
			subscriber.onSuccess(Collections.emptyList());
			return null;
		}

		Observable<FeedApiResponse> o = ImgurApplication.component().feedApi().fetchNextFeedItems(feedItem.nextPageUrl.urlString);
		Observable<FeedItemViewModel> oo = Observable.just(feedItem);

		// The response is paired with the same view model so its nextPageUrl advances to the
		// response's link before the items are mapped. A response without a link makes the next
		// call return early.
		return (Disposable) o.zipWith(oo, (data, model) -> {
			model.nextPageUrl.urlString = data.data.nextPageUrl;
			return data.data.feedItemList;
		})
				.flatMap(list -> Observable.fromIterable(list))
				.map(mapModelToViewModelFunc())
				.toList()
				.onErrorResumeNext(sanitizeHttpError()) // Sanitize 404 errors, replace with empty list
				.observeOn(Schedulers.io())
				.map(list -> {
					// Widen the view models to adapter items
					List<BaseFeedAdapterItem> retList = new ArrayList<>();
					// The list is copied because List<FeedItemViewModel> is not assignable to
					// List<BaseFeedAdapterItem> under Java generics.
					retList.addAll((List<FeedItemViewModel>) list);
					return retList;
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.unsubscribeOn(Schedulers.io())
				.subscribeWith(subscriber);
	}

	/**
	 * Fetches the search feed for the query.
	 *
	 * @param query      search query
	 * @param subscriber the FeedFetchSubscriber
	 */
	public static Disposable fetchSearchFeed(String query, FeedFetchSubscriber subscriber) {
		Observable<FeedApiResponse> o = ImgurApplication.component()
				.feedApi()
				.search(query);
		return processMainFeedObservable(o, subscriber);
	}

	/**
	 * Fetches the user's feed.
	 *
	 * @param subscriber the FeedFetchSubscriber
	 */
	public static Disposable fetchUserFeed(FeedFetchSubscriber subscriber) {
		Observable<FeedApiResponse> o = ImgurApplication.component().feedApi().fetchFeed();
		return processMainFeedObservable(o, subscriber);
	}

	/**
	 * Fetches the user's feed with ads.
	 *
	 * @param subscriber the FeedFetchSubscriber
	 */
	public static Disposable fetchUserFeedWithAds(FeedFetchSubscriber subscriber) {
		Observable<FeedApiResponse> o = ImgurApplication.component().feedApi().fetchFeedWithAds();
		return processMainFeedObservable(o, subscriber);
	}

	/**
	 * Get the string associated with the FeedItem's primary item
	 */
	public static String getFeedItemString(FeedItem feedItem, BaseFeedAdapter.FeedItemType feedItemType) {
		// feedItemType is unused. Without a primary the result is "", not null.
		if (feedItem.primary != null) {
			return feedItem.primary.string;
		}

		return "";
	}

	/**
	 * Get the FeedItemType associated with the FeedItem
	 */
	public static BaseFeedAdapter.FeedItemType getFeedItemType(FeedItem feedItem) {
		// A switch on a null String throws NullPointerException, so type must be set. Unlisted
		// strings fall through to UNKNOWN and are not dropped here.
		switch (feedItem.type) {
			case "tag":
				return getTypeOfTag(feedItem);
			case "post":
				return getTypeOfPost(feedItem);
			case "user":
				return getTypeOfUser(feedItem);
			case "ad":
				return getTypeOfAd(feedItem);
			case "header":
				return BaseFeedAdapter.FeedItemType.HEADER;
			case "recommended_list":
				return getTypeOfRecommendedList(feedItem);
			case "expandable_list":
				return BaseFeedAdapter.FeedItemType.EXPANDABLE_LIST;
			case "recommended_followable":
				return getTypeOfRecommendedFollowable(feedItem);
		}

		return BaseFeedAdapter.FeedItemType.UNKNOWN;
	}

	/**
	 * Grabs a generated ID for the FeedItem, cached by the FeedItem's id
	 *
	 * @param feedItem the FeedItem to fetch the ID from
	 * @return the generated ID, or -1 for headers and items without an id
	 */
	public static synchronized long getIdFromFeedItem(FeedItem feedItem) {
		if (idCacheList == null) {
			idCacheList = new HashMap<>();
		}
		// Items with a null or empty id, and headers, get -1 and are never cached. feedItem.type
		// must be non-null here.
		if (TextUtils.isEmpty(feedItem.id) || feedItem.type.contentEquals("header")) {
			return -1;
		}
		if (idCacheList.containsKey((feedItem.id))) {
			return idCacheList.get(feedItem.id);
		}
		// Put item into cache
		idCacheList.put(feedItem.id, (long) idCacheList.size() + 1);

		// Read after the put, so this equals the value just stored.
		return (long) idCacheList.size();
	}

	/**
	 * FeedItemType#ITEM_AD_320_X_50 or FeedItemType#ITEM_AD_300_X_250
	 *
	 * @return the ad FeedItemType
	 */
	private static BaseFeedAdapter.FeedItemType getTypeOfAd(FeedItem feedItem) {
		// Any other display value, or no display metadata at all, falls back to 320x50.
		if (shouldDisplayAs(feedItem, "banner_300x250")) {
			return BaseFeedAdapter.FeedItemType.ITEM_AD_300_X_250;
		} else {
			return BaseFeedAdapter.FeedItemType.ITEM_AD_320_X_50;
		}
	}

	/**
	 * Determines the post FeedItemType from its display values.
	 */

	private static BaseFeedAdapter.FeedItemType getTypeOfPost(FeedItem feedItem) {
		// If there's a primary post, use its type
		if (feedItem.primary != null && feedItem.primary.type.contentEquals("post")) {
			// A post primary decides the type by its own display flags, and the outer item's flags
			// are ignored.
			return getTypeOfPost(feedItem.primary);
		}
		// The order sets precedence: transition beats thumbnail and grid, and thumbnail together
		// with grid gets its own combined type.
		if (shouldDisplayAs(feedItem, "transition")) {
			return BaseFeedAdapter.FeedItemType.ITEM_TRANSITION;
		} else if (shouldDisplayAs(feedItem, "thumbnail")) {
			if (shouldDisplayAs(feedItem, "grid")) {
				return BaseFeedAdapter.FeedItemType.ITEM_POST_THUMBNAIL_AND_GRID;
			}
			return BaseFeedAdapter.FeedItemType.ITEM_POST_THUMBNAIL;
		} else if (shouldDisplayAs(feedItem, "grid")) {
			return BaseFeedAdapter.FeedItemType.ITEM_POST_GRID;
		} else {
			return BaseFeedAdapter.FeedItemType.ITEM_POST;
		}
	}

	private static BaseFeedAdapter.FeedItemType getTypeOfRecommendedFollowable(FeedItem feedItem) {
		// recommended_followable items must carry a non-null primary.
		switch (feedItem.primary.type) {
			case "tag":
				return BaseFeedAdapter.FeedItemType.RECOMMENDED_FOLLOWABLE_TAG;
			case "user":
				return BaseFeedAdapter.FeedItemType.RECOMMENDED_FOLLOWABLE_USER;
		}

		return BaseFeedAdapter.FeedItemType.UNKNOWN;
	}

	private static BaseFeedAdapter.FeedItemType getTypeOfRecommendedList(FeedItem feedItem) {
		// A recommended list with null or no items maps to UNKNOWN.
		if (feedItem.items != null && feedItem.items.size() > 0) {
			return BaseFeedAdapter.FeedItemType.RECOMMENDED_LIST;
		} else {
			return BaseFeedAdapter.FeedItemType.UNKNOWN;
		}
	}

	/**
	 * Determine what type of Tag Item view to use.
	 *
	 * @param feedItem to display.
	 * @return {@link BaseFeedAdapter.FeedItemType} representing the type of information to display.
	 */
	private static BaseFeedAdapter.FeedItemType getTypeOfTag(FeedItem feedItem) {
		// Grid is checked first. Sponsored yields the promoted grid type only without thumbnail,
		// and featured is considered only outside grid.
		if (shouldDisplayAs(feedItem, "grid")) {
			if (shouldDisplayAs(feedItem, "thumbnail")) {
				return BaseFeedAdapter.FeedItemType.ITEM_TAG_THUMBNAIL_AND_GRID;
			}
			if (shouldDisplayAs(feedItem, "sponsored")) {
				return BaseFeedAdapter.FeedItemType.ITEM_TAG_GRID_PROMOTED;
			}
			return BaseFeedAdapter.FeedItemType.ITEM_TAG_GRID;
		}

		if (shouldDisplayAs(feedItem, "sponsored")) {
			return BaseFeedAdapter.FeedItemType.ITEM_TAG_THUMBNAIL_SPONSORED;
		}
		if (shouldDisplayAs(feedItem, "featured")) {
			return BaseFeedAdapter.FeedItemType.ITEM_TAG_THUMBNAIL_FEATURED;
		}
		return BaseFeedAdapter.FeedItemType.ITEM_TAG_THUMBNAIL;
	}

	/**
	 * FeedItemType#ITEM_USER_THUMBNAIL or FeedItemType#ITEM_USER_THUMBNAIL_AND_LINE
	 *
	 * @param feedItem the feed item to determine its type
	 * @return {@link BaseFeedAdapter.FeedItemType}
	 */

	private static BaseFeedAdapter.FeedItemType getTypeOfUser(FeedItem feedItem) {
		// Both flags are required. Line alone still gives the plain thumbnail type.
		if (shouldDisplayAs(feedItem, "thumbnail") && shouldDisplayAs(feedItem, "line")) {
			return BaseFeedAdapter.FeedItemType.ITEM_USER_THUMBNAIL_AND_LINE;
		} else {
			return BaseFeedAdapter.FeedItemType.ITEM_USER_THUMBNAIL;
		}
	}

	/**
	 * 1-1 mapping between FollowableTagViewModel and TagItem objects.
	 *
	 * @param tagItem the tagItem
	 * @return {@link FollowableTagItemViewModel} representing a TagItem, or null if tagItem is null
	 */
	private static FollowableTagItemViewModel getViewModelFromTagItem(TagItem tagItem) {
		// A null tag gives a null view model rather than an empty one.
		if (tagItem == null) {
			return null;
		}
		return new FollowableTagItemViewModel(tagItem);
	}

	private static boolean isFeedItemTypeAd(BaseFeedAdapter.FeedItemType type) {
		return type == BaseFeedAdapter.FeedItemType.ITEM_AD_300_X_250 || type == BaseFeedAdapter.FeedItemType.ITEM_AD_320_X_50;
	}

	static Function mapModelToViewModelFunc() {
		return new Function() {
			@Override
			public Object apply(Object item) throws Throwable {
				// This casts and delegates to the typed overload. A non-FeedItem input throws
				// ClassCastException.
				return apply((FeedItem) item);
			}

			public FeedItemViewModel apply(FeedItem feedItem) {
				// Missing metadata or an empty sort list yields an empty sortOptions list, never
				// null.
				final List<FeedItem.FeedItemMetaData.FeedItemSortData> sortData = (feedItem.metaData != null) ? feedItem.metaData.sortList : null;
				List<FeedItemViewModel.SortOption> sortOptions = new ArrayList<>();
				if (sortData != null && sortData.size() > 0) {
					for (FeedItem.FeedItemMetaData.FeedItemSortData sort : sortData) {
						sortOptions.add(new FeedItemViewModel.SortOption(sort.name, sort.startUrl));
					}
				}

				// backfill userFollow into post
				if (feedItem.type.contentEquals("post") && feedItem.primary != null
						&& feedItem.primary.post != null
						&& feedItem.primary.post.getUserFollow() == null) {
					UserFollow userFollow = new UserFollow();
					userFollow.setStatus(feedItem.userFollow);
					feedItem.primary.post.setUserFollow(userFollow);
				}

				FeedItemViewModel.Builder builder = new FeedItemViewModel.Builder();
				BaseFeedAdapter.FeedItemType feedItemType = getFeedItemType(feedItem);
				builder.setFeedItemType(feedItemType)
						.setComment(feedItem.comment)
						.setNextPageUrlString(feedItem.nextPageUrl)
						.setReason(feedItem.reason)
						.setString(getFeedItemString(feedItem, feedItemType))
						.setTag(getFollowableTagViewModel(feedItem.tag))
						.setUser(feedItem.user)
						.setPost(feedItem.post)
						.setSortOptions(sortOptions)
						.setFeedItemId(getIdFromFeedItem(feedItem));

				if (feedItem.post != null) {
					builder.setAdConfig(feedItem.post.getAdConfig());
				}

				if (feedItem.primary != null) {
					FeedItemViewModel primaryFeedItem = this.apply(feedItem.primary);
					builder.setPrimaryFeedItem(primaryFeedItem);

					// When the primary has a post, its ad config replaces the one set from
					// feedItem.post.
					if (feedItem.primary.post != null) {
						builder.setAdConfig(feedItem.primary.post.getAdConfig());
					}
				}

				if (feedItem.metaData != null) {
					// A null total becomes 0. Without metaData, totalCount keeps the builder's
					// default.
					builder.totalCount = feedItem.metaData.total == null ? 0 : feedItem.metaData.total;
				}

				List<BaseFeedAdapterItem> items = new ArrayList<>();
				// Support items from 'recursive' items.
				for (FeedItem subFeedItem : ListUtils.emptyIfNull(feedItem.items)) {
					FeedItemViewModel feedItemViewModel = this.apply(subFeedItem);
					items.add(feedItemViewModel);
				}

				builder.setItems(items);
				return builder.build();
			}
		};
	}

	/**
	 * General helper for MAIN feed fetch observable operations
	 *
	 * @param feedApiObservable the main feed Api fetch operation for main items
	 * @param subscriber        the {@link FeedFetchSubscriber} that returns the parsed {@link List<FeedItemViewModel>}
	 *                          and error objects, and pagination links.
	 * @return a disposable to unbind from this request momentarily or do post operation clean up
	 */
	static Disposable processMainFeedObservable(Observable<FeedApiResponse> feedApiObservable, FeedFetchSubscriber subscriber) {
		// The flag is read once, when the pipeline is built. Flipping it during a request does not
		// change which ads are filtered.
		final boolean isAdEnabled = AdsFeatureFlags.isFeedAdEnabled();
		return (Disposable) feedApiObservable
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(data -> subscriber.onGotMainFeedPageUrl(data.data.nextPageUrl)) // report the next page url to the subscriber
				.observeOn(Schedulers.io())
				.flatMap(data -> Observable.fromIterable(data.data.feedItemList))
				// Filter disabled ads based on Feature Flag value
				.filter(feedItem -> {
					// The type is computed here only to drop ads when the flag is off. Mapping
					// computes it again.
					BaseFeedAdapter.FeedItemType type = getFeedItemType(feedItem);
					if (isFeedItemTypeAd(type)) {
						return isAdEnabled;
					}

					return true;
				})
				.map(mapModelToViewModelFunc())
				.toList()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.unsubscribeOn(Schedulers.io())
				.subscribeWith(subscriber);
	}

	private static Function sanitizeHttpError() {
		return (err) -> {
			Throwable error = (Throwable) err;
			Single normalError = Single.error(error);
			// Only an HTTP 404 becomes an empty-list result. Every other error is passed on
			// through normalError.
			if (ResponseUtils.isHttpError(error) && ResponseUtils.getStatusCode(error) == HttpURLConnection.HTTP_NOT_FOUND) {
				return Single.just(Collections.emptyList());
			} else {
				return normalError;
			}
		};
	}

	/**
	 * @param feedItem    the feedItem to inspect
	 * @param displayType the String value that we're looking to match with
	 * @return true if a specified type string value exists in the display[] String list
	 */
	static boolean shouldDisplayAs(FeedItem feedItem, String displayType) {
		// With no metadata or an empty display list, no display type matches.
		if (feedItem.metaData == null || feedItem.metaData.display == null || feedItem.metaData.display.isEmpty()) {
			return false;
		}
		for (String display : feedItem.metaData.display) {
			// An exact, case-sensitive match against each entry. displayType must be non-null.
			if (displayType.contentEquals(display)) {
				return true;
			}
		}
		return false;
	}
}
