/*
 * Holds a list of comment view models together with a total comment count that is kept apart from
 * the list's size. The no-argument constructor gives an empty list and zero, and the other stores
 * the given list as is.
 */
package com.fenbelio.mobile.gallery.inside;

import com.fenbelio.mobile.gallery.comments.CommentViewModel;

import java.util.ArrayList;
import java.util.List;

class GalleryDetailCommentsViewModel {

    private List<CommentViewModel> commentViewModels;
    private int totalComments;

    public GalleryDetailCommentsViewModel() {
        this.commentViewModels = new ArrayList<>();
        this.totalComments = 0;
    }

    public List<CommentViewModel> getCommentViewModels() {
        return this.commentViewModels;
    }

    public int getTotalComments() {
        return totalComments;
    }

    public GalleryDetailCommentsViewModel(List<CommentViewModel> commentViewModels, int totalComments) {
        this.commentViewModels = commentViewModels;
        this.totalComments = totalComments;
    }
}
