/*
 * Rx action that writes one fetched page of a user's profile posts into the profile_post table
 * through PostSaver. The constructor fixes the user, post type and page for the rows. call gives
 * PostSaver a remover for earlier rows and an inserter that writes one linking row per item.
 */
package com.fenbelio.mobile.profile;

import com.fenbelio.mobile.db.PostSaver;
import com.fenbelio.mobile.db.ProfilePostModel;
import com.fenbelio.mobile.model.GalleryItem;
import com.squareup.sqlbrite.BriteDatabase;

import java.util.List;

import rx.functions.Action1;

public class SaveProfilePostsToDatabaseAction implements Action1<List<GalleryItem>> {
    private String userName;
    private ProfilePostsView.ProfilePostType profilePostType;
    private int page;

    public SaveProfilePostsToDatabaseAction(final String userName, final ProfilePostsView.ProfilePostType profilePostType, final int page) {
        this.userName = userName;
        this.profilePostType = profilePostType;
        this.page = page;
    }

    @Override
    public void call(final List<GalleryItem> galleryItems) {
        PostSaver.savePostsToDatabase(galleryItems, new PostSaver.PreviousDataRemover() {
            @Override
            public void deletePreviousData(final BriteDatabase db) {
                // Only page 0 deletes this user's rows of this type, so a fresh first page
                // replaces the cache while later pages are added beside it.
                if (page == 0) {
                    db.delete("profile_post",
                            "user_name=? and type=?",
                            userName,
                            String.valueOf(profilePostType.getId()));
                }
            }
        }, new PostSaver.LinkingTableInserter() {
            @Override
            public void insertLinkingRecord(final BriteDatabase db, final GalleryItem item, final int index) {
                // Each row stores its page and its index within the page as the sequence;
                // createdOn uses System.nanoTime, which is not wall-clock time, so its values
                // compare only within one process run.
                db.insert("profile_post", new ProfilePostModel.Builder()
                        .createdOn(System.nanoTime())
                        .page(page)
                        .sequence(index)
                        .userName(userName)
                        .type(profilePostType.getId())
                        .postHash(item.getId())
                        .build());
            }
        });
    }
}
