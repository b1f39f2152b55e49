/*
 * Turns API comment items and a next-page URL into a list of comment models. The private helper
 * recurses through each item's nested comments, so every reply list is fully converted before
 * fromApiModel builds its parent. fromApiModel only unwraps the comment list from a response
 * object.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.model.comments

import com.fenbelio.mobile.newpostdetail.detail.data.api.model.comments.PostCommentsCommentItemApiModel
import com.fenbelio.mobile.newpostdetail.detail.data.api.model.response.PostCommentsApiModel

data class PostCommentsModel(
        val comments: List<PostCommentItemModel>,
        val nextPageUrl: String?
) {

    companion object {
        fun fromApiComments(
                apiComments: List<PostCommentsCommentItemApiModel>?,
                nextPageUrl: String?
        ): PostCommentsModel {
            return PostCommentsModel(
                    getCommentsListFromCommentItemApiList(apiComments),
                    nextPageUrl
            )
        }

        fun fromApiModel(
                apiModel: PostCommentsApiModel,
                nextPageUrl: String?
        ): PostCommentsModel {
            return fromApiComments(apiModel.comments, nextPageUrl)
        }

        /**
         * A null list yields an empty list, so missing comments or replies never become null. Item
         * order is kept at every depth.
         */
        private fun getCommentsListFromCommentItemApiList(
                apiItemList: List<PostCommentsCommentItemApiModel>?
        ): ArrayList<PostCommentItemModel> {
            val commentItemModelList = ArrayList<PostCommentItemModel>()
            apiItemList?.forEach { apiItem ->
                commentItemModelList.add(
                        PostCommentItemModel.fromApiModel(
                                apiItem,
                                getCommentsListFromCommentItemApiList(apiItem.comments)
                        )
                )
            }
            return commentItemModelList
        }
    }
}
