package com.fenbelio.mobile.model;

/**
 * An interface that represents an image. This could be an album or an image.
 */
public interface DetailItem {
	/**
	 * getNsfw returns a boxed Boolean, unlike the primitive flags, so unboxing a null from an
	 * implementation throws; compare with Boolean.TRUE instead.
	 */
	public long getDatetime();

	/*
		if the detailItem is in the public gallery
	*/
	public boolean isInPublicGallery();

	/*
		if the detailItem has been favorited
	*/
	public boolean isFavorite();

	/*
		toggle the favorite status of the detailItem
	*/
	public void toggleFavorite();

	/*
		the title of the detailItem
	*/
	public String getTitle();

	/*
		if the detailItem is an album
	*/
	public boolean isAlbum();

	/*
		the imgur hash of the detailItem
	*/
	public String getId();

	/*
		the user url for the user who submitted the item
	*/
	public String getAccountUrl();

	/*
		if the detailItem is marked nsfw
	*/
	public Boolean getNsfw();
}
