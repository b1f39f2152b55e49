package com.fenbelio.mobile.destinations.spaces.presentation.view.header.view.viewholder

/**
 * In HeaderSpaceViewHolder, a null list turns the selection pill off.
 */
interface HeaderSelectionRenderingViewHolder {
    /**
     * Notify the ViewHolder of a selection render update. Calculate the draw parameters for the selection pill.
     */
    fun onSelectionRenderUpdate(onScreenPercentageList: List<Float>?)
}
