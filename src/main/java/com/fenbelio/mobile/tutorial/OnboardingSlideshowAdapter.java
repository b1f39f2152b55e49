/*
 * Runs a four-page horizontal onboarding slideshow in a RecyclerView and hands one shared video
 * player host to whichever page is active. Each position is its own view type, so each page gets
 * its own slide holder, and the items are placeholder objects added by addItems. When a page
 * settles, the old holder is unlinked from the host and the new one is linked. Activation with
 * audio happens only when the user reaches a page past the furthest one reached so far, and that
 * stage is reported through setOnboardingStage. The RecyclerView and both hosts are held weakly,
 * and each linking step is skipped if any of them is gone.
 */
package com.fenbelio.mobile.tutorial;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.DisableScrollLinearLayoutManager;
import com.fenbelio.mobile.loginreg.tutorial.BrazeOnboardingHelper;
import com.fenbelio.mobile.loginreg.tutorial.OnboardingInterfaces.ExoPlayerClient;
import com.fenbelio.mobile.loginreg.tutorial.OnboardingInterfaces.ExoPlayerHost;
import com.fenbelio.mobile.loginreg.tutorial.OnboardingInterfaces.SlideshowHost;
import com.fenbelio.mobile.tutorial.slides.Slide1ViewHolder;
import com.fenbelio.mobile.tutorial.slides.Slide2ViewHolder;
import com.fenbelio.mobile.tutorial.slides.Slide3ViewHolder;
import com.fenbelio.mobile.tutorial.slides.Slide4ViewHolder;
import com.fenbelio.mobile.tutorial.slides.SlideshowItemViewHolder;
import com.fenbelio.mobile.util.ActivePageLinearRecyclerviewScrollListener;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.fenbelio.mobile.util.WindowUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OnboardingSlideshowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ActivePageLinearRecyclerviewScrollListener.RecyclerViewPagerListener {
    /**
     * These constants are compared with view types, and getItemViewType returns the position, so
     * SLIDE_1 to SLIDE_4 are also positions 0 to 3.
     */
    private static final int SLIDE_1 = 0;
    private static final int SLIDE_2 = 1;
    private static final int SLIDE_3 = 2;
    private static final int SLIDE_4 = 3;

    /**
     * Position of the page now linked to the player host; onPageSettled compares against it and
     * updates it.
     */
    private int curPos;
    private WeakReference<RecyclerView> recyclerViewRef;
    private List<Object> items;
    private WeakReference<ExoPlayerHost> exoPlayerHostRef;
    private WeakReference<SlideshowHost> slideshowHostRef;
    /**
     * Width forced on every inflated page: the device width minus a dimension resource, e.g. 1080
     * - 120 = 960 px.
     */
    private int itemWidth;
    /**
     * Becomes true only after the first slide activates. Until then, every bind of position 0
     * posts another attempt.
     */
    boolean pagingInitialized;
    /**
     * Furthest position reached; it only grows, and reaching a new maximum is what turns audio on.
     */
    private int highestPosition;

    public OnboardingSlideshowAdapter(RecyclerView recyclerView, ExoPlayerHost exoPlayerHost, SlideshowHost slideshowHost) {
        items = new ArrayList<>();
        curPos = 0;
        itemWidth = WindowUtils.getDeviceWidthPx() - ImgurApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen.onboarding_slideshow_item_width_to_remove);
        recyclerViewRef = new WeakReference<>(recyclerView);
        exoPlayerHostRef = new WeakReference<>(exoPlayerHost);
        slideshowHostRef = new WeakReference<>(slideshowHost);
        pagingInitialized = false;
        highestPosition = 0;
        // Reports stage 0 as soon as the adapter exists, before any page settles.
        BrazeOnboardingHelper.setOnboardingStage(highestPosition);
    }

    /**
     * Returns true only if all three references are alive and the holder at newPos is laid out and
     * is an ExoPlayerClient. Client and host are linked both ways, but onClientActivated runs only
     * when playAudio is true. It returns false for a page whose holder can't be found yet.
     */
    boolean activateViewAtPosition(int newPos, boolean playAudio) {
        if (WeakRefUtils.isWeakRefSafe(recyclerViewRef, exoPlayerHostRef, slideshowHostRef)) {
            RecyclerView recyclerView = recyclerViewRef.get();
            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(newPos);
            if (vh != null && vh instanceof ExoPlayerClient) {
                ExoPlayerHost playerHost = exoPlayerHostRef.get();
                ExoPlayerClient playerClient = (ExoPlayerClient)vh;
                playerClient.setExoPlayerHost(playerHost);
                playerHost.setExoPlayerClient(playerClient);
                if (playAudio) {
                    playerClient.onClientActivated(recyclerView, slideshowHostRef.get());
                }
                return true;
            }
        }

        return false;
    }

    public void addItems() {
        // Add any number of items, one for each view that will be generated
        items.add(new Object());
        items.add(new Object());
        items.add(new Object());
        items.add(new Object());
        // The range 0..3 matches the four appended objects only when the list was empty before
        // this call.
        notifyItemRangeInserted(0, 4);
    }

    /**
     * The parameter shadows the field. The host is stopped and cleared only if it still points at
     * this client, so unlinking an old page never stops a page that has already taken the host.
     */
    void deactivateViewAtPosition(int curPos) {
        if (WeakRefUtils.isWeakRefSafe(recyclerViewRef, exoPlayerHostRef)) {
            RecyclerView recyclerView = recyclerViewRef.get();
            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(curPos);
            if (vh != null && vh instanceof ExoPlayerClient) {
                ExoPlayerHost playerHost = exoPlayerHostRef.get();
                ExoPlayerClient playerClient = (ExoPlayerClient)vh;
                playerClient.setExoPlayerHost(null);
                // we have to deactivate this client
                if (playerClient == playerHost.getExoPlayerClient()) {
                    playerHost.stopVideo();
                    playerHost.setExoPlayerClient(null);
                }
            }
        }
    }

    public int getCurrentActivePosition() {
        return curPos;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The lookup is posted to the current thread's looper so it runs after this bind and
        // layout pass. If it still finds no client, the flag stays false and a later bind of
        // position 0 tries again.
        if (!pagingInitialized && position == SLIDE_1) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (activateViewAtPosition(SLIDE_1, true)) {
                        pagingInitialized = true;
                    }
                }
            });
        }
        if (holder instanceof SlideshowItemViewHolder) {
            ((SlideshowItemViewHolder) holder).bind();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onboarding_slideshow, parent, false);
        // Set on each inflated page before the holder is built, so every slide takes itemWidth
        // whatever the layout file says.
        item.getLayoutParams().width = itemWidth;
        switch (viewType) {
            case SLIDE_1:
                return new Slide1ViewHolder(item);
            case SLIDE_2:
                return new Slide2ViewHolder(item);
            case SLIDE_3:
                return new Slide3ViewHolder(item);
            case SLIDE_4:
                return new Slide4ViewHolder(item);
            // Any type outside 0..3 falls back to the first slide's holder.
            default:
                return new Slide1ViewHolder(item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onPageSettled(int position) {
        // Repeated settles on the same page do nothing. Example: with highest 1, moving back to 0
        // links without audio; moving on to 2 raises highest to 2, reports stage 2 and activates
        // with audio.
        if (curPos != position) {
            deactivateViewAtPosition(curPos);

            boolean playAudio = (highestPosition < position);
            if (playAudio) {
                highestPosition = position;
                BrazeOnboardingHelper.setOnboardingStage(highestPosition);
            }
            activateViewAtPosition(position, playAudio);
            curPos = position;
        }
    }

    /**
     * Turns scrolling back on only if the layout manager is a DisableScrollLinearLayoutManager;
     * any other manager is left alone.
     */
    public void onTapTargetTooltipDismissed() {
        if (WeakRefUtils.isWeakRefSafe(recyclerViewRef)) {
            RecyclerView.LayoutManager layoutManager = recyclerViewRef.get().getLayoutManager();
            if (layoutManager instanceof DisableScrollLinearLayoutManager) {
                ((DisableScrollLinearLayoutManager) layoutManager).setIsScrollable(true);
            }
        }
    }
}
