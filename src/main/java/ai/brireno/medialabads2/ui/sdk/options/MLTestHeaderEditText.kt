package ai.brireno.medialabads2.ui.sdk.options

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The options view's field for the test header (assembly_options_view). */
class MLTestHeaderEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs)
