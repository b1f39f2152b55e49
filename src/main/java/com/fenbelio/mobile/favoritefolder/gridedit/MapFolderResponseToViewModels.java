/*
 * Maps a list of folders to PostViewModels that carry each folder's ID as a string, its name and
 * its link, with a fixed post type. The whole list is emitted as one Observable item, so an empty
 * input emits an empty list.
 */
package com.fenbelio.mobile.favoritefolder.gridedit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.common.model.favoritefolder.Folder;
import com.fenbelio.mobile.search.PostViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts a list of {@link Folder} objects into a list of {@link PostViewModel}
 */
public class MapFolderResponseToViewModels implements Function<List<Folder>, Observable<List<PostViewModel>>> {

    @Override
    public Observable<List<PostViewModel>> apply(@NonNull List<Folder> folders) {
        List<PostViewModel> viewModels = new ArrayList<>(folders.size());

        for (Folder folder : folders) {
            PostViewModel viewModel = new PostViewModel.Builder()
                    .id(String.valueOf(folder.getId()))
                    .postType(2)
                    .title(folder.getName())
                    .link(folder.getLink())
                    .build();

            viewModels.add(viewModel);
        }

        return Observable.just(viewModels);
    }
}
