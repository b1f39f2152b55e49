package ai.brireno.medialabads2.ui.sdk.environment

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The debug screen's environment setup view (assembly_env_layout); holds its model. */
class AssemblyEnvironmentSetupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var model: EnvironmentSetupViewModel? = null
}
