/*
 * Turns each folder into a minimal PostViewModel with the folder id as a string, the folder name
 * as the title and post type 2, keeping the list order.
 */
package com.fenbelio.mobile.folders;

import com.fenbelio.mobile.model.favoritefolder.Folder;
import com.fenbelio.mobile.search.PostViewModel;

import java.util.ArrayList;
import java.util.List;

import m.c.o_2;
import m.j_2;

public class MapFolderResponseToViewModels implements o_2<List<Folder>, j_2<List<PostViewModel>>> {
    @Override
    public j_2<List<PostViewModel>> call(List<Folder> folders) {
        // The folders list must not be null; an empty list yields an empty result.
        List<PostViewModel> models = new ArrayList<>(folders.size());
        for (Folder folder : folders) {
            models.add(
                    new PostViewModel.Builder()
                            .id(String.valueOf(folder.getId()))
                            .postType(2)
                            .title(folder.getName())
                            .build()
            );
        }
        return j_2.just(models);
    }
}
