/*
 * Abstract artwork value with a hash, image URL, title and username; builder(), create and
 * toBuilder all work through AutoParcel_ArtworkItem$Builder.
 */
package com.fenbelio.mobile.muzei;

/**
 * Immutable value class for the necessary information element from a GalleryItem
 */
public abstract class ArtworkItem {

  public abstract String hash();

  public abstract String imageUrl();

  public abstract String title();

  public abstract String username();

  public abstract ArtworkItem$Builder toBuilder();

  /**
   * The hash doubles as the token that ImgurArtSource compares, so it can avoid showing the same
   * artwork twice in a row.
   */
  public String token() {
    return hash();
  }

  public static ArtworkItem$Builder builder() {
    return new AutoParcel_ArtworkItem$Builder();
  }

  public static ArtworkItem create(String hash, String imageUrl, String title, String username) {
    return builder().hash(hash)
        .imageUrl(imageUrl)
        .title(title)
        .username(username).build();
  }

}
