/*
 * Replaces the whole topics table with the given list inside one SqlBrite transaction: all rows
 * are deleted, then each topic is inserted as a row built by TopicModel$Builder. Any exception is
 * logged and swallowed, and because the transaction is then never marked successful, the delete
 * and any partial inserts roll back. An empty list leaves the table untouched.
 */
package com.fenbelio.mobile.topics;

import android.content.ContentValues;
import android.text.TextUtils;

import com.fenbelio.mobile.common.model.TopPost;
import com.fenbelio.mobile.common.model.Topic;
import com.fenbelio.mobile.util.ListUtils;
import com.squareup.sqlbrite.BriteDatabase;

import timber.log.Timber;

import java.util.List;

import rx.functions.Action1;

/**
 * Single use action that deletes existing topics from DB and replaces them with given {@link List}.
 */
class TopicObservables$PersistTopicsAction implements Action1<List<Topic>> {

    @Override
    public void call(List<Topic> topics) {
        if (!ListUtils.isEmpty(topics)) {
            BriteDatabase db = TopicsProvider.getBriteDatabase();
            BriteDatabase.Transaction transaction = db.newTransaction();
            try {
                db.delete(TopicModel.TABLE_NAME, null);
                saveTopics(db, topics);
                transaction.markSuccessful();
            } catch (Exception e) {
                Timber.d(e, "Error inserting topics into db");
            } finally {
                transaction.end();
            }
        }
    }

    private void saveTopics(BriteDatabase db, List<Topic> topics) {
        boolean hasHero = false;
        for (Topic topic : topics) {
            // Only the first topic whose getIsHero is true is stored with is_hero set; heroes at
            // list positions 2 and 5 give is_hero true for position 2 only.
            final ContentValues contentValues = new TopicModel$Builder()
                    .topicId(topic.getId())
                    .name(topic.getName())
                    .description(topic.getDescription())
                    .isReadOnly(topic.isReadOnly())
                    .isEphemeral(topic.isEphemeral())
                    .imageHash(getImageHash(topic.getTopPost()))
                    .heroImageUrl(topic.getHeroImage() != null ? topic.getHeroImage().getLink() : null)
                    .isHero(!hasHero && topic.getIsHero())
                    .build();

            // Updated after the row is built so the current topic's own flag is still honoured;
            // once true, every later row is stored as non-hero.
            hasHero = hasHero || topic.getIsHero();
            db.insert(TopicModel.TABLE_NAME, contentValues);
        }
    }

    /**
     * Uses the album cover when the post is an album with a non-empty cover, otherwise the post
     * hash; a missing post stores an empty string.
     */
    private String getImageHash(TopPost topPost) {
        return topPost != null
                ? topPost.isAlbum() && !TextUtils.isEmpty(topPost.getCover())
                ? topPost.getCover()
                : topPost.getPostHash()
                : "";
    }
}
