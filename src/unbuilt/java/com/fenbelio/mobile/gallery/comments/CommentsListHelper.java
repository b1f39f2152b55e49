/*
 * Puts a compose-comment box into the comments list and gives it keyboard focus. Position 0 means
 * a new top-level comment; any other position means a reply under the comment at `position - 1`.
 * When the target row may be off screen, the list is smooth-scrolled first, and focus, or the
 * insert itself, is handed to a runnable. Each entry point and runnable first checks that the
 * fragment is resumed. `firstVisibleIndex` and `firstCommentListIndex` are positions in the
 * `ListView`, while `position` indexes the adapter.
 */
package com.fenbelio.mobile.gallery.comments;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.model.GalleryComment;
import com.fenbelio.mobile.model.GalleryItem;
import com.fenbelio.mobile.util.InputMethodUtils;

public class CommentsListHelper {

    /**
     * Returns at once unless the fragment is resumed, so nothing is inserted into a list the user
     * cannot see.
     */
    public static void insertComposeCommentAtPosition(final Fragment fragment, final ListView list, final GalleryItem galleryItem, final CommentsArrayAdapter commentsAdapter,
                                                      final int firstCommentListIndex, int firstVisibleIndex, final int position) {
        if (!fragment.isResumed()) {
            return;
        }

        if (position == 0) {
            insertComposeCommentAtTop(fragment, list, galleryItem, commentsAdapter, firstCommentListIndex);
        } else {
            FocusRunnable fr = new FocusRunnable(fragment, list, firstVisibleIndex);
            // Converts the list position into a child index among the rows on screen; for example,
            // 12 minus a first visible position of 10 gives child 2.
            int relativeIndex = firstVisibleIndex - list.getFirstVisiblePosition();

            //if the compose item doesn't already exist, it means we need to (re)insert it at the position
            if (position == commentsAdapter.getCount() || commentsAdapter.getItemViewType(position) != CommentsListItem.VIEW_TYPE_COMPOSE_VIEW) {
                insertComposeComment(list, galleryItem, commentsAdapter, firstCommentListIndex, firstVisibleIndex, position);
            }

            // If the row above the compose box is not laid out, or does not start at the top of
            // the list, the list scrolls so that it does. Focus is then handed over with `animTime
            // + 100`.
            if (list.getChildAt(relativeIndex - 1) == null || list.getChildAt(relativeIndex - 1).getTop() > 0) {
                int animTime = ResourceConstants.getAnimDurationShort();
                list.smoothScrollToPositionFromTop(firstVisibleIndex - 1, 0, animTime);
                ViewCompat.a(list, fr, animTime + 100);
            } else {
                list.post(fr);
            }
        }

    }

    /**
     * `position - 1` is the comment being replied to. The cast assumes that item is a
     * `GalleryComment`, which holds because the compose sits just below it.
     */
    private static void insertComposeComment(final ListView list, final GalleryItem galleryItem, final CommentsArrayAdapter commentsAdapter,
                                             final int firstCommentListIndex, int firstVisibleIndex, final int position) {
        int relativeIndex = firstVisibleIndex - list.getFirstVisiblePosition();
        GalleryComment item = (GalleryComment) commentsAdapter.getItem(position - 1);

        // An existing compose is reused, so a reply box that was opened and closed keeps its draft
        // text.
        GalleryCommentCompose newCompose = item.getReplyCompose();
        if (newCompose == null) {
            newCompose = new GalleryCommentCompose(item, galleryItem);
            item.setReplyCompose(newCompose);
        }

        boolean isEndOfList = (position >= commentsAdapter.getCount());
        // When the next item is at the same or a shallower level than `item`, `item`'s replies are
        // not shown after it. For example, levels 1 then 1 mean collapsed, and levels 1 then 2
        // mean expanded.
        boolean isNextCommentTopLevel = isEndOfList ||
                (item.getIndentationLevel() >= commentsAdapter.getItem(position).getIndentationLevel());

        //the comment has children that aren't shown right after it, so expand its comment tree
        if (item.hasChildrenData() && isNextCommentTopLevel) {
            // If that row is not on screen, nothing is expanded and no compose is inserted on this
            // path.
            View relativeView = list.getChildAt(relativeIndex - 1);
            if (relativeView != null) {
                commentsAdapter.expandCommentTree(relativeIndex - 1, firstVisibleIndex, item, relativeView);
            }
        } else { //otherwise just add the compose item in and expand it
            // Inserted directly below the parent, at the same adapter index the caller tested.
            commentsAdapter.insert(newCompose, position);
            commentsAdapter.expandComposeComment(firstVisibleIndex);
        }

        CommentAnalytics.generateAnalyticsEventNewCommentInitiated(galleryItem, newCompose);
    }

    /**
     * Inserts the top-level compose at adapter index 0. If the first comment row is off screen, it
     * scrolls and then calls itself again, and that second call inserts, because the row is
     * visible by then.
     */
    public static void insertComposeCommentAtTop(final Fragment fragment, final ListView list, final GalleryItem galleryItem, final CommentsArrayAdapter commentsAdapter, final int firstCommentListIndex) {
        if (!fragment.isResumed()) {
            return;
        }

        //Insert the "new comment" box into the top of the comments list
        //We don't know whether we can see the top of the list, so we may have to scroll up first

        Runnable r = new Runnable() {
            // Checks for resume again, because the fragment can pause while a scroll or post is
            // pending.
            @Override
            public void run() {
                if (!fragment.isResumed()) {
                    return;
                }

                // Focus is given only if the compose row is actually on screen; otherwise no focus
                // is requested and the keyboard is not shown.
                if (isFirstCommentListIndexVisible(list, firstCommentListIndex)) {
                    View targetView = list.getChildAt(firstCommentListIndex - list.getFirstVisiblePosition());
                    if (targetView != null) {
                        View bodyMsg = targetView.findViewById(R.id.body);
                        bodyMsg.requestFocus();
                        InputMethodUtils.showSoftInput(bodyMsg, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            }
        };

        // A compose at index 0 already exists, so the list only scrolls and focuses, with no
        // second insert.
        if (!commentsAdapter.isEmpty() && commentsAdapter.getItemViewType(0) == CommentsListItem.VIEW_TYPE_COMPOSE_VIEW) {
            // the compose comment already exists, scroll to it and select it for editing
            int animTime = ResourceConstants.getAnimDurationShort();
            list.smoothScrollToPositionFromTop(firstCommentListIndex, 0, animTime);
            ViewCompat.a(list, r, animTime + 100);

        } else if (!isFirstCommentListIndexVisible(list, firstCommentListIndex)) {
            // Scrolls the first comment row to the top. The delayed runnable repeats the whole
            // method, including the resume check.
            int animTime = ResourceConstants.getAnimDurationShort();
            list.smoothScrollToPositionFromTop(firstCommentListIndex, 0, animTime);
            ViewCompat.a(list, new Runnable() {
                @Override
                public void run() {
                    insertComposeCommentAtTop(fragment, list, galleryItem, commentsAdapter, firstCommentListIndex);
                }
            }, animTime + 100);
        } else {    //Don't have to scroll, can immediately display comment box
            //first comment is visible on screen
            GalleryCommentCompose newCompose = new GalleryCommentCompose(galleryItem.getId(), galleryItem);
            // The compose is inserted first and expanded at its list position. Focus is posted so
            // it runs after the list has laid out the new row.
            commentsAdapter.insert(newCompose, 0);
            commentsAdapter.expandComposeComment(firstCommentListIndex);
            list.post(r);
            CommentAnalytics.generateAnalyticsEventNewCommentInitiated(galleryItem, newCompose);
        }
    }

    /**
     * Inclusive range check; for example, with rows 3 to 9 visible, index 5 is true and index 2 is
     * false.
     */
    private static boolean isFirstCommentListIndexVisible(ListView list, int firstCommentListIndex) {
        return list.getFirstVisiblePosition() <= firstCommentListIndex && firstCommentListIndex <= list.getLastVisiblePosition();
    }

    /**
     * Focuses the `body` editor in the row at `firstVisibleIndex` and shows the soft keyboard. It
     * works out the child index when it runs, because scrolling may have changed the first visible
     * position since it was created.
     */
    static class FocusRunnable implements Runnable {
        ListView list;
        Fragment fragment;
        int firstVisibleIndex;

        public FocusRunnable(Fragment fragment, ListView list, int firstVisibleIndex) {
            this.fragment = fragment;
            this.list = list;
            this.firstVisibleIndex = firstVisibleIndex;
        }

        @Override
        public void run() {
            if (!fragment.isResumed()) {
                return;
            }

            // If the target row has scrolled off screen, `getChildAt` returns null and nothing is
            // focused.
            int relativeIndex = firstVisibleIndex - list.getFirstVisiblePosition();
            View targetView = list.getChildAt(relativeIndex);
            if (targetView != null) {
                View bodyMsg = targetView.findViewById(R.id.body);
                if (bodyMsg != null) {
                    bodyMsg.requestFocus();
                    InputMethodUtils.showSoftInput(bodyMsg, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
    }
}
