package com.fenbelio.mobile.search;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import org.koin.java.KoinJavaComponent;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.GalleryItemApiModel;
import com.fenbelio.mobile.common.model.TagArrayResponse;
import com.fenbelio.mobile.engine.blockedlist.BlockedListManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Emits an empty list when the response is null, unsuccessful, or has no tag data or items.
 */
public class MapTagResponseToPosts implements Function<TagArrayResponse, Observable<List<GalleryItem>>> {
    @Override
    public Observable<List<GalleryItem>> apply(TagArrayResponse tagArrayResponse) {
        List<GalleryItem> result = Collections.emptyList();
        if (tagArrayResponse != null && tagArrayResponse.isSuccess()
                && tagArrayResponse.getTagData() != null && tagArrayResponse.getTagData().getItems() != null) {
            result = new ArrayList<>(filterOutBlockedPosts(tagArrayResponse.getTagData().getItems()));
        }
        return Observable.just(result);
    }

    private List<GalleryItem> filterOutBlockedPosts(List<GalleryItemApiModel> items) {
        List<String> blockedUsersUrl = ImgurApplication.component().imgurAuth().getBlockedUsersList();
        BlockedListManager blockedListManager = KoinJavaComponent.get(BlockedListManager.class);

        List<GalleryItem> filteredList = new ArrayList<>();

        // Keeps the original order. A post is dropped if it is blocked or its account URL is in
        // the blocked-users list. A null blocked-users list disables only that second check.
        for (int i = 0; i < items.size(); i++) {
            GalleryItem item = items.get(i);
            //If a post is not in a blocked user list and is not a post that is blocked, add to the filtered list.
            if (!blockedListManager.isPostBlocked(item.getId())
                    && (blockedUsersUrl == null || !blockedUsersUrl.contains(item.getAccountUrl()))) {
                filteredList.add(item);
            }
        }

        return filteredList;
    }
}
