/*
 * Muzei art source that picks a random still image from a gallery section, a gallery topic or a
 * search and publishes it. onTryUpdate checks the Wi-Fi-only preference, then chains the feed from
 * artworkSourceObservable through flattening, filtering, mapping to ArtworkItem, gathering into
 * one list and ARTWORK_SELECTOR. The source subscribes itself to that chain, so onNext publishes
 * and schedules the next run, and onError chooses between a RetryException and an ordinary
 * reschedule. All settings are read from SharedPreferences keys that MuzeiSettingsActivity edits.
 */
package com.fenbelio.mobile.muzei;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.apps.muzei.api.Artwork;
import com.google.android.apps.muzei.api.RemoteMuzeiArtSource;
import com.google.android.apps.muzei.api.RemoteMuzeiArtSource.RetryException;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.GalleryPostFetcher;
import com.fenbelio.mobile.core.gallery.data.GalleryType;
import com.fenbelio.mobile.gallery.posts.domain.model.GalleryCommentsRequest;
import com.fenbelio.mobile.gallery.posts.domain.model.GalleryRequestV1;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.search.SearchSortType;
import com.fenbelio.mobile.search.SearchResultFetcher;
import com.fenbelio.mobile.util.ImgurUrlUtils;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.common.web.EndpointConfig;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.Observable;
import rx.Observer;

public class ImgurArtSource extends RemoteMuzeiArtSource implements Observer<ArtworkItem> {
  /**
   * Set in the constructor from the application object, so they are ready before Muzei calls
   * onCreate or onTryUpdate.
   */
  private Context context;
  private Resources res;
  private SharedPreferences prefs;

  private static final Func1<GalleryItem, ArtworkItem> ARTWORK_ITEM_MAPPER =
      new Func1<GalleryItem, ArtworkItem>() {
        @Override
        public ArtworkItem call(GalleryItem galleryItem) {
          // The gallery id becomes both the hash and the token, and the image URL is the CDN base
          // plus "<id>.jpg"; for example, id abc123 gives the path segment "abc123.jpg". A null id
          // makes build fail.
          return ArtworkItem.builder().hash(galleryItem.getId())
              .imageUrl(EndpointConfig.getCdnUri()
                  .buildUpon()
                  .appendPath(galleryItem.getId() + ".jpg")
                  .toString())
                  .title(galleryItem.getTitle())
                  .username(galleryItem.getAccountUrl()).build();
        }
      };

  /**
   * Kept as an instance field, not static, because it reads the source's current artwork.
   */
  private final Func1<List<ArtworkItem>, ArtworkItem> ARTWORK_SELECTOR =
      new Func1<List<ArtworkItem>, ArtworkItem>() {
        @Override
        public ArtworkItem call(List<ArtworkItem> artworkItems) {
          // Token of the artwork Muzei shows now, or null if nothing has been published yet.
          String currentToken =
              getCurrentArtwork() != null ? getCurrentArtwork().getToken() : null;
          Random rng = new Random();
          // hasOther is true when any item's token differs from the current one; without it, a
          // list in which every item matches would loop forever. An empty list makes nextInt(0)
          // throw IllegalArgumentException, which the chain delivers to onError.
          boolean hasOther = false;
          for (ArtworkItem item : artworkItems) {
            if (!TextUtils.equals(item.token(), currentToken)) {
              hasOther = true;
              break;
            }
          }
          // Avoid picking the current artwork again when there is a choice
          while (true) {
            // Keeps drawing at random until the pick's token differs from the current one; a
            // one-item list, or one with no other token, is returned at once.
            ArtworkItem nextArtwork = artworkItems.get(rng.nextInt(artworkItems.size()));
            String token = nextArtwork.token();
            // Example: with tokens a and b and current token a, drawing a repeats the loop and
            // drawing b returns it.
            if (artworkItems.size() <= 1 || !hasOther || !TextUtils.equals(token, currentToken)) {
              return nextArtwork;
            }
          }
        }
      };

  public ImgurArtSource() {
    super(ImgurArtSource.class.getSimpleName());
    context = ImgurApplication.getAppContext();
    res = context.getResources();
    prefs = ImgurApplication.component().sharedPrefs();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    setUserCommands(new int[]{1001});
  }

  @Override
  protected void onTryUpdate(int reason) throws RetryException {
    final String wifiOnlyKey = getString(R.string.pref_muzei_wifi_only_key);
    // Boolean.valueOf is true only for the text "true", ignoring case, so any other default string
    // means false.
    Boolean defaultWifiOnly = Boolean.valueOf(getString(R.string.pref_muzei_wifi_only_default));

    boolean wifiOnly = prefs.getBoolean(wifiOnlyKey, defaultWifiOnly);
    if (wifiOnly && !isConnectedToWifi()) {
      Timber.i("Not connected to WiFi when user requires WiFi for updates");
      // Without Wi-Fi the update is skipped rather than retried, and the next try comes one
      // interval later.
      scheduleUpdate(System.currentTimeMillis() + updateIntervalInMillis());
      return;
    }

    final String nsfwKey = getString(R.string.pref_muzei_nsfw_key);
    Boolean defaultNsfw = Boolean.valueOf(getString(R.string.pref_muzei_nsfw_default));
    final boolean showNsfw = prefs.getBoolean(nsfwKey, defaultNsfw);
    artworkSourceObservable()
        .flatMap(new Func1<List<GalleryItem>, Observable<GalleryItem>>() {
          @Override
          public Observable<GalleryItem> call(List<GalleryItem> galleryItems) {
            if (galleryItems == null) {
              // call can't throw the checked RetryException, so it is wrapped by
              // Exceptions.propagate and fails the chain.
              throw Exceptions.propagate(new RetryException());
            }

            // The next update is scheduled here, and the empty list still flows on as an empty
            // stream.
            if (galleryItems.size() == 0) {
              Timber.i("No photos returned from API.");
              scheduleUpdate(System.currentTimeMillis() + updateIntervalInMillis());
            }

            return Observable.from(galleryItems);
          }
        })
        .filter(new Func1<GalleryItem, Boolean>() {
          @Override
          public Boolean call(GalleryItem galleryItem) {
            // Only still images pass: albums and animations are always dropped, and NSFW posts are
            // kept only when the preference allows them.
            return !galleryItem.isAlbum() && !galleryItem.isAnimated() && (showNsfw || !galleryItem.getNsfw());
          }
        })
        .map(ARTWORK_ITEM_MAPPER)
        .toList()
        .map(ARTWORK_SELECTOR)
        .subscribe(this); // Reference to this (implements p)
  }

  private Observable<List<GalleryItem>> artworkSourceObservable() {
    String artworkSourceKey = res.getString(R.string.pref_muzei_source_key);
    String defaultSource = res.getString(R.string.pref_muzei_source_default);
    // The source is stored as a string; a value that isn't an integer makes parseInt throw
    // NumberFormatException straight out of onTryUpdate. The values 32767, 32766 and 32765 fetch
    // those sections, -1234 fetches the saved topic id, and any other value runs searches.
    int artworkSource = Integer.parseInt(prefs.getString(artworkSourceKey, defaultSource));
    switch (artworkSource) {
      case 32767:
      case 32766:
      case 32765:
        return galleryPosts(artworkSource);
      case -1234:
        String galleryTopicIdKey = res.getString(R.string.pref_muzei_gallery_topic_id_key);
        String galleryTopicIdDefaultValue = res.getString(R.string.pref_muzei_gallery_topic_id_default);
        int galleryTopicId = Integer.parseInt(prefs.getString(galleryTopicIdKey, galleryTopicIdDefaultValue));
        return galleryPosts(galleryTopicId);
      default:
        String searchTermsKey = res.getString(R.string.pref_muzei_search_terms_key);
        String searchTermsDefaultValue = res.getString(R.string.pref_muzei_search_terms_default);
        String searchTerms = prefs.getString(searchTermsKey, searchTermsDefaultValue);
        if (!TextUtils.isEmpty(searchTerms)) {
          // spaces are dropped; terms are separated by commas
          searchTerms = searchTerms.replace(" ", "");
          // For example, "cats, dogs" becomes "cats,dogs" and then two terms, each fetched as its
          // own search.
          String[] searchTermsArr = searchTerms.split(",");
          List<Observable<List<GalleryItem>>> searches =
              new ArrayList<Observable<List<GalleryItem>>>();
          for (String term: searchTermsArr){
            searches.add(searchPosts(term));
          }
          // merge emits each search's list separately; the flatMap and toList downstream join them
          // into one list to choose from.
          return Observable.merge(searches);
        } else {
          // Emits nothing, so toList yields an empty list and the chain reaches ARTWORK_SELECTOR
          // with no items.
          return Observable.empty();
        }
    }
  }

  private Observable<List<GalleryItem>> galleryPosts(int section) {
    // Maps the id to a GalleryType and asks for that section's posts with the Popular sort.
    return v1(GalleryPostFetcher.fetchResultsFromNetwork(new GalleryRequestV1(GalleryType.getGalleryTypeById(section),
        new GalleryRequestV1.GallerySort.Popular(), 0, true, new GalleryCommentsRequest(false, 0, 0))));
  }


  private Observable<List<GalleryItem>> searchPosts(String searchTerm) {
    return v1(SearchResultFetcher.fetchResultsFromNetwork(searchTerm, SearchSortType.VIRAL, 0, null));
   }

  /** The fetchers' RxJava 3 results as the RxJava 1 observables that this source chains. */
  private static <T> Observable<T> v1(io.reactivex.rxjava3.core.Observable<T> source) {
    // Subscribes to the RxJava 3 source once for each RxJava 1 subscriber and forwards its items,
    // its error and its completion.
    return Observable.unsafeCreate(s -> source.subscribe(s::onNext, s::onError, s::onCompleted));
  }

  final long updateIntervalInMillis() {
    String updateIntervalKey = res.getString(R.string.pref_muzei_update_interval_key);
    String defaultUpdateInterval = res.getString(R.string.pref_muzei_update_interval_default);
    // The stored value counts hours; for example, "3" gives 10,800,000 ms.
    int updateIntervalHours = Integer.parseInt(prefs.getString(updateIntervalKey, defaultUpdateInterval));
    return TimeUnit.HOURS.toMillis(updateIntervalHours);
  }

  private boolean isConnectedToWifi() {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    if (activeNetwork != null) {
      // A Wi-Fi network that is still connecting counts as connected; with no active network the
      // answer is false.
      return activeNetwork.isConnectedOrConnecting() && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
    } else {
      return false;
    }
  }

  @Override
  public void onCompleted() {
    // Do nothing - onNext schedules the next update
  }

  @Override
  public void onNext(ArtworkItem artworkItem) {
    // The view intent opens the post's web URL built from its hash, and the token is the hash,
    // which ARTWORK_SELECTOR compares on the next run.
    publishArtwork(new Artwork.Builder()
        .title(artworkItem.title())
        .byline(artworkItem.username())
        .imageUri(Uri.parse(artworkItem.imageUrl()))
        .token(artworkItem.token())
        .viewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(ImgurUrlUtils.getUrlFromId(artworkItem.hash(), false, false))))
        .build());
    scheduleUpdate(System.currentTimeMillis() + updateIntervalInMillis());
  }

  @Override
  public void onError(Throwable throwable) {
    int code;
    if (throwable instanceof HttpException) {
      HttpException e = (HttpException) throwable;
      code = e.code();
    } else {
      code = -1;
    }
    // network errors, server errors and retry exceptions are rethrown
    if (ResponseUtils.isNetworkError(throwable) || (500 <= code && code < 600)
        || throwable instanceof RetryException) {
      throw Exceptions.propagate(new RetryException());
    }

    scheduleUpdate(System.currentTimeMillis() + updateIntervalInMillis());
  }

}
