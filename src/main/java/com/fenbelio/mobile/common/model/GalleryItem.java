/*
 * Defines the contract for a Parcelable gallery entry that can be an image or an album, with
 * accessors for media, voting, counts, ownership and ad data. Implementations must also supply
 * Parcelable's writeToParcel and describeContents. Some getters carry nullness annotations: tags,
 * mime type and account URL may be null, while images, title and impression pixels are declared
 * non-null.
 */
package com.fenbelio.mobile.common.model;

import android.net.Uri;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.common.AdsEligibility;
import com.fenbelio.mobile.common.model.posts.PostAccoladeData;

import java.util.List;

public interface GalleryItem extends Parcelable {

	/**
	 * Vote strings shared by implementations and callers: up, down and veto.
	 */
	String UPVOTE = "up";
	String DOWNVOTE = "down";
	String VETO = "veto";
	int ALBUM_PREVIEW_COUNT = 3;
	/**
	 * Type names for the two kinds of item, album and image.
	 */
	String ALBUM_TYPE_STRING = "album";
	String IMAGE_TYPE_STRING = "image";

	String getId();

	void setId(String id);

	String getLink();

	void setLink(String link);

	String getDescription();

	void setDescription(String description);

	String getDeletehash();

	void setDeletehash(String deletehash);

	String getVote();

	boolean isDownvoted();

	boolean isUpvoted();

	void setVote(String vote);

	/**
	 * May return null, so callers must check before iterating, unlike with getImages.
	 */
	@Nullable
	List<TagItem> getTags();

	void setTags(List<TagItem> tags);

	boolean isFavorite();

	void setFavorite(boolean favorite);

	int getWidth();

	void setWidth(int width);

	int getHeight();

	void setHeight(int height);

	long getSize();

	void setSize(long size);

	boolean isAnimated();

	void setAnimated(boolean animated);

	String getMp4();

	void setMp4(String mp4);

	long getMp4Size();

	void setMp4Size(long mp4Size);

	boolean hasSound();

	int getViews();

	void setViews(int views);

	Uri getProfileSubmissionThumbnailUri();

	long getDatetime();

	void setDatetime(long datetime);

	int getUps();

	void setUps(int ups);

	int getDowns();

	void setDowns(int downs);

	int getPoints();

	void setPoints(int points);

	int getImagesCount();

	void setImagesCount(int imagesCount);

	/**
	 * Declared non-null, so callers may iterate over it without a null check.
	 */
	@NonNull
	List<ImageItem> getImages();

	void setImages(List<ImageItem> images);

	String getCover();

	void setCover(String cover);

	int getCoverWidth();

	void setCoverWidth(int coverWidth);

	int getCoverHeight();

	void setCoverHeight(int coverHeight);

	String getGifv();

	void setGifv(String gifv);

	long getCommentCount();

	void setCommentCount(long commentCount);

	long getFavoriteCount();

	void setFavoriteCount(long favoriteCount);

	boolean getNsfw();

	void setNsfw(boolean nsfw);

	@Nullable
	String getMimeType();

	void setMimeType(String mimeType);

	long getAccountId();

	void setAccountId(long accountId);

	@Nullable
	String getAccountUrl();

	void setAccountUrl(String accountUrl);

	String getTypeString();

	boolean isAlbum();

	void setAlbum(boolean album);

	boolean isInGallery();

	void setInGallery(boolean inGallery);

	boolean getIsAd();

	void setIsAd(boolean isAd);

	boolean getCommentsDisabled();

	void setCommentsDisabled(boolean commentsDisabled);

	boolean includeAlbumAds();

	void setIncludeAlbumAds(boolean includeAlbumAds);

	@NonNull
	String getTitle();

	/**
	 * The title parameter is declared non-null, matching getTitle.
	 */
	void setTitle(@NonNull String title);

	/**
	 * From here on, the accessors carry ad data for items shown as ads: the ad type, eligibility,
	 * config, target URL, impression pixels and interactions.
	 */
	int getAdType();

	void setAdType(int mAdType);

	AdsEligibility getAdsEligibility();

	int getPostType();

	void setPostType(int mPostType);

	AdConfig getAdConfig();

	void setAdConfig(AdConfig mAdConfig);

	String getAdUrl();

	void setAdUrl(String adUrl);

	/**
	 * Declared non-null, so an item with no pixels returns an empty list.
	 */
	@NonNull
	List<String> getImpressionPixels();

	void setImpressionPixels(List<String> impressionPixels);

	List<AdInteraction> getInteractions();

	void setInteractions(List<AdInteraction> interactions);

	UserFollow getUserFollow();

	void setUserFollow(UserFollow userFollow);

	ImageItem getImageItem();

	PostAccoladeData getAccoladeData();

	void setAccoladeData(PostAccoladeData postAccoladeData);

	String getPlatform();

	void setPlatform(String platform);
}
