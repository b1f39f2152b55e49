package com.fenbelio.mobile.destinations.assetpicker.domain

import zb.h

interface LoadAssetsUseCase {
    /**
     * Loads one page of assets from folder, with isVideoSupported saying whether video is wanted.
     */
    suspend fun execute(folder: String, page: Int, isVideoSupported : Boolean): h
}
