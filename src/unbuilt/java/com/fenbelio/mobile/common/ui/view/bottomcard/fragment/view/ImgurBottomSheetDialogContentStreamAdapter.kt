/*
 * Adapter for ImgurBottomSheetDialogContent items that uses each item's type adapterTypeId as the
 * RecyclerView view type, which then selects the view holder to create.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view

import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseAdapter
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder

/**
 * Adapter to render a list of [ImgurBottomSheetDialogContent] items.
 */
class ImgurBottomSheetDialogContentStreamAdapter : BaseAdapter<ImgurBottomSheetDialogContent>() {

    /**
     * RecyclerView passes this id to onCreateViewHolder as viewType. The lookup throws if position
     * is outside itemList.
     */
    override fun getItemViewType(position: Int): Int = itemList[position].type.adapterTypeId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ImgurBottomSheetDialogContent> {
        ImgurBottomSheetDialogContent.getTypeFromAdapterTypeId(viewType)
        throw RuntimeException("${ImgurBottomSheetDialogContentStreamAdapter::class.java.simpleName}: Not expecting type ID $viewType")
    }
}
