package com.mopub.mobileads

import android.content.Context
import android.util.AttributeSet

open class ImgurMoPubView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MoPubView(context, attrs) {
    /**
     * Interface to handle when a MoPubView is broken by the MoPub SDK.
     */
    interface OnAdViewBrokenListener {
        fun onAdViewBroken()
    }

    /**
     * Whether or not this MoPubView is broken by the SDK.
     */
    internal var isMopubViewBroken = false
    private var adViewBrokenListener: OnAdViewBrokenListener? = null

    fun getOnAdViewBrokenListener(): OnAdViewBrokenListener? = adViewBrokenListener

    /**
     * Setter for the [OnAdViewBrokenListener]. Calls the callback immediately if the
     * view is broken.
     */
    fun setOnAdViewBrokenListener(listener: OnAdViewBrokenListener?) {
        // A listener set after the view has broken is notified at once, so the break is not
        // missed.
        if (isMopubViewBroken && listener != null) {
            listener.onAdViewBroken()
        }
        adViewBrokenListener = listener
    }

    /**
     * The listener is called on every call here, even when isBroken is false.
     */
    protected open fun markBroken(isBroken: Boolean) {
        isMopubViewBroken = isBroken
        adViewBrokenListener?.onAdViewBroken()
    }

    val mediatorClassName: String?
        get() = b?.baseAdClassName

    override fun loadFailUrl(errorCode: MoPubErrorCode): Boolean {
        return when (errorCode) {
            // For this code the view is marked broken and false is returned, instead of deferring
            // to the superclass.
            MoPubErrorCode.RENDER_PROCESS_GONE_WITH_CRASH -> {
                // The renderer crashed and this view is broken; the listener is notified so the
                // view can be re-created.
                markBroken(true)
                false
            }
            else -> {
                super.loadFailUrl(errorCode)
            }
        }
    }

}
