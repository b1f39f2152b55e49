/*
 * Fixed ids for picker action entries, counting up from Long.MIN_VALUE.
 */
package com.fenbelio.mobile.creation.picker.data.models

enum class AssetAction(val id: Long) {
    OPEN_IMAGE_CAMERA(Long.MIN_VALUE),
    OPEN_VIDEO_CAMERA(Long.MIN_VALUE + 1),
    OPEN_MEMEGEN(Long.MIN_VALUE + 2)
}
