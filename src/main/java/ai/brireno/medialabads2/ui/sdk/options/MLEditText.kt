package ai.brireno.medialabads2.ui.sdk.options

import ai.brireno.medialabcmp.network.ApiService
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The debug options' text field (in no file; written from MLCMPRuleSetEditText): hands on to its controller. */
open class MLEditText(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
) : AppCompatEditText(context, attrs, defStyle) {

    var controller: MLEditTextController? = null
}

/** Sets the debug options that the fields change: the consent API's rule set sent with each request. */
class MLEditTextController {
    fun setCmpRuleSetOverride(ruleSet: String?) {
        ApiService.ruleSetDebugOverride = ruleSet
    }
}
