/*
 * Collects topic column values into a ContentValues keyed by the TopicModel column names, in a
 * fluent chain where each setter returns the same builder. build returns the builder's own
 * ContentValues instance, so setter calls made after build still change that map; use a new
 * builder for each row.
 */
package com.fenbelio.mobile.topics;

import android.content.ContentValues;

public final class TopicModel$Builder {

    /**
     * Setting the same column twice keeps only the last value, because ContentValues.put replaces
     * by key.
     */
    private final ContentValues values = new ContentValues();

    public TopicModel$Builder topicId(long topicId) {
        values.put(TopicModel.TOPIC_ID, topicId);
        return this;
    }

    public TopicModel$Builder name(String name) {
        values.put(TopicModel.NAME, name);
        return this;
    }

    public TopicModel$Builder description(String desc) {
        values.put(TopicModel.DESCRIPTION, desc);
        return this;
    }

    public TopicModel$Builder isReadOnly(boolean isReadOnly) {
        values.put(TopicModel.READ_ONLY, isReadOnly);
        return this;
    }

    public TopicModel$Builder isEphemeral(boolean isEphemeral) {
        values.put(TopicModel.EPHEMERAL, isEphemeral);
        return this;
    }

    public TopicModel$Builder imageHash(String imageHash) {
        values.put(TopicModel.IMAGE_HASH, imageHash);
        return this;
    }

    public TopicModel$Builder heroImageUrl(String url) {
        values.put(TopicModel.HERO_IMAGE_URL, url);
        return this;
    }

    public TopicModel$Builder isHero(boolean isHero) {
        values.put(TopicModel.IS_HERO, isHero);
        return this;
    }

    public ContentValues build() {
        return values;
    }
}
