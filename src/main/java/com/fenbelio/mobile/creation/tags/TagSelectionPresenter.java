package com.fenbelio.mobile.creation.tags;

import android.app.Activity;
import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.SuggestedTagResponse;
import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * When an Adapter emits a tag that is clicked, we handle the logic of the click of the tag by
 * returning that object to some view that implements {@link ITagSelectionView}.
 *
 * This also takes care of error messages.
 */
public class TagSelectionPresenter extends AbsTagSelectionPresenter {

    /**
     * Only one fetch is kept live; each new fetch, and each pause, disposes the previous one.
     */
    Disposable tagFetchSub;

    /**
     * Held weakly so a pending fetch does not keep a closed view alive; every callback checks it
     * before use.
     */
    WeakReference<ITagSelectionView> viewRef;

    ITagSelectionDataSource dataSource;

    public TagSelectionPresenter(ITagSelectionDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void fetchTagSuggestions(final String currentEntryForSearch) {
        // Dispose the older request first so a slow, stale response cannot overwrite newer
        // suggestions.
        RxUtils.safeDispose(tagFetchSub);
        tagFetchSub = dataSource.fetchTagSuggestions(currentEntryForSearch)
                // This runs on a background thread
                .observeOn(Schedulers.computation())
                .doOnNext((SuggestedTagResponse suggestedTagResponse) -> {
                    if (!WeakRefUtils.isWeakRefSafe(viewRef)) {
                        return;
                    }

                    // Check the user's custom tag entry via the edit text where the tag was entered.
                    String currentUserTagInput = viewRef.get().getEditTextString();

                    // Only offer a custom tag for valid input and a non-empty response.
                    if (isValidTagString(currentUserTagInput)
                            && suggestedTagResponse != null && suggestedTagResponse.getTagList() != null
                            && suggestedTagResponse.getTagList().size() > 0) {

                        // Check if this input exactly matches a tag from the response so it is
                        // not shown twice.
                        List<TagItem> tagList = suggestedTagResponse.getTagList();
                        for (TagItem tagItem : tagList) {
                            // A case-insensitive match on name or display name means the tag
                            // already exists, so no custom entry is added.
                            if (currentUserTagInput.equalsIgnoreCase(tagItem.getName())
                                    || currentUserTagInput.equalsIgnoreCase(tagItem.getDisplayName())) {
                                return;
                            }
                        }

                        // This means an add tag option should be shown.
                        TagItem customTag = new TagItem();
                        customTag.setName(currentUserTagInput.trim());
                        // This changes the response's own list; index 0 puts the custom tag right
                        // after the header.
                        tagList.add(0, customTag);
                    }
                })
                // Back on the main thread
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((SuggestedTagResponse suggestedTagResponse) -> {
                            if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                                List<Object> adapterList = new ArrayList<>();
                                // The header always comes first, even when the tag list is null or
                                // empty.
                                adapterList.add(ImgurApplication.getAppContext()
                                        .getString(R.string.creation_tags_add_tag_header));
                                if (suggestedTagResponse != null && suggestedTagResponse.getTagList() != null) {
                                    adapterList.addAll(suggestedTagResponse.getTagList());
                                }
                                viewRef.get().onFetchedAdapterItems(adapterList);
                            }
                        },
                        (Throwable throwable) -> {
                            if (!WeakRefUtils.isWeakRefSafe(viewRef) || throwable == null) {
                                return;
                            }

                            String errorMessage = ResponseUtils.getErrorMsgFromThrowable(throwable,
                                    R.string.creation_tags_get_suggestion_error_network,
                                    R.string.creation_tags_get_suggestion_error_unknown);
                            viewRef.get().onFetchError(errorMessage);
                        });
    }

    @Override
    public boolean isValidTagString(String input) {
        // Only letters, digits and inner spaces are allowed, 3 to 36 chars. For example "cat 2"
        // passes; "ab", "123", " cat" and "c-at" fail.
        if (!TextUtils.isEmpty(input)
                && input.length() >= 3
                && input.length() <= 36
                && !input.matches(".*[^\\p{L}\\p{N} ].*")
                && !input.matches("\\p{N}*")
                && !input.matches("^[ ].*")
                && !input.matches(".*[ ]$")) {
            return true;
        }
        return false;
    }

    @Override
    public void onPresentablePaused(Activity activity) {
        // After a pause, late results are dropped rather than delivered to the view.
        RxUtils.safeDispose(tagFetchSub);
    }

    @Override
    public void onTagItemClicked(TagItem tagItem) {
        // Propagate Tag Item to the view/dialog for any logic
        if (WeakRefUtils.isWeakRefSafe(viewRef)) {
            viewRef.get().onTagSelected(tagItem);
        }
    }

    @Override
    public void setView(ITagSelectionView tagSelectionView) {
        viewRef = new WeakReference<>(tagSelectionView);
    }
}
