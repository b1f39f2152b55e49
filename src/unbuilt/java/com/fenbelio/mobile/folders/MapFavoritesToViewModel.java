/*
 * Converts a favorites response into a list of PostViewModels, one per favorite and in order. When
 * a favorite has a cover, its image id and dimensions are taken from the cover; otherwise they
 * come from the favorite itself.
 */
package com.fenbelio.mobile.folders;

import android.text.TextUtils;

import com.fenbelio.mobile.model.favoritefolder.Favorite;
import com.fenbelio.mobile.model.favoritefolder.FavoriteArrayResponse;
import com.fenbelio.mobile.search.PostViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import m.c.o_2;
import m.j_2;

public class MapFavoritesToViewModel implements o_2<FavoriteArrayResponse, j_2<List<PostViewModel>>> {
    @Override
    public j_2<List<PostViewModel>> call(FavoriteArrayResponse response) {
        // A null response, null data or empty data all give an empty list.
        if (response == null || response.getData() == null || response.getData().size() == 0) {
            return j_2.just(Collections.<PostViewModel>emptyList());
        }
        List<PostViewModel> posts = new ArrayList<>(response.getData().size());
        for(Favorite favorite : response.getData()) {
            // For example, a favorite with a cover gets the cover id with the cover's width and
            // height. One whose cover is null or empty falls back to its own id, width and height.
            boolean hasCover = !TextUtils.isEmpty(favorite.getCover());
            posts.add(
                    new PostViewModel.Builder()
                            .author(favorite.getAccountUrl())
                            .id(favorite.getId())
                            .title(favorite.getTitle())
                            .points(favorite.getPoints())
                            .imageId(hasCover ? favorite.getCover() : favorite.getId())
                            .width(hasCover ? favorite.getCoverWidth() : favorite.getWidth())
                            .height(hasCover ? favorite.getCoverHeight() : favorite.getHeight())
                            .views(favorite.getViews())
                            .isAlbum(favorite.getIsAlbum())
                            .isAnimated(favorite.getAnimated())
                            .isInGallery(favorite.isInGallery())
                            .build()
            );
        }
        return j_2.just(posts);
    }
}
