/*
 * Writes a list of posts or folders into SQLite through a BriteDatabase, all inside one
 * transaction. savePostsToDatabase runs an optional remover first, then looks at the first entry
 * to choose savePosts or saveFolders. For each non-null post, savePosts inserts a post row, then
 * an optional linking row numbered by a running sequence, then its images through saveImages. The
 * rows are committed only if every step finishes without throwing, so the removal and the new rows
 * take effect together or not at all.
 */
package com.fenbelio.mobile.engine.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcelable;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.model.favoritefolder.Folder;
import com.squareup.sqlbrite3.BriteDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PostSaver {

    /**
     * Time fields pass through Folder.getTimeAsLong so the folder row stores them as longs;
     * CONFLICT_NONE asks for no conflict resolution, leaving a constraint clash to SQLite's
     * default abort handling.
     */
    private static void saveFolders(BriteDatabase db, List<Folder> folders) {
        // save the items into the sqlite DB
        for (Folder folder : folders) {
            ContentValues values = new FolderModel.Builder()
                    .folderId(folder.getId())
                    .accountId(folder.getAccountId())
                    .folderName(folder.getName())
                    .isPrivate(folder.getIsPrivate())
                    .createdAt(Folder.getTimeAsLong(folder.getCreatedAt()))
                    .updatedAt(Folder.getTimeAsLong(folder.getUpdatedAt()))
                    .deletedAt(Folder.getTimeAsLong(folder.getDeletedAt()))
                    .accountUrl(folder.getAccountUrl())
                    .coverHash(folder.getCoverHash())
                    .coverWidth(folder.getCoverWidth())
                    .coverHeight(folder.getCoverHeight())
                    .link(folder.getLink())
                    .build();

            db.insert("folder", SQLiteDatabase.CONFLICT_NONE,
                    values
            );
        }
    }

    /**
     * Each image adds an image row followed by a post_image row naming both postHash and the image
     * id, so a post with two images adds two rows to each table.
     */
    private static void saveImages(BriteDatabase db, String postHash, List<ImageItem> images) {
        for (ImageItem image : images) {
            // processingState is written as null when the image has no processing status, so the
            // status is never dereferenced when absent.
            ContentValues values = new ImageModel.Builder()
                    .hash(image.getId())
                    .timestamp(image.getDatetime())
                    .title(image.getTitle())
                    .description(image.getDescription())
                    .width(image.getWidth())
                    .height(image.getHeight())
                    .size(image.getSize())
                    .mp4Size(image.getMp4Size())
                    .isAnimated(image.isAnimated())
                    .hasSound(image.isAudioEnabled())
                    .deleteHash(image.getDeletehash())
                    .link(image.getLink())
                    .mp4(image.getMp4())
                    .gifv(image.getGifv())
                    .processingState(
                            image.getProcessingStatus() == null
                                    ? null
                                    : image.getProcessingStatus().getStatus()
                    )
                    .build();

            db.insert("image", SQLiteDatabase.CONFLICT_NONE, values);
            // System.nanoTime() is a monotonic counter with no fixed origin, so createdOn orders
            // link rows written by this process but is not a wall-clock time.
            values = new PostImageModel.Builder()
                    .createdOn(System.nanoTime())
                    .postHash(postHash)
                    .imageHash(image.getId())
                    .build();
            db.insert("post_image", SQLiteDatabase.CONFLICT_NONE, values);
        }
    }

    private static void savePosts(BriteDatabase db, List<GalleryItem> posts, LinkingTableInserter linkingTableInserter) {
        GalleryItem item;
        int sequence = 0;
        // Iterating a copy keeps later changes to the caller's list from disturbing this loop.
        List<GalleryItem> copyOfPosts = new ArrayList<>(posts);
        for (Iterator<GalleryItem> postIterator = copyOfPosts.iterator(); postIterator.hasNext(); ) {
            item = postIterator.next();
            // Nulls are skipped before the sequence advances, so [A, null, B] gives A position 0
            // and B position 1.
            if (item == null) {
                // skip null entries in the list
                continue;
            }

            // imageCount is 1 when the item carries a single image item and otherwise its image
            // count; vote becomes 1 for "up", -1 for "down" and 0 for anything else, including
            // null, because the literal is the receiver of equals.
            ContentValues values = new PostModel.Builder()
                    .hash(item.getId())
                    .timestamp(item.getDatetime())
                    .title(item.getTitle())
                    .description(item.getDescription())
                    .userName(item.getAccountUrl())
                    .userId(item.getAccountId())
                    .imageCount(item.getImageItem() != null ? 1 : item.getImagesCount())
                    .commentCount(item.getCommentCount())
                    .points(item.getPoints())
                    .views(item.getViews())
                    .vote(
                            "up".equals(item.getVote())
                                    ? 1
                                    : (
                                    "down".equals(item.getVote())
                                            ? -1
                                            : 0
                            )
                    )
                    .isInGallery(item.isInGallery())
                    .isFavorite(item.isFavorite())
                    .isNsfw(item.getNsfw())
                    .isAd(item.getIsAd())
                    .adUrl(item.getAdUrl())
                    .commentsDisabled(item.getCommentsDisabled())
                    .deleteHash(item.getDeletehash())
                    .isAlbum(item.isAlbum())
                    .coverHash(item.getCover())
                    .coverWidth(item.getCoverWidth())
                    .coverHeight(item.getCoverHeight())
                    .showAds(item.getAdsEligibility().getShow())
                    .adType(item.getAdType())
                    .impressionPixels(item.getImpressionPixels())
                    .mimeType(item.getMimeType())
                    .interactions(item.getInteractions())
                    .accoladeData(item.getAccoladeData())
                    .platform(item.getPlatform())
                    .build();

            db.insert("post", SQLiteDatabase.CONFLICT_NONE, values);
            // The sequence advances only when a callback is given; without one, no linking rows
            // are written.
            if (linkingTableInserter != null) {
                linkingTableInserter.insertLinkingRecord(db, item, sequence);
                sequence++;
            }

            saveImages(db, item.getId(), item.getImages());
        }
    }

    /**
     * A null or empty list still runs the remover and commits, which only clears old data. The
     * whole list is treated as the type of its first element, and a null first entry or any other
     * type writes nothing.
     */
    public static <T extends Parcelable> void savePostsToDatabase(
            List<T> entries, PreviousDataRemover previousDataRemover,
            LinkingTableInserter linkingTableInserter
    ) {
        BriteDatabase db = ImgurApplication.component().briteDatabase();
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            // clean out the old table values if a remover is given
            if (previousDataRemover != null) {
                // The removal shares the transaction with the inserts, so if an insert throws, the
                // removed rows are not committed as removed either.
                previousDataRemover.deletePreviousData(db);
            }

            if (entries != null && entries.size() > 0) {
                // check whether list of posts or folders
                T obj = entries.get(0);
                if (obj instanceof GalleryItem) {
                    // The unchecked cast relies on the first element's type holding for every
                    // later entry.
                    List<GalleryItem> posts = (List<GalleryItem>) entries;
                    savePosts(db, posts, linkingTableInserter);
                }
                else if (obj instanceof Folder) {
                    List<Folder> folders = (List<Folder>) entries;
                    saveFolders(db, folders);
                }
            }
            transaction.markSuccessful();
        } finally {
            // end() runs in finally, committing when marked successful and rolling back otherwise;
            // any exception still reaches the caller.
            transaction.end();
        }
    }

    /**
     * Allow custom implementations to clear out a table before saving items in the list
     */
    public interface PreviousDataRemover {
        /**
         * Called once per save, inside the transaction and before any insert.
         */
        void deletePreviousData(BriteDatabase db);
    }

    /**
     * An interface to separate the logic of inserting records in the linking table
     */
    public interface LinkingTableInserter {
        /**
         * Called once per non-null post, after its post row and before its images, with the same
         * database used for the inserts.
         */
        void insertLinkingRecord(BriteDatabase dbIndex, GalleryItem item, int position);
    }
}
