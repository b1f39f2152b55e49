/*
 * Draws a post's tags into a fixed set of child views of a wrapping container, plus an add button
 * and a limit notice, and turns taps into bus events. bind gives the first child slots the current
 * tags' ids and names. It then compares the child position map cached in PostTagsViewModel with
 * those ids to find tags that were just removed, shows them in spare slots and asks the container
 * to hide them. A tap on the add button posts an AddTagClickedEvent at once, and a tap on a tag
 * posts a RemoveTagClickedEvent after 300 ms. Both events carry the container's current child map.
 */
package com.fenbelio.mobile.creation.preview;

import android.graphics.Point;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.OverflowToNextLineLayout2;
import com.fenbelio.mobile.gallery.PostGridItem;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

public class TagsViewHolder extends RecyclerView.ViewHolder implements PostItemsAdapter.Bindable, View.OnClickListener {

    FrameLayout addTagsButtonLayout;
    /**
     * One instance reused for every add tap; only its map is refreshed before posting.
     */
    AddTagClickedEvent clickEvent;
    /**
     * Bound to the looper of the thread that builds the holder; it runs the delayed tag removal.
     */
    Handler mainThreadHandler;
    TextView tagLimitReachedTextview;
    OverflowToNextLineLayout2 tagsContainer;
    /**
     * Weak, so a pending delayed removal does not keep the view model reachable; each callback
     * checks it again.
     */
    WeakReference<PostTagsViewModel> viewModelRef;
    private boolean disabled;

    public static class AddTagClickedEvent {  public Map<Integer, Point> cachedChildMap;
        public AddTagClickedEvent(Map<Integer, Point> childMap) { this.cachedChildMap = childMap; }
    }

    public static class RemoveTagClickedEvent { public PostGridItem tag; public Map<Integer, Point> cachedChildMap;
        public RemoveTagClickedEvent(PostGridItem tag, Map<Integer, Point> childMap) { this.tag = tag; this.cachedChildMap = childMap; }
    }

    public TagsViewHolder(View itemView) {
        super(itemView);
        this.tagsContainer = (OverflowToNextLineLayout2) itemView.findViewById(R.id.tags_container);
        this.addTagsButtonLayout = (FrameLayout) itemView.findViewById(R.id.add_tag_button_container);
        this.tagLimitReachedTextview = (TextView) itemView.findViewById(R.id.limit_reached_tv);
        this.clickEvent = new AddTagClickedEvent(null);
        this.mainThreadHandler = new Handler();
    }

    /**
     * Pushes the cached map back into the container, then returns each cached id that is absent
     * from newTagIds. Those are the views from the previous layout whose tags are gone. A null map
     * gives an empty list.
     */
    private List<Integer> findOldIdsInChildMap(List<Integer> newTagIds, Map<Integer, Point> cachedChildMap) { List<Integer> oldIds = new ArrayList<>();
        if (cachedChildMap != null) {
            this.tagsContainer.setChildMap(cachedChildMap);
            for (Integer oldId : cachedChildMap.keySet()) {
                boolean matchFound = false;
                for (Integer newId : newTagIds) {
                    if (oldId.intValue() == newId.intValue()) {
                        matchFound = true;
                    }
                }
                if (!matchFound) {
                    oldIds.add(oldId);
                }
            }
        }
        return oldIds; }

    @Override
    public void bind(Object model, boolean disabled) {
        if (model instanceof PostTagsViewModel) {
            PostTagsViewModel viewModel = (PostTagsViewModel) model;
            this.disabled = disabled;
            viewModelRef = new WeakReference<>(viewModel);
            // One child is not counted as a tag slot; indices 0 to numTagViews - 1 are. The first
            // loop expects at least as many children as the view model has tags.
            int numTagViews = this.tagsContainer.getChildCount() -1;
            int numTagsInVm = viewModel.getNumberOfTags();
            List<Integer> tagViewIds = new ArrayList<>();
            int i = 0;
            while (i < numTagsInVm) {
                View tagView = this.tagsContainer.getChildAt(i);
                TextView tagsNameTextView = (TextView) ((ViewGroup) tagView).getChildAt(0);
                PostGridItem tag = viewModel.getTag(i);
                int tagId = viewModel.getTagId(tag);
                // Each view takes the tag's stable id, so the cached child map, keyed by view id,
                // keeps tracking the same tag across binds.
                tagView.setId(tagId);
                tagView.setVisibility(View.VISIBLE);
                tagsNameTextView.setText(PostTagsViewModel.getDisplayName(tag));
                tagViewIds.add(tagId);
                tagView.setOnClickListener(this);
                i++;
            }

            // The first bind captures the container's map; later binds keep that older snapshot
            // until a removal is detected.
            if (viewModel.getCachedChildMap() == null) {
                viewModel.cacheChildMap(this.tagsContainer.getChildMap());
            }
            List<Integer> oldIds = findOldIdsInChildMap(tagViewIds, viewModel.getCachedChildMap());
            // The add button appears in the map but is never a tag, so it must not be treated as
            // removed.
            oldIds.remove(Integer.valueOf(R.id.add_tag_button_container));

            // Dropping the cache once stale ids are found makes the next bind capture the new
            // layout.
            if (oldIds.size() > 0) {
                viewModel.cacheChildMap(null);
            }

            // Example: tags A (id 11) and B (id 12), with a cache holding 11, 12 and the button.
            // After B is removed, oldIds is [12], so slot 1 gets id 12 and B's label from the
            // cache, is made fully opaque and visible, and is passed to hideChild. The remaining
            // slots become GONE with NO_ID.
            for (i = numTagsInVm; i < numTagViews; i++) {
                View tagView = this.tagsContainer.getChildAt(i);
                if (oldIds.size() > 0) {
                    TextView tagsNameTextView = (TextView) ((ViewGroup) tagView).getChildAt(0);
                    Integer oldId = oldIds.get(0);
                    oldIds.remove(0);
                    String oldName = viewModel.getDisplayNameById(oldId);
                    tagView.setId(oldId);
                    tagView.setAlpha(1.0f);
                    tagView.setVisibility(View.VISIBLE);
                    tagsNameTextView.setText(oldName);
                    this.tagsContainer.hideChild(oldId);
                } else {
                    tagView.setVisibility(View.GONE);
                    tagView.setId(View.NO_ID);
                }
                // Spare slots never react to taps, whether they are hiding a removed tag or gone.
                tagView.setOnClickListener(null);
            }
            // Below the limit the button is shown and tappable, and a visible limit notice fades
            // out. At the limit the button is hidden through the container and loses its listener,
            // and the notice fades in.
            if (numTagsInVm < PostTagsViewModel.MAX_TAGS) {
                this.addTagsButtonLayout.setVisibility(View.VISIBLE);
                this.addTagsButtonLayout.setOnClickListener(this);
                if (this.tagLimitReachedTextview.getVisibility() == View.VISIBLE) {
                    AnimationUtils.fadeOutAndSetGone(this.tagLimitReachedTextview);
                }
            } else {
                if (this.addTagsButtonLayout.getVisibility() == View.VISIBLE) {
                    this.tagsContainer.hideChild(this.addTagsButtonLayout.getId());
                    this.addTagsButtonLayout.setOnClickListener(null);
                }
                if (this.tagLimitReachedTextview.getVisibility() == View.GONE) {
                    AnimationUtils.fadeIn(this.tagLimitReachedTextview);
                }
            }
            // Requests a layout pass so the container picks up the changed ids and visibility.
            this.tagsContainer.requestLayout();
        }
    }

    @Override
    public void onClick(final View view) {
        // Taps do nothing once the view model has been collected or while the list is disabled.
        if (WeakRefUtils.isWeakRefSafe(viewModelRef)) {
            if (!disabled) {
                if (view.getId() == R.id.add_tag_button_container) {

                    // The map is read at tap time and travels with the event.
                    clickEvent.cachedChildMap = tagsContainer.getChildMap();
                    BusProvider.post(clickEvent);
                } else {
                    // The name is read at click time, so a rebind within the 300 ms does not
                    // change which tag is removed.
                    final String tagDisplayName = ((TextView) ((ViewGroup) view)
                            .getChildAt(0))
                            .getText().toString();
                    // Removal runs 300 ms later; it checks the view model reference again and
                    // looks the tag up by display name among the current tags.
                    mainThreadHandler
                            .postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (WeakRefUtils.isWeakRefSafe(viewModelRef)) {
                                        PostGridItem tag = viewModelRef.get().getTagByDisplayName(tagDisplayName);
                                        if (tag != null) {
                                            BusProvider.getInstance().post(new RemoveTagClickedEvent(tag,
                                                    tagsContainer.getChildMap()));
                                        } else {
                                            // When no current tag has that name, a non-fatal
                                            // exception naming the activity and the tag is logged
                                            // and no event is posted.
                                            ImgurBaseActivity activity = ViewUtils.scanForImgurActivity(view.getContext());
                                            String activityName = (activity == null) ? "Unknown Activity" : activity.getClass()
                                                    .getSimpleName();
                                            String logMessage = String.format(Locale.getDefault(),
                                                    "Error removing tag from post: activity=%s, tag name=%s, ",
                                                    activityName, tagDisplayName);
                                            IllegalStateException exception = new IllegalStateException(logMessage);
                                            ImgurApplication.component().crashlytics().logException(exception);
                                            Timber.w(exception, logMessage);
                                        }
                                    }
                                }
                            }, 300);
                }
            }
        }
    }
}
