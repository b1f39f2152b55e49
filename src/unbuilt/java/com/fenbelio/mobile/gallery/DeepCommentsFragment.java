/*
 * Shows the reply thread of one comment in a list. newInstance packs the gallery item, the root
 * and focused comment ids and the fetch depth into arguments, and onCreate reads them back.
 * onActivityCreated builds or reattaches the list adapter and fetches comments only when the
 * adapter is empty. The fetch resolves the thread's root id, loads its replies in the current sort
 * order and fills the adapter. While the fragment is resumed, it takes tap, compose, removal and
 * deletion events from the bus and forwards the ones for its own item and depth to the adapter or
 * helpers.
 */
package com.fenbelio.mobile.gallery;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.auth.ImgurAuthorization;
import com.fenbelio.mobile.gallery.comments.CommentSortOption;
import com.fenbelio.mobile.gallery.comments.CommentsArrayAdapter;
import com.fenbelio.mobile.gallery.comments.CommentsListHelper;
import com.fenbelio.mobile.gallery.grid.CommentObservables;
import com.fenbelio.mobile.gallery.tasks.DeleteCommentFromFragmentTask;
import com.fenbelio.mobile.http.ImgurApis;
import com.fenbelio.mobile.model.GalleryComment;
import com.fenbelio.mobile.model.GalleryCommentResponse;
import com.fenbelio.mobile.model.GalleryItem;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.CommentUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class DeepCommentsFragment extends Fragment {
    /**
     * Time-stamp key. When arguments and saved state are compared, the bundle with the larger
     * value is read as the newest state.
     */
    public static final String KEY_BUNDLE_TIME = "bundleTime";
    public static final String KEY_GALLERY_ITEM = "galleryItem";
    public static final String KEY_ROOT_COMMENT_ID = "rootCommentId";
    public static final String KEY_FOCUSED_COMMENT_ID = "focusedCommentId";
    public static final String KEY_COMMENT_FETCH_DEPTH = "commentFetchDepth";
    private GalleryItem mGalleryItem;
    /**
     * Kept across view destruction and pointed at the new views afterwards, so comments that are
     * already loaded need no refetch.
     */
    private CommentsArrayAdapter mAdapter;

    @Bind(R.id.add_comment_fab)
    View mAddCommentFab;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.progress)
    View mProgressSpinner;
    @Bind(R.id.deep_comment_list)
    ListView mCommentList;
    @Bind(R.id.animation_overlay)
    ImageView mAnimationOverlayImageView;

    /**
     * Together with the gallery id, decides which bus events this fragment handles.
     */
    private int mCommentFetchDepth;
    /**
     * Current reply order. It starts at best and changes only through setCommentSort.
     */
    private CommentSortOption mCommentSortOption = CommentSortOption.BEST;
    /**
     * Handle for the running fetch. It is cancelled before a new fetch starts and when the view is
     * destroyed.
     */
    private Subscription commentSubscription;
    /**
     * When empty, the root is resolved at fetch time from the parent of focusedCommentId.
     */
    private String rootCommentId;
    private String focusedCommentId;

    /**
     * Stamps the arguments with the current uptime, so state saved later wins over them in
     * onCreateFromBundle.
     */
    public static DeepCommentsFragment newInstance(GalleryItem galleryItem,
                                                   String rootCommentId,
                                                   int commentFetchDepth,
                                                   String focusedCommentId) {
        DeepCommentsFragment fragment = new DeepCommentsFragment();

        Bundle args = new Bundle();
        args.putParcelable(KEY_GALLERY_ITEM, galleryItem);
        args.putString(KEY_ROOT_COMMENT_ID, rootCommentId);
        args.putString(KEY_FOCUSED_COMMENT_ID, focusedCommentId);
        args.putInt(KEY_COMMENT_FETCH_DEPTH, commentFetchDepth);
        args.putLong(KEY_BUNDLE_TIME, SystemClock.uptimeMillis());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empty constructor used when the fragment is recreated; all state comes from the arguments
     * bundle.
     */
    public DeepCommentsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateFromBundle(savedInstanceState, getArguments());
    }

    /**
     * Reads from whichever bundle is newer. Example: arguments stamped 1000 and saved state
     * stamped 5000 means the saved values are read. A saved bundle without a stamp reads as 0 and
     * loses to the arguments.
     */
    private void onCreateFromBundle(@Nullable Bundle savedBundle, @NonNull Bundle arguments) {
        if (savedBundle != null) {
            if (savedBundle.getLong(KEY_BUNDLE_TIME) > arguments.getLong(KEY_BUNDLE_TIME)) {
                arguments = savedBundle;
            }
        }

        mGalleryItem = arguments.getParcelable(KEY_GALLERY_ITEM);
        rootCommentId = arguments.getString(KEY_ROOT_COMMENT_ID);
        focusedCommentId = arguments.getString(KEY_FOCUSED_COMMENT_ID);
        mCommentFetchDepth = arguments.getInt(KEY_COMMENT_FETCH_DEPTH);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deep_comments, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before setupToolbar and the listener below touch them.
        ButterKnife.bind(this, view);
        setupToolbar();

        mAddCommentFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user gets a compose box at the first list index. Anyone else goes
                // through CommentUtils.chooseAccount with a runnable that wraps the tapped view.
                if (ImgurAuthorization.getInstance().isLoggedIn()) {
                    CommentsListHelper.insertComposeCommentAtTop(DeepCommentsFragment.this, mCommentList, mGalleryItem, mAdapter, getFirstCommentListIndex());
                } else {
                    CommentUtils.chooseAccount(v.getContext(), new CommentUtils.ClickRunnable(v), 3);
                }
            }
        });
    }

    private void setupToolbar() {
        // A non-empty focused id selects the replies title; an empty one selects the previous
        // comments title.
        int title = (!TextUtils.isEmpty(focusedCommentId)) ? R.string.title_replies : R.string.previous_comments;
        mToolbar.setTitle(title);

        mToolbar.setNavigationIcon(R.drawable.ic_action_arrow_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow acts only when the host is the app's base activity type; any
                // other host ignores the tap.
                if (v.getContext() instanceof ImgurBaseActivity) {
                    ImgurBaseActivity activity = (ImgurBaseActivity) v.getContext();
                    activity.onBackPressed();
                }
            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On first creation the adapter is built from the current views. After a view is
        // recreated, the kept adapter is given the new list and overlay instead.
        if (mAdapter == null) {
            mAdapter = new CommentsArrayAdapter(getActivity(), mCommentList, mGalleryItem, mCommentFetchDepth, mAnimationOverlayImageView, focusedCommentId);
            mCommentList.setAdapter(mAdapter);
        } else {
            mAdapter.setListView(mCommentList);
            mAdapter.setAnimationOverlayImageView(mAnimationOverlayImageView);
        }

        // bail if we're not going to fetch comments.
        if (!mAdapter.isEmpty()) {
            return;
        }

        // The list stays hidden until the fetch result arrives. onNext shows it if the fragment
        // is resumed by then, otherwise onResume does.
        if (mCommentList != null) {
            mCommentList.setVisibility(View.GONE);
        }

        fetchComments();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The fragment is registered only while resumed, so bus events that arrive while it is
        // paused are not handled here.
        BusProvider.register(this);
        // A gone spinner means a fetch has already delivered its result, so the list can be shown
        // now.
        if (mCommentList != null && mProgressSpinner != null && mProgressSpinner.getVisibility() == View.GONE) {
            mCommentList.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        BusProvider.unregister(this);
    }

    public void setCommentSort(CommentSortOption newCommentSortOption) {
        // Choosing the current option again is ignored. A new option reloads the replies using its
        // path component.
        if (mCommentSortOption == newCommentSortOption) {
            return;
        }

        mCommentSortOption = newCommentSortOption;
        fetchComments();
    }

    private void fetchComments() {
        // Cancels any earlier fetch, so an older response cannot overwrite the results for a newer
        // sort.
        if (commentSubscription != null && !commentSubscription.isUnsubscribed()) {
            commentSubscription.unsubscribe();
        }
        commentSubscription =
                getCommentId().flatMap(new Func1<String, Observable<List<GalleryComment>>>() {
                    @Override
                    public Observable<List<GalleryComment>> call(String commentId) {
                        return CommentObservables.fetchCommentReplies(commentId, mCommentSortOption.getPathComponent());
                    }
                })
                        .compose(RxUtils.<List<GalleryComment>>applyApiRequestSchedulers())
                        .subscribe(new Action1<List<GalleryComment>>() {
                            @Override
                            public void call(List<GalleryComment> comments) {
                                // A result replaces the adapter content entirely. A null list only
                                // hides the spinner and leaves the adapter unchanged.
                                mProgressSpinner.setVisibility(View.GONE);
                                if (comments != null) {
                                    mAdapter.clear();
                                    mAdapter.addAll(comments);
                                    AnimationUtils.fadeIn(mAddCommentFab);
                                }

                                if (mCommentList != null && isResumed()) {
                                    mCommentList.setVisibility(View.VISIBLE);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Does nothing when the fragment is detached or its views are
                                // already unbound.
                                if (getActivity() != null && mProgressSpinner != null) {
                                    mProgressSpinner.setVisibility(View.GONE);

                                    // boot the user out of the fragment if there's an error loading it.
                                    getActivity().onBackPressed();
                                }
                            }
                        });
    }

    @NonNull
    private Observable<String> getCommentId() {
        Observable<String> commentIdObsv;
        // A given root id is used directly. Otherwise one extra API request runs before the reply
        // fetch.
        if (TextUtils.isEmpty(rootCommentId)) {
            // need to query API for the root comment
            commentIdObsv =
                    ImgurApis.getApi().fetchCommentById(focusedCommentId)
                            .flatMap(new Func1<GalleryCommentResponse, Observable<String>>() {
                                @Override
                                public Observable<String> call(GalleryCommentResponse response) {
                                    long parentId = response.getData().getParentId();
                                    // Example: focused comment 42 whose fetched data has parent 17
                                    // loads the replies of 17. With parent 0, comment 42 itself is
                                    // the root.
                                    String commentId = (parentId == 0) ? focusedCommentId : String.valueOf(parentId);
                                    return Observable.just(commentId);
                                }
                            });
        } else {
            commentIdObsv = Observable.just(rootCommentId);
        }
        return commentIdObsv;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stamping the uptime here lets onCreateFromBundle prefer this state over the original
        // arguments on restore.
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_GALLERY_ITEM, mGalleryItem);
        outState.putString(KEY_ROOT_COMMENT_ID, rootCommentId);
        outState.putString(KEY_FOCUSED_COMMENT_ID, focusedCommentId);
        outState.putInt(KEY_COMMENT_FETCH_DEPTH, mCommentFetchDepth);
        outState.putLong(KEY_BUNDLE_TIME, SystemClock.uptimeMillis());
    }

    @Override
    public void onDestroyView() {
        // clean up the image on the animation overlay
        mAnimationOverlayImageView.setImageDrawable(null);
        // Unsubscribing before unbinding keeps a late fetch result from reaching views that are
        // about to be nulled.
        if (commentSubscription != null && !commentSubscription.isUnsubscribed()) {
            commentSubscription.unsubscribe();
        }
        if (mAdapter != null) {
            // The adapter stays in mAdapter, so a recreated view can reuse it in
            // onActivityCreated.
            mAdapter.cleanupAdapter();
        }
        // After this call the bound view fields are null.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onCommentTapped(CommentsArrayAdapter.CommentTappedEvent event) {
        // The bus delivers to every registered fragment, so only events for this gallery item and
        // fetch depth are handled.
        if (!isProperCommentEventListener(event.getGalleryId(), event.getCommentFetchDepth())) {
            return;
        }

        // Adapter position plus the first list index gives the list row. With that index at 0,
        // position 3 maps to row 3.
        final int commentListIndex = event.getCommentAdapterPosition() + getFirstCommentListIndex();
        mAdapter.onCommentTapped(event.getCommentAdapterPosition(), commentListIndex);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onInsertComposeCommentRequested(CommentsArrayAdapter.InsertComposeCommentRequestedEvent event) {
        if (!isProperCommentEventListener(event.getGalleryId(), event.getCommentFetchDepth())) {
            return;
        }

        final int commentListIndex = event.getCommentAdapterPosition() + getFirstCommentListIndex();
        // The helper receives both the list row and the raw adapter position.
        CommentsListHelper.insertComposeCommentAtPosition(this, mCommentList, mGalleryItem, mAdapter, getFirstCommentListIndex(), commentListIndex, event.getCommentAdapterPosition());
    }

    /**
     * Return the first index we should insert a compose or a reply comment view into.
     *
     * @return the first index we should put compose/reply comments into.
     */
    private int getFirstCommentListIndex() {
        // A constant 0 means list rows and adapter positions are the same in every handler.
        return 0;
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onRemoveComposeCommentRequested(CommentsArrayAdapter.RemoveComposeCommentRequestedEvent event) {
        if (!isProperCommentEventListener(event.getGalleryId(), event.getCommentFetchDepth())) {
            return;
        }

        final int commentListIndex = event.getCommentAdapterPosition() + getFirstCommentListIndex();
        // Only the list row is passed here, not the adapter position.
        mAdapter.collapseRemovedComment(commentListIndex);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onCommentDeletionRequested(CommentsArrayAdapter.CommentDeletionRequestedEvent event) {
        if (!isProperCommentEventListener(event.getGalleryId(), event.getCommentFetchDepth())) {
            return;
        }

        final int commentListIndex = event.getCommentAdapterPosition() + getFirstCommentListIndex();
        // Deletion runs on the shared thread pool and gets the adapter, the comment and its list
        // row.
        new DeleteCommentFromFragmentTask(mAdapter, event.getComment(), commentListIndex).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onCommentBoxToggle(CommentsArrayAdapter.CommentBoxToggleEvent event) {
        // This event is not filtered by item or depth, so any toggle changes this fragment's
        // button while it is resumed. The null check covers an unbound view.
        if (mAddCommentFab != null) {
            mAddCommentFab.setVisibility(event.getVisibility());
        }
    }

    /**
     * Returns false when no gallery item is set. The id comparison needs a non-null galleryId.
     */
    private boolean isProperCommentEventListener(@NonNull String galleryId, int fetchDepth) {
        return mGalleryItem != null && galleryId.equals(mGalleryItem.getId()) && fetchDepth == mCommentFetchDepth;
    }
}
