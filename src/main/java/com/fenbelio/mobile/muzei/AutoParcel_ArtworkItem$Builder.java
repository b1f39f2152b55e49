/*
 * Collects ArtworkItem fields and builds an AutoParcel_ArtworkItem from them. The BitSet records
 * which required properties were set: bit 0 for hash and bit 1 for imageUrl, while title and
 * username are optional and untracked. build throws until both bits are set, and the copy
 * constructor lets toBuilder start from an existing item.
 */
package com.fenbelio.mobile.muzei;

import java.util.BitSet;

final class AutoParcel_ArtworkItem$Builder extends ArtworkItem$Builder {
    private final BitSet set$ = new BitSet();
    private String hash;
    private String imageUrl;
    private String title;
    private String username;

    AutoParcel_ArtworkItem$Builder() {
    }

    AutoParcel_ArtworkItem$Builder(ArtworkItem source) {
        hash(source.hash());
        imageUrl(source.imageUrl());
        title(source.title());
        username(source.username());
    }

    @Override
    public ArtworkItem$Builder hash(String hash) {
        // A null hash still sets its bit, so build gets past its check and the item's constructor
        // then throws NullPointerException.
        this.hash = hash;
        set$.set(0);
        return this;
    }

    @Override
    public ArtworkItem$Builder imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        set$.set(1);
        return this;
    }

    @Override
    public ArtworkItem$Builder title(String title) {
        this.title = title;
        return this;
    }

    @Override
    public ArtworkItem$Builder username(String username) {
        this.username = username;
        return this;
    }

    @Override
    public ArtworkItem build() {
        // A cardinality below 2 means at least one required bit is clear; for example, with only
        // hash set the cardinality is 1 and the message reads "Missing required properties:
        // imageUrl".
        if (set$.cardinality() < 2) {
            String[] propertyNames = {"hash", "imageUrl"};
            StringBuilder missing = new StringBuilder();
            for (int i = 0; i < 2; i++) {
                if (!set$.get(i)) {
                    missing.append(' ').append(propertyNames[i]);
                }
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new AutoParcel_ArtworkItem(
                hash, imageUrl, title, username);
    }

}
