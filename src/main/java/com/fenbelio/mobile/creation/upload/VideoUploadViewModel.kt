/*
 * Extends a preview item model with video state. The sound flag and the dimensions are written to
 * the stored upload record keyed by dbColumnId through Rx calls whose results are ignored. The
 * audio-track flag and the pause frame are kept in memory only.
 */
package com.fenbelio.mobile.creation.upload

import android.graphics.Bitmap
import com.fenbelio.mobile.util.RxUtils

open class VideoUploadViewModel(model: PreviewItemViewModel) : PreviewItemViewModel(model) {
    var isSoundEnabled = false
        set(enabled) {
            field = enabled
            // The field updates at once, and the stored copy is written in the background.
            UploadObservables.setSoundEnabled(dbColumnId.toString(), enabled)
                .compose(RxUtils.applyDatabaseReadSchedulers<Boolean>())
                .subscribe()
        }
    var width = 0
    var height = 0

    var hasAudioTracks = false
    var pauseFrame: Bitmap? = null
    /**
     * For example, 1920 by 0 counts as having no dimensions.
     */
    fun hasVideoDimensions(): Boolean {
        return width > 0 && height > 0
    }

    fun updateVideoDimensions(width: Int, height: Int) {
        this.width = width
        this.height = height
        UploadObservables.setVideoDimensions(dbColumnId.toString(), width, height)
            .compose(RxUtils.applyDatabaseReadSchedulers<Boolean>())
            .subscribe()
    }

    init {
        // Only keep trim times when neither end is unset (-1)
        if ((model.trimTimes.first == null || model.trimTimes.first != -1L) && (model.trimTimes.second == null || model.trimTimes.second != -1L)) {
            setTrimTimes(model.trimTimes)
        }
    }
}
