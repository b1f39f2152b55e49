package com.fenbelio.mobile.gallery.grid;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;

import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.core.gallery.data.GalleryType;
import com.fenbelio.mobile.gallery.GalleryGridHost;
import com.fenbelio.mobile.gallery.GalleryGridHostProvider;
import com.fenbelio.mobile.gallery.GallerySort;
import com.fenbelio.mobile.gallery.inside.GalleryMediatorImpl;
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.BusProvider;
import com.squareup.otto.Subscribe;

/**
 * The older grid of one gallery section (a topic picked in the older search), opened with the
 * section's name, id and sort in its intent. Its grid is the built {@link GalleryGridView}, which
 * finds this screen as its host; it extends ImgurBaseActivity because that grid asks for one.
 */
public class GalleryGridActivity extends ImgurBaseActivity implements GalleryGridHostProvider, GalleryGridHost {

    Toolbar mToolbar;
    TextView mToolbarTitle;
    ImageView mPickerToggle;
    AppBarLayout mAppBarLayout;
    CoordinatorLayout mRootLayout;
    GalleryGridView gridView;

    private GalleryType galleryType;
    private GallerySort gallerySort;

    /** Posted on the bus when a topic's name is known, to title the toolbar; null leaves it blank. */
    public static class GallerySectionNameUpdatedEvent {
        public final String sectionName;

        public GallerySectionNameUpdatedEvent(String sectionName) {
            this.sectionName = sectionName;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_grid);
        ButterKnife.bind(this);

        galleryType = GalleryType.getGalleryTypeById(getIntent().getIntExtra("com.fenbelio.mobile.EXTRA_SECTION_ID", 0));
        String sort = getIntent().getStringExtra("com.fenbelio.mobile.EXTRA_GALLERY_SORT");
        gallerySort = sort != null ? GallerySort.valueOf(sort) : GallerySort.POPULAR;
        mToolbarTitle.setText(getIntent().getStringExtra("com.fenbelio.mobile.EXTRA_SECTION_NAME"));

        gridView.setGalleryType(galleryType);
        gridView.setGallerySort(gallerySort);
        registerLifecycleObservers(getLifecycle());
        BusProvider.register(this);
    }

    @Override
    protected void onDestroy() {
        BusProvider.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onSectionNameUpdated(GallerySectionNameUpdatedEvent event) {
        mToolbarTitle.setText(event.sectionName);
    }

    public GalleryGridView getGridView() {
        return gridView;
    }

    /** A choice of the sort menu: the sort whose menu id was picked reloads the grid. */
    public void onGallerySortSelected(int itemId, com.fenbelio.mobile.common.ui.tags.picker.GalleryType type, GallerySort currentGallerySort) {
        for (GallerySort sort : GallerySort.values()) {
            if (sort.getId() == itemId && sort != currentGallerySort) {
                updateGallerySort(GalleryType.getGalleryTypeById(type.getGalleryId()), sort);
            }
        }
    }

    @Override
    public GalleryGridHost getGalleryGridHost() {
        return this;
    }

    @Override
    public void scrollToItem(String id) {
        gridView.scrollTo(id);
    }

    @Override
    public void refreshGridView() {
        gridView.refreshGalleryGrid();
    }

    @Override
    public void scrollCurrentTabTop() {
        gridView.scrollToTop();
    }

    @Override
    public void verifyGallerySortChanged() {
    }

    @Override
    public void rebindAdapterItems() {
        gridView.rebindAdapterItems();
    }

    @Override
    public void updateGallerySort(GalleryType type, GallerySort sort) {
        galleryType = type;
        gallerySort = sort;
        gridView.setGalleryType(type);
        gridView.setGallerySort(sort);
        refreshGridView();
    }

    @Override
    public void updateHeadlinerAdState(boolean shouldLoadAd) {
    }

    @Override
    public int getCurrentTabPosition() {
        return 0;
    }

    @Override
    public GallerySort getGallerySort() {
        return gallerySort;
    }

    @Override
    public void showNewPostIndicator() {
    }

    @Override
    public void hideNewPostIndicator() {
    }

    @Override
    public void showSortMenu() {
    }

    @Override
    public void forceRefreshFeedView() {
    }

    @Nullable
    @Override
    public View getAnimationOverlay() {
        return null;
    }

    @Nullable
    @Override
    public View getSwipeOverlay() {
        return null;
    }

    @Nullable
    @Override
    public String getCurrentGalleryId() {
        return null;
    }

    @Override
    public GalleryType getGalleryType() {
        return galleryType;
    }

    @Override
    public boolean isFeedTabSelected() {
        return false;
    }

    /** A tapped post opens in the main activity's post detail, as from the older home. */
    @Override
    public void onGridItemClicked(PostViewModel postViewModel, int position) {
        if (TextUtils.isEmpty(postViewModel.getId())) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("com.fenbelio.mobile.KEY_GALLERY_ITEM_ID", postViewModel.getId());
        args.putInt("com.fenbelio.mobile.EXTRA_GALLERY_ID", galleryType.getGalleryId());
        args.putInt("com.fenbelio.mobile.EXTRA_PAGE", position);
        args.putParcelable("com.fenbelio.mobile.KEY_DETAIL_MEDIATOR", new GalleryMediatorImpl(galleryType, gallerySort));
        GridAndFeedNavActivity.start(this, args);
    }

    @Override
    public void registerLifecycleObservers(Lifecycle lifecycle) {
        lifecycle.addObserver(gridView);
    }
}
