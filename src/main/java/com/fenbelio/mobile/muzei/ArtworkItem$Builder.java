/*
 * Fluent builder contract for ArtworkItem: each setter returns the builder so calls chain, and
 * build returns the finished item.
 */
package com.fenbelio.mobile.muzei;

public abstract class ArtworkItem$Builder {
  public abstract ArtworkItem$Builder hash(String hash);

  public abstract ArtworkItem$Builder imageUrl(String imageUrl);

  public abstract ArtworkItem$Builder title(String title);

  public abstract ArtworkItem$Builder username(String username);

  public abstract ArtworkItem build();
}
