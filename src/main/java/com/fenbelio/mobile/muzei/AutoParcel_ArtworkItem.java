/*
 * Concrete ArtworkItem that keeps its four strings in final fields. The constructor rejects a null
 * hash or imageUrl, so equals and hashCode can call those two directly, while title and username
 * get null-aware handling. equals accepts any ArtworkItem and reads the other side through its
 * accessors; toBuilder hands the values to a builder for copies with changes.
 */
package com.fenbelio.mobile.muzei;

/**
 * Immutable value class for the necessary information element from a GalleryItem
 */
final class AutoParcel_ArtworkItem extends ArtworkItem {
    private final String hash;
    private final String imageUrl;
    private final String title;
    private final String username;

    AutoParcel_ArtworkItem(String hash, String imageUrl, String title, String username) {
        if (hash == null) {
            throw new NullPointerException("Null hash");
        }
        this.hash = hash;
        if (imageUrl == null) {
            throw new NullPointerException("Null imageUrl");
        }
        this.imageUrl = imageUrl;
        this.title = title;
        this.username = username;
    }

    @Override
    public String hash() {
        return hash;
    }

    @Override
    public String imageUrl() {
        return imageUrl;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String username() {
        return username;
    }

    @Override
    public String toString() {
        return "ArtworkItem{"
                + "hash=" + hash + ", "
                + "imageUrl=" + imageUrl + ", "
                + "title=" + title + ", "
                + "username=" + username
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ArtworkItem) {
            ArtworkItem that = (ArtworkItem) o;
            // Each field is compared in turn, and two null titles or two null usernames count as
            // equal.
            return (this.hash.equals(that.hash()))
                    && (this.imageUrl.equals(that.imageUrl()))
                    && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
                    && ((this.username == null) ? (that.username() == null) : this.username.equals(that.username()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds each field into h by multiplying by 1000003 and then XOR-ing in the field's hash,
        // with a null field counting as 0, so items that are equal under equals get equal codes;
        // int overflow simply wraps around.
        int h = 1;
        h *= 1000003;
        h ^= hash.hashCode();
        h *= 1000003;
        h ^= imageUrl.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (username == null) ? 0 : username.hashCode();
        return h;
    }

    @Override
    public ArtworkItem$Builder toBuilder() {
        return new AutoParcel_ArtworkItem$Builder(this);
    }

}
