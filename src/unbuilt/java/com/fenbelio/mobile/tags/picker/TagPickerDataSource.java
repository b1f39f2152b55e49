/*
 * Requests the tag list from the API and turns its galleries and tags into TagPickerItemViewModel
 * lists keyed by HeaderType section. The first gallery whose name equals the featured tag name, or
 * failing that the first such tag, is moved into a one-element FEATURED list and spans all
 * columns. Results go into one long-lived map that fetchDefaultTags emits and getTagPickerMap
 * returns, so each fetch overwrites the previous sections in place and both callers see the same
 * instance.
 */
package com.fenbelio.mobile.tags.picker;

import android.text.TextUtils;

import com.fenbelio.mobile.http.ImgurApis;
import com.fenbelio.mobile.model.TagItem;
import com.fenbelio.mobile.model.TagsListData;
import com.fenbelio.mobile.model.TagsListResponse;
import com.fenbelio.mobile.model.TopPost;
import com.fenbelio.mobile.model.Topic;
import com.fenbelio.mobile.util.RxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m.c.o_2;
import m.j_2;

public class TagPickerDataSource {

    /**
     * Holds no sections until the first fetch callback runs; a HashMap keeps no section order, so
     * readers have to order the sections themselves.
     */
    private Map<TagPickerAdapter.HeaderType, List<TagPickerItemViewModel>> tagPickerMap = new HashMap<>();

    /**
     * Albums use their cover when it is set, while other posts and albums without a cover use the
     * post hash; a null post gives an empty hash, which FeaturedTagPickerItemViewHolder shows as
     * the placeholder.
     */
    private String getBackgroundHashForGallery(TopPost topPost) {
        if (topPost != null) {
            if (topPost.isAlbum() && !TextUtils.isEmpty(topPost.getCover())) {
                return topPost.getCover();
            } else {
                return topPost.getPostHash();
            }
        } else {
            return "";
        }
    }


    j_2<Map<TagPickerAdapter.HeaderType, List<TagPickerItemViewModel>>> fetchDefaultTags() {
        // The callback runs for each tagsList response, and the result then passes through
        // RxUtils.applyApiRequestSchedulers.
        return ImgurApis.getApi().tagsList().flatMap(
                new o_2<TagsListResponse, j_2<Map<TagPickerAdapter.HeaderType, List<TagPickerItemViewModel>>>>() {
                    @Override
                    public j_2<Map<TagPickerAdapter.HeaderType, List<TagPickerItemViewModel>>> call(TagsListResponse response) {
                        TagsListData data = response.getTagsListData();
                        List<TagPickerItemViewModel> tagsViewModel = new ArrayList<>();
                        List<TagPickerItemViewModel> galleriesViewModel = new ArrayList<>();

                        TagPickerItemViewModel featuredItem = null;

                        // Galleries are scanned before tags, so a gallery takes the featured slot
                        // when a gallery and a tag share the featured name.
                        for (Topic topic : data.getGalleries()) {
                            String galleryName = topic.getName();
                            boolean isFeatured = galleryName.equals(data.getFeaturedTagName());
                            // Only the first match is moved out: if gallery "cats" and tag "cats"
                            // both match, the gallery goes to FEATURED with spanAllColumns true,
                            // while the tag stays in TAGS with isFeatured true and spanAllColumns
                            // false, so TagPickerAdapter, which keys on isFeatured, still gives
                            // the tag the featured layout.
                            boolean isFeaturedFirst = isFeatured && (featuredItem == null);
                            // The gallery id comes from matching the name against GalleryType
                            // display names, so a name with no match gets STAFF_PICKS's id, 1.
                            TagPickerItemViewModel viewModel = new TagPickerItemViewModel.Builder()
                                    .galleryId(GalleryType.getGalleryIdByName(galleryName))
                                    .galleryDesc(topic.getDescription())
                                    .displayName(galleryName)
                                    .isGallery(true)
                                    .isFeatured(isFeatured)
                                    .backgroundHash(getBackgroundHashForGallery(topic.getTopPost()))
                                    .spanAllColumns(isFeaturedFirst)
                                    .build();

                            if (isFeaturedFirst) {
                                featuredItem = viewModel;
                            } else {
                                galleriesViewModel.add(viewModel);
                            }
                        }

                        for (TagItem tagItem : data.getTagItems()) {
                            String tagname = tagItem.getName();
                            boolean isFeatured = tagname.equals(data.getFeaturedTagName());
                            boolean isFeaturedFirst = (isFeatured && (featuredItem == null));
                            TagPickerItemViewModel viewModel = new TagPickerItemViewModel.Builder()
                                    .tagName(tagname)
                                    .displayName(tagItem.getDisplayName())
                                    .isGallery(false)
                                    .isFeatured(isFeatured)
                                    .backgroundHash(tagItem.getBackgroundHash())
                                    .spanAllColumns(isFeaturedFirst)
                                    .isPromoted(tagItem.isPromoted())
                                    .build();

                            if (isFeaturedFirst) {
                                featuredItem = viewModel;
                            } else {
                                tagsViewModel.add(viewModel);
                            }
                        }

                        // put replaces the previous fetch's lists instead of merging into them.
                        tagPickerMap.put(TagPickerAdapter.HeaderType.TAGS, tagsViewModel);
                        tagPickerMap.put(TagPickerAdapter.HeaderType.GALLERIES, galleriesViewModel);
                        // FEATURED is written only when a match exists, and is removed
                        // otherwise.
                        if (featuredItem != null) {
                            // The singleton list cannot be modified by readers of the map.
                            tagPickerMap.put(TagPickerAdapter.HeaderType.FEATURED, Collections.singletonList(featuredItem));
                        } else {
                            tagPickerMap.remove(TagPickerAdapter.HeaderType.FEATURED);
                        }
                        // Emits the shared map itself, not a snapshot, so a later fetch changes a
                        // map that an earlier subscriber still holds.
                        return j_2.just(tagPickerMap);
                    }
                }
        ).compose(RxUtils.applyApiRequestSchedulers());
    }

    /**
     * Returns the same instance the last fetch emitted; it is empty until a fetch callback has
     * run.
     */
    Map<TagPickerAdapter.HeaderType, List<TagPickerItemViewModel>> getTagPickerMap() {
        return tagPickerMap;
    }
}
