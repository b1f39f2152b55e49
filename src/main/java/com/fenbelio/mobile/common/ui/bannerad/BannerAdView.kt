package com.fenbelio.mobile.common.ui.bannerad

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The banner ad slot of a post's metadata row. The ad services are stand-ins here that answer
 * "no ad", so the slot stays empty.
 */
class BannerAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr)
