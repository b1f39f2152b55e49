/*
 * Saves a list of gallery posts or favorite folders inside one BriteDatabase transaction. An
 * optional PreviousDataRemover first clears old rows in that same transaction, so the delete and
 * the inserts commit or roll back together. The first element's type decides whether the list goes
 * through the post path or the folder path. Posts are inserted with their images and post_image
 * link rows, and an optional LinkingTableInserter adds a per-post record numbered by list
 * position.
 */
package com.fenbelio.mobile.db;

import android.content.ContentValues;
import android.os.Parcelable;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.model.GalleryItem;
import com.fenbelio.mobile.model.ImageItem;
import com.fenbelio.mobile.model.favoritefolder.Folder;
import com.squareup.sqlbrite.BriteDatabase;

import java.util.List;

public class PostSaver {

    /**
     * The remover runs even when posts is null or empty, so an empty list can clear a list's
     * cached rows. Only the first element is type-checked, and elements that are neither
     * GalleryItem nor Folder are not saved, while the removal still commits.
     */
    public static <T extends Parcelable> void savePostsToDatabase(List<T> posts, PreviousDataRemover dataRemover, LinkingTableInserter linkingTableInserter) {
        BriteDatabase briteDb = ImgurApplication.component().briteDatabase();
        BriteDatabase.Transaction transaction = briteDb.newTransaction();
        try {
            if (dataRemover != null) {
                dataRemover.deletePreviousData(briteDb);
            }
            if (posts != null && posts.size() > 0) {
                T t = posts.get(0);
                if (t instanceof GalleryItem) {
                    savePosts(briteDb, (List<GalleryItem>)posts, linkingTableInserter);
                } else if (t instanceof Folder) {
                    saveFolders(briteDb, (List<Folder>)posts);
                }
            }
            // Reached only when no exception was thrown. If the call is skipped, end rolls back
            // the removal and all inserts.
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    /**
     * Inserts one "folder" row per folder, converting the created, updated and deleted times with
     * Folder.getTimeAsLong.
     */
    private static void saveFolders(BriteDatabase db, List<Folder> folders) {
        for (Folder folder : folders) {
            ContentValues folderModel = new FolderModel.Builder().folderId(folder.getId())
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
            db.insert("folder", folderModel);
        }
    }

    private static void savePosts(BriteDatabase briteDb, List<GalleryItem> posts, LinkingTableInserter linkingTableInserter) {
        // A 0-based position passed to the linking inserter. For three posts the records get
        // sequences 0, 1 and 2, and the counter advances only when an inserter is given.
        int sequence = 0;
        for (GalleryItem post : posts) {
            // The image count becomes 1 when the post has a single image item. The vote string
            // maps to UPVOTE, DOWNVOTE or NO_VOTE, with anything other than "up" or "down"
            // counting as no vote.
            ContentValues postModel = new PostModel.Builder()
                    .hash(post.getId())
                    .timestamp(post.getDatetime())
                    .title(post.getTitle())
                    .description(post.getDescription())
                    .userName(post.getAccountUrl())
                    .userId(post.getAccountId())
                    .imageCount(post.getImageItem() != null ? 1 : post.getImagesCount())
                    .commentCount(post.getCommentCount())
                    .points(post.getPoints())
                    .views(post.getViews())
                    .vote("up".equals(post.getVote()) ? PostModel.UPVOTE : "down".equals(post.getVote()) ? PostModel.DOWNVOTE : PostModel.NO_VOTE)
                    .isInGallery(post.isInGallery())
                    .isFavorite(post.isFavorite())
                    .isNsfw(post.getNsfw())
                    .isAd(post.getIsAd())
                    .adUrl(post.getAdUrl())
                    .commentsDisabled(post.getCommentsDisabled())
                    .deleteHash(post.getDeletehash())
                    .isAlbum(post.isAlbum())
                    .coverHash(post.getCover())
                    .coverWidth(post.getCoverWidth())
                    .coverHeight(post.getCoverHeight())
                    .showAds(post.isEligibleForAds())
                    .build();
            // Because hash is unique with REPLACE, a post that is already stored is overwritten by
            // this insert.
            briteDb.insert(PostModel.TABLE_NAME, postModel);
            if (linkingTableInserter != null) {
                linkingTableInserter.insertLinkingRecord(briteDb, post, sequence++);
            }
            // The image list is iterated directly, so it must be non-null, and an empty list
            // inserts nothing.
            saveImages(briteDb, post.getId(), post.getImages());
        }
    }

    /**
     * For each image, inserts an "image" row followed by a "post_image" row that joins the post
     * hash to the image hash.
     */
    private static void saveImages(BriteDatabase briteDb, String postHash, List<ImageItem> images) {
        for (ImageItem image : images) {
            // processingState is written as null when the image has no processing status.
            ContentValues imageModel = new ImageModel.Builder()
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
                    .processingState(image.getProcessingStatus() == null ? null : image.getProcessingStatus().getStatus())
                    .build();
            briteDb.insert("image", imageModel);
            // System.nanoTime gives increasing values in insertion order within one run, but it is
            // not a wall-clock time.
            ContentValues postImageModel = new PostImageModel.Builder()
                    .createdOn(System.nanoTime())
                    .postHash(postHash)
                    .imageHash(image.getId())
                    .build();
            briteDb.insert("post_image", postImageModel);
        }
    }

    /**
     * Lets the caller delete stale rows for a list before the new rows are written, inside the
     * same transaction.
     */
    public interface PreviousDataRemover {
        public void deletePreviousData(BriteDatabase db);
    }

    /**
     * Lets the caller record which list a post belongs to and its position in that list. It is
     * called after the post row is inserted and before its images are saved.
     */
    public interface LinkingTableInserter {
        public void insertLinkingRecord(BriteDatabase db, GalleryItem post, int sequence);
    }
}
