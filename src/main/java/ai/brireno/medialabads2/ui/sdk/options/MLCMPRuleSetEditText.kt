/*
 * Shows a rule set string as text and passes the same value to the controller as an override.
 */
package ai.brireno.medialabads2.ui.sdk.options

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.R

class MLCMPRuleSetEditText : MLEditText {

    constructor(ctx: Context) : this(ctx, null)
    constructor(ctx: Context, attributeSet: AttributeSet?) : this(
        ctx, attributeSet, R.attr.editTextStyle
    )
    constructor(ctx: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        ctx, attributeSet, defStyle
    )

    fun setRuleSet(rs: String?) {
        this.setText(rs)
        // Skipped when controller is null; the text is still set.
        this.controller?.setCmpRuleSetOverride(rs)
    }
}
