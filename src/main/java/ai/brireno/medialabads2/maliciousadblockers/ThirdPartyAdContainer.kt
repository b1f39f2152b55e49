package ai.brireno.medialabads2.maliciousadblockers

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The container that holds a third-party ad view in the app's layouts.
 */
open class ThirdPartyAdContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyle, defStyleRes)
