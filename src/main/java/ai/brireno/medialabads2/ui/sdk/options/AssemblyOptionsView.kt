package ai.brireno.medialabads2.ui.sdk.options

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The debug screen's options view (assembly_options_layout); holds its model. */
class AssemblyOptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var model: AssemblyOptionsViewModel? = null
}

/** The binding adapter of assembly_options_layout: hands the item's model to its options view. */
fun bindAssemblyOptionsViewModel(view: AssemblyOptionsView, model: AssemblyOptionsViewModel?) {
    view.model = model
}
