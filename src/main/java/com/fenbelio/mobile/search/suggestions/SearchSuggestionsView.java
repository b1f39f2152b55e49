/*
 * Shows search autocomplete as a list inside a host SearchActivity. On attach it creates a fresh
 * adapter and a vertical LinearLayoutManager. findSuggestionsForQuery clears the list and, for a
 * long enough query, merges three API calls (terms, tags, users) into one stream, adding at most
 * four results from each as they arrive. Clicks come back through onSuggestionClick, which picks
 * the action by item type. At most one request stream is live; it is disposed on each new query
 * and on detach. The view must be attached before a query, since the adapter is only created then.
 */
package com.fenbelio.mobile.search.suggestions;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.model.ApiV3StringDataResponse;
import com.fenbelio.mobile.common.model.SuggestedTagResponse;
import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.common.ui.tags.PostGridActivity;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter;
import com.fenbelio.mobile.profile.ProfileActivity;
import com.fenbelio.mobile.search.SearchActivity;
import com.fenbelio.mobile.search.UserViewModel;
import com.fenbelio.mobile.util.ProfileUtils;
import com.fenbelio.mobile.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

public class SearchSuggestionsView extends RecyclerView implements SearchSuggestionsAdapter.SuggestionClickListener {
  private SearchSuggestionsAdapter suggestionsAdapter;
  private Disposable suggestionTermsFetchSub;
  private String searchTrigger = "autosuggestList";
  /**
   * Last trimmed query with any r/ prefix stripped. The callbacks read this field when results
   * arrive, not when the request was made.
   */
  private String query;

  public SearchSuggestionsView(Context context) {
    this(context, null);
  }

  public SearchSuggestionsView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SearchSuggestionsView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  private void setupSearchSuggestions() {
    suggestionsAdapter = new SearchSuggestionsAdapter(null, this);
    setLayoutManager(new LinearLayoutManager(getContext()));
    setAdapter(suggestionsAdapter);
  }

  public void findSuggestionsForQuery(String searchedTerm) {
    // Clearing happens before the length check, so a too-short query also empties the list.
    suggestionsAdapter.clearItems();

    Context context = this.getContext();
    SearchActivity activity = null;
    if (context instanceof SearchActivity) {
      activity = (SearchActivity) context;
    }

    query = searchedTerm.trim();
    // The limit moves past the r/ part: for "r/cats", 0 + 4 gives 4, so the untrimmed input needs
    // more than 4 characters. A plain "ab" stays at 2 and fetches nothing, while "abc" fetches.
    int minChars = 2;
    if (query.contains("r/")) {
      minChars = query.indexOf("r/") + 4;
    }

    if (searchedTerm.length() > minChars) {
      if (query.contains("r/")) {
        // The greedy match removes everything up to the last r/, so "pics r/cats" becomes "cats".
        query = query.replaceAll(".*r/", "");
      }
      Observable<ApiV3StringDataResponse> searchSuggFetchObservable = ImgurApis.getApi().fetchSearchSuggestions(query);
      Observable<List<UserViewModel>> userSearchFetchObservable = ImgurApis.getApi().userSearch(query).flatMap(new ProfileUtils.MapUserResponseToViewModels());
      Observable<SuggestedTagResponse> tagSuggFetchObservable = ImgurApis.getApi().suggestedTags(query, 4);

      // Drops the previous stream so late results for an old query don't land in the list that was
      // just cleared.
      RxUtils.safeDispose(suggestionTermsFetchSub);
      // mergeDelayError lets the other calls keep delivering when one fails and passes the error
      // on only after they finish. Groups are added in arrival order, so their order in the list
      // can vary.
      suggestionTermsFetchSub = Observable.mergeDelayError(searchSuggFetchObservable, tagSuggFetchObservable, userSearchFetchObservable)
          .compose(RxUtils.applyApiRequestSchedulers())
          .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) {
              if (object != null) {
                if (object instanceof ApiV3StringDataResponse) {
                  ApiV3StringDataResponse stringResponse = (ApiV3StringDataResponse) object;
                  if (stringResponse.isSuccess()) {
                    addTrimmedResultsToAdapter(stringResponse.getData());
                  }
                } else if (object instanceof SuggestedTagResponse) {
                  List<TagItem> tagList = ((SuggestedTagResponse) object).getTagList();
                  addTrimmedResultsToAdapter(tagList);
                  // Adds a plain string row, shown and clicked as a search term, right after the
                  // tags.
                  suggestionsAdapter.addItem("r/" + query);
                } else if (object instanceof List) {
                  addTrimmedResultsToAdapter((List<?>) object);
                }
              }
            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
              Timber.e(throwable, "Error fetching suggestions for searched term = '" + query + "'.");
            }
          });
      if (activity != null) {
        activity.showChildWithId(R.id.sugg_list);
      }
    } else {
      // When the query is too short, the activity returns to its previous child, but only if this
      // list is showing.
      if (getVisibility() == VISIBLE) {
        if (activity != null) {
          activity.showPreviousChild();
        }
      }
    }
  }

  private void addTrimmedResultsToAdapter(List<?> list) {
    int resultCount = list.size();

    // At most 4 items from each service.
    int maxAmount = resultCount < 4 ? resultCount : 4;
    List<Object> listToAdd = new ArrayList<>();
    // Takes min(size, 4): 7 results add 4, 2 add 2, and an empty list adds nothing.
    List<?> trimmedList = list.subList(0, maxAmount);
    listToAdd.addAll(trimmedList);
    suggestionsAdapter.addItems(listToAdd);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    setupSearchSuggestions();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    RxUtils.safeDispose(suggestionTermsFetchSub);
  }

  @Override
  public void onSuggestionClick(int position) {
    // getItem returns null for an invalid position, which matches no branch, so the click is
    // ignored.
    Object item = suggestionsAdapter.getItem(position);
    if (item instanceof String) {
      onTermClick((String) item);
    } else if (item instanceof TagItem) {
      onTagClick((TagItem) item);
    } else if (item instanceof UserViewModel) {
      onUserClick((UserViewModel) item);
    }
  }

  private void onTermClick(String term) {
    Context context = getContext();
    if (context instanceof SearchActivity) {
      SearchActivity searchActivity = (SearchActivity) context;
      searchActivity.onSearchQuerySelected(term, searchTrigger);

      searchActivity.performSearch(term);
    }
  }

  private void onTagClick(TagItem tag) {
    Context context = getContext();
    if (context instanceof SearchActivity) {
      SearchActivity searchActivity = (SearchActivity) context;

      // Promoted tags open the grid with PostType.PROMOTED and others with STANDARD. The list then
      // returns to the activity's previous child.
      PostGridActivity.start(context, tag.getName(), BaseGridPresenter.GridType.TAG,
          tag.isPromoted() ? BaseGridPresenter.PostType.PROMOTED : BaseGridPresenter.PostType.STANDARD, Location.SEARCH);
      searchActivity.showPreviousChild();
    }
  }

  private void onUserClick(UserViewModel userViewModel) {
    String username = userViewModel.getName();
    Context context = getContext();
    // The profile is started for any context. The fade transition, the query report and the return
    // to the previous child need a SearchActivity.
    ProfileActivity.startProfile(context, username);
    if (context instanceof SearchActivity) {
      SearchActivity previousActivity = (SearchActivity) context;
      previousActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
      previousActivity.onSearchQuerySelected(username, searchTrigger);
      previousActivity.showPreviousChild();
    }
  }
}
