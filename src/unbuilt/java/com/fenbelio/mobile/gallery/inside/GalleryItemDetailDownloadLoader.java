package com.fenbelio.mobile.gallery.inside;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.bluelinelabs.logansquare.LoganSquare;
import com.fenbelio.mobile.SiteConstants;
import com.fenbelio.mobile.http.RetryableDownloadLoader;
import com.fenbelio.mobile.intentfilter.ImgurUrlRouter;
import com.fenbelio.mobile.model.Album;
import com.fenbelio.mobile.model.AlbumResponse;
import com.fenbelio.mobile.model.GalleryItem;
import com.fenbelio.mobile.model.GalleryItemResponse;
import com.fenbelio.mobile.model.ImageItem;
import com.fenbelio.mobile.model.ImageItemResponse;

import d.a.a_2;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads one item's details and turns the response into a GalleryItem, whether the source is a
 * gallery item, an album, an image or a raw URL.
 */
public class GalleryItemDetailDownloadLoader extends RetryableDownloadLoader<GalleryItem> {

    /**
     * Static, so one value is shared by every instance; it holds whatever the most recent
     * constructor or getApiUri call stored, and each constructor that builds a URI copies it into
     * loaderType.
     */
    private static Type itemType;

    /**
     * The type this loader's URI was built for; onInput parses with this value.
     */
    private Type loaderType;

    enum Type {ALBUM, IMAGE, GALLERY}

    public GalleryItemDetailDownloadLoader(Context context, GalleryItem galleryItem) {
        super(context, getUri(galleryItem), null /* postData */);
        itemType = Type.GALLERY;
        loaderType = itemType;
    }

    public GalleryItemDetailDownloadLoader(Context context, Album album) {
        super(context, getUri(album), null /* postData */);
        itemType = Type.ALBUM;
        loaderType = itemType;
    }

    public GalleryItemDetailDownloadLoader(Context context, ImageItem imageItem) {
        super(context, getUri(imageItem), null /* postData */);
        itemType = Type.IMAGE;
        loaderType = itemType;
    }

    /**
     * getApiUri runs inside the super call and sets itemType there, since nothing can run before
     * super.
     */
    public GalleryItemDetailDownloadLoader(Context context, Uri imgurUrl) {
        super(context, getApiUri(imgurUrl), null /* postData */);
        loaderType = itemType;
    }

    public GalleryItemDetailDownloadLoader(Context context, String imgurUrl) {
        super(context, getApiUri(Uri.parse(imgurUrl)), null /* postData */);
        loaderType = itemType;
    }

    /**
     * Create a GalleryItemDetailDownloadLoader instance from the given bundle. We assume that the
     * bundle was put together using RetryableDownloadLoader#getBundleForRetry and was obtained
     * from RetryableDownloadLoader#getLoaderArgsWithBundleForRetry, so no other validation or
     * attempt at proper URL formatting is done here.
     *
     * @param context The context with which to create the loader.
     * @param retry A bundle generated using RetryableDownloadLoader#getBundleForRetry.
     */
    public GalleryItemDetailDownloadLoader(Context context, Bundle retry) {
        // loaderType is read back in initFromRetryBundle.
        super(context, retry);
    }

    /**
     * Gets the given Gallery item's detail URI.
     *
     * @param galleryItem The Gallery item whose detail URI we want to get.
     * @return The given Gallery item's detail URI.
     */
    private static Uri getUri(GalleryItem galleryItem) {
        // Builds gallery/album/{id} or gallery/image/{id} under the API v3 base, chosen by the
        // item's album flag.
        return SiteConstants.IMGUR_API_V3_URI
                .buildUpon()
                .appendPath("gallery")
                .appendPath(galleryItem.isIs_album() ? "album" : "image")
                .appendPath(galleryItem.getId())
                .build();
    }

    /**
     * Gets the given Album's detail URI.
     *
     * @param album The Album whose detail URI we want to get.
     * @return The given Album's detail URI.
     */
    private static Uri getUri(Album album) {
        return SiteConstants.IMGUR_API_V3_URI.buildUpon().appendPath("album")
                .appendPath(album.getId())
                .build();
    }

    /**
     * Gets the given ImageItem's detail URI.
     *
     * @param imageItem The ImageItem whose detail URI we want to get.
     * @return The given image's detail URI.
     */
    private static Uri getUri(ImageItem imageItem) {
        return SiteConstants.IMGUR_API_V3_URI.buildUpon().appendPath("image")
                .appendPath(imageItem.getId())
                .build();
    }

    /**
     * Convert the given canonical URL for an album or image to a URL for using the Gallery
     * detail API.
     *
     * @param imgurUrl The URL that we actually want to process
     * @return The parsed URL.
     */
    private static Uri getApiUri(Uri imgurUrl) {
        a_2.a("Getting API URL from raw URL: raw=" + imgurUrl);

        // URL is for an album
        Uri url;
        // The album check comes first, so a URL that yields an album id never reaches the image
        // checks.
        if (ImgurUrlRouter.getAlbumId(imgurUrl) != null) {
            Album album = new Album();
            album.setId(ImgurUrlRouter.getAlbumId(imgurUrl));
            itemType = Type.ALBUM;
            url = getUri(album);
            a_2.a("Using album URL: url=" + url);
        } else if (ImgurUrlRouter.isDirectImageUri(imgurUrl) ||
                ImgurUrlRouter.isConvertibleToGifv(imgurUrl) ||
                ImgurUrlRouter.isImgurSingleImage(imgurUrl)) {
            ImageItem imageItem = new ImageItem();
            // The image id comes from getUnlistedImageId, whichever of the three image tests
            // matched.
            imageItem.setId(ImgurUrlRouter.getUnlistedImageId(imgurUrl));
            itemType = Type.IMAGE;
            url = getUri(imageItem);
            a_2.a("Using image item URL: url=" + url);
        }
        else {
            itemType = Type.GALLERY;
            // Any URL that is neither an album nor an image goes to the gallery detail endpoint
            // and is parsed as a GalleryItemResponse.
            url = ImgurUrlRouter.getImgurGalleryDetailApiUri(imgurUrl);
            a_2.a("Using gallery URL: url=" + url);
        }

        return url;
    }

    @Override
    protected GalleryItem onInput(InputStream input) throws IOException {

        GalleryItem galleryItem = null;
        // The parser must match the endpoint the URI was built for, or parsing fails or yields
        // wrong fields.
        switch(loaderType) {

            case IMAGE: {
                // convert the image item response to a GalleryItem
                ImageItem item = LoganSquare.parse(input, ImageItemResponse.class).getData();
                // A single image becomes a one-element images array with images_count 1, so
                // callers can treat it like an album of one.
                ImageItem[] images = new ImageItem[]{ item }; // wrap in an ImageItem[]

                galleryItem = new GalleryItem();
                galleryItem.setImages(images);
                galleryItem.setIs_album(false);

                // The comment count is fixed at 0 rather than read from the response.
                galleryItem.setComment_count(0);
                galleryItem.setId(item.getId());
                galleryItem.setImages_count(1);
                galleryItem.setAccount_url(item.getAccount_url());
                galleryItem.setAnimated(item.isAnimated());

                galleryItem.setBandwidth(item.getBandwidth());
                galleryItem.setSize(item.getSize());
                galleryItem.setDatetime(item.getDatetime());
                galleryItem.setDeletehash(item.getDeletehash());
                galleryItem.setFavorite(item.isFavorite());
                galleryItem.setTitle(item.getTitle());
                galleryItem.setDescription(item.getDescription());
                galleryItem.setAnimated(item.isAnimated());
                galleryItem.setNsfw(item.getNsfw());
                galleryItem.setIn_gallery(item.isInPublicGallery());
                galleryItem.setLink(item.getLink());
                galleryItem.setViews(item.getViews());
                // The image serves as its own cover, using its own id, width and height.
                galleryItem.setCover(item.getId());
                galleryItem.setCover_width(item.getWidth());
                galleryItem.setCover_height(item.getHeight());

            }
            break;

            case ALBUM: {
                Album album = LoganSquare.parse(input, AlbumResponse.class).getData();

                galleryItem = new GalleryItem();
                galleryItem.setIs_album(album.isAlbum());
                galleryItem.setComment_count(0);

                galleryItem.setId(album.getId());
                galleryItem.setImages(album.getImages());
                galleryItem.setImages_count(album.getImages_count());
                galleryItem.setAccount_id(album.getAccount_id());
                galleryItem.setAccount_url(album.getAccount_url());
                galleryItem.setAnimated(album.isAnimated());

                galleryItem.setNsfw(album.getNsfw());
                // Bandwidth is fixed at 0 for albums, unlike the image branch, which copies it.
                galleryItem.setBandwidth(0);
                galleryItem.setCover(album.getCover());
                galleryItem.setCover_height(album.getCover_height());
                galleryItem.setCover_width(album.getCover_width());
                galleryItem.setDatetime(album.getDatetime());
                galleryItem.setDeletehash(album.getDeletehash());
                galleryItem.setFavorite(album.isFavorite());
                galleryItem.setTitle(album.getTitle());
                galleryItem.setDescription(album.getDescription());
                galleryItem.setPrivacy(album.getPrivacy());
                galleryItem.setIn_gallery(album.isInPublicGallery());
                galleryItem.setLink(album.getLink());
                galleryItem.setViews(album.getViews());
                // Size comes from the first image; an empty images array gives 0.
                galleryItem.setSize(album.getImages().length == 0 ? 0 : album.getImages()[0].getSize());
            }
            break;

            // GALLERY, and any other value, is parsed directly with no conversion.
            default: {
                galleryItem =
                        LoganSquare.parse(input, GalleryItemResponse.class).getData();
            }
            break;
        }

        return galleryItem;

    }

    @Override
    protected void setProgress(int progress) {
        // Progress is not reported.
    }

    @Override
    public Bundle getBundleForRetry() {
        Bundle bundleForRetry = super.getBundleForRetry();
        // The key must match the one read in initFromRetryBundle.
        bundleForRetry.putSerializable("loaderType", loaderType);
        return bundleForRetry;
    }

    @Override
    protected void initFromRetryBundle(Bundle bundle) {
        super.initFromRetryBundle(bundle);
        loaderType = (Type) bundle.getSerializable("loaderType");
    }
}
