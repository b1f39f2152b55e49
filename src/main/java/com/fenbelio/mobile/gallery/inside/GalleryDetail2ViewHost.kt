/*
 * Declares what a gallery detail host must offer on top of DownloadViewHost: pager scroll state,
 * its intent, up and swipe navigation, activity starts, tag adding and transition overrides.
 */
package com.fenbelio.mobile.gallery.inside

import android.content.Intent

public interface GalleryDetail2ViewHost : DownloadViewHost {

    public val pagerScrollState: Int
    public val intent: Intent?
    public val isAprilFoolsActive: Boolean

    public fun onUpPressed()

    public fun swipeNext()

    public fun startActivityForResult(intent: Intent?, requestCode: Int)

    public fun startActivity(intent: Intent?)

    public fun onAddTagButtonClicked()

    public fun overridePendingTransition(enterAnim: Int, exitAnim: Int)
}
