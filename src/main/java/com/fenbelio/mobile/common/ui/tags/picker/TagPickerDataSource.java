/*
 * Loads the tag picker's content from the tags list API and groups it into TAGS, GALLERIES and an
 * optional FEATURED section. Galleries are read before tags. The first item of either kind whose
 * name equals the featured tag name moves into FEATURED with spanAllColumns set; later matches
 * stay in their normal list. The result map is a field that each fetch rewrites and emits, and
 * getTagPickerMap returns that same object, so it reflects the last completed fetch.
 */
package com.fenbelio.mobile.common.ui.tags.picker;

import android.text.TextUtils;

import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.common.model.TagsListData;
import com.fenbelio.mobile.common.model.TagsListResponse;
import com.fenbelio.mobile.common.model.TopPost;
import com.fenbelio.mobile.common.model.Topic;
import com.fenbelio.mobile.util.RxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.Observable;

public class TagPickerDataSource {

    /**
     * Shared by every fetch and by getTagPickerMap; a fetch changes it in place rather than
     * building a new map.
     */
    private Map<TagPickerAdapter.HeaderType, List<TagPickerItemViewModel>> tagPickerMap = new HashMap<>();

    /**
     * Picks the image hash for a gallery tile. A null post gives the empty string, and an album
     * with a non-empty cover gives the cover. Any other post gives its own post hash, even an
     * album without a cover.
     */
    private String getBackgroundHashForGallery(TopPost selectedTopPost) {
        String backgroundHash = "";
        if (selectedTopPost != null) {
            if (selectedTopPost.isAlbum() && !TextUtils.isEmpty(selectedTopPost.getCover())) {
                backgroundHash = selectedTopPost.getCover();
            } else {
                backgroundHash = selectedTopPost.getPostHash();
            }
        }
        return backgroundHash;
    }

    Observable<Map<TagPickerAdapter.HeaderType, List<TagPickerItemViewModel>>> fetchDefaultTags() {
        // The map is built inside flatMap from a single response and wrapped with Observable.just,
        // and the schedulers come from RxUtils.applyApiRequestSchedulers.
        return ImgurApis.getApi().tagsList()
                .flatMap(new Function<TagsListResponse, Observable<Map<TagPickerAdapter.HeaderType, List<TagPickerItemViewModel>>>>() {
                    @Override public Observable<Map<TagPickerAdapter.HeaderType, List<TagPickerItemViewModel>>> apply(TagsListResponse tagsListResponse) {
                        TagsListData data = tagsListResponse.getTagsListData();
                        List<TagPickerItemViewModel> list = new ArrayList<>();
                        List<TagPickerItemViewModel> galleryList = new ArrayList<>();

                        // Only the first item matching the featured name is pulled out as the featured item
                        TagPickerItemViewModel featured = null;
                        for (Topic topic : data.getGalleries()) {
                            String tagName = topic.getName();
                            // Topic names must be non-null, since equals is called on them; a null
                            // featured name simply never matches.
                            boolean isFeatured = tagName.equals(data.getFeaturedTagName());
                            // For example, if a gallery and a tag both carry the featured name,
                            // the gallery is seen first and spans all columns. The tag keeps
                            // isFeatured true but stays in TAGS.
                            boolean spanAllColumns = isFeatured && featured == null;
                            TagPickerItemViewModel pickerItem = new TagPickerItemViewModel.Builder().galleryId(GalleryType.getGalleryIdByName(tagName))
                                    .galleryDesc(topic.getDescription())
                                    .displayName(tagName).isGallery(true).isFeatured(isFeatured)
                                    .backgroundHash(getBackgroundHashForGallery(topic.getTopPost())).spanAllColumns(spanAllColumns).build();
                            if (spanAllColumns) {
                                featured = pickerItem;
                            } else {
                                galleryList.add(pickerItem);
                            }
                        }
                        for (TagItem tagItem: data.getTagItems()) {
                            String tagName = tagItem.getName();
                            boolean isFeatured = tagName.equals(data.getFeaturedTagName());
                            boolean spanAllColumns = isFeatured && featured == null;
                            // Tag items carry their own background hash and promoted flag, while
                            // galleries derive the hash from their top post.
                            TagPickerItemViewModel pickerItem = new TagPickerItemViewModel.Builder().tagName(tagName)
                                    .displayName(tagItem.getDisplayName())
                                    .isGallery(false).isFeatured(isFeatured)
                                    .backgroundHash(tagItem.getBackgroundHash()).spanAllColumns(spanAllColumns)
                                    .isPromoted(tagItem.isPromoted())
                                    .build();
                            if (spanAllColumns) {
                                featured = pickerItem;
                            } else {
                                list.add(pickerItem);
                            }
                        }
                        // The map is reused across calls. TAGS and GALLERIES are overwritten each
                        // time, and FEATURED is put when found and removed otherwise.
                        tagPickerMap.put(TagPickerAdapter.HeaderType.TAGS, list);
                        tagPickerMap.put(TagPickerAdapter.HeaderType.GALLERIES, galleryList);
                        if (featured != null) {
                            tagPickerMap.put(TagPickerAdapter.HeaderType.FEATURED, Collections.singletonList(featured));
                        } else {
                            tagPickerMap.remove(TagPickerAdapter.HeaderType.FEATURED);
                        }
                        return Observable.just(tagPickerMap);
                    }
                }).compose(RxUtils.<Map<TagPickerAdapter.HeaderType, List<TagPickerItemViewModel>>>applyApiRequestSchedulers());
    }

    Map<TagPickerAdapter.HeaderType, List<TagPickerItemViewModel>> getTagPickerMap() {
        return this.tagPickerMap;
    }
}
