/*
 * Converts a favorites API response into a list of PostViewModels, emitted as the single item of
 * an Observable so it can be chained from another stream. A null response, null data or empty data
 * all give an empty list rather than an error. For each item, the cover image decides which image
 * ID and dimensions the grid shows.
 */
package com.fenbelio.mobile.favoritefolder.gridedit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.common.model.favoritefolder.Favorite;
import com.fenbelio.mobile.common.model.favoritefolder.FavoriteArrayResponse;
import com.fenbelio.mobile.search.PostViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapFavoritesToViewModel implements Function<FavoriteArrayResponse, Observable<List<PostViewModel>>> {

    @Override
    public Observable<List<PostViewModel>> apply(@NonNull FavoriteArrayResponse response) {
        if (response != null && response.getData() != null && response.getData().size() != 0) {
            // Sized to the response so the list does not grow while filling.
            List<PostViewModel> posts = new ArrayList<>(response.getData().size());
            // Items without a cover fall back to their own image and dimensions
            for (Favorite favItem : response.getData()) {
                // A cover that is null or empty counts as missing, so such an item uses its own
                // ID, width and height instead of the cover's.
                boolean hasCover = !TextUtils.isEmpty(favItem.getCover());

                PostViewModel viewModel = new PostViewModel.Builder()
                        .author(favItem.getAccountUrl())
                        .id(favItem.getId())
                        .title(favItem.getTitle())
                        .points(favItem.getPoints())
                        .imageId(hasCover ? favItem.getCover() : favItem.getId())
                        .width(hasCover ? favItem.getCoverWidth() : favItem.getWidth())
                        .height(hasCover ? favItem.getCoverHeight() : favItem.getHeight())
                        .views(favItem.getViews())
                        .isAlbum(favItem.getIsAlbum())
                        .isAnimated(favItem.getAnimated())
                        .isInGallery(favItem.isInGallery())
                        .link(favItem.getLink())
                        .build();

                posts.add(viewModel);
            }

            return Observable.just(posts);
        } else {
            // Empty input still emits one item, an empty list, rather than completing with
            // nothing.
            return Observable.just(Collections.<PostViewModel>emptyList());
        }
    }
}
